/*
 * Page helpers: a display name, a plain white placeholder drawable, and a check for whether any
 * page in a list has annotation elements.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.PageElementsDataProvider;

import java.util.List;

public class BinderPageUtil {

    public static String getDefaultFileName(BinderPage page) {
        if (!TextUtils.isEmpty(page.getName())) {
            return page.getName();
        }
        // An unnamed page falls back to the Page_name string formatted with its sequence;
        // DecoratedFileTest expects "Page 3" for sequence 3.
        return ApplicationDelegate.getString(R.string.Page_name, page.getSequence());
    }

    public static Drawable createWhiteboardHolder(BinderPage page) {
        // The page is not consulted, so every page gets the same white placeholder, as
        // FileViewHolderTest checks for a type-0 page.
        return new ColorDrawable(Color.WHITE);
    }

    public static boolean hasAnnotations(PageElementsDataProvider dataProvider, List<BinderPage> pages) {
        // Returns at the first page with elements; an empty list returns false.
        for (BinderPage page : pages) {
            List<Object> elements = dataProvider.getElements(page);
            if (elements != null && !elements.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
