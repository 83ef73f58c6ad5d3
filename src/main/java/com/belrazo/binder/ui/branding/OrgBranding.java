/*
 * Singleton giving a filter that tints drawn content with the branding color resource. SRC_IN
 * keeps the source's alpha shape and replaces its color.
 */
package com.belrazo.binder.ui.branding;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public class OrgBranding {
    private static final OrgBranding instance = new OrgBranding();

    public static OrgBranding getInstance() {
        return instance;
    }

    public ColorFilter getBrandingColorFilter() {
        // Reads the color through ApplicationDelegate's context on each call, so App.onCreate must
        // already have run.
        return new PorterDuffColorFilter(ApplicationDelegate.getContext().getColor(R.color.branding_color),
                PorterDuff.Mode.SRC_IN);
    }
}
