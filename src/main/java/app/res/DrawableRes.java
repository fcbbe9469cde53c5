package app.res;

import com.pririno.turkish.R;

/**
 * DrawableRes — the drawer menu icons.
 */
public final class DrawableRes {

    private DrawableRes() {}

    public static final int rateIcon = R.drawable.ic_rate;
    public static final int shareIcon = R.drawable.ic_share;
    public static final int contactIcon = R.drawable.ic_contact;
    public static final int appsIcon = R.drawable.ic_apps;
    public static final int privacyIcon = R.drawable.ic_privacy;
}
