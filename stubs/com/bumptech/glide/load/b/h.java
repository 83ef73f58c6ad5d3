// Stand-in for the image loader's disk cache strategies; the stand-in caches nothing.
package com.bumptech.glide.load.b;

public class h {
    public static final h b = new h();
}
