// Stand-in for the image loader's request: decodes the model's local image file into the view,
// at once and with no cache.
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.e.e;
import com.bumptech.glide.load.resource.b.b;

public class g_2 {
    private Object model;
    private boolean centerCrop;

    public g_2 a(Object model) {
        this.model = model;
        return this;
    }

    public g_2 a(e options) {
        centerCrop = options.centerCrop;
        return this;
    }

    public g_2 a(b transition) {
        return this;
    }

    public void a(ImageView view) {
        String path = b_2.pathOf(model);
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }
}
