/*
 * Holds fixed int identifiers in five nested holder classes, one each for dimensions, drawables,
 * view ids, layouts and strings. There is no logic, shared state or call order: callers only read
 * the fields. Each field is a static final int set from a literal, so it is a compile-time
 * constant. javac copies its value into every class that reads it, and reading it does not
 * initialize the holder class. Within each holder the values rise with the character-code order of
 * the names, and the five holders use numeric ranges that do not overlap.
 */
package com.solmetro.gallery;

/**
 * Serves only as a namespace: it has no fields or methods of its own, only the five nested
 * holders, and being final it cannot be subclassed. Because every value is inlined into the
 * classes that read it, changing a number here reaches those classes only when they are recompiled
 * as well; an older compiled reader keeps the old number. The same fact lets any field here serve
 * as a switch case label.
 */
public final class GalleryResources {
	/**
	 * Dimension identifiers, spanning 2131165184 (abc_action_bar_content_inset_material) to
	 * 2131165625 (tooltip_y_offset_touch). No value in this range is used by the other four
	 * holders, so a number from this span can only be matched against these fields.
	 */
	public final static class DimenRes {

        /**
         * These five are declared ahead of the rest, but their numbers still fit the name order of
         * the whole holder. For example, def_height at 2131165264 sits just above
         * compat_control_corner_material at 2131165263, whose name it follows alphabetically, and
         * just below disabled_alpha_material_dark at 2131165305.
         */
        public static final int def_height = 2131165264;
        /**
         * Worked example of the ordering by name text rather than by the number inside the name:
         * dp_10 is 2131165307, dp_4 is 2131165308 and dp_40 is 2131165309. "dp_10" sorts before
         * "dp_4" because '1' precedes '4', and "dp_4" precedes "dp_40" because it is a prefix of
         * it.
         */
        public static final int dp_10 = 2131165307;
        public static final int dp_4 = 2131165308;
        public static final int dp_40 = 2131165309;
        /**
         * sp_14 at 2131165617 falls between notification_top_pad_large_text at 2131165612 and
         * tooltip_corner_radius at 2131165618, matching the name order n, s, t. The declaration
         * position here differs from the numeric position, so the source order cannot be read as
         * the value order in this first group.
         */
        public static final int sp_14 = 2131165617;
		/**
		 * From this line on, the declarations run in rising numeric order. The 74 abc_ entries
		 * from 2131165184 to 2131165257 step by exactly one with no skipped value, and each
		 * follows the previous one alphabetically. For example, content_inset_material comes
		 * before content_inset_with_nav because 'm' precedes 'w'.
		 */
		public static final int abc_action_bar_content_inset_material = 2131165184;
		public static final int abc_action_bar_content_inset_with_nav = 2131165185;
		public static final int abc_action_bar_default_height_material = 2131165186;
		public static final int abc_action_bar_default_padding_end_material = 2131165187;
		public static final int abc_action_bar_default_padding_start_material = 2131165188;
		public static final int abc_action_bar_elevation_material = 2131165189;
		public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
		public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
		public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
		public static final int abc_action_bar_progress_bar_size = 2131165193;
		public static final int abc_action_bar_stacked_max_height = 2131165194;
		public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
		public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
		public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
		public static final int abc_action_button_min_height_material = 2131165198;
		public static final int abc_action_button_min_width_material = 2131165199;
		public static final int abc_action_button_min_width_overflow_material = 2131165200;
		public static final int abc_alert_dialog_button_bar_height = 2131165201;
		public static final int abc_button_inset_horizontal_material = 2131165202;
		public static final int abc_button_inset_vertical_material = 2131165203;
		public static final int abc_button_padding_horizontal_material = 2131165204;
		public static final int abc_button_padding_vertical_material = 2131165205;
		public static final int abc_cascading_menus_min_smallest_width = 2131165206;
		public static final int abc_config_prefDialogWidth = 2131165207;
		public static final int abc_control_corner_material = 2131165208;
		public static final int abc_control_inset_material = 2131165209;
		public static final int abc_control_padding_material = 2131165210;
		public static final int abc_dialog_fixed_height_major = 2131165211;
		public static final int abc_dialog_fixed_height_minor = 2131165212;
		public static final int abc_dialog_fixed_width_major = 2131165213;
		public static final int abc_dialog_fixed_width_minor = 2131165214;
		public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
		public static final int abc_dialog_list_padding_top_no_title = 2131165216;
		public static final int abc_dialog_min_width_major = 2131165217;
		public static final int abc_dialog_min_width_minor = 2131165218;
		public static final int abc_dialog_padding_material = 2131165219;
		public static final int abc_dialog_padding_top_material = 2131165220;
		public static final int abc_dialog_title_divider_material = 2131165221;
		public static final int abc_disabled_alpha_material_dark = 2131165222;
		public static final int abc_disabled_alpha_material_light = 2131165223;
		public static final int abc_dropdownitem_icon_width = 2131165224;
		public static final int abc_dropdownitem_text_padding_left = 2131165225;
		public static final int abc_dropdownitem_text_padding_right = 2131165226;
		public static final int abc_edit_text_inset_bottom_material = 2131165227;
		public static final int abc_edit_text_inset_horizontal_material = 2131165228;
		public static final int abc_edit_text_inset_top_material = 2131165229;
		public static final int abc_floating_window_z = 2131165230;
		public static final int abc_list_item_padding_horizontal_material = 2131165231;
		public static final int abc_panel_menu_list_width = 2131165232;
		public static final int abc_progress_bar_height_material = 2131165233;
		public static final int abc_search_view_preferred_height = 2131165234;
		public static final int abc_search_view_preferred_width = 2131165235;
		public static final int abc_seekbar_track_background_height_material = 2131165236;
		public static final int abc_seekbar_track_progress_height_material = 2131165237;
		public static final int abc_select_dialog_padding_start_material = 2131165238;
		public static final int abc_switch_padding = 2131165239;
		public static final int abc_text_size_body_1_material = 2131165240;
		public static final int abc_text_size_body_2_material = 2131165241;
		public static final int abc_text_size_button_material = 2131165242;
		public static final int abc_text_size_caption_material = 2131165243;
		public static final int abc_text_size_display_1_material = 2131165244;
		public static final int abc_text_size_display_2_material = 2131165245;
		public static final int abc_text_size_display_3_material = 2131165246;
		public static final int abc_text_size_display_4_material = 2131165247;
		public static final int abc_text_size_headline_material = 2131165248;
		public static final int abc_text_size_large_material = 2131165249;
		public static final int abc_text_size_medium_material = 2131165250;
		public static final int abc_text_size_menu_header_material = 2131165251;
		public static final int abc_text_size_menu_material = 2131165252;
		public static final int abc_text_size_small_material = 2131165253;
		public static final int abc_text_size_subhead_material = 2131165254;
		public static final int abc_text_size_subtitle_material_toolbar = 2131165255;
		public static final int abc_text_size_title_material = 2131165256;
		public static final int abc_text_size_title_material_toolbar = 2131165257;
		/**
		 * The sequence skips 2131165258 between abc_text_size_title_material_toolbar at 2131165257
		 * and this entry at 2131165259. Any code that derives an identifier by adding an offset to
		 * a neighbouring field would therefore reach a number that no field in this holder names.
		 */
		public static final int compat_button_inset_horizontal_material = 2131165259;
		public static final int compat_button_inset_vertical_material = 2131165260;
		public static final int compat_button_padding_horizontal_material = 2131165261;
		public static final int compat_button_padding_vertical_material = 2131165262;
		public static final int compat_control_corner_material = 2131165263;
		/**
		 * The two disabled_alpha_ values at 2131165305 and 2131165306 sit well above
		 * compat_control_corner_material at 2131165263. The only value declared in between is
		 * def_height at 2131165264, near the top of this holder, so the span from 2131165265 to
		 * 2131165304 has no name in this holder.
		 */
		public static final int disabled_alpha_material_dark = 2131165305;
		public static final int disabled_alpha_material_light = 2131165306;
		public static final int fastscroll_default_thickness = 2131165310;
		public static final int fastscroll_margin = 2131165311;
		public static final int fastscroll_minimum_range = 2131165312;
		/**
		 * gallery_crop_view_height at 2131165570 is followed by highlight_, hint_ and
		 * item_touch_helper_ entries, climbing by one to 2131165580. This follows the name order
		 * g, h, i.
		 */
		public static final int gallery_crop_view_height = 2131165570;
		public static final int highlight_alpha_material_colored = 2131165571;
		public static final int highlight_alpha_material_dark = 2131165572;
		public static final int highlight_alpha_material_light = 2131165573;
		public static final int hint_alpha_material_dark = 2131165574;
		public static final int hint_alpha_material_light = 2131165575;
		public static final int hint_pressed_alpha_material_dark = 2131165576;
		public static final int hint_pressed_alpha_material_light = 2131165577;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165578;
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131165579;
		public static final int item_touch_helper_swipe_escape_velocity = 2131165580;
		/**
		 * The fifteen notification_ entries run without a gap from 2131165598 to 2131165612.
		 * Inside the block, names sharing a prefix are ordered by their next differing character;
		 * for example, notification_top_pad at 2131165611 comes before
		 * notification_top_pad_large_text at 2131165612.
		 */
		public static final int notification_action_icon_size = 2131165598;
		public static final int notification_action_text_size = 2131165599;
		public static final int notification_big_circle_margin = 2131165600;
		public static final int notification_content_margin_start = 2131165601;
		public static final int notification_large_icon_height = 2131165602;
		public static final int notification_large_icon_width = 2131165603;
		public static final int notification_main_column_padding_top = 2131165604;
		public static final int notification_media_narrow_margin = 2131165605;
		public static final int notification_right_icon_size = 2131165606;
		public static final int notification_right_side_padding_top = 2131165607;
		public static final int notification_small_icon_background_padding = 2131165608;
		public static final int notification_small_icon_size_as_large = 2131165609;
		public static final int notification_subtext_size = 2131165610;
		public static final int notification_top_pad = 2131165611;
		public static final int notification_top_pad_large_text = 2131165612;
		/**
		 * The eight tooltip_ entries take 2131165618 to 2131165625, the highest values in this
		 * holder, since no name here sorts after "tooltip".
		 */
		public static final int tooltip_corner_radius = 2131165618;
		public static final int tooltip_horizontal_padding = 2131165619;
		public static final int tooltip_margin = 2131165620;
		public static final int tooltip_precise_anchor_extra_offset = 2131165621;
		public static final int tooltip_precise_anchor_threshold = 2131165622;
		public static final int tooltip_vertical_padding = 2131165623;
		public static final int tooltip_y_offset_non_touch = 2131165624;
		public static final int tooltip_y_offset_touch = 2131165625;
	}
	/**
	 * Drawable identifiers, spanning 2131230726 (abc_ab_share_pack_mtrl_alpha) to 2131231046
	 * (tooltip_frame_light). The span lies above every dimension value and below every view id
	 * value, so it overlaps no other holder.
	 */
	public final static class DrawableRes2 {

        /**
         * The cm_ entries are declared out of numeric order. cm_ic_back_white comes first at
         * 2131230833, yet cm_crop_handle_left further down is lower at 2131230831. Sorted by name,
         * the eleven cm_ entries fill 2131230831 to 2131230841 one apart: crop handles, then ic_
         * icons, then progress, selector, shape and toast.
         */
        public static final int cm_ic_back_white = 2131230833;
        public static final int cm_ic_camera_close = 2131230834;
        public static final int cm_ic_camera_switch = 2131230835;
        public static final int cm_ic_crop = 2131230836;
        public static final int cm_selector_bg_red = 2131230838;
        public static final int cm_shape_bg_red_normal = 2131230839;
        public static final int cm_shape_bg_red_pressed = 2131230840;
        public static final int cm_shape_toast_dark_bg = 2131230841;
        /**
         * The modifier order "final static" means the same as "static final" on the neighbouring
         * lines: both still make a compile-time constant that is inlined into readers.
         */
        public final static int cm_crop_handle_left = 2131230831;
		public final static int cm_crop_handle_right = 2131230832;
		public final static int cm_progress_center_bg = 2131230837;

		/**
		 * The 83 abc_ entries run without a gap from 2131230726 to 2131230808 in declaration
		 * order. For example, abc_btn_check_material at 2131230729 precedes
		 * abc_btn_check_to_on_mtrl_000 at 2131230730 because "material" sorts before "to_on".
		 */
		public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
		public static final int abc_action_bar_item_background_material = 2131230727;
		public static final int abc_btn_borderless_material = 2131230728;
		public static final int abc_btn_check_material = 2131230729;
		public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
		public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
		public static final int abc_btn_colored_material = 2131230732;
		public static final int abc_btn_default_mtrl_shape = 2131230733;
		public static final int abc_btn_radio_material = 2131230734;
		public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
		public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
		public static final int abc_cab_background_internal_bg = 2131230739;
		public static final int abc_cab_background_top_material = 2131230740;
		public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
		public static final int abc_control_background_material = 2131230742;
		public static final int abc_dialog_material_background = 2131230743;
		public static final int abc_edit_text_material = 2131230744;
		public static final int abc_ic_ab_back_material = 2131230745;
		public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
		public static final int abc_ic_clear_material = 2131230747;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
		public static final int abc_ic_go_search_api_material = 2131230749;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
		public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
		public static final int abc_ic_menu_overflow_material = 2131230752;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
		public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
		public static final int abc_ic_search_api_material = 2131230756;
		public static final int abc_ic_star_black_16dp = 2131230757;
		public static final int abc_ic_star_black_36dp = 2131230758;
		public static final int abc_ic_star_black_48dp = 2131230759;
		public static final int abc_ic_star_half_black_16dp = 2131230760;
		public static final int abc_ic_star_half_black_36dp = 2131230761;
		public static final int abc_ic_star_half_black_48dp = 2131230762;
		public static final int abc_ic_voice_search_api_material = 2131230763;
		public static final int abc_item_background_holo_dark = 2131230764;
		public static final int abc_item_background_holo_light = 2131230765;
		public static final int abc_list_divider_mtrl_alpha = 2131230766;
		public static final int abc_list_focused_holo = 2131230767;
		public static final int abc_list_longpressed_holo = 2131230768;
		public static final int abc_list_pressed_holo_dark = 2131230769;
		public static final int abc_list_pressed_holo_light = 2131230770;
		public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
		public static final int abc_list_selector_background_transition_holo_light = 2131230772;
		public static final int abc_list_selector_disabled_holo_dark = 2131230773;
		public static final int abc_list_selector_disabled_holo_light = 2131230774;
		public static final int abc_list_selector_holo_dark = 2131230775;
		public static final int abc_list_selector_holo_light = 2131230776;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
		public static final int abc_popup_background_mtrl_mult = 2131230778;
		public static final int abc_ratingbar_indicator_material = 2131230779;
		public static final int abc_ratingbar_material = 2131230780;
		public static final int abc_ratingbar_small_material = 2131230781;
		public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
		public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
		public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
		public static final int abc_seekbar_thumb_material = 2131230787;
		public static final int abc_seekbar_tick_mark_material = 2131230788;
		public static final int abc_seekbar_track_material = 2131230789;
		public static final int abc_spinner_mtrl_am_alpha = 2131230790;
		public static final int abc_spinner_textfield_background_material = 2131230791;
		public static final int abc_switch_thumb_material = 2131230792;
		public static final int abc_switch_track_mtrl_alpha = 2131230793;
		public static final int abc_tab_indicator_material = 2131230794;
		public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
		public static final int abc_text_cursor_material = 2131230796;
		public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
		public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
		public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
		public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
		public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
		public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
		public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
		public static final int abc_textfield_default_mtrl_alpha = 2131230804;
		public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
		public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
		public static final int abc_textfield_search_material = 2131230807;
		public static final int abc_vector_test = 2131230808;
		/**
		 * The two brvah_ entries at 2131230825 and 2131230826 sit below the cm_ block starting at
		 * 2131230831, matching "brvah" sorting before "cm".
		 */
		public static final int brvah_sample_footer_loading = 2131230825;
		public static final int brvah_sample_footer_loading_progress = 2131230826;
		/**
		 * gallery_media_picker_folder_arrow at 2131230904 is the only gallery_ drawable here. It
		 * falls between the cm_ block ending at 2131230841 and the notification_ block starting at
		 * 2131231019.
		 */
		public static final int gallery_media_picker_folder_arrow = 2131230904;
		/**
		 * The twelve notification_ and notify_ entries fill 2131231019 to 2131231030 without a
		 * gap. notify_panel_notification_icon_bg comes last because "notify" sorts after
		 * "notification": 'y' follows 'i' at the sixth character.
		 */
		public static final int notification_action_background = 2131231019;
		public static final int notification_bg = 2131231020;
		public static final int notification_bg_low = 2131231021;
		public static final int notification_bg_low_normal = 2131231022;
		public static final int notification_bg_low_pressed = 2131231023;
		public static final int notification_bg_normal = 2131231024;
		public static final int notification_bg_normal_pressed = 2131231025;
		public static final int notification_icon_background = 2131231026;
		public static final int notification_template_icon_bg = 2131231027;
		public static final int notification_template_icon_low_bg = 2131231028;
		public static final int notification_tile_bg = 2131231029;
		public static final int notify_panel_notification_icon_bg = 2131231030;
		/**
		 * The tooltip frames at 2131231045 and 2131231046 close the holder as the highest drawable
		 * values.
		 */
		public static final int tooltip_frame_dark = 2131231045;
		public static final int tooltip_frame_light = 2131231046;
	}
	/**
	 * View id identifiers, spanning 2131296260 (BaseQuickAdapter_databinding_support) to
	 * 2131297913 (wrap_content). This is the widest span of the five holders and shares no value
	 * with the others.
	 */
	public final static class IdRes2 {

		/**
		 * The leading group is in no numeric order: recycler_view at 2131297189 is declared first,
		 * but btn_close further down is far lower at 2131296402. Sorted by name, these entries
		 * interleave with the later block. For example, progress_bar 2131297171, progress_circular
		 * 2131297172 (later block), progress_horizontal 2131297173, progress_root_view 2131297176,
		 * progress_tv 2131297178 and progress_view 2131297179.
		 */
		public final static int recycler_view = 2131297189;
		public final static int progress_view = 2131297179;
		public final static int range_layout = 2131297184;
		public final static int iv_cover = 2131296795;
		public final static int root_view = 2131297234;
		public final static int tv_duration = 2131297633;
		public final static int tv_crop_range = 2131297623;
		/**
		 * Within the btn_ names the values follow the letters after the prefix: btn_close
		 * 2131296402, btn_crop 2131296405, btn_next 2131296410, btn_record 2131296411. The gaps
		 * between them show the step is not always one.
		 */
		public final static int btn_crop = 2131296405;
		public final static int layout_camera_switch = 2131297009;
		public final static int stub_folder_choose = 2131297343;
		public final static int layout_folder_title = 2131297014;
		public final static int folder_recycler_view = 2131296680;
		public final static int picker_recycler_view = 2131297156;
		public final static int progress_root_view = 2131297176;
		public final static int tv_count = 2131297619;
		public final static int tv_empty_title = 2131297635;
		public final static int progress_bar = 2131297171;
		public final static int iv_folder_arrow = 2131296798;
		public final static int tv_folder_name = 2131297641;
		public final static int progress_tv = 2131297178;
		public final static int img_camera_switch = 2131296714;
		public final static int video_view = 2131297874;
		public final static int btn_next = 2131296410;
		public final static int tv_name = 2131297661;
		/**
		 * iv_back at 2131296790 and iv_cover at 2131296795 sort after italic at 2131296777 and
		 * item_touch_helper_previous_elevation at 2131296783. The comparison is decided at the
		 * second character, where 't' precedes 'v'.
		 */
		public final static int iv_back = 2131296790;
		public final static int btn_record = 2131296411;
		public final static int btn_close = 2131296402;
		public final static int camera_view = 2131296422;
		public final static int crop_view = 2131296478;
		public final static int img_close = 2131296715;
		public final static int picker_container = 2131297155;
		public final static int layout_container = 2131297013;
		public final static int tv_title = 2131297719;
		public final static int progress_horizontal = 2131297173;

		/**
		 * The four BaseQuickAdapter_ names hold the lowest ids, 2131296260 to 2131296263, ahead of
		 * every lowercase name. This is consistent with character-code order, where uppercase 'B'
		 * (66) precedes lowercase 'a' (97). Likewise, action0 at 2131296282 precedes action_bar at
		 * 2131296283 because '0' (48) precedes '_' (95).
		 */
		public static final int BaseQuickAdapter_databinding_support = 2131296260;
		public static final int BaseQuickAdapter_dragging_support = 2131296261;
		public static final int BaseQuickAdapter_swiping_support = 2131296262;
		public static final int BaseQuickAdapter_viewholder_support = 2131296263;
		public static final int action0 = 2131296282;
		public static final int action_bar = 2131296283;
		public static final int action_bar_activity_content = 2131296284;
		public static final int action_bar_container = 2131296285;
		public static final int action_bar_root = 2131296286;
		public static final int action_bar_spinner = 2131296287;
		public static final int action_bar_subtitle = 2131296288;
		public static final int action_bar_title = 2131296289;
		/**
		 * action_container at 2131296291 follows action_bar_title at 2131296289, so 2131296290 is
		 * skipped here. Code walking this block by one would hit unnamed values.
		 */
		public static final int action_container = 2131296291;
		public static final int action_context_bar = 2131296292;
		public static final int action_divider = 2131296293;
		public static final int action_image = 2131296294;
		public static final int action_menu_divider = 2131296295;
		public static final int action_menu_presenter = 2131296296;
		public static final int action_mode_bar = 2131296297;
		public static final int action_mode_bar_stub = 2131296298;
		public static final int action_mode_close_button = 2131296299;
		public static final int action_text = 2131296300;
		public static final int actions = 2131296301;
		public static final int activity_chooser_view_content = 2131296302;
		/**
		 * add at 2131296313 comes before alertTitle at 2131296316 because 'd' precedes 'l'. As in
		 * the other places, the gap between them is not one.
		 */
		public static final int add = 2131296313;
		public static final int alertTitle = 2131296316;
		public static final int async = 2131296364;
		public static final int blocking = 2131296390;
		public static final int buttonPanel = 2131296420;
		public static final int cancel_action = 2131296425;
		public static final int checkbox = 2131296430;
		public static final int chronometer = 2131296434;
		public static final int contentPanel = 2131296466;
		public static final int custom = 2131296479;
		public static final int customPanel = 2131296480;
		public static final int decor_content_parent = 2131296485;
		public static final int default_activity_button = 2131296486;
		public static final int edit_query = 2131296536;
		public static final int end_padder = 2131296548;
		public static final int expand_activities_button = 2131296556;
		public static final int expanded_menu = 2131296557;
		public static final int forever = 2131296687;
		public static final int home = 2131296703;
		public static final int icon = 2131296707;
		public static final int icon_group = 2131296709;
		public static final int image = 2131296711;
		public static final int info = 2131296765;
		public static final int italic = 2131296777;
		public static final int item_touch_helper_previous_elevation = 2131296783;
		public static final int line1 = 2131297055;
		public static final int line3 = 2131297056;
		public static final int listMode = 2131297058;
		public static final int list_item = 2131297059;
		public static final int load_more_load_end_view = 2131297070;
		public static final int load_more_load_fail_view = 2131297071;
		public static final int load_more_loading_view = 2131297072;
		public static final int loading_progress = 2131297078;
		public static final int loading_text = 2131297080;
		public static final int media_actions = 2131297094;
		public static final int message = 2131297105;
		public static final int multiply = 2131297121;
		public static final int none = 2131297141;
		public static final int normal = 2131297142;
		public static final int notification_background = 2131297143;
		public static final int notification_main_column = 2131297144;
		public static final int notification_main_column_container = 2131297145;
		public static final int parentPanel = 2131297148;
		public static final int progress_circular = 2131297172;
		/**
		 * radio at 2131297183 lies directly below range_layout at 2131297184 from the leading
		 * group ('d' precedes 'n'), which in turn lies below recycler_view at 2131297189. The two
		 * groups of this holder are therefore parts of one sorted sequence.
		 */
		public static final int radio = 2131297183;
		public static final int right_icon = 2131297225;
		public static final int right_side = 2131297226;
		public static final int screen = 2131297243;
		public static final int scrollIndicatorDown = 2131297245;
		public static final int scrollIndicatorUp = 2131297246;
		public static final int scrollView = 2131297247;
		public static final int search_badge = 2131297254;
		public static final int search_bar = 2131297255;
		public static final int search_button = 2131297256;
		public static final int search_close_btn = 2131297257;
		public static final int search_edit_frame = 2131297258;
		public static final int search_go_btn = 2131297259;
		public static final int search_mag_icon = 2131297260;
		public static final int search_plate = 2131297261;
		public static final int search_src_text = 2131297262;
		public static final int search_voice_btn = 2131297263;
		public static final int select_dialog_listview = 2131297283;
		public static final int shortcut = 2131297298;
		public static final int spacer = 2131297326;
		public static final int split_action_bar = 2131297327;
		public static final int src_atop = 2131297329;
		public static final int src_in = 2131297330;
		public static final int src_over = 2131297331;
		public static final int status_bar_latest_event_content = 2131297342;
		public static final int submenuarrow = 2131297345;
		public static final int submit_area = 2131297346;
		public static final int tabMode = 2131297358;
		/**
		 * Another character-code example: text is 2131297365, text2 is 2131297367 and
		 * textSpacerNoButtons is 2131297370. "text2" sorts before "textSpacer…" because the digit
		 * '2' precedes the uppercase 'S'.
		 */
		public static final int text = 2131297365;
		public static final int text2 = 2131297367;
		public static final int textSpacerNoButtons = 2131297370;
		public static final int textSpacerNoTitle = 2131297371;
		public static final int time = 2131297376;
		public static final int title = 2131297380;
		public static final int titleDividerNoCustom = 2131297382;
		public static final int title_template = 2131297384;
		public static final int topPanel = 2131297396;
		/**
		 * tv_prompt at 2131297679 fits among the tv_ ids of the leading group: tv_name 2131297661
		 * is below it and tv_title 2131297719 is above it.
		 */
		public static final int tv_prompt = 2131297679;
		public static final int uniform = 2131297752;
		public static final int up = 2131297753;
		/**
		 * wrap_content at 2131297913 is the highest view id in this holder, since no name here
		 * sorts after it.
		 */
		public static final int wrap_content = 2131297913;
	}
	/**
	 * Layout identifiers, spanning 2131427328 (abc_action_bar_title_item) to 2131427516 (tooltip).
	 * Like the other holders, this span shares no value with them.
	 */
	public final static class LayoutRes {

		/**
		 * The twelve gallery_ layouts fill 2131427396 to 2131427407 without a gap, although they
		 * are declared out of order. Sorted by name, the gallery_activity_ entries (camera, crop,
		 * media_picker, preview at 2131427396 to 2131427399) come before all gallery_layout_
		 * entries, which start with choose_folder_item at 2131427400.
		 */
		public final static int gallery_activity_camera = 2131427396;
		public final static int gallery_layout_crop_view = 2131427401;
		public final static int gallery_activity_crop = 2131427397;
		public final static int gallery_layout_frame_album = 2131427402;
		public final static int gallery_layout_picker_item_video = 2131427405;
		public final static int gallery_layout_toast_dark = 2131427407;
		public final static int gallery_activity_media_picker = 2131427398;
		public final static int gallery_activity_preview = 2131427399;
		public final static int gallery_layout_picker_item_image = 2131427404;
		public final static int gallery_layout_choose_folder_item = 2131427400;
		public final static int gallery_layout_picker_empty = 2131427403;
		public final static int gallery_layout_stub_folder_choose = 2131427406;

		/**
		 * The 27 abc_ layouts climb by exactly one from 2131427328 to 2131427354 in declaration
		 * order.
		 */
		public static final int abc_action_bar_title_item = 2131427328;
		public static final int abc_action_bar_up_container = 2131427329;
		public static final int abc_action_bar_view_list_nav_layout = 2131427330;
		public static final int abc_action_menu_item_layout = 2131427331;
		public static final int abc_action_menu_layout = 2131427332;
		public static final int abc_action_mode_bar = 2131427333;
		public static final int abc_action_mode_close_item_material = 2131427334;
		public static final int abc_activity_chooser_view = 2131427335;
		public static final int abc_activity_chooser_view_list_item = 2131427336;
		public static final int abc_alert_dialog_button_bar_material = 2131427337;
		public static final int abc_alert_dialog_material = 2131427338;
		public static final int abc_alert_dialog_title_material = 2131427339;
		public static final int abc_dialog_title_material = 2131427340;
		public static final int abc_expanded_menu_layout = 2131427341;
		public static final int abc_list_menu_item_checkbox = 2131427342;
		public static final int abc_list_menu_item_icon = 2131427343;
		public static final int abc_list_menu_item_layout = 2131427344;
		public static final int abc_list_menu_item_radio = 2131427345;
		public static final int abc_popup_menu_header_item_layout = 2131427346;
		public static final int abc_popup_menu_item_layout = 2131427347;
		public static final int abc_screen_content_include = 2131427348;
		public static final int abc_screen_simple = 2131427349;
		public static final int abc_screen_simple_overlay_action_mode = 2131427350;
		public static final int abc_screen_toolbar = 2131427351;
		public static final int abc_search_dropdown_item_icons_2line = 2131427352;
		public static final int abc_search_view = 2131427353;
		public static final int abc_select_dialog_material = 2131427354;
		/**
		 * brvah_quick_view_load_more at 2131427358 sits between the abc_ block and the gallery_
		 * block at 2131427396, matching the name order a, b, g.
		 */
		public static final int brvah_quick_view_load_more = 2131427358;
		/**
		 * The notification_ and select_dialog_ layouts form one run of eighteen consecutive
		 * values, 2131427495 to 2131427512. Here "notification" sorts before "select", and
		 * select_dialog_item_material precedes the multichoice and singlechoice variants.
		 */
		public static final int notification_action = 2131427495;
		public static final int notification_action_tombstone = 2131427496;
		public static final int notification_media_action = 2131427497;
		public static final int notification_media_cancel_action = 2131427498;
		public static final int notification_template_big_media = 2131427499;
		public static final int notification_template_big_media_custom = 2131427500;
		public static final int notification_template_big_media_narrow = 2131427501;
		public static final int notification_template_big_media_narrow_custom = 2131427502;
		public static final int notification_template_custom_big = 2131427503;
		public static final int notification_template_icon_group = 2131427504;
		public static final int notification_template_lines_media = 2131427505;
		public static final int notification_template_media = 2131427506;
		public static final int notification_template_media_custom = 2131427507;
		public static final int notification_template_part_chronometer = 2131427508;
		public static final int notification_template_part_time = 2131427509;
		public static final int select_dialog_item_material = 2131427510;
		public static final int select_dialog_multichoice_material = 2131427511;
		public static final int select_dialog_singlechoice_material = 2131427512;
		/**
		 * support_simple_spinner_dropdown_item at 2131427515 and tooltip at 2131427516 end the
		 * holder. 2131427513 and 2131427514 are skipped between them and the select_dialog_ run.
		 */
		public static final int support_simple_spinner_dropdown_item = 2131427515;
		public static final int tooltip = 2131427516;
	}
	/**
	 * String identifiers, spanning 2131689472 (abc_action_bar_home_description) to 2131689785
	 * (status_bar_notification_info_overflow). These are the highest values in any of the five
	 * holders.
	 */
	public final static class StringRes {

        /**
         * The seven gallery_ strings fill 2131689669 to 2131689675 one apart.
         * gallery_crop_range_text takes the lowest of them because "crop" sorts before "toast".
         */
        public static final int gallery_crop_range_text = 2131689669;
        public static final int gallery_toast_compress_fail = 2131689670;
        public static final int gallery_toast_file_not_exist = 2131689671;
        public static final int gallery_toast_file_not_support = 2131689672;
        public static final int gallery_toast_file_read_error = 2131689673;
        public static final int gallery_toast_record_too_short = 2131689674;
        public static final int gallery_toast_select_duration = 2131689675;
        /**
         * The four media_picker_ strings occupy 2131689732 to 2131689735. They are declared with
         * "final static", which means the same as "static final".
         */
        public final static int media_picker_all_image = 2131689732;
		public final static int media_picker_all_video = 2131689733;
		public final static int media_picker_find_no_image = 2131689734;
		public final static int media_picker_find_no_video = 2131689735;
        /**
         * The 31 abc_ strings run without a gap from 2131689472 to 2131689502 in declaration
         * order. For example, abc_capital_off at 2131689480 comes before abc_capital_on at
         * 2131689481 because 'f' precedes 'n'.
         */
        public static final int abc_action_bar_home_description = 2131689472;
		public static final int abc_action_bar_home_description_format = 2131689473;
		public static final int abc_action_bar_home_subtitle_description_format = 2131689474;
		public static final int abc_action_bar_up_description = 2131689475;
		public static final int abc_action_menu_overflow_description = 2131689476;
		public static final int abc_action_mode_done = 2131689477;
		public static final int abc_activity_chooser_view_see_all = 2131689478;
		public static final int abc_activitychooserview_choose_application = 2131689479;
		public static final int abc_capital_off = 2131689480;
		public static final int abc_capital_on = 2131689481;
		public static final int abc_font_family_body_1_material = 2131689482;
		public static final int abc_font_family_body_2_material = 2131689483;
		public static final int abc_font_family_button_material = 2131689484;
		public static final int abc_font_family_caption_material = 2131689485;
		public static final int abc_font_family_display_1_material = 2131689486;
		public static final int abc_font_family_display_2_material = 2131689487;
		public static final int abc_font_family_display_3_material = 2131689488;
		public static final int abc_font_family_display_4_material = 2131689489;
		public static final int abc_font_family_headline_material = 2131689490;
		public static final int abc_font_family_menu_material = 2131689491;
		public static final int abc_font_family_subhead_material = 2131689492;
		public static final int abc_font_family_title_material = 2131689493;
		public static final int abc_search_hint = 2131689494;
		public static final int abc_searchview_description_clear = 2131689495;
		public static final int abc_searchview_description_query = 2131689496;
		public static final int abc_searchview_description_search = 2131689497;
		public static final int abc_searchview_description_submit = 2131689498;
		public static final int abc_searchview_description_voice = 2131689499;
		public static final int abc_shareactionprovider_share_with = 2131689500;
		public static final int abc_shareactionprovider_share_with_application = 2131689501;
		public static final int abc_toolbar_collapse_description = 2131689502;
		/**
		 * The brvah_ strings hold 2131689575 to 2131689578. brvah_app_name is lowest and
		 * brvah_loading highest, following the text after the prefix.
		 */
		public static final int brvah_app_name = 2131689575;
		public static final int brvah_load_end = 2131689576;
		public static final int brvah_load_failed = 2131689577;
		public static final int brvah_loading = 2131689578;
		/**
		 * search_menu_title at 2131689746 lies above the media_picker_ strings ending at
		 * 2131689735, and status_bar_notification_info_overflow at 2131689785 is the highest
		 * string id. Both placements match the name order m, se, st.
		 */
		public static final int search_menu_title = 2131689746;
		public static final int status_bar_notification_info_overflow = 2131689785;
	}
}
