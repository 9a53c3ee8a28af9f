/*
 * Holds int identifiers for drawable graphics as named public constants, and nothing else: no
 * methods and no shared mutable state. Most fields get their value in their declaration, while
 * five are declared blank and set in one static block, which splits them into two groups that
 * callers see differently. Callers read a field by name and pass the int on, so only the numbers
 * and their distinctness matter here.
 */
package ui.drawable;

/**
 * Declared final, so no subclass can add or shadow identifiers. Fields are only read, so no order
 * of calls is needed except for the class initialization that the five blank fields depend on.
 */
public final class DrawableResources {
    /**
     * A field whose declaration has a constant initializer is a compile-time constant, so javac
     * copies the number into each caller's bytecode. If a number here changes, callers compiled
     * earlier keep the old value until they are recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;
    public static final int abc_action_bar_item_background_material = 2131230735;
    public static final int abc_btn_borderless_material = 2131230736;
    public static final int abc_btn_check_material = 2131230737;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_colored_material = 2131230740;
    public static final int abc_btn_default_mtrl_shape = 2131230741;
    public static final int abc_btn_radio_material = 2131230742;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230743;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230744;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230745;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230746;
    public static final int abc_cab_background_internal_bg = 2131230747;
    public static final int abc_cab_background_top_material = 2131230748;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230749;
    public static final int abc_control_background_material = 2131230750;
    public static final int abc_dialog_material_background = 2131230751;
    public static final int abc_edit_text_material = 2131230752;
    public static final int abc_ic_ab_back_material = 2131230753;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230754;
    public static final int abc_ic_clear_material = 2131230755;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230756;
    public static final int abc_ic_go_search_api_material = 2131230757;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230758;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230759;
    public static final int abc_ic_menu_overflow_material = 2131230760;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230761;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230762;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230763;
    public static final int abc_ic_search_api_material = 2131230764;
    public static final int abc_ic_star_black_16dp = 2131230765;
    public static final int abc_ic_star_black_36dp = 2131230766;
    public static final int abc_ic_star_black_48dp = 2131230767;
    public static final int abc_ic_star_half_black_16dp = 2131230768;
    public static final int abc_ic_star_half_black_36dp = 2131230769;
    public static final int abc_ic_star_half_black_48dp = 2131230770;
    public static final int abc_ic_voice_search_api_material = 2131230771;
    public static final int abc_item_background_holo_dark = 2131230772;
    public static final int abc_item_background_holo_light = 2131230773;
    /**
     * The numbers are not contiguous: the value one below this line is not used by any field here.
     * Code must not compute one identifier from another by adding an offset; use the named field.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230775;
    public static final int abc_list_focused_holo = 2131230776;
    public static final int abc_list_longpressed_holo = 2131230777;
    public static final int abc_list_pressed_holo_dark = 2131230778;
    public static final int abc_list_pressed_holo_light = 2131230779;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230780;
    public static final int abc_list_selector_background_transition_holo_light = 2131230781;
    public static final int abc_list_selector_disabled_holo_dark = 2131230782;
    public static final int abc_list_selector_disabled_holo_light = 2131230783;
    public static final int abc_list_selector_holo_dark = 2131230784;
    public static final int abc_list_selector_holo_light = 2131230785;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230786;
    public static final int abc_popup_background_mtrl_mult = 2131230787;
    public static final int abc_ratingbar_indicator_material = 2131230788;
    public static final int abc_ratingbar_material = 2131230789;
    public static final int abc_ratingbar_small_material = 2131230790;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230791;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230792;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230793;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230794;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230795;
    public static final int abc_seekbar_thumb_material = 2131230796;
    public static final int abc_seekbar_tick_mark_material = 2131230797;
    public static final int abc_seekbar_track_material = 2131230798;
    public static final int abc_spinner_mtrl_am_alpha = 2131230799;
    public static final int abc_spinner_textfield_background_material = 2131230800;
    public static final int abc_switch_thumb_material = 2131230801;
    public static final int abc_switch_track_mtrl_alpha = 2131230802;
    public static final int abc_tab_indicator_material = 2131230803;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230804;
    public static final int abc_text_cursor_material = 2131230805;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230806;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230807;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230808;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230809;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230810;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230811;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230812;
    public static final int abc_textfield_default_mtrl_alpha = 2131230813;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230814;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230815;
    public static final int abc_textfield_search_material = 2131230816;
    public static final int abc_vector_test = 2131230817;
    /**
     * Another gap in the numbering starts here. The values still rise strictly with declaration
     * order across the whole class, which keeps every value distinct, and a new field should keep
     * that ordering so no two names share an int.
     */
    public static final int avd_hide_password = 2131230829;
    public static final int avd_show_password = 2131230830;
    public static final int belvedere_fam_icon_add = 2131230838;
    public static final int belvedere_ic_camera = 2131230839;
    public static final int belvedere_ic_camera_black = 2131230840;
    public static final int belvedere_ic_check_bg = 2131230841;
    public static final int belvedere_ic_check_circle = 2131230842;
    public static final int belvedere_ic_close = 2131230843;
    public static final int belvedere_ic_collections = 2131230844;
    public static final int belvedere_ic_file = 2131230845;
    public static final int belvedere_ic_image = 2131230846;
    public static final int belvedere_round_corner_background = 2131230847;
    public static final int belvedere_toolbar_shadow = 2131230848;
    /**
     * Same pattern after a larger jump: the constant declarations from here down to the first
     * blank field are compile-time constants. They can therefore serve as switch case labels and
     * as annotation element values.
     */
    public static final int design_bottom_navigation_item_background = 2131230890;
    public static final int design_fab_background = 2131230891;
    public static final int design_ic_visibility = 2131230892;
    public static final int design_ic_visibility_off = 2131230893;
    public static final int design_password_eye = 2131230894;
    public static final int design_snackbar_background = 2131230895;
    public static final int navigation_empty_icon = 2131230957;
    public static final int notification_action_background = 2131230961;
    public static final int notification_bg = 2131230962;
    public static final int notification_bg_low = 2131230963;
    public static final int notification_bg_low_normal = 2131230964;
    public static final int notification_bg_low_pressed = 2131230965;
    public static final int notification_bg_normal = 2131230966;
    public static final int notification_bg_normal_pressed = 2131230967;
    public static final int notification_icon_background = 2131230969;
    public static final int notification_template_icon_bg = 2131230970;
    public static final int notification_template_icon_low_bg = 2131230971;
    public static final int notification_tile_bg = 2131230972;
    public static final int notify_panel_notification_icon_bg = 2131230974;
    public static final int tooltip_frame_dark = 2131231021;
    public static final int tooltip_frame_light = 2131231022;
    public static final int zs_create_ticket_fab = 2131231089;
    public static final int zs_help_conversations_icon_dark = 2131231090;
    public static final int zs_help_conversations_icon_light = 2131231091;
    /**
     * Blank final: there is no initializer, so this field is not a compile-time constant. It
     * cannot appear as a switch case label or an annotation value, and callers read it from the
     * field at run time instead of inlining it. Its value sits between the neighbouring constants
     * above and below, so the rising order still holds.
     */
    public static final int zs_help_ic_expand_more;
    public static final int zs_help_ic_expand_more_black_24dp = 2131231093;
    public static final int zs_help_ic_list_dark = 2131231094;
    public static final int zs_help_ic_list_light = 2131231095;
    /**
     * Blank final like the one above. With the two fields that follow, it fills the three
     * consecutive values between the constants on either side of this group.
     */
    public static final int zs_help_separator;
    public static final int zs_ic_thumb_down;
    public static final int zs_ic_thumb_up;
    public static final int zs_request_attachment_actionview_badge = 2131231099;
    public static final int zs_request_attachment_carousel_button = 2131231100;
    public static final int zs_request_attachments_indicator_counter_background = 2131231101;
    public static final int zs_request_bubble_agent = 2131231102;
    public static final int zs_request_bubble_user = 2131231103;
    public static final int zs_request_carousel_remove_button = 2131231104;
    public static final int zs_request_conversations_disabled_menu_ic_add_attachments = 2131231105;
    public static final int zs_request_conversations_disabled_menu_ic_send = 2131231106;
    public static final int zs_request_dropshadow = 2131231107;
    public static final int zs_request_ic_attach_file = 2131231108;
    public static final int zs_request_ic_delete = 2131231109;
    public static final int zs_request_ic_retry = 2131231110;
    public static final int zs_request_ic_send = 2131231111;
    public static final int zs_request_icon_back = 2131231112;
    public static final int zs_request_input_shadow = 2131231113;
    /**
     * Last blank final. It fills the single value between the constants declared directly above
     * and below, so its static-block assignment must use exactly that number to keep all values
     * distinct.
     */
    public static final int zs_request_list_account_icon;
    public static final int zs_request_list_empty_icon = 2131231115;
    public static final int zs_request_list_gray_circle = 2131231116;
    public static final int zs_request_toolbar_progress_bar = 2131231117;
    public static final int zs_request_toolbar_shadow = 2131231118;
    public static final int zs_toolbar_search_icon = 2131231119;
    public static final int zs_vote_button_disabled_shadow = 2131231120;
    public static final int zs_vote_button_enabled_shadow = 2131231121;
    public static final int zs_vote_button_shadow_selector = 2131231122;
    /**
     * Highest value in the class; a field appended after it should take a larger number so the
     * ordering is kept.
     */
    public static final int zs_zendesk_product_logo = 2131231123;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Java requires each blank static final to be assigned exactly once in the static
        // initializer. Dropping this line is a compile error, and adding a second assignment to
        // the same field is also rejected.
        zs_help_ic_expand_more = 2131231092;
        // Runs after all field initializers above it, during the same class initialization. Code
        // that reads this field while initialization is still in progress, such as a circular
        // static reference, sees the default 0 instead of the assigned number.
        zs_help_separator = 2131231096;
        // Assigned in the same order as the declarations, although Java does not require that
        // order. Unlike the inlined constants, a new number here reaches callers without
        // recompiling them, because they read the field itself.
        zs_ic_thumb_down = 2131231097;
        // Fills the value that the thumb-down assignment just above leaves between it and the next
        // declared constant. Changing either number must keep the two different from each other
        // and from every other field.
        zs_ic_thumb_up = 2131231098;
        // Final assignment of the block. After it finishes, all five blank fields hold their
        // numbers, and no later code in this class changes any field.
        zs_request_list_account_icon = 2131231114;
    }
}
