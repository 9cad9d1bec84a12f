/*
 * Holds named integer constants split into seven nested holder classes, one per kind given in each
 * class name, so other code can use a name instead of a bare number. There are no methods,
 * instances or mutable state. Each field is a public static final int set from a literal. That
 * makes it a compile-time constant that javac copies into every class that reads it, so a changed
 * number reaches a caller only when that caller is recompiled. The groups sit in separate numeric
 * ranges, rising from 2131099681 in ColorRes2 to 2131755459 in StyleRes2, so no shown value in one
 * group equals one in another.
 */
package com.zennora.adsdk;

/**
 * Acts only as a namespace, so callers write AdSdkResources.LayoutRes.activity_wk_ad or import a
 * nested class. Several nested classes reuse the same simple field name: cancel is 2131689579 in
 * StringRes and 2131296423 in IdRes2, and feed_attach_reload is 2131230866 in DrawableRes and
 * 2131689647 in StringRes. With static on-demand imports of two such classes, an unqualified use
 * is an ambiguous reference and does not compile. Qualifying with the nested class name avoids
 * that and makes clear which of the two numbers is meant.
 */
public final class AdSdkResources {

    /**
     * Its 42 values rise strictly in declaration order, from 2131427356 to 2131427494, but they
     * are not contiguous. fragment_wk_ad is 2131427395 and the next field, item_view_pager, is
     * 2131427408, thirteen higher. Code that steps from a base value by an offset can land on a
     * number no field here holds, so each constant should be reached through its own name. Because
     * these are compile-time constants, they can also serve as case labels in a switch.
     */
    public static final class LayoutRes {
        /**
         * The smallest value in this group. The next field starts 17 higher, at 2131427373,
         * because 2131427357 to 2131427372 are not assigned to any field here.
         */
        public static final int activity_wk_ad = 2131427356;
        /**
         * From here through fragment_wk_ad, 23 fields hold 23 consecutive values, 2131427373 to
         * 2131427395. Each field is exactly one above the one before, in the order the names are
         * spelled.
         */
        public static final int dialog_dnld_container = 2131427373;
        public static final int dialog_dnld_perm_div = 2131427374;
        public static final int dialog_dnld_perm_empty = 2131427375;
        public static final int dialog_dnld_perm_one_line = 2131427376;
        public static final int dialog_dnld_perm_two_line = 2131427377;
        /**
         * The dm_down_ fields run from 2131427378 to 2131427384 in name order. Their positions
         * depend on which other names sort between them, not on any pairing rule.
         */
        public static final int dm_down_dialog_message = 2131427378;
        public static final int dm_down_list = 2131427379;
        public static final int dm_down_list_group = 2131427380;
        public static final int dm_down_list_group_head = 2131427381;
        /**
         * This is three above dm_down_list (2131427379 to 2131427382), because dm_down_list_group
         * and dm_down_list_group_head sort between them. By contrast, dm_down_task_adapter_new
         * below is only one above its base, so a _new value cannot be computed from its base.
         */
        public static final int dm_down_list_new = 2131427382;
        public static final int dm_down_task_adapter = 2131427383;
        /**
         * One above dm_down_task_adapter (2131427383 to 2131427384), since nothing sorts between
         * the two names. Compare dm_down_list_new, which sits three above its base.
         */
        public static final int dm_down_task_adapter_new = 2131427384;
        public static final int dm_notification = 2131427385;
        public static final int feed_attach_apply_layout = 2131427386;
        public static final int feed_dislike_layout = 2131427387;
        public static final int feed_dislike_no_items_layout = 2131427388;
        public static final int feed_dislike_tt_first_item = 2131427389;
        public static final int feed_dislike_tt_layout = 2131427390;
        public static final int feed_dislike_tt_title_page = 2131427391;
        public static final int feed_dislike_tt_tucao_layout = 2131427392;
        /**
         * feed_draw_video_ad and its _new form are adjacent (2131427393, 2131427394). The two
         * layout_draw_ad_*_view pairs further down are also adjacent, but only because no other
         * name sorts between each pair.
         */
        public static final int feed_draw_video_ad = 2131427393;
        public static final int feed_draw_video_ad_new = 2131427394;
        public static final int fragment_wk_ad = 2131427395;
        public static final int item_view_pager = 2131427408;
        /**
         * Starts a run of seven consecutive values, 2131427468 to 2131427474, sixty above
         * item_view_pager's 2131427408.
         */
        public static final int layout_dislike_custom = 2131427468;
        public static final int layout_download_alert = 2131427469;
        public static final int layout_draw_ad_complete_view = 2131427470;
        public static final int layout_draw_ad_first_view = 2131427471;
        public static final int layout_draw_ad_first_view_new = 2131427472;
        public static final int layout_draw_ad_second_view = 2131427473;
        public static final int layout_draw_ad_second_view_new = 2131427474;
        /**
         * The layout_video_ fields use 2131427484 to 2131427491 in name order. The _cp_wx
         * variants, for example, occupy 2131427488 to 2131427490 one after another.
         */
        public static final int layout_video_bottom_card = 2131427484;
        public static final int layout_video_bottom_cp_biaodan = 2131427485;
        public static final int layout_video_bottom_cp_def = 2131427486;
        public static final int layout_video_bottom_cp_pic = 2131427487;
        public static final int layout_video_bottom_cp_wx = 2131427488;
        public static final int layout_video_bottom_cp_wx_click = 2131427489;
        public static final int layout_video_bottom_cp_wx_done = 2131427490;
        public static final int layout_video_end_new = 2131427491;
        /**
         * layout_video_end_new is 2131427491 and this field is 2131427493. The value 2131427492
         * between them belongs to no field in this class, which is another reason not to derive
         * one constant from its neighbour.
         */
        public static final int layout_wifi_toast = 2131427493;
        /**
         * The largest value in this group. Together with layout_wifi_toast it closes the rising
         * sequence that began at activity_wk_ad.
         */
        public static final int native_draw_action_item = 2131427494;
    }

    /**
     * Its 97 values are unique but not all in declaration order. The second field,
     * small_video_default_app_icon, holds 2131231043, which numerically falls between
     * shape_with_right_angle_8dp_pressed (2131231042) and small_video_user_bg (2131231044). Every
     * other field follows the rising order. The compiler checks neither order nor uniqueness, so a
     * new field given an existing value compiles without complaint and leaves two names for one
     * number.
     */
    public static final class DrawableRes {
        /**
         * The smallest value in this group. adsdk_icon_play, two lines down, is exactly one above
         * it (2131230809 to 2131230810).
         */
        public static final int ad_icon = 2131230809;
        /**
         * Declared out of numeric order. Its value slots between
         * shape_with_right_angle_8dp_pressed and small_video_user_bg, 234 above ad_icon
         * (2131231043 minus 2131230809).
         */
        public static final int small_video_default_app_icon = 2131231043;
        public static final int adsdk_icon_play = 2131230810;
        public static final int araapp_feed_comment_btn_bg = 2131230818;
        public static final int araapp_feed_comment_pen_write = 2131230819;
        public static final int bar_color = 2131230822;
        public static final int bg_dialog_dnld_appinfo = 2131230823;
        public static final int bg_dialog_dnld_container = 2131230824;
        /**
         * The two button_press_selector_ fields are adjacent (2131230827, 2131230828). They sit
         * five below the shape_with_*_angle_8dp_ fields' range only in the sense that 2131230829
         * onward goes to later names; their relation to those fields is not fixed by any number.
         */
        public static final int button_press_selector_left_angle_8dp = 2131230827;
        public static final int button_press_selector_right_angle_8dp = 2131230828;
        public static final int closebg = 2131230830;
        public static final int default_app_icon = 2131230842;
        /**
         * The dm_ fields run without a break from 2131230849 to 2131230860, twelve in name order.
         * download_btn_background continues the sequence at 2131230861.
         */
        public static final int dm_button_pause_bg = 2131230849;
        public static final int dm_button_resume_bg = 2131230850;
        public static final int dm_file_default_icon = 2131230851;
        public static final int dm_icon = 2131230852;
        public static final int dm_item_bg = 2131230853;
        public static final int dm_item_no_select = 2131230854;
        public static final int dm_item_select = 2131230855;
        public static final int dm_list_item_box = 2131230856;
        public static final int dm_menu_item_box = 2131230857;
        public static final int dm_menu_no_select_all = 2131230858;
        public static final int dm_menu_select_all = 2131230859;
        public static final int dm_progressbar_color = 2131230860;
        public static final int download_btn_background = 2131230861;
        /**
         * From feed_attach_apply_close (2131230862) to feed_tt_dislike_top_arrow (2131230903), all
         * 42 feed_ fields take consecutive values in name order. Inserting a name in the middle of
         * this run shifts nothing here, because each value is a literal.
         */
        public static final int feed_attach_apply_close = 2131230862;
        public static final int feed_attach_download = 2131230863;
        public static final int feed_attach_phone_icon = 2131230864;
        public static final int feed_attach_pop_bg = 2131230865;
        public static final int feed_attach_reload = 2131230866;
        public static final int feed_comment_detail_title_bg = 2131230867;
        public static final int feed_dislike = 2131230868;
        public static final int feed_dislike_bottom_arrow = 2131230869;
        public static final int feed_dislike_default = 2131230870;
        /**
         * The feed_dislike_icon_ fields span 2131230871 to 2131230877 in name order.
         * feed_dislike_icon_why follows at 2131230878, so the icon set is eight consecutive
         * values.
         */
        public static final int feed_dislike_icon_blacklist = 2131230871;
        public static final int feed_dislike_icon_close_normal = 2131230872;
        public static final int feed_dislike_icon_feedback = 2131230873;
        public static final int feed_dislike_icon_left_arrow = 2131230874;
        public static final int feed_dislike_icon_right_arrow = 2131230875;
        public static final int feed_dislike_icon_shield = 2131230876;
        public static final int feed_dislike_icon_uninterested = 2131230877;
        public static final int feed_dislike_icon_why = 2131230878;
        public static final int feed_dislike_item = 2131230879;
        public static final int feed_dislike_item_selected = 2131230880;
        public static final int feed_dislike_layout_bg = 2131230881;
        public static final int feed_dislike_top_arrow = 2131230882;
        /**
         * The nine feed_item_bg fields (2131230883 to 2131230891) and the nine suffix-only
         * feed_item_ fields after them (2131230892 to 2131230900) do not pair by a fixed offset.
         * From feed_item_bg_red (2131230887) to feed_item_red (2131230895) is +8. From
         * feed_item_bg_yellow (2131230889) to feed_item_yellow (2131230898) is +9.
         */
        public static final int feed_item_bg = 2131230883;
        public static final int feed_item_bg_black = 2131230884;
        public static final int feed_item_bg_blue = 2131230885;
        public static final int feed_item_bg_bluewhite = 2131230886;
        public static final int feed_item_bg_red = 2131230887;
        public static final int feed_item_bg_redwhite = 2131230888;
        public static final int feed_item_bg_yellow = 2131230889;
        public static final int feed_item_bg_yellowwhite = 2131230890;
        public static final int feed_item_bg_yellowyellow = 2131230891;
        /**
         * The suffix-only run starts here with black and has no bare feed_item counterpart to
         * feed_item_bg. It also includes white, which the bg run lacks. That mismatch is why the
         * offset to a same-suffix bg field changes partway through.
         */
        public static final int feed_item_black = 2131230892;
        public static final int feed_item_blue = 2131230893;
        public static final int feed_item_bluewhite = 2131230894;
        public static final int feed_item_red = 2131230895;
        public static final int feed_item_redwhite = 2131230896;
        /**
         * The only suffix in the suffix-only feed_item_ run that has no feed_item_bg_ field with
         * the same ending.
         */
        public static final int feed_item_white = 2131230897;
        public static final int feed_item_yellow = 2131230898;
        public static final int feed_item_yellowwhite = 2131230899;
        public static final int feed_item_yellowyellow = 2131230900;
        public static final int feed_tag_bg = 2131230901;
        public static final int feed_tt_dislike_bottom_arrow = 2131230902;
        public static final int feed_tt_dislike_top_arrow = 2131230903;
        /**
         * Jumps 26 above feed_tt_dislike_top_arrow (2131230903 to 2131230929). head_default,
         * icon_back and icon_login_close then take three consecutive values.
         */
        public static final int head_default = 2131230929;
        public static final int icon_back = 2131230930;
        public static final int icon_login_close = 2131230931;
        /**
         * shape_button_with_primary_color is 2131231036 and shape_with_angle_8dp is 2131231038.
         * The four shape_with_left/right_ fields that follow run consecutively to 2131231042.
         */
        public static final int shape_button_with_primary_color = 2131231036;
        public static final int shape_with_angle_8dp = 2131231038;
        public static final int shape_with_left_angle_8dp_normal = 2131231039;
        public static final int shape_with_left_angle_8dp_pressed = 2131231040;
        public static final int shape_with_right_angle_8dp_normal = 2131231041;
        public static final int shape_with_right_angle_8dp_pressed = 2131231042;
        public static final int small_video_user_bg = 2131231044;
        public static final int tp_pic_close = 2131231047;
        /**
         * Begins a second run of video_ fields at 2131231175.
         * video_tab_download_btn_active_background starts at 2131231180, two above
         * video_tab_ad_detail_link, so this video_ set is not one unbroken block.
         */
        public static final int video_download_card_background = 2131231175;
        public static final int video_tab_ad_card_close = 2131231176;
        public static final int video_tab_ad_detail_link = 2131231177;
        /**
         * The active background and its _dark form are adjacent (2131231180, 2131231181).
         * video_tab_download_btn_background follows at 2131231182.
         */
        public static final int video_tab_download_btn_active_background = 2131231180;
        public static final int video_tab_download_btn_active_background_dark = 2131231181;
        public static final int video_tab_download_btn_background = 2131231182;
        /**
         * Jumps 462 above video_tab_download_btn_background (2131231182 to 2131231644). From here
         * the wk_ad_video_ fields run consecutively to 2131231655.
         */
        public static final int wifi_toast_style = 2131231644;
        public static final int wk_ad_video_card_bg = 2131231645;
        public static final int wk_ad_video_card_botton_bg = 2131231646;
        /**
         * The wk_ad_video_card_cp_ fields are in name order, so the biaodan, def and wx variants
         * interleave by spelling rather than being grouped by any value pattern.
         */
        public static final int wk_ad_video_card_cp_biaodan_bg = 2131231647;
        public static final int wk_ad_video_card_cp_biaodan_bt_bg = 2131231648;
        public static final int wk_ad_video_card_cp_def_bt_bg = 2131231649;
        public static final int wk_ad_video_card_cp_wx_bg = 2131231650;
        public static final int wk_ad_video_card_cp_wx_btbg = 2131231651;
        public static final int wk_ad_video_card_cp_wx_done_bg = 2131231652;
        public static final int wk_ad_video_card_cp_wx_done_bt_bg = 2131231653;
        public static final int wk_ad_video_download_btn_background_card = 2131231654;
        public static final int wk_ad_video_pic_close_bg = 2131231655;
        /**
         * The largest value in this group, six above wk_ad_video_pic_close_bg (2131231661 minus
         * 2131231655).
         */
        public static final int xt_force_close = 2131231661;
    }

    /**
     * Its 78 values sit in two runs, each rising on its own. The first runs from app_name
     * (2131689507) to video_tab_download_play_text (2131689847). The second runs from ad_redirect
     * (2131689504) to video_tab_install_now (2131689850). The runs interleave numerically:
     * dnld_dialog_perm_empty (2131689595, first run) falls between dnld_dialog_perm_developer
     * (2131689594) and dnld_dialog_perm_privacy (2131689596), both in the second run. Before
     * reusing or checking a number, search both runs.
     */
    public static final class StringRes {
        /**
         * Three above ad_redirect, which heads the second run and holds the smallest value in this
         * group.
         */
        public static final int app_name = 2131689507;
        public static final int browser_ssl_err_msg = 2131689573;
        public static final int browser_ssl_title = 2131689574;
        /**
         * Same simple name as IdRes2.confirm but a different number (2131689587 here, 2131296460
         * there). The two are not interchangeable.
         */
        public static final int confirm = 2131689587;
        public static final int dm_downloading = 2131689592;
        /**
         * Between this field and dnld_dialog_perm_title (2131689598), the values 2131689596 and
         * 2131689597 belong to the two dnld_dialog_perm_privacy fields in the second run.
         */
        public static final int dnld_dialog_perm_empty = 2131689595;
        public static final int dnld_dialog_perm_title = 2131689598;
        public static final int dnld_dialog_title = 2131689600;
        public static final int dnld_info_show = 2131689601;
        public static final int download_alert_network = 2131689603;
        public static final int download_apk_file_notfound = 2131689604;
        public static final int download_apk_file_select_all = 2131689605;
        public static final int download_cancel_list = 2131689606;
        public static final int download_complete_notification = 2131689607;
        /**
         * download_continu_file is 2131689608 and download_delete_file is 2131689610. The
         * 2131689609 between them is download_continue in the second run, so the runs fill each
         * other's gaps.
         */
        public static final int download_continu_file = 2131689608;
        public static final int download_delete_file = 2131689610;
        public static final int download_deleting = 2131689611;
        public static final int download_dialog_warm_prompt = 2131689612;
        public static final int download_edit_list = 2131689613;
        public static final int download_failed = 2131689614;
        /**
         * download_failed, download_failed_network and download_failed_storage take three
         * consecutive values, 2131689614 to 2131689616, in name order.
         */
        public static final int download_failed_network = 2131689615;
        public static final int download_failed_storage = 2131689616;
        public static final int download_file_again = 2131689617;
        public static final int download_file_delete = 2131689618;
        public static final int download_file_manager = 2131689619;
        public static final int download_filesize_unknown = 2131689620;
        /**
         * One above download_immediately (2131689621) in the second run.
         * download_filesize_unknown, just above in this run, is 2131689620.
         */
        public static final int download_newwork_failed = 2131689622;
        public static final int download_operation_frequent = 2131689623;
        /**
         * download_pause (2131689624, second run) sits between download_operation_frequent
         * (2131689623) and this field (2131689625).
         */
        public static final int download_pause_file = 2131689625;
        public static final int download_paused_file = 2131689626;
        public static final int download_resume_download = 2131689628;
        public static final int download_running_file = 2131689629;
        /**
         * download_waited_file, download_waiting and download_waiting_file take 2131689631 to
         * 2131689633. download_start (2131689630, second run) sits just below them.
         */
        public static final int download_waited_file = 2131689631;
        public static final int download_waiting = 2131689632;
        public static final int download_waiting_file = 2131689633;
        /**
         * feed_attach_download_install is 2131689641 and feed_attach_download_pause is 2131689643.
         * The 2131689642 between them is feed_attach_download_installed in the second run.
         */
        public static final int feed_attach_download_install = 2131689641;
        public static final int feed_attach_download_pause = 2131689643;
        public static final int feed_attach_download_retry = 2131689645;
        public static final int feed_attach_download_retry_ex = 2131689646;
        public static final int feed_attach_reload = 2131689647;
        /**
         * The 2131689649 between this field (2131689648) and feed_attach_title_download_resume_ex
         * (2131689650) is feed_attach_title_download_pause_ex in the second run.
         */
        public static final int feed_attach_title_download_pause = 2131689648;
        public static final int feed_attach_title_download_resume_ex = 2131689650;
        /**
         * The three feed_dislike_tip fields take 2131689652 to 2131689654. feed_btn_ok
         * (2131689651) and the feed_download_dlg_ fields from 2131689655 come from the second run
         * on either side.
         */
        public static final int feed_dislike_tip = 2131689652;
        public static final int feed_dislike_tip_end = 2131689653;
        public static final int feed_dislike_tip_start = 2131689654;
        public static final int feed_news_comment_report_edit = 2131689660;
        public static final int feed_video_ad_text = 2131689661;
        /**
         * goahead (2131689676) and install_immediately (2131689677) are consecutive, fifteen above
         * feed_video_ad_text (2131689661).
         */
        public static final int goahead = 2131689676;
        public static final int install_immediately = 2131689677;
        /**
         * Flanked in value by the second run: pause_immediately (2131689741) below and
         * replay_video (2131689745) above.
         */
        public static final int quick_download = 2131689744;
        /**
         * video_tab_ad_detail_replay is 2131689845 and video_tab_download_play_text is 2131689847.
         * 2131689846 is not assigned to any field in this class.
         */
        public static final int video_tab_ad_detail_replay = 2131689845;
        public static final int video_tab_download_play_text = 2131689847;
        /**
         * Starts the second run with the smallest value in this group. Every field from here down
         * rises from this one.
         */
        public static final int ad_redirect = 2131689504;
        /**
         * Same simple name as IdRes2.cancel (2131296423) but holds 2131689579. It must be read
         * through StringRes when both classes are imported.
         */
        public static final int cancel = 2131689579;
        /**
         * The second run's dnld_dialog_ fields (2131689593, 2131689594, 2131689596, 2131689597,
         * 2131689599) interleave one by one with the first run's 2131689595, 2131689598 and
         * 2131689600.
         */
        public static final int dnld_dialog_info_empty = 2131689593;
        public static final int dnld_dialog_perm_developer = 2131689594;
        public static final int dnld_dialog_perm_privacy = 2131689596;
        public static final int dnld_dialog_perm_privacy_perm = 2131689597;
        public static final int dnld_dialog_perm_version = 2131689599;
        public static final int download_again = 2131689602;
        /**
         * Fills 2131689609, the value between download_continu_file and download_delete_file in
         * the first run.
         */
        public static final int download_continue = 2131689609;
        public static final int download_immediately = 2131689621;
        public static final int download_pause = 2131689624;
        public static final int download_start = 2131689630;
        public static final int feed_attach_download = 2131689640;
        public static final int feed_attach_download_installed = 2131689642;
        public static final int feed_attach_download_resume = 2131689644;
        /**
         * Fills 2131689649, between feed_attach_title_download_pause (2131689648) and
         * feed_attach_title_download_resume_ex (2131689650) in the first run.
         */
        public static final int feed_attach_title_download_pause_ex = 2131689649;
        public static final int feed_btn_ok = 2131689651;
        /**
         * The five feed_download_dlg_ fields take 2131689655 to 2131689659 without a break. They
         * sit directly above feed_dislike_tip_start (2131689654) from the first run.
         */
        public static final int feed_download_dlg_msg = 2131689655;
        public static final int feed_download_dlg_msg_install = 2131689656;
        public static final int feed_download_dlg_msg_pause = 2131689657;
        public static final int feed_download_dlg_msg_resume = 2131689658;
        public static final int feed_download_dlg_title = 2131689659;
        public static final int pause_immediately = 2131689741;
        public static final int replay_video = 2131689745;
        /**
         * video_tab_downloaded_fail_tip is 2131689848 and video_tab_install_now is 2131689850, the
         * largest value in this group. 2131689849 is not assigned here.
         */
        public static final int video_tab_downloaded_fail_tip = 2131689848;
        public static final int video_tab_install_now = 2131689850;
    }

    /**
     * Its eight values rise in declaration order from 2131755008 to 2131755459 and are widely
     * spaced. ActionSheetDialogAnimation to DMProgress_horizontal alone is 178 apart. They are the
     * largest numbers in the file and still far below Integer.MAX_VALUE, so no field here is
     * negative or near overflow.
     */
    public static final class StyleRes2 {
        public static final int ActionSheetDialogAnimation = 2131755008;
        public static final int DMProgress_horizontal = 2131755186;
        public static final int FeedPopupDialogStyle = 2131755193;
        public static final int Theme_Dialog = 2131755338;
        /**
         * The two CheckBox fields are three apart (2131755437, 2131755440) despite their similar
         * names.
         */
        public static final int Widget_BottomMenu_CheckBox = 2131755437;
        public static final int Widget_CompoundButton_CheckBox = 2131755440;
        public static final int WkFeedApplyDialog = 2131755453;
        /**
         * The largest value in the file. Integer.MAX_VALUE minus this number is 2147483647 −
         * 2131755459 = 15728188.
         */
        public static final int araapp_dialog_animation = 2131755459;
    }

    /**
     * Except for the first two and the last eight fields, values run without a break from
     * fav_feed_item_title_size (2131165313) to feed_width_video_time_triangle (2131165569). That
     * is 257 fields, each one above the last. The order follows the character order of the names,
     * not any number that appears inside a name.
     */
    public static final class DimenRes {
        /**
         * dimen_16 and dimen_26 hold consecutive values (2131165303, 2131165304). The digits in
         * their names play no part in the numbers.
         */
        public static final int dimen_16 = 2131165303;
        public static final int dimen_26 = 2131165304;
        public static final int fav_feed_item_title_size = 2131165313;
        public static final int feed_attach_status_top = 2131165314;
        public static final int feed_bar_height = 2131165315;
        public static final int feed_category_edit_grid_item_height = 2131165316;
        public static final int feed_category_item_corner = 2131165317;
        public static final int feed_comment_bar_bubble = 2131165318;
        public static final int feed_comment_bar_icon = 2131165319;
        public static final int feed_comment_titlebar_height = 2131165320;
        public static final int feed_dialog_margin = 2131165321;
        /**
         * The feed_dp_ fields sort as text: 1, 10 to 19, 2, 20, 3, 4, 5, 6, 60, 7, 8, 9. feed_dp_1
         * is 2131165322 and feed_dp_10 is 2131165323, while feed_dp_2 is 2131165333, eleven above
         * feed_dp_1. The value for a given digit can only be looked up, not calculated.
         */
        public static final int feed_dp_1 = 2131165322;
        public static final int feed_dp_10 = 2131165323;
        public static final int feed_dp_11 = 2131165324;
        public static final int feed_dp_12 = 2131165325;
        public static final int feed_dp_13 = 2131165326;
        public static final int feed_dp_14 = 2131165327;
        public static final int feed_dp_15 = 2131165328;
        public static final int feed_dp_16 = 2131165329;
        public static final int feed_dp_17 = 2131165330;
        public static final int feed_dp_18 = 2131165331;
        public static final int feed_dp_19 = 2131165332;
        /**
         * Eleven above feed_dp_1 because feed_dp_10 to feed_dp_19 sort between them, as text
         * ordering puts "10" before "2".
         */
        public static final int feed_dp_2 = 2131165333;
        public static final int feed_dp_20 = 2131165334;
        public static final int feed_dp_3 = 2131165335;
        public static final int feed_dp_4 = 2131165336;
        public static final int feed_dp_5 = 2131165337;
        public static final int feed_dp_6 = 2131165338;
        /**
         * Falls between feed_dp_6 (2131165338) and feed_dp_7 (2131165340), one step each way,
         * because "60" sorts after "6" and before "7".
         */
        public static final int feed_dp_60 = 2131165339;
        public static final int feed_dp_7 = 2131165340;
        public static final int feed_dp_8 = 2131165341;
        public static final int feed_dp_9 = 2131165342;
        public static final int feed_global_dialog_padding = 2131165343;
        public static final int feed_height_attach_btn = 2131165344;
        public static final int feed_height_attach_divider = 2131165345;
        public static final int feed_height_attach_info = 2131165346;
        public static final int feed_height_attach_info_ex = 2131165347;
        /**
         * feed_height_ fields run from 2131165344 to 2131165371 inside the unbroken block. Adding
         * or removing one changes no other field's value, since each value is a literal.
         */
        public static final int feed_height_dislike_item = 2131165348;
        public static final int feed_height_distance = 2131165349;
        public static final int feed_height_download_btn = 2131165350;
        public static final int feed_height_info = 2131165351;
        public static final int feed_height_last_read = 2131165352;
        public static final int feed_height_loading = 2131165353;
        public static final int feed_height_search = 2131165354;
        public static final int feed_height_service_avatar = 2131165355;
        public static final int feed_height_service_btn = 2131165356;
        public static final int feed_height_service_content = 2131165357;
        public static final int feed_height_service_divider = 2131165358;
        public static final int feed_height_service_follow = 2131165359;
        public static final int feed_height_service_msg = 2131165360;
        public static final int feed_height_service_new_bottom = 2131165361;
        public static final int feed_height_service_new_divider = 2131165362;
        public static final int feed_height_service_new_top = 2131165363;
        public static final int feed_height_service_tag = 2131165364;
        public static final int feed_height_tab_label = 2131165365;
        public static final int feed_height_top_toast = 2131165366;
        public static final int feed_height_video_bottom = 2131165367;
        public static final int feed_height_video_time = 2131165368;
        public static final int feed_height_video_time_triangle = 2131165369;
        public static final int feed_height_video_title = 2131165370;
        public static final int feed_height_wechat_top_tag = 2131165371;
        public static final int feed_install_view_big_install_size = 2131165372;
        public static final int feed_install_view_big_title_size = 2131165373;
        public static final int feed_item_bottom_margin = 2131165374;
        public static final int feed_item_horizontal_margin = 2131165375;
        public static final int feed_item_image_height = 2131165376;
        public static final int feed_item_image_width = 2131165377;
        public static final int feed_item_title_margin_right = 2131165378;
        public static final int feed_item_top_margin = 2131165379;
        public static final int feed_jc_start_button_w_h_fullscreen = 2131165380;
        public static final int feed_jc_start_button_w_h_normal = 2131165381;
        public static final int feed_like_default_text_size = 2131165382;
        public static final int feed_line_height = 2131165383;
        /**
         * feed_margin_ fields fill 2131165384 to 2131165449 consecutively, still in name order
         * within the same block.
         */
        public static final int feed_margin_attach_btn_left_right = 2131165384;
        public static final int feed_margin_attach_btn_right = 2131165385;
        public static final int feed_margin_attach_dialog = 2131165386;
        public static final int feed_margin_attach_dialog_err_text_top = 2131165387;
        public static final int feed_margin_attach_download_right = 2131165388;
        public static final int feed_margin_attach_info_bottom = 2131165389;
        public static final int feed_margin_attach_info_one_pic_bottom = 2131165390;
        public static final int feed_margin_attach_info_top = 2131165391;
        public static final int feed_margin_attach_tel_icon_top = 2131165392;
        public static final int feed_margin_attach_title_left = 2131165393;
        public static final int feed_margin_attach_title_top = 2131165394;
        public static final int feed_margin_dislike_arrow_right = 2131165395;
        public static final int feed_margin_dislike_left = 2131165396;
        public static final int feed_margin_dislike_single_right = 2131165397;
        public static final int feed_margin_distance_right = 2131165398;
        public static final int feed_margin_download_top = 2131165399;
        public static final int feed_margin_error_text = 2131165400;
        public static final int feed_margin_img_bottom = 2131165401;
        public static final int feed_margin_img_left = 2131165402;
        public static final int feed_margin_img_mid = 2131165403;
        public static final int feed_margin_img_top = 2131165404;
        public static final int feed_margin_info_bottom = 2131165405;
        public static final int feed_margin_info_tag_narrow = 2131165406;
        public static final int feed_margin_info_top = 2131165407;
        public static final int feed_margin_info_top_one_pic = 2131165408;
        public static final int feed_margin_last_read_refresh_img_left = 2131165409;
        public static final int feed_margin_last_read_refresh_txt_left = 2131165410;
        public static final int feed_margin_left_right = 2131165411;
        public static final int feed_margin_left_webbtn = 2131165412;
        public static final int feed_margin_loading_pro_right = 2131165413;
        public static final int feed_margin_progress_top = 2131165414;
        public static final int feed_margin_search_img_left = 2131165415;
        public static final int feed_margin_search_img_right = 2131165416;
        public static final int feed_margin_search_left_right = 2131165417;
        public static final int feed_margin_search_top_bottom = 2131165418;
        public static final int feed_margin_service_content_bottom = 2131165419;
        public static final int feed_margin_service_msg_left = 2131165420;
        public static final int feed_margin_service_new_desc_top = 2131165421;
        public static final int feed_margin_service_new_tag = 2131165422;
        public static final int feed_margin_service_plus_right = 2131165423;
        public static final int feed_margin_service_star_left = 2131165424;
        public static final int feed_margin_service_tag_right = 2131165425;
        public static final int feed_margin_tab_item = 2131165426;
        public static final int feed_margin_tab_reddot = 2131165427;
        public static final int feed_margin_tel_desc_top = 2131165428;
        public static final int feed_margin_tel_img_left = 2131165429;
        public static final int feed_margin_tel_img_right = 2131165430;
        public static final int feed_margin_tel_img_top = 2131165431;
        public static final int feed_margin_tel_left = 2131165432;
        public static final int feed_margin_tel_title_top = 2131165433;
        public static final int feed_margin_tel_top = 2131165434;
        public static final int feed_margin_title_bottom = 2131165435;
        public static final int feed_margin_title_top = 2131165436;
        public static final int feed_margin_total_time_right = 2131165437;
        public static final int feed_margin_video_auther_top = 2131165438;
        public static final int feed_margin_video_currenttime_left = 2131165439;
        public static final int feed_margin_video_full_screen_time_left_huawei_notch = 2131165440;
        public static final int feed_margin_video_full_screen_time_normal = 2131165441;
        public static final int feed_margin_video_img_top_bottom = 2131165442;
        public static final int feed_margin_video_play_cnt_left = 2131165443;
        public static final int feed_margin_video_time = 2131165444;
        public static final int feed_margin_video_time_mid = 2131165445;
        public static final int feed_margin_video_title = 2131165446;
        public static final int feed_margin_wechat_addr_bottom = 2131165447;
        public static final int feed_margin_wechat_detail_mid = 2131165448;
        public static final int feed_margin_wechat_top_tag_left = 2131165449;
        public static final int feed_message_item_head_hw = 2131165450;
        public static final int feed_news_like_anim_width = 2131165451;
        public static final int feed_news_like_edit_width = 2131165452;
        public static final int feed_news_nine_half_layout_height = 2131165453;
        public static final int feed_news_nine_item_title = 2131165454;
        public static final int feed_news_nine_item_top_margin = 2131165455;
        public static final int feed_news_nine_item_width = 2131165456;
        /**
         * feed_padding_ fields take 2131165457 to 2131165483 in name order. The _top_bottom and
         * _left_right variants sit wherever their spelling places them.
         */
        public static final int feed_padding_attach_dialog_top_bottom = 2131165457;
        public static final int feed_padding_attach_info_ex = 2131165458;
        public static final int feed_padding_attach_info_left = 2131165459;
        public static final int feed_padding_attach_info_right = 2131165460;
        public static final int feed_padding_dislike_left = 2131165461;
        public static final int feed_padding_dislike_top_bottom = 2131165462;
        public static final int feed_padding_distance_left = 2131165463;
        public static final int feed_padding_distance_right = 2131165464;
        public static final int feed_padding_fullscreen_left_right = 2131165465;
        public static final int feed_padding_imageview = 2131165466;
        public static final int feed_padding_info_tag_left_right = 2131165467;
        public static final int feed_padding_info_tag_top_bottom = 2131165468;
        public static final int feed_padding_tag_height = 2131165469;
        public static final int feed_padding_tag_width = 2131165470;
        public static final int feed_padding_video_back = 2131165471;
        public static final int feed_padding_video_full_screen_titlebar_top_huawei_notch = 2131165472;
        public static final int feed_padding_video_play = 2131165473;
        public static final int feed_padding_video_seekbar_left_right = 2131165474;
        public static final int feed_padding_video_seekbar_top_bottom = 2131165475;
        public static final int feed_padding_video_time_left_right = 2131165476;
        public static final int feed_padding_wechat_content_bottom = 2131165477;
        public static final int feed_padding_wechat_content_top = 2131165478;
        public static final int feed_padding_wechat_detail_bottom = 2131165479;
        public static final int feed_padding_wechat_detail_top = 2131165480;
        public static final int feed_padding_wechat_head_right = 2131165481;
        public static final int feed_padding_wechat_head_top_bottom = 2131165482;
        public static final int feed_padding_wechat_top_tag = 2131165483;
        public static final int feed_photo_download_corner_radius = 2131165484;
        public static final int feed_photos_description_small_text_size = 2131165485;
        public static final int feed_photos_description_text_size = 2131165486;
        public static final int feed_photos_related_text_bottom_margin = 2131165487;
        public static final int feed_reply_news_bound = 2131165488;
        public static final int feed_search_edittext_marginleft = 2131165489;
        public static final int feed_search_edittext_textsize = 2131165490;
        public static final int feed_search_left_icon_marginleft = 2131165491;
        public static final int feed_size_download_img = 2131165492;
        public static final int feed_size_tag_icon = 2131165493;
        public static final int feed_size_tag_icon_width = 2131165494;
        public static final int feed_size_tel = 2131165495;
        public static final int feed_size_wechat_head = 2131165496;
        public static final int feed_size_wechat_image1 = 2131165497;
        public static final int feed_size_wechat_image2 = 2131165498;
        public static final int feed_small_video_padding_top_huawei_notch = 2131165499;
        public static final int feed_small_video_title_margin_top_huawei_notch = 2131165500;
        public static final int feed_small_video_title_padding_top_huawei_notch = 2131165501;
        public static final int feed_tag_small_text_size = 2131165502;
        /**
         * The feed_text_size_ fields span 2131165503 to 2131165535, 33 consecutive values.
         */
        public static final int feed_text_size_apply_dialog_err = 2131165503;
        public static final int feed_text_size_attach_downed = 2131165504;
        public static final int feed_text_size_attach_info_btn = 2131165505;
        public static final int feed_text_size_attach_info_btn_ex = 2131165506;
        public static final int feed_text_size_attach_title = 2131165507;
        public static final int feed_text_size_attach_title_ex = 2131165508;
        public static final int feed_text_size_banner = 2131165509;
        public static final int feed_text_size_desc = 2131165510;
        public static final int feed_text_size_distance = 2131165511;
        public static final int feed_text_size_download = 2131165512;
        public static final int feed_text_size_download_desc = 2131165513;
        public static final int feed_text_size_img_title = 2131165514;
        public static final int feed_text_size_lastread = 2131165515;
        public static final int feed_text_size_loading = 2131165516;
        public static final int feed_text_size_relate_devide = 2131165517;
        public static final int feed_text_size_relate_title = 2131165518;
        public static final int feed_text_size_search_btn = 2131165519;
        public static final int feed_text_size_service = 2131165520;
        public static final int feed_text_size_service_btn = 2131165521;
        public static final int feed_text_size_service_desc = 2131165522;
        public static final int feed_text_size_service_tag = 2131165523;
        public static final int feed_text_size_service_title = 2131165524;
        public static final int feed_text_size_tag = 2131165525;
        public static final int feed_text_size_tag_small = 2131165526;
        public static final int feed_text_size_title = 2131165527;
        public static final int feed_text_size_top_toast = 2131165528;
        public static final int feed_text_size_video_playtime = 2131165529;
        public static final int feed_text_size_video_time = 2131165530;
        public static final int feed_text_size_video_tip = 2131165531;
        public static final int feed_text_size_video_title = 2131165532;
        public static final int feed_text_size_wechat = 2131165533;
        public static final int feed_text_size_wechat_addr = 2131165534;
        public static final int feed_text_size_wechat_title = 2131165535;
        public static final int feed_title_text_video_size = 2131165536;
        /**
         * The feed_video_ fields run from 2131165537 to 2131165560. feed_video_paly_time and
         * feed_video_paly_time_full are adjacent (2131165557, 2131165558).
         */
        public static final int feed_video_ad_end_bottom = 2131165537;
        public static final int feed_video_ad_end_button_size = 2131165538;
        public static final int feed_video_back_pading_left_right = 2131165539;
        public static final int feed_video_back_pading_top_bottom = 2131165540;
        public static final int feed_video_banner_margin = 2131165541;
        public static final int feed_video_big_ad_btn_height = 2131165542;
        public static final int feed_video_big_ad_btn_width = 2131165543;
        public static final int feed_video_big_ad_process_right_margin = 2131165544;
        public static final int feed_video_big_ad_process_title_size = 2131165545;
        public static final int feed_video_big_ad_title_left = 2131165546;
        public static final int feed_video_big_ad_title_left_margin = 2131165547;
        public static final int feed_video_big_ad_title_right_margin = 2131165548;
        public static final int feed_video_big_ad_title_size = 2131165549;
        public static final int feed_video_big_ad_title_top_margin = 2131165550;
        public static final int feed_video_detail_divider_height = 2131165551;
        public static final int feed_video_info_cmt_cnt_margin = 2131165552;
        public static final int feed_video_info_cmt_margin = 2131165553;
        public static final int feed_video_info_fav_margin_left_right = 2131165554;
        public static final int feed_video_info_fav_margin_top_bottom = 2131165555;
        public static final int feed_video_info_height = 2131165556;
        public static final int feed_video_paly_time = 2131165557;
        public static final int feed_video_paly_time_full = 2131165558;
        public static final int feed_video_title = 2131165559;
        public static final int feed_video_title_full = 2131165560;
        public static final int feed_web_btn_height = 2131165561;
        public static final int feed_width_attach_btn = 2131165562;
        public static final int feed_width_attach_divider = 2131165563;
        public static final int feed_width_border_stroke = 2131165564;
        public static final int feed_width_download_btn = 2131165565;
        public static final int feed_width_service_avatar = 2131165566;
        public static final int feed_width_service_follow = 2131165567;
        public static final int feed_width_service_tag = 2131165568;
        public static final int feed_width_video_time_triangle = 2131165569;
        /**
         * Twenty-five above feed_width_video_time_triangle (2131165569 to 2131165594), ending the
         * unbroken block. This field and the three after it take 2131165594 to 2131165597.
         */
        public static final int load_checkmark_area = 2131165594;
        public static final int max_panel_height = 2131165595;
        public static final int min_keyboard_height = 2131165596;
        public static final int min_panel_height = 2131165597;
        /**
         * The four wk_video_cp_ fields take 2131165688 to 2131165691, ninety-one above
         * min_panel_height (2131165597).
         */
        public static final int wk_video_cp_bottom_left = 2131165688;
        public static final int wk_video_cp_botton_radius = 2131165689;
        public static final int wk_video_cp_wx_height = 2131165690;
        public static final int wk_video_cp_wx_width = 2131165691;
    }

    /**
     * From error_text (2131099728) through feed_white (2131099908), each field is one above the
     * previous, a run of 181 values. Outside that run the values jump. For example, color_F2F2F2
     * is 2131099711 and error_text is 2131099728, and white, the last field, holds 2131100220.
     */
    public static final class ColorRes2 {
        /**
         * The three araapp_feed_ fields take 2131099681 to 2131099683, the smallest values in the
         * file.
         */
        public static final int araapp_feed_list_divider = 2131099681;
        public static final int araapp_feed_ssxinheihui4 = 2131099682;
        public static final int araapp_feed_ssxinheihui6 = 2131099683;
        /**
         * black (2131099688) and blue (2131099689) are separate from feed_black (2131099747) in a
         * later run. Names that differ only by prefix carry unrelated numbers.
         */
        public static final int black = 2131099688;
        public static final int blue = 2131099689;
        /**
         * The thirteen color_ fields take 2131099699 to 2131099711 in character-code order of
         * their suffixes, with digits before letters. So color_000600 comes first and color_F2F2F2
         * last.
         */
        public static final int color_000600 = 2131099699;
        public static final int color_0080FF = 2131099700;
        public static final int color_0285F0 = 2131099701;
        public static final int color_222222 = 2131099702;
        public static final int color_333333 = 2131099703;
        public static final int color_4E535A = 2131099704;
        public static final int color_727374 = 2131099705;
        public static final int color_999999 = 2131099706;
        public static final int color_B2000000 = 2131099707;
        public static final int color_BDBAB8 = 2131099708;
        public static final int color_BDBEBF = 2131099709;
        public static final int color_DBDBDB = 2131099710;
        public static final int color_F2F2F2 = 2131099711;
        /**
         * Opens the 181-value run. Its first value is seventeen above color_F2F2F2.
         */
        public static final int error_text = 2131099728;
        public static final int feed_action_comment_text = 2131099729;
        public static final int feed_ap_tip_bg = 2131099730;
        public static final int feed_apply_dialog_err = 2131099731;
        public static final int feed_apply_info_bg = 2131099732;
        public static final int feed_apply_info_border = 2131099733;
        public static final int feed_attach_btn_text = 2131099734;
        public static final int feed_attach_divider = 2131099735;
        public static final int feed_attach_download_btn_text = 2131099736;
        public static final int feed_attach_title = 2131099737;
        public static final int feed_auther_playcnt = 2131099738;
        /**
         * The _n and _s pairs here are adjacent only because each pair shares a prefix.
         * feed_auto_sign_coin_title_n and _s are 2131099739 and 2131099740.
         */
        public static final int feed_auto_sign_coin_title_n = 2131099739;
        public static final int feed_auto_sign_coin_title_s = 2131099740;
        public static final int feed_auto_sign_day_title_n = 2131099741;
        public static final int feed_auto_sign_day_title_s = 2131099742;
        public static final int feed_auto_sign_line_title_n = 2131099743;
        public static final int feed_auto_sign_line_title_s = 2131099744;
        public static final int feed_auto_sign_todcoin_title = 2131099745;
        public static final int feed_auto_sign_todday_title = 2131099746;
        public static final int feed_black = 2131099747;
        public static final int feed_category_edit_background = 2131099748;
        public static final int feed_category_edit_background_pressed = 2131099749;
        public static final int feed_category_item_other = 2131099750;
        public static final int feed_channel_color = 2131099751;
        public static final int feed_channel_color_select = 2131099752;
        public static final int feed_channel_gray = 2131099753;
        public static final int feed_colorPrimary = 2131099754;
        public static final int feed_comment_gray = 2131099755;
        public static final int feed_comment_time_text_color = 2131099756;
        public static final int feed_count_down_bg = 2131099757;
        public static final int feed_dark_mode_text = 2131099758;
        public static final int feed_dislike_bg = 2131099759;
        public static final int feed_dislike_item = 2131099760;
        public static final int feed_dislike_item_border = 2131099761;
        public static final int feed_dislike_publish_txtcolor = 2131099762;
        public static final int feed_divider = 2131099763;
        public static final int feed_download_bg = 2131099764;
        public static final int feed_download_desc = 2131099765;
        public static final int feed_download_pause = 2131099766;
        public static final int feed_download_pause_bg = 2131099767;
        public static final int feed_download_pendding_bg = 2131099768;
        public static final int feed_download_resume = 2131099769;
        public static final int feed_download_text = 2131099770;
        public static final int feed_downloaded_bg = 2131099771;
        public static final int feed_downloaded_text = 2131099772;
        public static final int feed_downloading_bg = 2131099773;
        public static final int feed_fav_delete_disable = 2131099774;
        public static final int feed_fav_delete_enable = 2131099775;
        public static final int feed_gray = 2131099776;
        public static final int feed_img_bg = 2131099777;
        public static final int feed_init_loading = 2131099778;
        public static final int feed_item_title_disabled = 2131099779;
        public static final int feed_list_bg = 2131099780;
        public static final int feed_list_divider = 2131099781;
        public static final int feed_list_divider_color = 2131099782;
        public static final int feed_list_scrollbar_color = 2131099783;
        public static final int feed_load_failed_bg_press = 2131099784;
        public static final int feed_load_failed_text = 2131099785;
        public static final int feed_loading_text = 2131099786;
        public static final int feed_loading_text_press = 2131099787;
        public static final int feed_news_bg_black = 2131099788;
        public static final int feed_news_bg_blue = 2131099789;
        public static final int feed_news_bg_bluewhite = 2131099790;
        public static final int feed_news_bg_p = 2131099791;
        /**
         * Shows how the run follows character order: feed_news_bg_press (2131099792) comes before
         * feed_news_bg_press_black (2131099793), and feed_news_bg_p (2131099791) before both.
         */
        public static final int feed_news_bg_press = 2131099792;
        public static final int feed_news_bg_press_black = 2131099793;
        public static final int feed_news_bg_red = 2131099794;
        public static final int feed_news_bg_redwhite = 2131099795;
        public static final int feed_news_bg_yellow = 2131099796;
        public static final int feed_news_bg_yellowwhite = 2131099797;
        public static final int feed_news_bg_yellowyellow = 2131099798;
        public static final int feed_news_item_bg = 2131099799;
        public static final int feed_news_item_bg_pressed = 2131099800;
        public static final int feed_news_read = 2131099801;
        public static final int feed_news_wechat_address = 2131099802;
        public static final int feed_news_wechat_content = 2131099803;
        public static final int feed_news_wechat_detail = 2131099804;
        public static final int feed_news_wechat_title = 2131099805;
        public static final int feed_news_wechat_toptag = 2131099806;
        public static final int feed_news_wechat_toptag_bg = 2131099807;
        public static final int feed_old_news_bg = 2131099808;
        public static final int feed_photo_dark = 2131099809;
        public static final int feed_photo_dark_desc = 2131099810;
        public static final int feed_photo_download_blue = 2131099811;
        public static final int feed_photo_scroll_bar = 2131099812;
        public static final int feed_pop_bg = 2131099813;
        public static final int feed_pop_win_bg = 2131099814;
        public static final int feed_red_500 = 2131099815;
        public static final int feed_reddot_bg = 2131099816;
        public static final int feed_refreshBg = 2131099817;
        public static final int feed_ripple_highlight_color = 2131099818;
        public static final int feed_search_bg = 2131099819;
        public static final int feed_search_bg_p = 2131099820;
        public static final int feed_search_btn_enable = 2131099821;
        public static final int feed_search_btn_enable_pressed = 2131099822;
        public static final int feed_search_btn_normal = 2131099823;
        public static final int feed_search_hint_text_color = 2131099824;
        public static final int feed_search_layout_bg = 2131099825;
        public static final int feed_search_push_bg = 2131099826;
        public static final int feed_search_text = 2131099827;
        public static final int feed_search_text_color = 2131099828;
        public static final int feed_search_text_new = 2131099829;
        public static final int feed_service_grade = 2131099830;
        public static final int feed_service_grade_tip = 2131099831;
        public static final int feed_service_line = 2131099832;
        public static final int feed_service_msg = 2131099833;
        public static final int feed_service_tag_bg = 2131099834;
        public static final int feed_service_tag_text = 2131099835;
        public static final int feed_service_title = 2131099836;
        public static final int feed_share_bg_color = 2131099837;
        public static final int feed_share_dialog_btn_normal = 2131099838;
        public static final int feed_share_dialog_btn_press = 2131099839;
        public static final int feed_share_dialog_divider_color = 2131099840;
        public static final int feed_small_video_status_bar_bg = 2131099841;
        /**
         * The feed_ssxin fields use 2131099842 to 2131099857 in name order, with each _press form
         * directly above its base, as in feed_ssxinheihui3 and feed_ssxinheihui3_press
         * (2131099843, 2131099844).
         */
        public static final int feed_ssxinheihui1 = 2131099842;
        public static final int feed_ssxinheihui3 = 2131099843;
        public static final int feed_ssxinheihui3_press = 2131099844;
        public static final int feed_ssxinheihui4 = 2131099845;
        public static final int feed_ssxinheihui6 = 2131099846;
        public static final int feed_ssxinhongse1 = 2131099847;
        public static final int feed_ssxinhongse1_press = 2131099848;
        public static final int feed_ssxinjiangexian2 = 2131099849;
        public static final int feed_ssxinmian7 = 2131099850;
        public static final int feed_ssxinxian1_disable = 2131099851;
        public static final int feed_ssxinxian2 = 2131099852;
        public static final int feed_ssxinzi3_press = 2131099853;
        public static final int feed_status_dark = 2131099854;
        public static final int feed_tab_bg_n = 2131099855;
        public static final int feed_tab_bg_p = 2131099856;
        public static final int feed_tab_text = 2131099857;
        public static final int feed_tab_text_select = 2131099858;
        public static final int feed_tab_text_select_tab = 2131099859;
        public static final int feed_tab_text_tab = 2131099860;
        public static final int feed_tablabel_search_bg = 2131099861;
        public static final int feed_tag_color = 2131099862;
        public static final int feed_tag_color_press = 2131099863;
        public static final int feed_tip_bg = 2131099864;
        public static final int feed_tip_text = 2131099865;
        public static final int feed_title_relate_text = 2131099866;
        public static final int feed_title_text_read = 2131099867;
        public static final int feed_title_text_video = 2131099868;
        public static final int feed_top_toast_bg = 2131099869;
        public static final int feed_top_toast_text = 2131099870;
        public static final int feed_transparent = 2131099871;
        public static final int feed_ui_dialog_divider = 2131099872;
        public static final int feed_user_divider_color = 2131099873;
        public static final int feed_video_ad_gray_bg = 2131099874;
        public static final int feed_video_ad_open_button_bg = 2131099875;
        public static final int feed_video_ad_pause_color = 2131099876;
        public static final int feed_video_ad_tag_color = 2131099877;
        public static final int feed_video_ad_tag_text = 2131099878;
        public static final int feed_video_audio_remind_bg = 2131099879;
        public static final int feed_video_bg = 2131099880;
        public static final int feed_video_big_ad_process_title_color = 2131099881;
        public static final int feed_video_bottom_bg = 2131099882;
        public static final int feed_video_comment_color = 2131099883;
        public static final int feed_video_comment_detail_text = 2131099884;
        public static final int feed_video_comment_margin_text = 2131099885;
        public static final int feed_video_comment_sofa_text = 2131099886;
        public static final int feed_video_comment_toolbar_bg = 2131099887;
        public static final int feed_video_comment_toolbar_line = 2131099888;
        public static final int feed_video_comment_toolbar_text = 2131099889;
        public static final int feed_video_comment_toolbar_text_bg = 2131099890;
        public static final int feed_video_comment_toolbar_text_edit = 2131099891;
        public static final int feed_video_comment_toolbar_text_hint = 2131099892;
        public static final int feed_video_detail_bg = 2131099893;
        public static final int feed_video_detail_shadow = 2131099894;
        public static final int feed_video_detail_text = 2131099895;
        public static final int feed_video_detail_text_color = 2131099896;
        public static final int feed_video_faved_text = 2131099897;
        public static final int feed_video_finish_ad_blue = 2131099898;
        public static final int feed_video_finish_ad_white = 2131099899;
        public static final int feed_video_full_list_bg = 2131099900;
        public static final int feed_video_loadmore = 2131099901;
        public static final int feed_video_share_bottom_bar = 2131099902;
        public static final int feed_video_thumb_bg = 2131099903;
        public static final int feed_video_time_bg = 2131099904;
        public static final int feed_video_top_line = 2131099905;
        public static final int feed_video_up_text = 2131099906;
        public static final int feed_video_uped_text = 2131099907;
        /**
         * Closes the 181-value run at 2131099908. It is a different number from white (2131100220)
         * at the end of the class.
         */
        public static final int feed_white = 2131099908;
        /**
         * The four framework_ fields take 2131099911 to 2131099914, three above feed_white.
         * 2131099909 and 2131099910 are not assigned here.
         */
        public static final int framework_list_fragment_tips_text_color = 2131099911;
        public static final int framework_primary_color = 2131099912;
        public static final int framework_transparent = 2131099913;
        public static final int framework_white_color = 2131099914;
        public static final int google_blue = 2131099920;
        public static final int google_green = 2131099921;
        public static final int google_red = 2131099922;
        public static final int google_yellow = 2131099923;
        public static final int gray = 2131099924;
        /**
         * The pseudo_ fields take 2131099979 to 2131099981.
         */
        public static final int pseudo_channel_background_color = 2131099979;
        public static final int pseudo_gallery_download_feed_bg = 2131099980;
        public static final int pseudo_item_unselected_color = 2131099981;
        /**
         * The nine task_ fields run consecutively from 2131099994 to 2131100002.
         */
        public static final int task_detail_button_finish = 2131099994;
        public static final int task_detail_des = 2131099995;
        public static final int task_detail_left_line = 2131099996;
        public static final int task_detail_line = 2131099997;
        public static final int task_detail_text_gold = 2131099998;
        public static final int task_detail_text_red = 2131099999;
        public static final int task_detail_title = 2131100000;
        public static final int task_list_bg = 2131100001;
        public static final int task_top_user_text = 2131100002;
        /**
         * translucent (2131100005) is three above task_top_user_text (2131100002).
         */
        public static final int translucent = 2131100005;
        /**
         * The active background and its _dark form are adjacent (2131100064, 2131100065). They
         * share nothing numeric with the similarly named DrawableRes fields.
         */
        public static final int video_tab_ad_active_background = 2131100064;
        public static final int video_tab_ad_active_background_dark = 2131100065;
        /**
         * The largest value in this group, 155 above video_tab_ad_active_background_dark.
         */
        public static final int white = 2131100220;
    }

    /**
     * Its 318 values rise from 2131296303 to 2131297911 in declaration order, which is the
     * character-code order of the names. Uppercase letters sort before the underscore and
     * lowercase after it, so videoFrame (2131297803) and videoView (2131297808) come before
     * video_ad_adx_new_layout (2131297809). Long consecutive stretches alternate with jumps.
     * Because cancel and confirm appear both here and in StringRes with other numbers, these must
     * be read through IdRes2.
     */
    public static final class IdRes2 {
        /**
         * The ten ad_item_ and ad_title_ fields take 2131296303 to 2131296312 without a break.
         */
        public static final int ad_item_content = 2131296303;
        public static final int ad_item_imagelayout = 2131296304;
        public static final int ad_item_left_bellow_view = 2131296305;
        public static final int ad_item_left_center2_view = 2131296306;
        public static final int ad_item_left_center_view = 2131296307;
        public static final int ad_item_left_top_view = 2131296308;
        public static final int ad_item_left_view = 2131296309;
        public static final int ad_item_right_view = 2131296310;
        public static final int ad_item_root = 2131296311;
        public static final int ad_title_id = 2131296312;
        /**
         * The 26 araapp_ fields take 2131296338 to 2131296363 consecutively. The five attach_
         * fields start at 2131296365.
         */
        public static final int araapp_bottom_arrow = 2131296338;
        public static final int araapp_center_share_lay = 2131296339;
        public static final int araapp_center_title = 2131296340;
        public static final int araapp_content_layout = 2131296341;
        public static final int araapp_debug_key_tv = 2131296342;
        public static final int araapp_dislike_first_item_desc = 2131296343;
        public static final int araapp_dislike_first_item_divider = 2131296344;
        public static final int araapp_dislike_first_item_icon = 2131296345;
        public static final int araapp_dislike_first_item_next = 2131296346;
        public static final int araapp_dislike_first_item_title = 2131296347;
        public static final int araapp_dislike_second_item_divider = 2131296348;
        public static final int araapp_dislike_second_item_title = 2131296349;
        public static final int araapp_dislike_sub_back = 2131296350;
        public static final int araapp_dislike_sub_content = 2131296351;
        public static final int araapp_dislike_sub_title = 2131296352;
        public static final int araapp_dislike_sub_tucao = 2131296353;
        public static final int araapp_hot_sv_content = 2131296354;
        public static final int araapp_hot_sv_img = 2131296355;
        public static final int araapp_hot_sv_more_layout = 2131296356;
        public static final int araapp_hot_sv_normal = 2131296357;
        public static final int araapp_hot_sv_root = 2131296358;
        public static final int araapp_hot_sv_title = 2131296359;
        public static final int araapp_mid_content_layout = 2131296360;
        public static final int araapp_photo_title_bar = 2131296361;
        public static final int araapp_report_reason_cancel = 2131296362;
        public static final int araapp_top_arrow = 2131296363;
        public static final int attach_close = 2131296365;
        public static final int attach_content = 2131296366;
        public static final int attach_error = 2131296367;
        public static final int attach_reload = 2131296368;
        public static final int attach_webview = 2131296369;
        /**
         * The thirteen bg_ad fields run from 2131296376 to 2131296388. A _new form is one above
         * its base only when no other name sorts between them, as with bg_ad_replay and
         * bg_ad_replay_new (2131296380, 2131296381).
         */
        public static final int bg_ad = 2131296376;
        public static final int bg_ad_download = 2131296377;
        public static final int bg_ad_icon = 2131296378;
        public static final int bg_ad_info = 2131296379;
        public static final int bg_ad_replay = 2131296380;
        public static final int bg_ad_replay_new = 2131296381;
        public static final int bg_ad_tag = 2131296382;
        public static final int bg_ad_tag_container = 2131296383;
        public static final int bg_ad_tag_container_new = 2131296384;
        public static final int bg_ad_tag_info = 2131296385;
        public static final int bg_ad_tag_info_new = 2131296386;
        /**
         * This is five above bg_ad_tag (2131296382 to 2131296387), because the _container and
         * _info fields and their _new forms sort between them. A _new value cannot be computed by
         * adding one.
         */
        public static final int bg_ad_tag_new = 2131296387;
        public static final int bg_ad_title = 2131296388;
        public static final int bottom_arrow = 2131296393;
        public static final int bottom_layout = 2131296395;
        public static final int btn_close = 2131296402;
        public static final int button_creative = 2131296421;
        /**
         * Holds 2131296423, while StringRes.cancel holds 2131689579. An unqualified cancel under
         * both static imports does not compile.
         */
        public static final int cancel = 2131296423;
        public static final int comment_item = 2131296456;
        public static final int comment_title = 2131296458;
        public static final int confirm = 2131296460;
        public static final int container = 2131296462;
        public static final int des = 2131296487;
        /**
         * The nine dislike_ fields run from 2131296505 to 2131296513.
         */
        public static final int dislike_default = 2131296505;
        public static final int dislike_grid = 2131296506;
        public static final int dislike_layout = 2131296507;
        public static final int dislike_tip = 2131296508;
        public static final int dislike_tucao_cancel = 2131296509;
        public static final int dislike_tucao_count = 2131296510;
        public static final int dislike_tucao_edittext = 2131296511;
        public static final int dislike_tucao_layout = 2131296512;
        public static final int dislike_tucao_publish = 2131296513;
        /**
         * The thirteen dm_ fields take 2131296518 to 2131296530 in name order. download_button_id
         * continues at 2131296531.
         */
        public static final int dm_app_icon = 2131296518;
        public static final int dm_app_name = 2131296519;
        public static final int dm_btn_swch = 2131296520;
        public static final int dm_cb_item = 2131296521;
        public static final int dm_down_size = 2131296522;
        public static final int dm_down_speed = 2131296523;
        public static final int dm_fl_swch = 2131296524;
        public static final int dm_notfy = 2131296525;
        public static final int dm_progress_bar = 2131296526;
        public static final int dm_state = 2131296527;
        public static final int dm_title = 2131296528;
        public static final int dm_tv_load_count = 2131296529;
        public static final int dm_tv_load_group = 2131296530;
        public static final int download_button_id = 2131296531;
        public static final int explistview = 2131296558;
        /**
         * From feed_ad_video (2131296560) to feed_video_toobar (2131296650), 91 fields take 91
         * consecutive values. This is the longest unbroken run in the class.
         */
        public static final int feed_ad_video = 2131296560;
        public static final int feed_channel_item = 2131296561;
        public static final int feed_channel_tab = 2131296562;
        public static final int feed_cmt_article = 2131296563;
        public static final int feed_cmt_avatar = 2131296564;
        public static final int feed_cmt_content = 2131296565;
        public static final int feed_cmt_date = 2131296566;
        public static final int feed_cmt_delete = 2131296567;
        public static final int feed_cmt_dot = 2131296568;
        public static final int feed_cmt_empty_reply_text = 2131296569;
        public static final int feed_cmt_like = 2131296570;
        public static final int feed_cmt_like_detail = 2131296571;
        public static final int feed_cmt_nickname = 2131296572;
        public static final int feed_cmt_owner_text = 2131296573;
        public static final int feed_cmt_report = 2131296574;
        public static final int feed_cmt_report_icon = 2131296575;
        public static final int feed_cmt_titlebar_close = 2131296576;
        public static final int feed_cmt_toolbar_bubble = 2131296577;
        public static final int feed_cmt_toolbar_input = 2131296578;
        public static final int feed_cmt_toolbar_input_emoji = 2131296579;
        public static final int feed_cmt_toolbar_like = 2131296580;
        public static final int feed_cmt_toolbar_share = 2131296581;
        public static final int feed_cmt_toolbar_thumb_up = 2131296582;
        public static final int feed_detail_loading_logo = 2131296583;
        public static final int feed_dislike_feedback_page_item = 2131296584;
        public static final int feed_dislike_first_page_item = 2131296585;
        public static final int feed_dislike_left_image = 2131296586;
        public static final int feed_dislike_right_arrow = 2131296587;
        public static final int feed_dislike_shield_page_item = 2131296588;
        public static final int feed_dislike_subtitle = 2131296589;
        public static final int feed_dislike_title = 2131296590;
        public static final int feed_dislike_title_back = 2131296591;
        public static final int feed_dislike_tucao = 2131296592;
        public static final int feed_head_view = 2131296593;
        public static final int feed_img_index = 2131296594;
        public static final int feed_img_url = 2131296595;
        public static final int feed_install_new_big_view_icon = 2131296596;
        public static final int feed_install_new_big_view_install = 2131296597;
        public static final int feed_install_new_big_view_title = 2131296598;
        public static final int feed_item_ad_tat_view = 2131296599;
        public static final int feed_item_ad_title_textview = 2131296600;
        public static final int feed_item_adlayout = 2131296601;
        public static final int feed_item_attach_download = 2131296602;
        public static final int feed_item_attach_info = 2131296603;
        public static final int feed_item_attach_info_layout = 2131296604;
        public static final int feed_item_attach_title = 2131296605;
        public static final int feed_item_content = 2131296606;
        public static final int feed_item_dislike = 2131296607;
        public static final int feed_item_divider = 2131296608;
        public static final int feed_item_download = 2131296609;
        /**
         * feed_item_image1 to feed_item_image3 take 2131296610 to 2131296612. Single-digit
         * suffixes sort in numeric order, so here the digits line up with the values. That is not
         * true of multi-digit suffixes such as DimenRes.feed_dp_.
         */
        public static final int feed_item_image1 = 2131296610;
        public static final int feed_item_image2 = 2131296611;
        public static final int feed_item_image3 = 2131296612;
        public static final int feed_item_imagelayout = 2131296613;
        public static final int feed_item_img_content = 2131296614;
        public static final int feed_item_imgadlayout = 2131296615;
        public static final int feed_item_info = 2131296616;
        public static final int feed_item_relate_view = 2131296617;
        public static final int feed_item_right_tag = 2131296618;
        public static final int feed_item_rootlayout = 2131296619;
        public static final int feed_item_searchword = 2131296620;
        public static final int feed_item_service_avatar = 2131296621;
        public static final int feed_item_service_follow = 2131296622;
        public static final int feed_item_service_icon = 2131296623;
        public static final int feed_item_service_line = 2131296624;
        public static final int feed_item_service_msglayout = 2131296625;
        public static final int feed_item_sub_content = 2131296626;
        public static final int feed_item_tag = 2131296627;
        public static final int feed_item_tags = 2131296628;
        public static final int feed_item_title = 2131296629;
        public static final int feed_item_title_no_attach = 2131296630;
        public static final int feed_item_toptag = 2131296631;
        public static final int feed_item_video_ad_download = 2131296632;
        public static final int feed_item_video_back = 2131296633;
        public static final int feed_item_video_bottomlayout = 2131296634;
        public static final int feed_item_video_fullscreen = 2131296635;
        public static final int feed_item_video_play = 2131296636;
        public static final int feed_item_video_replay = 2131296637;
        public static final int feed_item_video_seekbar = 2131296638;
        public static final int feed_item_video_thumb = 2131296639;
        public static final int feed_item_video_tip = 2131296640;
        public static final int feed_item_videolayout = 2131296641;
        public static final int feed_item_videoplayer = 2131296642;
        public static final int feed_item_wechat_detaillayout = 2131296643;
        public static final int feed_item_wechat_head = 2131296644;
        public static final int feed_list_desc = 2131296645;
        public static final int feed_news = 2131296646;
        public static final int feed_tab = 2131296647;
        public static final int feed_video_big_ad_img = 2131296648;
        public static final int feed_video_info_btn = 2131296649;
        public static final int feed_video_toobar = 2131296650;
        /**
         * first_ad_button and its _new form take 2131296655 and 2131296656. The first_user_ fields
         * then continue consecutively to 2131296674.
         */
        public static final int first_ad_button = 2131296655;
        public static final int first_ad_button_new = 2131296656;
        public static final int first_user_ad_container = 2131296657;
        public static final int first_user_ad_container_new = 2131296658;
        public static final int first_user_ad_info = 2131296659;
        public static final int first_user_ad_info_new = 2131296660;
        public static final int first_user_ad_tag = 2131296661;
        public static final int first_user_ad_tag_new = 2131296662;
        public static final int first_user_img = 2131296663;
        public static final int first_user_img_new = 2131296664;
        public static final int first_user_info = 2131296665;
        public static final int first_user_info_c = 2131296666;
        public static final int first_user_info_c_new = 2131296667;
        public static final int first_user_info_lay = 2131296668;
        public static final int first_user_info_lay_new = 2131296669;
        /**
         * Five above first_user_info (2131296665 to 2131296670), because _c, _c_new, _lay and
         * _lay_new sort between them. Other pairs in this run, such as first_user_img and
         * first_user_img_new (2131296663, 2131296664), are one apart.
         */
        public static final int first_user_info_new = 2131296670;
        public static final int first_user_name = 2131296671;
        public static final int first_user_name_new = 2131296672;
        public static final int first_user_root = 2131296673;
        public static final int first_user_root_new = 2131296674;
        /**
         * fl_container and its _new form take 2131296677 and 2131296678. 2131296675 and 2131296676
         * are not assigned to any field here.
         */
        public static final int fl_container = 2131296677;
        public static final int fl_container_new = 2131296678;
        public static final int fragment_container = 2131296688;
        public static final int head_icon = 2131296701;
        public static final int img_photo_advert = 2131296726;
        public static final int img_photo_related_item = 2131296727;
        public static final int img_thumb = 2131296747;
        public static final int img_title_left = 2131296749;
        public static final int item_divier = 2131296779;
        /**
         * iv_back (2131296790) is the last value before the jump of 217 to layout_appinfo
         * (2131297007).
         */
        public static final int iv_back = 2131296790;
        public static final int layout_appinfo = 2131297007;
        public static final int layout_permission = 2131297019;
        public static final int layout_photos_preDesc = 2131297024;
        public static final int load_checkbox_select = 2131297067;
        public static final int load_deselect_all = 2131297068;
        public static final int load_selection_menu = 2131297075;
        public static final int message = 2131297105;
        public static final int middleViewPager = 2131297109;
        public static final int progressbar = 2131297180;
        public static final int root_view = 2131297234;
        /**
         * The eighteen second_ fields take 2131297264 to 2131297281 without a break.
         * second_ad_close, _new and _new_done use 2131297266 to 2131297268, and
         * second_ad_tag_info, _new and _new_def use 2131297271 to 2131297273.
         */
        public static final int second_ad_card = 2131297264;
        public static final int second_ad_card_new = 2131297265;
        public static final int second_ad_close = 2131297266;
        public static final int second_ad_close_new = 2131297267;
        public static final int second_ad_close_new_done = 2131297268;
        public static final int second_ad_icon = 2131297269;
        public static final int second_ad_icon_new = 2131297270;
        public static final int second_ad_tag_info = 2131297271;
        public static final int second_ad_tag_info_new = 2131297272;
        public static final int second_ad_tag_info_new_def = 2131297273;
        public static final int second_bottom_ad = 2131297274;
        public static final int second_bottom_ad_new = 2131297275;
        public static final int second_button = 2131297276;
        public static final int second_button_new = 2131297277;
        public static final int second_tv_desc = 2131297278;
        public static final int second_tv_desc_new = 2131297279;
        public static final int second_tv_title = 2131297280;
        public static final int second_tv_title_new = 2131297281;
        public static final int sensitive = 2131297285;
        /**
         * The five small_video_ fields from here take 2131297311 to 2131297315.
         * small_video_user_img and small_video_user_name follow at 2131297318 and 2131297319.
         */
        public static final int small_video_content = 2131297311;
        public static final int small_video_like_anim = 2131297312;
        public static final int small_video_like_icon = 2131297313;
        public static final int small_video_like_layout = 2131297314;
        public static final int small_video_share_icon = 2131297315;
        public static final int small_video_user_img = 2131297318;
        public static final int small_video_user_name = 2131297319;
        /**
         * text1 to text4 take 2131297366 to 2131297369, so text4 minus text1 is 3. As with
         * feed_item_image1 to 3, that holds only because the suffixes are single digits.
         */
        public static final int text1 = 2131297366;
        public static final int text2 = 2131297367;
        public static final int text3 = 2131297368;
        public static final int text4 = 2131297369;
        public static final int title = 2131297380;
        public static final int title_panel = 2131297383;
        public static final int top_arrow = 2131297398;
        /**
         * Jumps 206 above top_arrow (2131297398 to 2131297604). The tv_ fields that follow are
         * spread out, from 2131297630 up to tv_version at 2131297741.
         */
        public static final int tv_alert = 2131297604;
        public static final int tv_desc = 2131297630;
        public static final int tv_detail = 2131297631;
        public static final int tv_developer = 2131297632;
        public static final int tv_privacy = 2131297678;
        public static final int tv_title = 2131297719;
        public static final int tv_version = 2131297741;
        public static final int txt_photo_advert_download = 2131297749;
        public static final int txt_photo_related_item = 2131297750;
        public static final int txt_photo_related_item_tag = 2131297751;
        public static final int user_icon = 2131297787;
        public static final int user_info_layout = 2131297789;
        public static final int vertical_icon = 2131297801;
        public static final int videoFrame = 2131297803;
        /**
         * videoView (2131297808) precedes video_ad_adx_new_layout (2131297809) because the
         * uppercase V sorts before the underscore.
         */
        public static final int videoView = 2131297808;
        /**
         * From here through video_bottom_cp_wx_title_small_done, 46 fields take consecutive
         * values, 2131297809 to 2131297854, in name order.
         */
        public static final int video_ad_adx_new_layout = 2131297809;
        public static final int video_ad_end_bg_layout = 2131297810;
        public static final int video_ad_end_bt = 2131297811;
        public static final int video_ad_end_icon = 2131297812;
        public static final int video_ad_end_item = 2131297813;
        public static final int video_ad_end_title = 2131297814;
        public static final int video_ad_end_title_small = 2131297815;
        public static final int video_bottom_card_download_layout = 2131297816;
        public static final int video_bottom_card_icon_botton = 2131297817;
        public static final int video_bottom_card_icon_img = 2131297818;
        public static final int video_bottom_card_icon_layout = 2131297819;
        public static final int video_bottom_card_icon_title_1 = 2131297820;
        public static final int video_bottom_card_icon_title_2 = 2131297821;
        public static final int video_bottom_card_icon_title_layout = 2131297822;
        public static final int video_bottom_card_info = 2131297823;
        public static final int video_bottom_card_info_layout = 2131297824;
        public static final int video_bottom_card_item = 2131297825;
        public static final int video_bottom_card_name = 2131297826;
        public static final int video_bottom_cp_biaodan_bt = 2131297827;
        public static final int video_bottom_cp_def_botton = 2131297828;
        public static final int video_bottom_cp_def_icon = 2131297829;
        public static final int video_bottom_cp_def_icon_layout = 2131297830;
        public static final int video_bottom_cp_def_title = 2131297831;
        public static final int video_bottom_cp_def_title_layout = 2131297832;
        public static final int video_bottom_cp_def_title_small = 2131297833;
        public static final int video_bottom_cp_item_biaodan = 2131297834;
        public static final int video_bottom_cp_item_def = 2131297835;
        public static final int video_bottom_cp_item_wx = 2131297836;
        public static final int video_bottom_cp_item_wx_click = 2131297837;
        public static final int video_bottom_cp_item_wx_done = 2131297838;
        public static final int video_bottom_cp_pic = 2131297839;
        public static final int video_bottom_cp_pic_img = 2131297840;
        public static final int video_bottom_cp_title_biaodan = 2131297841;
        public static final int video_bottom_cp_title_biaodan_layout = 2131297842;
        public static final int video_bottom_cp_title_small_biaodan = 2131297843;
        public static final int video_bottom_cp_wx_biaodan_text_1 = 2131297844;
        public static final int video_bottom_cp_wx_biaodan_text_2 = 2131297845;
        public static final int video_bottom_cp_wx_biaodan_title_1 = 2131297846;
        public static final int video_bottom_cp_wx_biaodan_title_2 = 2131297847;
        public static final int video_bottom_cp_wx_botton = 2131297848;
        public static final int video_bottom_cp_wx_botton_done = 2131297849;
        public static final int video_bottom_cp_wx_botton_done_layout = 2131297850;
        public static final int video_bottom_cp_wx_title = 2131297851;
        public static final int video_bottom_cp_wx_title_done = 2131297852;
        public static final int video_bottom_cp_wx_title_small = 2131297853;
        public static final int video_bottom_cp_wx_title_small_done = 2131297854;
        /**
         * video_info_arrow (2131297857) and video_layout (2131297858) sit just past that run. The
         * video_user_ fields jump to 2131297872 and 2131297873.
         */
        public static final int video_info_arrow = 2131297857;
        public static final int video_layout = 2131297858;
        public static final int video_user_ad_info_card = 2131297872;
        public static final int video_user_ad_tag_card = 2131297873;
        /**
         * The largest value in this group, 38 above video_user_ad_tag_card.
         */
        public static final int web_view = 2131297911;
    }
}
