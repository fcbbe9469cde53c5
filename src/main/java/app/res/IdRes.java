package app.res;

import com.pririno.turkish.R;

/**
 * IdRes — view ids the bindings and screens look up. Each is the R id of the same name, except
 * drawer (the DrawerLayout, R.id.drawerLayout) and footer (the lessons footer, R.id.dorosButton).
 */
public final class IdRes {

    private IdRes() {}

    public static final int acceptButton = R.id.acceptButton;
    public static final int actionButton = R.id.actionButton;
    public static final int adContainer = R.id.adContainer;
    public static final int appBar = R.id.appBar;
    public static final int appList = R.id.appList;
    public static final int arabic = R.id.arabic;
    public static final int backButton = R.id.backButton;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int button = R.id.button;
    public static final int buttons = R.id.buttons;
    public static final int card = R.id.card;
    public static final int cardContent = R.id.cardContent;
    public static final int consentText = R.id.consentText;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int contentLayout = R.id.contentLayout;
    public static final int copyButton = R.id.copyButton;
    public static final int detailBody = R.id.detailBody;
    public static final int detailDivider = R.id.detailDivider;
    public static final int detailFour = R.id.detailFour;
    public static final int detailOne = R.id.detailOne;
    public static final int detailSubtitle = R.id.detailSubtitle;
    public static final int detailThree = R.id.detailThree;
    public static final int detailTitle = R.id.detailTitle;
    public static final int detailTwo = R.id.detailTwo;
    public static final int detailValue = R.id.detailValue;
    public static final int drawer = R.id.drawerLayout;
    public static final int english = R.id.english;
    public static final int fifth = R.id.fifth;
    public static final int first = R.id.first;
    public static final int footer = R.id.dorosButton;
    public static final int fourth = R.id.fourth;
    public static final int header = R.id.header;
    public static final int icon = R.id.icon;
    public static final int iconLabelIcon = R.id.iconLabelIcon;
    public static final int image = R.id.image;
    public static final int input = R.id.input;
    public static final int label = R.id.label;
    public static final int labelText = R.id.labelText;
    public static final int list = R.id.list;
    public static final int menuButton = R.id.menuButton;
    public static final int message = R.id.message;
    public static final int nav_host_fragment = R.id.nav_host_fragment;
    public static final int nestedList = R.id.nestedList;
    public static final int number = R.id.number;
    public static final int numberText = R.id.numberText;
    public static final int pager = R.id.pager;
    public static final int panel = R.id.panel;
    public static final int policyButton = R.id.policyButton;
    public static final int progress = R.id.progress;
    public static final int pronunciationText = R.id.pronunciationText;
    public static final int recycler = R.id.recycler;
    public static final int recyclerOnlyList = R.id.recyclerOnlyList;
    public static final int recyclerView = R.id.recyclerView;
    public static final int row = R.id.row;
    public static final int scroll = R.id.scroll;
    public static final int scrollIcon = R.id.scrollIcon;
    public static final int scrollTitle = R.id.scrollTitle;
    public static final int scrollView = R.id.scrollView;
    public static final int second = R.id.second;
    public static final int section = R.id.section;
    public static final int sectionHeader = R.id.sectionHeader;
    public static final int sectionList = R.id.sectionList;
    public static final int sixth = R.id.sixth;
    public static final int speakButton = R.id.speakButton;
    public static final int status = R.id.status;
    public static final int submit = R.id.submit;
    public static final int subtitleView = R.id.subtitleView;
    public static final int tabs = R.id.tabs;
    public static final int third = R.id.third;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    public static final int toolbar = R.id.toolbar;
    public static final int turkish = R.id.turkish;
    public static final int turkishText = R.id.turkishText;
    public static final int webView = R.id.webView;
    public static final int wordText = R.id.wordText;
}
