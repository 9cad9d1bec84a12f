package com.jaltabex.modules;

/**
 * Resource ids of the modules, grouped by kind in static nested classes like the SDKs' own
 * resource holders. Every value is the generated R's, so each int field stays a compile-time
 * constant.
 */
public final class ModuleResources {
    public static final class AnimRes {
        public static final int videosdk_custom_progress_dialog_rotate = R.anim.videosdk_custom_progress_dialog_rotate;
        public static final int videosdk_none = R.anim.videosdk_none;
        public static final int videosdk_zoom_in_center = R.anim.videosdk_zoom_in_center;
        public static final int videosdk_zoom_out_bottom_center = R.anim.videosdk_zoom_out_bottom_center;
        public static final int videosdk_zoom_out_bottom_left = R.anim.videosdk_zoom_out_bottom_left;
        public static final int videosdk_zoom_out_bottom_right = R.anim.videosdk_zoom_out_bottom_right;
        public static final int videosdk_zoom_out_top_center = R.anim.videosdk_zoom_out_top_center;
        public static final int videosdk_zoom_out_top_left = R.anim.videosdk_zoom_out_top_left;
        public static final int videosdk_zoom_out_top_right = R.anim.videosdk_zoom_out_top_right;
    }
    public static final class ArrayRes {
    }
    public static final class AttrRes {
    }
    public static final class ColorRes {
        public static final int videosdk_divider_color_theme_light = R.color.videosdk_divider_color_theme_light;
        public static final int videosdk_search_color_theme_light = R.color.videosdk_search_color_theme_light;
        public static final int videosdk_searchbutton_theme_light = R.color.videosdk_searchbutton_theme_light;
        public static final int videosdk_title_color_theme_light = R.color.videosdk_title_color_theme_light;
        public static final int videosdk_toolbar_title_theme_light = R.color.videosdk_toolbar_title_theme_light;
        public static final int videosdk_windowBgColor_theme_light = R.color.videosdk_windowBgColor_theme_light;
    }
    public static final class ColorRes2 {
        public static final int utils_rich_text_topic = R.color.utils_rich_text_topic;
        public static final int utils_setting_title_theme_light = R.color.utils_setting_title_theme_light;
        public static final int utils_status_bar = R.color.utils_status_bar;
        public static final int utils_status_text = R.color.utils_status_text;
        public static final int video_tab_net_error_bg = R.color.video_tab_net_error_bg;
        public static final int videosdk_black = R.color.videosdk_black;
        public static final int videosdk_blue = R.color.videosdk_blue;
        public static final int videosdk_color_161824 = R.color.videosdk_color_161824;
        public static final int videosdk_color_585860 = R.color.videosdk_color_585860;
        public static final int videosdk_color_666666 = R.color.videosdk_color_666666;
        public static final int videosdk_color_84848c = R.color.videosdk_color_84848c;
        public static final int videosdk_color_8b8c92 = R.color.videosdk_color_8b8c92;
        public static final int videosdk_color_border_light = R.color.videosdk_color_border_light;
        public static final int videosdk_color_ffe3e3e5 = R.color.videosdk_color_ffe3e3e5;
        public static final int videosdk_color_fff2a670 = R.color.videosdk_color_fff2a670;
        public static final int videosdk_color_gray_light = R.color.videosdk_color_gray_light;
        public static final int videosdk_color_red = R.color.videosdk_color_red;
        public static final int videosdk_color_text_light = R.color.videosdk_color_text_light;
        public static final int videosdk_content_color_theme_dark = R.color.videosdk_content_color_theme_dark;
        public static final int videosdk_content_color_theme_light = R.color.videosdk_content_color_theme_light;
        public static final int videosdk_divider_color_theme_dark = R.color.videosdk_divider_color_theme_dark;
        public static final int videosdk_divider_color_theme_light = R.color.videosdk_divider_color_theme_light;
        public static final int videosdk_full_black = R.color.videosdk_full_black;
        public static final int videosdk_mine_bg_white = R.color.videosdk_mine_bg_white;
        public static final int videosdk_tab_select_color_theme_light = R.color.videosdk_tab_select_color_theme_light;
        public static final int videosdk_tab_unselect_color_theme_light = R.color.videosdk_tab_unselect_color_theme_light;
        public static final int videosdk_title_color_theme_dark = R.color.videosdk_title_color_theme_dark;
        public static final int videosdk_title_color_theme_light = R.color.videosdk_title_color_theme_light;
        public static final int videosdk_toolbar_title_theme_dark = R.color.videosdk_toolbar_title_theme_dark;
        public static final int videosdk_toolbar_title_theme_light = R.color.videosdk_toolbar_title_theme_light;
        public static final int videosdk_topicsummary_color_theme_dark = R.color.videosdk_topicsummary_color_theme_dark;
        public static final int videosdk_topicsummary_color_theme_light = R.color.videosdk_topicsummary_color_theme_light;
        public static final int videosdk_topictitle_color_theme_dark = R.color.videosdk_topictitle_color_theme_dark;
        public static final int videosdk_topictitle_color_theme_light = R.color.videosdk_topictitle_color_theme_light;
        public static final int videosdk_transparent = R.color.videosdk_transparent;
        public static final int videosdk_white = R.color.videosdk_white;
        public static final int videosdk_windowBgColor = R.color.videosdk_windowBgColor;
        public static final int videosdk_windowBgColor_theme_dark = R.color.videosdk_windowBgColor_theme_dark;
        public static final int videosdk_windowBgColor_theme_light = R.color.videosdk_windowBgColor_theme_light;
    }
    public static final class DimenRes {
    }
    public static final class DrawableRes {
        public static final int videosdk_btn_grey_bg = R.drawable.videosdk_btn_grey_bg;
        public static final int videosdk_btn_light_grey_bg = R.drawable.videosdk_btn_light_grey_bg;
        public static final int videosdk_btn_purple_bg = R.drawable.videosdk_btn_purple_bg;
        public static final int videosdk_selector_arrow_dark = R.drawable.videosdk_selector_arrow_dark;
        public static final int videosdk_selector_arrow_light = R.drawable.videosdk_selector_arrow_light;
    }
    public static final class DrawableRes2 {
        public static final int video_tab_pause_icon = R.drawable.video_tab_pause_icon;
        public static final int videosdk_avatar_default = R.drawable.videosdk_avatar_default;
        public static final int videosdk_btn_grey_bg = R.drawable.videosdk_btn_grey_bg;
        public static final int videosdk_btn_grey_bg_light = R.drawable.videosdk_btn_grey_bg_light;
        public static final int videosdk_btn_light_grey_bg = R.drawable.videosdk_btn_light_grey_bg;
        public static final int videosdk_btn_purple_bg = R.drawable.videosdk_btn_purple_bg;
        public static final int videosdk_clean_text = R.drawable.videosdk_clean_text;
        public static final int videosdk_detail_page_follow_add = R.drawable.videosdk_detail_page_follow_add;
        public static final int videosdk_ic_tips_gif = R.drawable.videosdk_ic_tips_gif;
        public static final int videosdk_like_bg = R.drawable.videosdk_like_bg;
        public static final int videosdk_lock = R.drawable.videosdk_lock;
        public static final int videosdk_lock_light = R.drawable.videosdk_lock_light;
        public static final int videosdk_more = R.drawable.videosdk_more;
        public static final int videosdk_right_liked_icon01 = R.drawable.videosdk_right_liked_icon01;
        public static final int videosdk_right_unlike_icon = R.drawable.videosdk_right_unlike_icon;
        public static final int videosdk_selector_arrow_dark = R.drawable.videosdk_selector_arrow_dark;
        public static final int videosdk_selector_arrow_light = R.drawable.videosdk_selector_arrow_light;
        public static final int videosdk_shape_bg_user_sex_country_dark = R.drawable.videosdk_shape_bg_user_sex_country_dark;
        public static final int videosdk_shape_bg_user_sex_country_light = R.drawable.videosdk_shape_bg_user_sex_country_light;
        public static final int videosdk_share_black = R.drawable.videosdk_share_black;
        public static final int videosdk_share_white = R.drawable.videosdk_share_white;
        public static final int videosdk_topic_empty = R.drawable.videosdk_topic_empty;
        public static final int videosdk_video_break = R.drawable.videosdk_video_break;
        public static final int videosdk_video_break_light = R.drawable.videosdk_video_break_light;
        public static final int videosdk_zoom_theme_dark = R.drawable.videosdk_zoom_theme_dark;
    }
    public static final class IdRes {
        public static final int bottomLayout = R.id.bottomLayout;
        public static final int divider = R.id.divider;
        public static final int mainLayout = R.id.mainLayout;
        public static final int multipleStatusView = R.id.multipleStatusView;
        public static final int recyclerView = R.id.recyclerView;
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int searchBg = R.id.searchBg;
        public static final int searchButton = R.id.searchButton;
        public static final int searchEdit = R.id.searchEdit;
        public static final int searchLayout = R.id.searchLayout;
        public static final int titleBar = R.id.titleBar;
        public static final int view_pager_main_root = R.id.view_pager_main_root;
    }
    public static final class IdRes2 {
        public static final int app_bar = R.id.app_bar;
        public static final int appbar_layout = R.id.appbar_layout;
        public static final int cancelText = R.id.cancelText;
        public static final int checkbox = R.id.checkbox;
        public static final int column_line = R.id.column_line;
        public static final int content = R.id.content;
        public static final int coordinatorLayout = R.id.coordinatorLayout;
        public static final int coverImage = R.id.coverImage;
        public static final int design_bottom_sheet = R.id.design_bottom_sheet;
        public static final int divider = R.id.divider;
        public static final int edt_modify_name_dialog_input = R.id.edt_modify_name_dialog_input;
        public static final int gallery_publish_back = R.id.gallery_publish_back;
        public static final int gallery_publish_button = R.id.gallery_publish_button;
        public static final int gallery_publish_cover = R.id.gallery_publish_cover;
        public static final int gallery_publish_cover_layout = R.id.gallery_publish_cover_layout;
        public static final int gallery_publish_location = R.id.gallery_publish_location;
        public static final int gallery_publish_root = R.id.gallery_publish_root;
        public static final int gallery_publish_title = R.id.gallery_publish_title;
        public static final int icon = R.id.icon;
        public static final int image = R.id.image;
        public static final int img_avatar_icon = R.id.img_avatar_icon;
        public static final int img_title_back = R.id.img_title_back;
        public static final int img_title_right = R.id.img_title_right;
        public static final int img_user_detail_avatar = R.id.img_user_detail_avatar;
        public static final int img_user_detail_zoom = R.id.img_user_detail_zoom;
        public static final int img_video_icon = R.id.img_video_icon;
        public static final int ivLike = R.id.ivLike;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_bg = R.id.iv_bg;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_operate_banner = R.id.iv_operate_banner;
        public static final int iv_tips = R.id.iv_tips;
        public static final int joinText = R.id.joinText;
        public static final int lay_approval_close = R.id.lay_approval_close;
        public static final int lay_approval_close_tips_mine = R.id.lay_approval_close_tips_mine;
        public static final int lay_base_info = R.id.lay_base_info;
        public static final int lay_cover = R.id.lay_cover;
        public static final int lay_error = R.id.lay_error;
        public static final int lay_fans_cnt = R.id.lay_fans_cnt;
        public static final int lay_focus_cnt = R.id.lay_focus_cnt;
        public static final int lay_info = R.id.lay_info;
        public static final int lay_like_cnt = R.id.lay_like_cnt;
        public static final int layout_share_suc_tip = R.id.layout_share_suc_tip;
        public static final int layout_user_detail_container = R.id.layout_user_detail_container;
        public static final int likeCount = R.id.likeCount;
        public static final int load_progressBar = R.id.load_progressBar;
        public static final int mainLayout = R.id.mainLayout;
        public static final int menu_browser = R.id.menu_browser;
        public static final int menu_copy = R.id.menu_copy;
        public static final int menu_refresh = R.id.menu_refresh;
        public static final int message = R.id.message;
        public static final int message_textview = R.id.message_textview;
        public static final int multipleStatusView = R.id.multipleStatusView;
        public static final int negativeButton = R.id.negativeButton;
        public static final int negtive = R.id.negtive;
        public static final int pauseImage = R.id.pauseImage;
        public static final int playImage = R.id.playImage;
        public static final int positive = R.id.positive;
        public static final int positiveButton = R.id.positiveButton;
        public static final int progressBar = R.id.progressBar;
        public static final int progress_img = R.id.progress_img;
        public static final int recyclerView = R.id.recyclerView;
        public static final int recycler_view = R.id.recycler_view;
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int reload_btn = R.id.reload_btn;
        public static final int rootLayout = R.id.rootLayout;
        public static final int root_view = R.id.root_view;
        public static final int statusIconImage = R.id.statusIconImage;
        public static final int statusImage = R.id.statusImage;
        public static final int statusLayout = R.id.statusLayout;
        public static final int statusText = R.id.statusText;
        public static final int summary = R.id.summary;
        public static final int summaryInfo = R.id.summaryInfo;
        public static final int tab_layout = R.id.tab_layout;
        public static final int title = R.id.title;
        public static final int titleBar = R.id.titleBar;
        public static final int toolbar = R.id.toolbar;
        public static final int toolbarTitle = R.id.toolbarTitle;
        public static final int toolbar_layout = R.id.toolbar_layout;
        public static final int topText = R.id.topText;
        public static final int tv_coin_cnt = R.id.tv_coin_cnt;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_country = R.id.tv_country;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_empty_tips = R.id.tv_empty_tips;
        public static final int tv_empty_title = R.id.tv_empty_title;
        public static final int tv_error_tips = R.id.tv_error_tips;
        public static final int tv_fans_cnt = R.id.tv_fans_cnt;
        public static final int tv_focus_cnt = R.id.tv_focus_cnt;
        public static final int tv_follow = R.id.tv_follow;
        public static final int tv_hobby = R.id.tv_hobby;
        public static final int tv_image_pick_dialog_camera = R.id.tv_image_pick_dialog_camera;
        public static final int tv_like_cnt = R.id.tv_like_cnt;
        public static final int tv_modify_name_cancel = R.id.tv_modify_name_cancel;
        public static final int tv_modify_name_ok = R.id.tv_modify_name_ok;
        public static final int tv_more_recommend_video = R.id.tv_more_recommend_video;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_set_bg_tips = R.id.tv_set_bg_tips;
        public static final int tv_sex = R.id.tv_sex;
        public static final int tv_tag_domain = R.id.tv_tag_domain;
        public static final int tv_tag_fans = R.id.tv_tag_fans;
        public static final int tv_tag_video = R.id.tv_tag_video;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_title_center = R.id.tv_title_center;
        public static final int tv_title_left = R.id.tv_title_left;
        public static final int tv_title_submit = R.id.tv_title_submit;
        public static final int tv_toast_share_suc = R.id.tv_toast_share_suc;
        public static final int tv_user_detail_description = R.id.tv_user_detail_description;
        public static final int tv_user_detail_edit = R.id.tv_user_detail_edit;
        public static final int tv_user_detail_fans_count = R.id.tv_user_detail_fans_count;
        public static final int tv_user_detail_follow = R.id.tv_user_detail_follow;
        public static final int tv_user_detail_like_count = R.id.tv_user_detail_like_count;
        public static final int tv_user_detail_name = R.id.tv_user_detail_name;
        public static final int tv_user_detail_to_set_bg = R.id.tv_user_detail_to_set_bg;
        public static final int tv_video_icon_sum = R.id.tv_video_icon_sum;
        public static final int uploadLayout = R.id.uploadLayout;
        public static final int uploadStatusLayout = R.id.uploadStatusLayout;
        public static final int vCircle = R.id.vCircle;
        public static final int vDotsView = R.id.vDotsView;
        public static final int video_ui = R.id.video_ui;
        public static final int viewPager = R.id.viewPager;
        public static final int viewStub_share_contacts_suc = R.id.viewStub_share_contacts_suc;
        public static final int view_media_header_div = R.id.view_media_header_div;
        public static final int view_pager = R.id.view_pager;
        public static final int view_pager_main_root = R.id.view_pager_main_root;
        public static final int view_title_status_place_holder = R.id.view_title_status_place_holder;
        public static final int webMain = R.id.webMain;
        public static final int webView = R.id.webView;
    }
    public static final class LayoutRes {
        public static final int gallery_activity_publish = R.layout.gallery_activity_publish;
        public static final int video_icon_layout = R.layout.video_icon_layout;
        public static final int videosdk_activity_location_list = R.layout.videosdk_activity_location_list;
        public static final int videosdk_activity_locationdetail = R.layout.videosdk_activity_locationdetail;
        public static final int videosdk_activity_main_root = R.layout.videosdk_activity_main_root;
        public static final int videosdk_ad_item = R.layout.videosdk_ad_item;
        public static final int videosdk_dialog_new_user_task = R.layout.videosdk_dialog_new_user_task;
        public static final int videosdk_dialog_recommend_follow = R.layout.videosdk_dialog_recommend_follow;
        public static final int videosdk_dialog_recommend_follow_item = R.layout.videosdk_dialog_recommend_follow_item;
        public static final int videosdk_feed_video_tab_error_view = R.layout.videosdk_feed_video_tab_error_view;
        public static final int videosdk_fragment_person = R.layout.videosdk_fragment_person;
        public static final int videosdk_image_pick_dialog = R.layout.videosdk_image_pick_dialog;
        public static final int videosdk_in_item_video = R.layout.videosdk_in_item_video;
        public static final int videosdk_item_topic = R.layout.videosdk_item_topic;
        public static final int videosdk_item_toptopic = R.layout.videosdk_item_toptopic;
        public static final int videosdk_layout_custom_progress_dialog = R.layout.videosdk_layout_custom_progress_dialog;
        public static final int videosdk_layout_user_videos = R.layout.videosdk_layout_user_videos;
        public static final int videosdk_like_btn = R.layout.videosdk_like_btn;
        public static final int videosdk_loading_two_dot = R.layout.videosdk_loading_two_dot;
        public static final int videosdk_media_detail_header_info = R.layout.videosdk_media_detail_header_info;
        public static final int videosdk_media_home_cover_header = R.layout.videosdk_media_home_cover_header;
        public static final int videosdk_media_home_header_v2 = R.layout.videosdk_media_home_header_v2;
        public static final int videosdk_modify_name_dialog = R.layout.videosdk_modify_name_dialog;
        public static final int videosdk_refresh = R.layout.videosdk_refresh;
        public static final int videosdk_report_dialog = R.layout.videosdk_report_dialog;
        public static final int videosdk_small_video_poster_layout = R.layout.videosdk_small_video_poster_layout;
        public static final int videosdk_small_video_poster_seen_layout = R.layout.videosdk_small_video_poster_seen_layout;
        public static final int videosdk_title_bar = R.layout.videosdk_title_bar;
        public static final int videosdk_userdetail_layout = R.layout.videosdk_userdetail_layout;
    }
    public static final class StringRes {
        public static final int gallery_publish_location = R.string.gallery_publish_location;
        public static final int small_video_female = R.string.small_video_female;
        public static final int small_video_gender_none = R.string.small_video_gender_none;
        public static final int small_video_male = R.string.small_video_male;
        public static final int utils_network_unavailable = R.string.utils_network_unavailable;
        public static final int utils_request_failed = R.string.utils_request_failed;
        public static final int utils_status_error = R.string.utils_status_error;
        public static final int utils_status_no_network = R.string.utils_status_no_network;
        public static final int utils_status_retry = R.string.utils_status_retry;
        public static final int video_tab_mine_load_fail = R.string.video_tab_mine_load_fail;
        public static final int video_tab_net_check = R.string.video_tab_net_check;
        public static final int videosdk_account_error = R.string.videosdk_account_error;
        public static final int videosdk_account_error_for_mine = R.string.videosdk_account_error_for_mine;
        public static final int videosdk_cancel = R.string.videosdk_cancel;
        public static final int videosdk_cmt_deleted = R.string.videosdk_cmt_deleted;
        public static final int videosdk_comment_copy_success = R.string.videosdk_comment_copy_success;
        public static final int videosdk_comment_input_max_toast = R.string.videosdk_comment_input_max_toast;
        public static final int videosdk_comment_nomore = R.string.videosdk_comment_nomore;
        public static final int videosdk_fan_count = R.string.videosdk_fan_count;
        public static final int videosdk_follow = R.string.videosdk_follow;
        public static final int videosdk_follow_add = R.string.videosdk_follow_add;
        public static final int videosdk_followed = R.string.videosdk_followed;
        public static final int videosdk_freez_tip = R.string.videosdk_freez_tip;
        public static final int videosdk_like_count = R.string.videosdk_like_count;
        public static final int videosdk_like_tip = R.string.videosdk_like_tip;
        public static final int videosdk_location_empty = R.string.videosdk_location_empty;
        public static final int videosdk_location_empty_list_tip = R.string.videosdk_location_empty_list_tip;
        public static final int videosdk_location_empty_tip = R.string.videosdk_location_empty_tip;
        public static final int videosdk_location_video_count = R.string.videosdk_location_video_count;
        public static final int videosdk_location_you = R.string.videosdk_location_you;
        public static final int videosdk_look = R.string.videosdk_look;
        public static final int videosdk_media_home_intro_def = R.string.videosdk_media_home_intro_def;
        public static final int videosdk_meidastop_info = R.string.videosdk_meidastop_info;
        public static final int videosdk_modify_suc = R.string.videosdk_modify_suc;
        public static final int videosdk_no_network = R.string.videosdk_no_network;
        public static final int videosdk_no_videos_tips_for_mine = R.string.videosdk_no_videos_tips_for_mine;
        public static final int videosdk_no_videos_title_for_mine = R.string.videosdk_no_videos_title_for_mine;
        public static final int videosdk_no_videos_title_for_other = R.string.videosdk_no_videos_title_for_other;
        public static final int videosdk_ok = R.string.videosdk_ok;
        public static final int videosdk_perm_setting = R.string.videosdk_perm_setting;
        public static final int videosdk_permission_location_setting_tip = R.string.videosdk_permission_location_setting_tip;
        public static final int videosdk_permission_sdcard_setting_tip = R.string.videosdk_permission_sdcard_setting_tip;
        public static final int videosdk_permission_setting = R.string.videosdk_permission_setting;
        public static final int videosdk_pick_new_profile_avatar = R.string.videosdk_pick_new_profile_avatar;
        public static final int videosdk_pick_new_profile_cover = R.string.videosdk_pick_new_profile_cover;
        public static final int videosdk_sdk_youth_not_support = R.string.videosdk_sdk_youth_not_support;
        public static final int videosdk_str_approval_is_close = R.string.videosdk_str_approval_is_close;
        public static final int videosdk_str_approval_is_close_intro = R.string.videosdk_str_approval_is_close_intro;
        public static final int videosdk_str_approval_is_close_mine = R.string.videosdk_str_approval_is_close_mine;
        public static final int videosdk_str_approval_is_empty_for_mine = R.string.videosdk_str_approval_is_empty_for_mine;
        public static final int videosdk_str_approval_is_empty_for_other = R.string.videosdk_str_approval_is_empty_for_other;
        public static final int videosdk_str_approval_is_empty_for_tips = R.string.videosdk_str_approval_is_empty_for_tips;
        public static final int videosdk_toast_characters_overhead = R.string.videosdk_toast_characters_overhead;
        public static final int videosdk_toast_invalid_character = R.string.videosdk_toast_invalid_character;
        public static final int videosdk_toast_nicky_name_used = R.string.videosdk_toast_nicky_name_used;
        public static final int videosdk_topic_empty = R.string.videosdk_topic_empty;
        public static final int videosdk_topic_read = R.string.videosdk_topic_read;
        public static final int videosdk_up_recommend_fan_count = R.string.videosdk_up_recommend_fan_count;
        public static final int videosdk_up_recommend_video_count = R.string.videosdk_up_recommend_video_count;
        public static final int videosdk_uploading_tip = R.string.videosdk_uploading_tip;
        public static final int videosdk_youth_content_not_avaliable = R.string.videosdk_youth_content_not_avaliable;
    }
    public static final class StyleRes {
        public static final int FullDialog = R.style.FullDialog;
        public static final int FullTransParentDialog = R.style.FullTransParentDialog;
        public static final int THEME_DIALOG_CENTER = R.style.THEME_DIALOG_CENTER;
        public static final int videosdk_custom_progress_dialog = R.style.videosdk_custom_progress_dialog;
        public static final int videosdk_dialog_WindowAnim2 = R.style.videosdk_dialog_WindowAnim2;
    }
    public static final class StyleableRes {
        public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
        public static final int CircleProgressBar_background_color = R.styleable.CircleProgressBar_background_color;
        public static final int CircleProgressBar_draw_progress_text = R.styleable.CircleProgressBar_draw_progress_text;
        public static final int CircleProgressBar_line_count = R.styleable.CircleProgressBar_line_count;
        public static final int CircleProgressBar_line_width = R.styleable.CircleProgressBar_line_width;
        public static final int CircleProgressBar_progress_background_color = R.styleable.CircleProgressBar_progress_background_color;
        public static final int CircleProgressBar_progress_end_color = R.styleable.CircleProgressBar_progress_end_color;
        public static final int CircleProgressBar_progress_shader = R.styleable.CircleProgressBar_progress_shader;
        public static final int CircleProgressBar_progress_src = R.styleable.CircleProgressBar_progress_src;
        public static final int CircleProgressBar_progress_start_color = R.styleable.CircleProgressBar_progress_start_color;
        public static final int CircleProgressBar_progress_stroke_cap = R.styleable.CircleProgressBar_progress_stroke_cap;
        public static final int CircleProgressBar_progress_stroke_width = R.styleable.CircleProgressBar_progress_stroke_width;
        public static final int CircleProgressBar_progress_style = R.styleable.CircleProgressBar_progress_style;
        public static final int CircleProgressBar_progress_text_color = R.styleable.CircleProgressBar_progress_text_color;
        public static final int CircleProgressBar_progress_text_format_pattern = R.styleable.CircleProgressBar_progress_text_format_pattern;
        public static final int CircleProgressBar_progress_text_size = R.styleable.CircleProgressBar_progress_text_size;
        public static final int[] MsgView = R.styleable.MsgView;
        public static final int MsgView_mv_backgroundColor = R.styleable.MsgView_mv_backgroundColor;
        public static final int MsgView_mv_cornerRadius = R.styleable.MsgView_mv_cornerRadius;
        public static final int MsgView_mv_isRadiusHalfHeight = R.styleable.MsgView_mv_isRadiusHalfHeight;
        public static final int MsgView_mv_isWidthHeightEqual = R.styleable.MsgView_mv_isWidthHeightEqual;
        public static final int MsgView_mv_strokeColor = R.styleable.MsgView_mv_strokeColor;
        public static final int MsgView_mv_strokeWidth = R.styleable.MsgView_mv_strokeWidth;
        public static final int[] RichEditText = R.styleable.RichEditText;
        public static final int RichEditText_richEditColorTopic = R.styleable.RichEditText_richEditColorTopic;
        public static final int RichEditText_richMaxLength = R.styleable.RichEditText_richMaxLength;
        public static final int[] RoundIconLayoutAttr = R.styleable.RoundIconLayoutAttr;
        public static final int RoundIconLayoutAttr_icon_round_corner = R.styleable.RoundIconLayoutAttr_icon_round_corner;
        public static final int RoundIconLayoutAttr_icon_stroke_color = R.styleable.RoundIconLayoutAttr_icon_stroke_color;
        public static final int RoundIconLayoutAttr_icon_stroke_width = R.styleable.RoundIconLayoutAttr_icon_stroke_width;
        public static final int[] VideoEffectiveShapeView = R.styleable.VideoEffectiveShapeView;
        public static final int VideoEffectiveShapeView_decorations_direction = R.styleable.VideoEffectiveShapeView_decorations_direction;
        public static final int VideoEffectiveShapeView_decorations_src = R.styleable.VideoEffectiveShapeView_decorations_src;
        public static final int VideoEffectiveShapeView_esv_shape = R.styleable.VideoEffectiveShapeView_esv_shape;
        public static final int VideoEffectiveShapeView_radius_x = R.styleable.VideoEffectiveShapeView_radius_x;
        public static final int VideoEffectiveShapeView_radius_y = R.styleable.VideoEffectiveShapeView_radius_y;
        public static final int VideoEffectiveShapeView_sides = R.styleable.VideoEffectiveShapeView_sides;
        public static final int[] VideoSDKTitleBar = R.styleable.VideoSDKTitleBar;
        public static final int VideoSDKTitleBar_back = R.styleable.VideoSDKTitleBar_back;
        public static final int VideoSDKTitleBar_leftTitleMode = R.styleable.VideoSDKTitleBar_leftTitleMode;
        public static final int VideoSDKTitleBar_right = R.styleable.VideoSDKTitleBar_right;
        public static final int VideoSDKTitleBar_submit = R.styleable.VideoSDKTitleBar_submit;
        public static final int VideoSDKTitleBar_title = R.styleable.VideoSDKTitleBar_title;
        public static final int VideoSDKTitleBar_vsTitleColor = R.styleable.VideoSDKTitleBar_vsTitleColor;
    }
    public static final class id {
        public static final int albumText = R.id.albumText;
        public static final int bgImage = R.id.bgImage;
        public static final int cancelText = R.id.cancelText;
        public static final int content = R.id.content;
        public static final int icon = R.id.icon;
        public static final int negativeButton = R.id.negativeButton;
        public static final int okText = R.id.okText;
        public static final int positiveButton = R.id.positiveButton;
        public static final int shootText = R.id.shootText;
        public static final int title = R.id.title;
    }
    public static final class layout {
        public static final int videosdk_common_dialog = R.layout.videosdk_common_dialog;
        public static final int videosdk_dialog_createvideo = R.layout.videosdk_dialog_createvideo;
        public static final int videosdk_dialog_freeze = R.layout.videosdk_dialog_freeze;
        public static final int videosdk_dialog_mediaaccount = R.layout.videosdk_dialog_mediaaccount;
        public static final int videosdk_dialog_tip = R.layout.videosdk_dialog_tip;
    }
    public static final class string {
        public static final int videosdk_cancel = R.string.videosdk_cancel;
        public static final int videosdk_meidastop_info = R.string.videosdk_meidastop_info;
        public static final int videosdk_ok = R.string.videosdk_ok;
        public static final int videosdk_perm_setting = R.string.videosdk_perm_setting;
        public static final int videosdk_permission_camera_setting_tip = R.string.videosdk_permission_camera_setting_tip;
        public static final int videosdk_permission_camera_tip = R.string.videosdk_permission_camera_tip;
        public static final int videosdk_permission_location_setting_tip = R.string.videosdk_permission_location_setting_tip;
        public static final int videosdk_permission_sdcard_download_tip = R.string.videosdk_permission_sdcard_download_tip;
        public static final int videosdk_permission_sdcard_setting_download_tip = R.string.videosdk_permission_sdcard_setting_download_tip;
        public static final int videosdk_permission_sdcard_setting_tip = R.string.videosdk_permission_sdcard_setting_tip;
        public static final int videosdk_permission_sdcard_tip = R.string.videosdk_permission_sdcard_tip;
        public static final int videosdk_permission_setting = R.string.videosdk_permission_setting;
    }
    public static final class style {
        public static final int FullDialog = R.style.FullDialog;
        public static final int videosdk_dialog_WindowAnim2 = R.style.videosdk_dialog_WindowAnim2;
    }
}
