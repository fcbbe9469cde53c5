package app.res;

import com.pririno.turkish.R;

/**
 * StringRes — string resources read from code.
 */
public final class StringRes {

    private StringRes() {}

    public static final int categoriesTitle = R.string.categoriesTitle;
    public static final int dorosTitle = R.string.dorosTitle;
    public static final int emailSubject = R.string.emailSubject;
    public static final int finish = R.string.finish;
    public static final int shareText = R.string.shareText;
    public static final int storiesTitle = R.string.storiesTitle;
}
