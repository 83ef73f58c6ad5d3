/*
 * Android helpers: a date-and-time label for a modification time, and a dialog list adapter built
 * from a SparseIntArray of ids mapped to string resources.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class AndroidUtils {

    /**
     * time is in epoch milliseconds, as DateUtils expects; the label shows both date and time in
     * the device locale.
     */
    public static String formatFileModifiedTime(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Lists each entry's string in key order; an item's id is its entry's key.
     */
    public static ArrayAdapter<String> createArrayAdapter(Context context, final SparseIntArray ids) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            // SparseIntArray iterates in ascending key order, so the entries {5: A, 2: B} list B
            // first, then A.
            items.add(context.getString(ids.valueAt(i)));
        }
        return new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, items) {
            @Override
            public long getItemId(int position) {
                // Reads the array on each call, so in that example item 0 has id 2; changing the
                // array later changes the ids but not the labels.
                return ids.keyAt(position);
            }
        };
    }
}
