package com.belrazo.binder.ui.common;

public class AppDefs {
    // red, orange, yellow, green, blue
    public static final int[] GROUP_PAGE_COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5};
}
