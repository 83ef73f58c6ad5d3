// Stand-in for the image loader's request options: of a cache strategy or signature it keeps
// nothing, as the stand-in caches nothing; it keeps whether to center-crop.
package com.bumptech.glide.e;

import android.content.Context;

public class e {
    public boolean centerCrop;

    public static e b(Object strategyOrSignature) {
        return new e();
    }

    public e d(Context context) {
        centerCrop = true;
        return this;
    }
}
