package app.res;

import com.pririno.turkish.R;

/**
 * LayoutIds — layouts the bindings and adapters inflate; each field is the layout file of its name
 * in snake_case.
 */
public final class LayoutIds {

    private LayoutIds() {}

    public static final int activityConsentGdpr = R.layout.activity_consent_gdpr;
    public static final int activityMain = R.layout.activity_main;
    public static final int appBarList = R.layout.app_bar_list;
    public static final int categoryCard = R.layout.category_card;
    public static final int categoryTabs = R.layout.category_tabs;
    public static final int compactItem = R.layout.compact_item;
    public static final int content = R.layout.content;
    public static final int detailRow = R.layout.detail_row;
    public static final int doroRow = R.layout.doro_row;
    public static final int drawerItem = R.layout.drawer_item;
    public static final int drawerScreen = R.layout.drawer_screen;
    public static final int fullItem = R.layout.full_item;
    public static final int iconLabel = R.layout.icon_label;
    public static final int lessonWeb = R.layout.lesson_web;
    public static final int nestedList = R.layout.nested_list;
    public static final int rowItem = R.layout.row_item;
    public static final int scrollForm = R.layout.scroll_form;
    public static final int statsPanel = R.layout.stats_panel;
    public static final int wordInput = R.layout.word_input;
}
