package com.belrazo.binder.ui.files;

import android.util.SparseBooleanArray;

/**
 * Selection mode and the adapter positions selected in it.
 */
public class MultiSelector {
    private final SparseBooleanArray selections = new SparseBooleanArray();
    private boolean selectable;

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (!selectable) {
            selections.clear();
        }
    }

    public boolean isSelected(int position, long id) {
        return selections.get(position);
    }

    /**
     * In selection mode toggles the holder's position and returns true; otherwise returns false.
     */
    public boolean tapSelection(SwappingHolder holder) {
        if (!selectable) {
            return false;
        }
        int position = holder.getAdapterPosition();
        boolean selected = !selections.get(position);
        selections.put(position, selected);
        holder.setActivated(selected);
        return true;
    }
}
