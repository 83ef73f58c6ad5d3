package com.belrazo.binder.ui.app;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.b_2;
import com.belrazo.binder.model.entity.BinderPage;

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
            b_2.register(BinderPage.class, BinderPage::getThumbnailPath);
        }
    }
}
