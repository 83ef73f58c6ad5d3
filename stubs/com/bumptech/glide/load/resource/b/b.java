// Stand-in for the image loader's transition options; the stand-in shows the image at once.
package com.bumptech.glide.load.resource.b;

public class b {
    public static b c() {
        return new b();
    }
}
