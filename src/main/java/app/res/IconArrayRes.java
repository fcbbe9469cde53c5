package app.res;

import com.pririno.turkish.R;

/**
 * IconArrayRes — the typed array of category icons, index-aligned with raw/categories.
 */
public final class IconArrayRes {

    private IconArrayRes() {}

    public static final int categoryIcons = R.array.categoryIcons;
}
