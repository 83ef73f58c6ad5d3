// Stand-in for the image loader's entry point, which no registry serves: it hands out requests and
// keeps, per model class, how a model becomes the path of a local image file.
package com.bumptech.glide;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class b_2 {
    private static final Map<Class<?>, Function<Object, String>> paths = new HashMap<>();

    public static <T> void register(Class<T> modelClass, Function<T, String> toPath) {
        paths.put(modelClass, model -> toPath.apply(modelClass.cast(model)));
    }

    static String pathOf(Object model) {
        Function<Object, String> toPath = paths.get(model.getClass());
        return toPath == null ? null : toPath.apply(model);
    }

    public static b_2 b(Context context) {
        return new b_2();
    }

    public g_2 h() {
        return new g_2();
    }
}
