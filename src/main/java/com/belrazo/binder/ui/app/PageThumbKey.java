/*
 * Glide cache key for a page thumbnail, taken from the page's sequence and thumbnail path at the
 * moment obtain is called. Equality, hashCode and the disk cache digest all use that same pair, so
 * a change to either field gives a different key and a fresh load.
 */
package com.belrazo.binder.ui.app;

import com.belrazo.binder.model.entity.BinderPage;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Identifies a page's thumbnail image: the page's sequence and its thumbnail file.
 */
public final class PageThumbKey implements Key {
    private final long sequence;
    private final String thumbnailPath;

    private PageThumbKey(long sequence, String thumbnailPath) {
        this.sequence = sequence;
        this.thumbnailPath = thumbnailPath;
    }

    public static PageThumbKey obtain(BinderPage page) {
        return new PageThumbKey(page.getSequence(), page.getThumbnailPath());
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Concatenates number and path as text, so sequence 12 with path "/t.png" digests
        // "12/t.png"; a null path adds the text "null".
        messageDigest.update((sequence + thumbnailPath).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null.
        if (!(o instanceof PageThumbKey)) {
            return false;
        }
        PageThumbKey key = (PageThumbKey) o;
        // Objects.equals lets two keys with null paths match when their sequences are equal.
        return sequence == key.sequence && Objects.equals(thumbnailPath, key.thumbnailPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sequence, thumbnailPath);
    }
}
