/*
 * Toast helpers and a check for whether the system download provider package is enabled.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class UIDevice {
    private static final String DOWNLOAD_MANAGER_PACKAGE = "com.android.providers.downloads";

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static boolean isDownloadManagerEnabled(Context context) {
        try {
            // Throws IllegalArgumentException when the package is absent, which the catch turns
            // into false.
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE);
            // DEFAULT counts as enabled because it is the state of a package whose setting was
            // never changed; any disabled state returns false.
            return state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (IllegalArgumentException e) {
            // the package is not installed
            return false;
        }
    }
}
