package com.belrazo.binder.ui.app;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.belrazo.binder.model.entity.BinderPage;

import java.io.InputStream;

/**
 * Gives the app's context to code that has none. Its Application class is the nested App: a
 * Context subclass cannot hold the static getString(int, Object...).
 */
public class ApplicationDelegate {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static class App extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            context = this;
            // a page's thumbnail is loaded from its local thumbnail file
            Glide.get(this).getRegistry().append(BinderPage.class, InputStream.class, new PageThumbLoader());
        }
    }
}
