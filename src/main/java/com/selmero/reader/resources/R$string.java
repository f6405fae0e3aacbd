/*
 * Declares 156 int constants whose values run without a gap from 1997013002 to 1997013157, one per
 * field, in the same order as the field names sort by character code. Every initializer is a
 * literal, so each field is a compile-time constant: the compiler copies its value into any class
 * that reads it, and such classes must be recompiled whenever a value here changes. None of these
 * values overlaps those in R$drawable, whose largest is 1996750863.
 */
package com.selmero.reader.resources;

public final class R$string {
    /**
     * The private, empty constructor stops anyone creating an instance, since the class only holds
     * static fields; being final, it cannot be subclassed either.
     */
    private R$string() {}

    /**
     * First value of the run: each later field is exactly one higher than the field before it, so
     * a field's value minus 1997013002 gives its zero-based position in declaration order.
     */
    public static final int ic_about = 1997013002;

    public static final int ic_activity = 1997013003;

    public static final int ic_add = 1997013004;

    public static final int ic_bi = 1997013005;

    public static final int ic_bluetooth = 1997013006;

    public static final int ic_certificate = 1997013007;

    public static final int ic_clear = 1997013008;

    public static final int ic_close = 1997013009;

    public static final int ic_data = 1997013010;

    public static final int ic_home = 1997013011;

    public static final int ic_identity = 1997013012;

    public static final int ic_listening = 1997013013;

    /**
     * The four ic_menu_bottom names come in base and _select pairs on adjacent values, with the
     * base on an even number: brightness takes 1997013014 and its _select partner 1997013015.
     */
    public static final int ic_menu_bottom_brightness = 1997013014;

    public static final int ic_menu_bottom_brightness_select = 1997013015;

    public static final int ic_menu_bottom_catalogue = 1997013016;

    public static final int ic_menu_bottom_catalogue_select = 1997013017;

    public static final int ic_menu_bottom_setting = 1997013018;

    public static final int ic_menu_bottom_setting_select = 1997013019;

    public static final int ic_menu_bottom_sign = 1997013020;

    public static final int ic_menu_bottom_sign_select = 1997013021;

    /**
     * Adding a new name in sorted position here would push every later value up by one to keep the
     * run gapless, and since readers hold inlined copies, all of them would then need recompiling.
     */
    public static final int ic_mine_msg = 1997013022;

    public static final int ic_more_mm = 1997013023;

    public static final int ic_personalbook = 1997013024;

    public static final int ic_player1 = 1997013025;

    public static final int ic_player2 = 1997013026;

    public static final int ic_qr_code = 1997013027;

    public static final int ic_rank_title_left = 1997013028;

    public static final int ic_rank_title_right = 1997013029;

    public static final int ic_read_record = 1997013030;

    public static final int ic_recommend_1 = 1997013031;

    public static final int ic_recommend_2 = 1997013032;

    public static final int ic_recommend_3 = 1997013033;

    /**
     * ic_scan sits at 1997013034, thirty-two past ic_about, matching its place as the thirty-third
     * field.
     */
    public static final int ic_scan = 1997013034;

    public static final int ic_see_add_shelf = 1997013035;

    public static final int ic_see_in = 1997013036;

    public static final int ic_see_like = 1997013037;

    public static final int ic_see_out = 1997013038;

    public static final int ic_see_share = 1997013039;

    public static final int ic_see_share2 = 1997013040;

    public static final int ic_setting = 1997013041;

    public static final int ic_teams_logo = 1997013042;

    public static final int ic_tip = 1997013043;

    public static final int ic_topping = 1997013044;

    public static final int ic_update = 1997013045;

    public static final int ic_user = 1997013046;

    public static final int ic_video_h_v = 1997013047;

    public static final int ic_video_v_h = 1997013048;

    public static final int ic_volume_down = 1997013049;

    public static final int ic_volume_up = 1997013050;

    /**
     * ic_wifi, at 1997013051, closes the ic_ block; because the underscore sorts before the letter
     * o, all ic_ names precede every icon_ name, and the run continues unbroken into
     * icon_action_line.
     */
    public static final int ic_wifi = 1997013051;

    public static final int icon_action_line = 1997013052;

    public static final int icon_afferent = 1997013053;

    public static final int icon_already_add_book_shelf = 1997013054;

    /**
     * Numbered variants follow their base name directly, so icon_arrow_down, icon_arrow_down1 and
     * icon_arrow_down2 take the three consecutive values 1997013055 to 1997013057.
     */
    public static final int icon_arrow_down = 1997013055;

    public static final int icon_arrow_down1 = 1997013056;

    public static final int icon_arrow_down2 = 1997013057;

    public static final int icon_arrow_left = 1997013058;

    public static final int icon_arrow_left1 = 1997013059;

    public static final int icon_arrow_right = 1997013060;

    public static final int icon_arrow_right1 = 1997013061;

    public static final int icon_arrow_right2 = 1997013062;

    public static final int icon_arrow_up = 1997013063;

    public static final int icon_arrow_up1 = 1997013064;

    public static final int icon_audio_loading = 1997013065;

    public static final int icon_audio_pause = 1997013066;

    public static final int icon_audio_pause1 = 1997013067;

    /**
     * icon_audio_player precedes its seven longer icon_audio_player_ names, which hold 1997013069
     * through 1997013075 in character order, with reduce15 ahead of regular_time.
     */
    public static final int icon_audio_player = 1997013068;

    public static final int icon_audio_player_add15 = 1997013069;

    public static final int icon_audio_player_catalog = 1997013070;

    public static final int icon_audio_player_double_speed = 1997013071;

    public static final int icon_audio_player_next = 1997013072;

    public static final int icon_audio_player_priv = 1997013073;

    public static final int icon_audio_player_reduce15 = 1997013074;

    public static final int icon_audio_player_regular_time = 1997013075;

    public static final int icon_bookmark = 1997013076;

    public static final int icon_bottom_menu_group_to = 1997013077;

    public static final int icon_bottom_menu_private_read = 1997013078;

    public static final int icon_bottom_menu_private_read_clear = 1997013079;

    /**
     * Because every value here is distinct and constant, any group of these fields can serve
     * together as case labels in one switch without a duplicate-label compile error.
     */
    public static final int icon_bottom_menu_stick_top = 1997013080;

    public static final int icon_bottom_menu_stick_top_clear = 1997013081;

    public static final int icon_briefcase = 1997013082;

    public static final int icon_check = 1997013083;

    public static final int icon_check1 = 1997013084;

    public static final int icon_close = 1997013085;

    public static final int icon_comment = 1997013086;

    public static final int icon_delete = 1997013087;

    public static final int icon_delete1 = 1997013088;

    public static final int icon_detail = 1997013089;

    public static final int icon_dialog_copy = 1997013090;

    public static final int icon_dialog_idea = 1997013091;

    public static final int icon_dialog_scribing = 1997013092;

    public static final int icon_dialog_scribing_clear = 1997013093;

    public static final int icon_dialog_search = 1997013094;

    public static final int icon_dialog_share = 1997013095;

    public static final int icon_edit = 1997013096;

    public static final int icon_exit = 1997013097;

    public static final int icon_function_book_info_img = 1997013098;

    public static final int icon_function_book_list_img = 1997013099;

    /**
     * bookmark_img_a sorts after book_list_img because the underscore's code is below that of m,
     * placing these two at 1997013100 and 1997013099 respectively.
     */
    public static final int icon_function_bookmark_img_a = 1997013100;

    public static final int icon_function_bookmark_img_m = 1997013101;

    public static final int icon_function_download_img = 1997013102;

    public static final int icon_function_error_img = 1997013103;

    public static final int icon_function_private_img = 1997013104;

    public static final int icon_group_folder = 1997013105;

    public static final int icon_group_to_shelf = 1997013106;

    public static final int icon_help = 1997013107;

    public static final int icon_import = 1997013108;

    public static final int icon_instructions = 1997013109;

    public static final int icon_like = 1997013110;

    public static final int icon_like1 = 1997013111;

    public static final int icon_like1_no = 1997013112;

    public static final int icon_location = 1997013113;

    /**
     * The six icon_main_tab names alternate base and _selected values, each base on an even
     * number: classify takes 1997013114 and its _selected partner 1997013115, through store at
     * 1997013124 and 1997013125.
     */
    public static final int icon_main_tab_classify = 1997013114;

    public static final int icon_main_tab_classify_selected = 1997013115;

    public static final int icon_main_tab_fast_see = 1997013116;

    public static final int icon_main_tab_fast_see_selected = 1997013117;

    public static final int icon_main_tab_group = 1997013118;

    public static final int icon_main_tab_group_selected = 1997013119;

    public static final int icon_main_tab_mine = 1997013120;

    public static final int icon_main_tab_mine_selected = 1997013121;

    public static final int icon_main_tab_shelf = 1997013122;

    public static final int icon_main_tab_shelf_selected = 1997013123;

    public static final int icon_main_tab_store = 1997013124;

    public static final int icon_main_tab_store_selected = 1997013125;

    public static final int icon_medal = 1997013126;

    public static final int icon_mine = 1997013127;

    public static final int icon_more = 1997013128;

    public static final int icon_more2 = 1997013129;

    public static final int icon_no_like = 1997013130;

    public static final int icon_no_like1 = 1997013131;

    public static final int icon_no_like1_no = 1997013132;

    /**
     * icon_off, icon_on and icon_open sit at 1997013133 to 1997013135 because f sorts before n and
     * n before p.
     */
    public static final int icon_off = 1997013133;

    public static final int icon_on = 1997013134;

    public static final int icon_open = 1997013135;

    public static final int icon_points = 1997013136;

    public static final int icon_preview_close = 1997013137;

    public static final int icon_preview_open = 1997013138;

    public static final int icon_private = 1997013139;

    public static final int icon_ranking = 1997013140;

    public static final int icon_reader_group = 1997013141;

    public static final int icon_restore = 1997013142;

    /**
     * Digits sort before the underscore, so icon_select1 and icon_select2 come ahead of
     * icon_select_center, giving 1997013144, 1997013145 and then 1997013146.
     */
    public static final int icon_select = 1997013143;

    public static final int icon_select1 = 1997013144;

    public static final int icon_select2 = 1997013145;

    public static final int icon_select_center = 1997013146;

    public static final int icon_select_normal = 1997013147;

    public static final int icon_select_text = 1997013148;

    public static final int icon_setting = 1997013149;

    public static final int icon_sign = 1997013150;

    /**
     * Placement follows the name as written: icon_sort_donw sorts before icon_sort_up, so they
     * hold 1997013151 and 1997013152.
     */
    public static final int icon_sort_donw = 1997013151;

    public static final int icon_sort_up = 1997013152;

    public static final int icon_tel = 1997013153;

    public static final int icon_time = 1997013154;

    public static final int icon_upload = 1997013155;

    public static final int icon_volume_close = 1997013156;

    /**
     * The last value, 1997013157, is 155 past ic_about, which confirms 156 fields in one gapless
     * run; a field appended here would fit with 1997013158 only if its name also sorts last.
     */
    public static final int icon_volume_open = 1997013157;
}
