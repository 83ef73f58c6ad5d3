/*
 * Looks up a MIME type from the text after a file name's last dot, so "a.tar.gz" looks up "gz";
 * without a dot it returns null.
 */
package com.belrazo.binder.ui.util;

import android.webkit.MimeTypeMap;

public class MimeUtil {

    public static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1));
    }
}
