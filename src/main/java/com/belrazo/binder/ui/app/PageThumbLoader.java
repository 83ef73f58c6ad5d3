/*
 * Glide model loader factory that lets a BinderPage be loaded as an InputStream. build gets
 * Glide's String-to-InputStream loader, and each request is delegated to that loader with the
 * page's thumbnail path. ApplicationDelegate.App registers this factory, so passing a page to
 * Glide reads its local thumbnail file.
 */
package com.belrazo.binder.ui.app;

import com.belrazo.binder.model.entity.BinderPage;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Loads a page's thumbnail from its local thumbnail file.
 */
public class PageThumbLoader implements ModelLoaderFactory<BinderPage, InputStream> {

    @Override
    public ModelLoader<BinderPage, InputStream> build(MultiModelLoaderFactory factories) {
        // Obtained once per build and captured by the returned loader.
        ModelLoader<String, InputStream> paths = factories.build(String.class, InputStream.class);
        return new ModelLoader<BinderPage, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(BinderPage page, int width, int height, Options options) {
                // Width, height and options pass through unchanged; only the page's path decides
                // the source.
                return paths.buildLoadData(page.getThumbnailPath(), width, height, options);
            }

            @Override
            public boolean handles(BinderPage page) {
                // Claims every page; what its path yields is left to the String loader.
                return true;
            }
        };
    }

    /**
     * Nothing to release, because the factory holds no state.
     */
    @Override
    public void teardown() {
    }
}
