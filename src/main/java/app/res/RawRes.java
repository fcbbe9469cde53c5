package app.res;

import com.pririno.turkish.R;

/**
 * RawRes — the bundled JSON lists.
 */
public final class RawRes {

    private RawRes() {}

    public static final int categories = R.raw.categories;
    public static final int doros = R.raw.doros;
    public static final int stories = R.raw.stories;
}
