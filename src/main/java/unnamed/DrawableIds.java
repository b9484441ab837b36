/*
 * Holds named int constants and nothing else: no methods, no mutable state and no instances. Each
 * field is public static final with a literal value, so it is a compile-time constant that javac
 * copies into every class that reads it, and callers can use the names as switch case labels. The
 * fields are listed in alphabetical order of name, and their values rise strictly down the file,
 * so no two names share a value. The values come in blocks of consecutive numbers separated by
 * jumps, which the comments below mark.
 */
package unnamed;

/**
 * The class is abstract and declares no constructor, so new DrawableIds() does not compile, though
 * a subclass could still be declared; every member is static, so code reads them as
 * DrawableIds.name and never needs an instance. Because the values are inlined at compile time,
 * changing a number here only reaches callers once they are recompiled too.
 */
public abstract class DrawableIds {
    /**
     * This is the smallest value in the class. The abc_ block that starts here has no holes: the
     * 79 fields from here to abc_vector_test take 2131230761 through 2131230839, one apart, in the
     * same order as their names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
    public static final int abc_action_bar_item_background_material = 2131230762;
    public static final int abc_btn_borderless_material = 2131230763;
    public static final int abc_btn_check_material = 2131230764;
    public static final int abc_btn_check_material_anim = 2131230765;
    /**
     * The _000 and _015 names are separate constants that sit one apart, 2131230766 and
     * 2131230767, and nothing here derives one from the other, so an offset such as +1 only holds
     * while the two stay next to each other in this list.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
    public static final int abc_btn_colored_material = 2131230768;
    public static final int abc_btn_default_mtrl_shape = 2131230769;
    public static final int abc_btn_radio_material = 2131230770;
    public static final int abc_btn_radio_material_anim = 2131230771;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
    public static final int abc_cab_background_internal_bg = 2131230776;
    public static final int abc_cab_background_top_material = 2131230777;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
    public static final int abc_control_background_material = 2131230779;
    public static final int abc_dialog_material_background = 2131230780;
    public static final int abc_edit_text_material = 2131230781;
    public static final int abc_ic_ab_back_material = 2131230782;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;
    public static final int abc_ic_clear_material = 2131230784;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
    public static final int abc_ic_go_search_api_material = 2131230786;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;
    public static final int abc_ic_menu_overflow_material = 2131230789;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;
    public static final int abc_ic_search_api_material = 2131230793;
    public static final int abc_ic_voice_search_api_material = 2131230794;
    /**
     * The _dark and _light variants here and in the abc_list_ pairs below sit at adjacent values
     * with dark first, for example 2131230795 and 2131230796; that follows from the alphabetical
     * order, not from any link in the code.
     */
    public static final int abc_item_background_holo_dark = 2131230795;
    public static final int abc_item_background_holo_light = 2131230796;
    public static final int abc_list_divider_material = 2131230797;
    public static final int abc_list_divider_mtrl_alpha = 2131230798;
    public static final int abc_list_focused_holo = 2131230799;
    public static final int abc_list_longpressed_holo = 2131230800;
    public static final int abc_list_pressed_holo_dark = 2131230801;
    public static final int abc_list_pressed_holo_light = 2131230802;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230803;
    public static final int abc_list_selector_background_transition_holo_light = 2131230804;
    public static final int abc_list_selector_disabled_holo_dark = 2131230805;
    public static final int abc_list_selector_disabled_holo_light = 2131230806;
    public static final int abc_list_selector_holo_dark = 2131230807;
    public static final int abc_list_selector_holo_light = 2131230808;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
    public static final int abc_popup_background_mtrl_mult = 2131230810;
    public static final int abc_ratingbar_indicator_material = 2131230811;
    public static final int abc_ratingbar_material = 2131230812;
    public static final int abc_ratingbar_small_material = 2131230813;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;
    /**
     * The _000 and _005 names follow the same pattern as the _000 and _015 pair above: they are
     * adjacent values, 2131230815 and 2131230816.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230818;
    public static final int abc_seekbar_thumb_material = 2131230819;
    public static final int abc_seekbar_tick_mark_material = 2131230820;
    public static final int abc_seekbar_track_material = 2131230821;
    public static final int abc_spinner_mtrl_am_alpha = 2131230822;
    public static final int abc_spinner_textfield_background_material = 2131230823;
    public static final int abc_star_black_48dp = 2131230824;
    public static final int abc_star_half_black_48dp = 2131230825;
    public static final int abc_switch_thumb_material = 2131230826;
    public static final int abc_switch_track_mtrl_alpha = 2131230827;
    public static final int abc_tab_indicator_material = 2131230828;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230829;
    public static final int abc_text_cursor_material = 2131230830;
    public static final int abc_text_select_handle_left_mtrl = 2131230831;
    public static final int abc_text_select_handle_middle_mtrl = 2131230832;
    public static final int abc_text_select_handle_right_mtrl = 2131230833;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230834;
    public static final int abc_textfield_default_mtrl_alpha = 2131230835;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_material = 2131230838;
    public static final int abc_vector_test = 2131230839;
    /**
     * After the abc_ block the values jump by 15, from 2131230839 to 2131230854, so none of the 14
     * numbers in between belongs to any field in this class.
     */
    public static final int avd_hide_password = 2131230854;
    public static final int avd_show_password = 2131230855;
    /**
     * After another jump, from 2131230855 to 2131230895, the eight btn_ fields run from 2131230895
     * to 2131230902 with no hole.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230895;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230896;
    public static final int btn_checkbox_unchecked_mtrl = 2131230897;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230898;
    public static final int btn_radio_off_mtrl = 2131230899;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230900;
    public static final int btn_radio_on_mtrl = 2131230901;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230902;
    /**
     * The five design_ fields take 2131230934 through 2131230938, after a jump of 32 from
     * 2131230902.
     */
    public static final int design_fab_background = 2131230934;
    public static final int design_ic_visibility = 2131230935;
    public static final int design_ic_visibility_off = 2131230936;
    public static final int design_password_eye = 2131230937;
    public static final int design_snackbar_background = 2131230938;
    /**
     * The ic_ names are spread thin: 2131230968, then 2131230992 and 2131230993, then
     * ic_keyboard_black_24dp at 2131231112, a jump of 119. A number between two of them matches
     * none of these fields.
     */
    public static final int ic_arrow_back_black_24 = 2131230968;
    public static final int ic_clear_black_24 = 2131230992;
    public static final int ic_clock_black_24dp = 2131230993;
    public static final int ic_keyboard_black_24dp = 2131231112;
    /**
     * 2131231113 is skipped before this field, and 2131231117 is skipped before
     * ic_mtrl_checked_circle, so the ic_m3_ and ic_mtrl_ groups form two separate runs of three
     * and four values.
     */
    public static final int ic_m3_chip_check = 2131231114;
    public static final int ic_m3_chip_checked_circle = 2131231115;
    public static final int ic_m3_chip_close = 2131231116;
    public static final int ic_mtrl_checked_circle = 2131231118;
    public static final int ic_mtrl_chip_checked_black = 2131231119;
    public static final int ic_mtrl_chip_checked_circle = 2131231120;
    public static final int ic_mtrl_chip_close_circle = 2131231121;
    /**
     * ic_search_black_24 stands alone at 2131231145, 24 above ic_mtrl_chip_close_circle and 50
     * below m3_avd_hide_password.
     */
    public static final int ic_search_black_24 = 2131231145;
    /**
     * From here through material_ic_menu_arrow_up_black_24dp, the 21 fields run from 2131231195 to
     * 2131231215 without a hole, covering both the m3_ and the material_ names.
     */
    public static final int m3_avd_hide_password = 2131231195;
    public static final int m3_avd_show_password = 2131231196;
    public static final int m3_bottom_sheet_drag_handle = 2131231197;
    public static final int m3_password_eye = 2131231198;
    public static final int m3_popupmenu_background_overlay = 2131231199;
    public static final int m3_radiobutton_ripple = 2131231200;
    public static final int m3_selection_control_ripple = 2131231201;
    public static final int m3_tabs_background = 2131231202;
    public static final int m3_tabs_line_indicator = 2131231203;
    public static final int m3_tabs_rounded_line_indicator = 2131231204;
    public static final int m3_tabs_transparent_background = 2131231205;
    public static final int material_cursor_drawable = 2131231206;
    public static final int material_ic_calendar_black_24dp = 2131231207;
    public static final int material_ic_clear_black_24dp = 2131231208;
    public static final int material_ic_edit_black_24dp = 2131231209;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231210;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231211;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231212;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231213;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231214;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231215;
    /**
     * After one skipped value, 2131231216, this field opens a run of 46 consecutive values that
     * ends with notification_icon_background at 2131231262.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231217;
    public static final int mtrl_checkbox_button = 2131231218;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231219;
    public static final int mtrl_checkbox_button_icon = 2131231220;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231221;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231222;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231223;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231224;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231225;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231226;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231227;
    public static final int mtrl_dialog_background = 2131231228;
    public static final int mtrl_dropdown_arrow = 2131231229;
    public static final int mtrl_ic_arrow_drop_down = 2131231230;
    public static final int mtrl_ic_arrow_drop_up = 2131231231;
    public static final int mtrl_ic_cancel = 2131231232;
    public static final int mtrl_ic_check_mark = 2131231233;
    public static final int mtrl_ic_checkbox_checked = 2131231234;
    public static final int mtrl_ic_checkbox_unchecked = 2131231235;
    public static final int mtrl_ic_error = 2131231236;
    public static final int mtrl_ic_indeterminate = 2131231237;
    public static final int mtrl_navigation_bar_item_background = 2131231238;
    public static final int mtrl_popupmenu_background = 2131231239;
    public static final int mtrl_popupmenu_background_overlay = 2131231240;
    /**
     * The ten mtrl_switch_thumb_ names give each state and change of state its own constant, from
     * 2131231241 to 2131231250, in name order rather than in any order of the states; for example
     * _checked_pressed at 2131231243 comes before _pressed at 2131231245.
     */
    public static final int mtrl_switch_thumb = 2131231241;
    public static final int mtrl_switch_thumb_checked = 2131231242;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231243;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231244;
    public static final int mtrl_switch_thumb_pressed = 2131231245;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231246;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231247;
    public static final int mtrl_switch_thumb_unchecked = 2131231248;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231249;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231250;
    public static final int mtrl_switch_track = 2131231251;
    public static final int mtrl_switch_track_decoration = 2131231252;
    public static final int mtrl_tabs_default_indicator = 2131231253;
    public static final int navigation_empty_icon = 2131231254;
    public static final int notification_action_background = 2131231255;
    public static final int notification_bg = 2131231256;
    public static final int notification_bg_low = 2131231257;
    public static final int notification_bg_low_normal = 2131231258;
    public static final int notification_bg_low_pressed = 2131231259;
    public static final int notification_bg_normal = 2131231260;
    public static final int notification_bg_normal_pressed = 2131231261;
    public static final int notification_icon_background = 2131231262;
    /**
     * 2131231263 is skipped, so notification_template_icon_bg opens a short run of five, from
     * 2131231264 to 2131231268, which ends at ob_admob_ad_google_play.
     */
    public static final int notification_template_icon_bg = 2131231264;
    public static final int notification_template_icon_low_bg = 2131231265;
    public static final int notification_tile_bg = 2131231266;
    public static final int notify_panel_notification_icon_bg = 2131231267;
    public static final int ob_admob_ad_google_play = 2131231268;
    /**
     * There is a gap from 2131231268 to 2131231292. Every ob_color_picker_ value after it runs in
     * steps of one, up to 2131231337.
     */
    public static final int ob_color_picker_add_gradient_default_dark_theme = 2131231292;
    public static final int ob_color_picker_add_gradient_default_light_theme = 2131231293;
    public static final int ob_color_picker_add_gradient_selected_dark_theme = 2131231294;
    public static final int ob_color_picker_add_gradient_selected_light_theme = 2131231295;
    public static final int ob_color_picker_add_new_color = 2131231296;
    public static final int ob_color_picker_app_gradient_square = 2131231297;
    public static final int ob_color_picker_bg_dialog_edittext_dark_theme = 2131231298;
    public static final int ob_color_picker_bg_dialog_edittext_light_theme = 2131231299;
    public static final int ob_color_picker_bg_rotation_light_theme = 2131231300;
    public static final int ob_color_picker_checkbox_selector = 2131231301;
    public static final int ob_color_picker_checker = 2131231302;
    public static final int ob_color_picker_chk_check = 2131231303;
    public static final int ob_color_picker_chk_uncheck = 2131231304;
    public static final int ob_color_picker_down_arrow = 2131231305;
    public static final int ob_color_picker_er_canvas_background = 2131231306;
    public static final int ob_color_picker_hue_bg_transparent = 2131231307;
    public static final int ob_color_picker_hue_progress_transparent = 2131231308;
    public static final int ob_color_picker_ic_back = 2131231309;
    public static final int ob_color_picker_ic_pro_bg = 2131231310;
    public static final int ob_color_picker_ic_pro_crown = 2131231311;
    public static final int ob_color_picker_ic_select_right = 2131231312;
    public static final int ob_color_picker_linear_tab_icon = 2131231313;
    public static final int ob_color_picker_opacity_box_bg = 2131231314;
    public static final int ob_color_picker_opacity_gradient_bg = 2131231315;
    public static final int ob_color_picker_radial_tab_icon = 2131231316;
    public static final int ob_color_picker_remove_color = 2131231317;
    public static final int ob_color_picker_rotation = 2131231318;
    public static final int ob_color_picker_sat_val_picker_thumb = 2131231319;
    public static final int ob_color_picker_save_bg = 2131231320;
    public static final int ob_color_picker_seekbar_progress_dark_theme = 2131231321;
    public static final int ob_color_picker_seekbar_progress_light_theme = 2131231322;
    public static final int ob_color_picker_select_border = 2131231323;
    public static final int ob_color_picker_selectborder_transperant = 2131231324;
    public static final int ob_color_picker_selected_tab_border_darktheme = 2131231325;
    public static final int ob_color_picker_selected_tab_border_light_theme = 2131231326;
    public static final int ob_color_picker_slider_thumb_light_theme = 2131231327;
    public static final int ob_color_picker_solid_tab_icon = 2131231328;
    public static final int ob_color_picker_sweep_tab_icon = 2131231329;
    public static final int ob_color_picker_thumb = 2131231330;
    public static final int ob_color_picker_thumb_unpressed = 2131231331;
    public static final int ob_color_picker_thumb_white = 2131231332;
    public static final int ob_color_picker_thumb_white_unpressed = 2131231333;
    public static final int ob_color_picker_toolbar_dropshadow_dark_theme = 2131231334;
    public static final int ob_color_picker_toolbar_dropshadow_light_theme = 2131231335;
    public static final int ob_color_picker_up_arraow = 2131231336;
    /**
     * This prefix lacks the underscore of ob_color_picker_, yet the name still sorts after
     * ob_color_picker_up_arraow because '_' comes before 'p' in character order, which keeps the
     * values rising; at 2131231337 it closes that run.
     */
    public static final int ob_colorpicker_rounded_progress_dialog_bg = 2131231337;
    /**
     * This is the widest jump in the class: 192, from 2131231337 to 2131231529.
     */
    public static final int test_level_drawable = 2131231529;
    /**
     * Three values, 2131231530 to 2131231532, are skipped before the tooltip pair at 2131231533
     * and 2131231534.
     */
    public static final int tooltip_frame_dark = 2131231533;
    /**
     * This is the largest value in the class. An int holds at most 2147483647, so 16252113 more
     * values could follow before a literal like these would no longer compile as an int.
     */
    public static final int tooltip_frame_light = 2131231534;
}
