package com.jaltabex.modules;

/**
 * Resource ids of the modules, grouped by kind in static nested classes like the SDKs' own
 * resource holders. Every value is the generated R's, so each int field stays a compile-time
 * constant.
 */
public final class ModuleResources {
    public static final class AnimRes {
    }
    public static final class ArrayRes {
    }
    public static final class AttrRes {
    }
    public static final class ColorRes {
    }
    public static final class ColorRes2 {
        public static final int videosdk_full_black = R.color.videosdk_full_black;
        public static final int videosdk_transparent = R.color.videosdk_transparent;
    }
    public static final class DimenRes {
    }
    public static final class DrawableRes {
        public static final int videosdk_selector_arrow_dark = R.drawable.videosdk_selector_arrow_dark;
    }
    public static final class DrawableRes2 {
        public static final int videosdk_selector_arrow_dark = R.drawable.videosdk_selector_arrow_dark;
    }
    public static final class IdRes {
        public static final int bottomLayout = R.id.bottomLayout;
        public static final int view_pager_main_root = R.id.view_pager_main_root;
    }
    public static final class IdRes2 {
        public static final int checkbox = R.id.checkbox;
        public static final int content = R.id.content;
        public static final int design_bottom_sheet = R.id.design_bottom_sheet;
        public static final int gallery_publish_back = R.id.gallery_publish_back;
        public static final int gallery_publish_button = R.id.gallery_publish_button;
        public static final int gallery_publish_cover = R.id.gallery_publish_cover;
        public static final int gallery_publish_cover_layout = R.id.gallery_publish_cover_layout;
        public static final int gallery_publish_location = R.id.gallery_publish_location;
        public static final int gallery_publish_root = R.id.gallery_publish_root;
        public static final int gallery_publish_title = R.id.gallery_publish_title;
        public static final int icon = R.id.icon;
        public static final int image = R.id.image;
        public static final int iv_close = R.id.iv_close;
        public static final int load_progressBar = R.id.load_progressBar;
        public static final int menu_browser = R.id.menu_browser;
        public static final int menu_copy = R.id.menu_copy;
        public static final int menu_refresh = R.id.menu_refresh;
        public static final int message = R.id.message;
        public static final int recycler_view = R.id.recycler_view;
        public static final int root_view = R.id.root_view;
        public static final int title = R.id.title;
        public static final int toolbar = R.id.toolbar;
        public static final int toolbarTitle = R.id.toolbarTitle;
        public static final int tv_coin_cnt = R.id.tv_coin_cnt;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_empty_title = R.id.tv_empty_title;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_title = R.id.tv_title;
        public static final int viewPager = R.id.viewPager;
        public static final int view_pager_main_root = R.id.view_pager_main_root;
        public static final int webMain = R.id.webMain;
        public static final int webView = R.id.webView;
    }
    public static final class LayoutRes {
        public static final int gallery_activity_publish = R.layout.gallery_activity_publish;
        public static final int videosdk_activity_main_root = R.layout.videosdk_activity_main_root;
        public static final int videosdk_dialog_new_user_task = R.layout.videosdk_dialog_new_user_task;
    }
    public static final class StringRes {
        public static final int gallery_publish_location = R.string.gallery_publish_location;
        public static final int videosdk_comment_copy_success = R.string.videosdk_comment_copy_success;
        public static final int videosdk_no_network = R.string.videosdk_no_network;
    }
    public static final class StyleRes {
        public static final int FullTransParentDialog = R.style.FullTransParentDialog;
        public static final int THEME_DIALOG_CENTER = R.style.THEME_DIALOG_CENTER;
        public static final int videosdk_dialog_WindowAnim2 = R.style.videosdk_dialog_WindowAnim2;
    }
    public static final class StyleableRes {
    }
    public static final class id {
        public static final int content = R.id.content;
        public static final int icon = R.id.icon;
        public static final int title = R.id.title;
    }
    public static final class layout {
    }
    public static final class string {
    }
    public static final class style {
        public static final int videosdk_dialog_WindowAnim2 = R.style.videosdk_dialog_WindowAnim2;
    }
}
