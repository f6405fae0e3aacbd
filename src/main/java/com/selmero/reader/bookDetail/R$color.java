/*
 * Maps color resource names to int ids, one public static int field per name, each read on its own
 * with no methods or shared logic. The values share the high half 0x7702 and rise by one in name
 * order, from app_theme2_color at 0x77020000 to white at 0x7702004b, which makes 76 ids. Across
 * the four classes shown, the high halves are 0x7701, 0x7702, 0x7703 and 0x7704, so an id from one
 * never equals an id from another.
 */
package com.selmero.reader.bookDetail;

public final class R$color {
  /**
   * '2' (0x32) sorts below '_' (0x5F), so app_theme2_color takes index 0, ahead of app_theme_color
   * at 0x77020001.
   */
  public static int app_theme2_color = 0x77020000;

  public static int app_theme_color = 0x77020001;

  public static int app_theme_select_color = 0x77020002;

  public static int app_theme_select_color_bg_text_color = 0x77020003;

  public static int bg_bottom_dialog_color = 0x77020004;

  public static int bg_center_dialog_color = 0x77020005;

  public static int bg_cheek_color = 0x77020006;

  public static int bg_color = 0x77020007;

  public static int bg_shelf_bottom_menu = 0x77020008;

  /**
   * black follows bg_shelf_bottom_menu because 'g' is below 'l' in the second letter.
   */
  public static int black = 0x77020009;

  public static int book_author_color = 0x7702000a;

  public static int book_classify_color = 0x7702000b;

  public static int book_cove_default_bg = 0x7702000c;

  public static int book_intro_color = 0x7702000d;

  public static int book_name_color = 0x7702000e;

  public static int book_source_color = 0x7702000f;

  public static int bottom_tab_bg_color = 0x77020010;

  public static int button_add_book_shelf_text_color = 0x77020011;

  public static int button_content_bg_color = 0x77020012;

  public static int button_no_add_book_shelf_text_color = 0x77020013;

  public static int button_other_text_color = 0x77020014;

  public static int button_tenant_select_text_color = 0x77020015;

  public static int chapter_title_color = 0x77020016;

  public static int classify_item_font_color = 0x77020017;

  public static int comment_user_name_color = 0x77020018;

  public static int comment_user_time_color = 0x77020019;

  public static int details_label_bg_color = 0x7702001a;

  public static int details_label_color = 0x7702001b;

  public static int four_level_color = 0x7702001c;

  public static int frame_dialog_color = 0x7702001d;

  public static int import2_bg_color = 0x7702001e;

  public static int import_bg_color = 0x7702001f;

  public static int import_content_bg = 0x77020020;

  public static int import_hint_text_color = 0x77020021;

  public static int import_stroke_bg_color = 0x77020022;

  public static int import_text_color = 0x77020023;

  public static int item_banner_point_nor = 0x77020024;

  public static int item_banner_point_select = 0x77020025;

  public static int item_bg_color = 0x77020026;

  public static int item_bg_stroke_color = 0x77020027;

  public static int item_column_text_color = 0x77020028;

  public static int item_more_text_color = 0x77020029;

  public static int item_notice_content_color = 0x7702002a;

  public static int item_notice_title_color = 0x7702002b;

  public static int item_select_masking_color = 0x7702002c;

  public static int item_title_text_color = 0x7702002d;

  public static int msg_point_out = 0x7702002e;

  /**
   * The same digit-before-underscore rule places one2_level_color at 0x7702002f, one below
   * one_level_color at 0x77020030.
   */
  public static int one2_level_color = 0x7702002f;

  public static int one_level_color = 0x77020030;

  public static int segment_line_color = 0x77020031;

  public static int shelf_scan_local_path_bg = 0x77020032;

  public static int swipe_refresh_color = 0x77020033;

  /**
   * The eight switch_ fields hold 0x77020034 to 0x7702003b, ordered by thumb or track, then off
   * before on, then plain before stroke.
   */
  public static int switch_thumb_off_color = 0x77020034;

  public static int switch_thumb_on_color = 0x77020035;

  public static int switch_thumb_stroke_off_color = 0x77020036;

  public static int switch_thumb_stroke_on_color = 0x77020037;

  public static int switch_track_off_color = 0x77020038;

  public static int switch_track_on_color = 0x77020039;

  public static int switch_track_stroke_off_color = 0x7702003a;

  public static int switch_track_stroke_on_color = 0x7702003b;

  /**
   * The text_ fields span 0x7702003c to 0x77020043, eight ids. Within them, text_one2_level_color
   * precedes text_one_level_color.
   */
  public static int text_activity_color = 0x7702003c;

  public static int text_four_level_color = 0x7702003d;

  public static int text_one2_level_color = 0x7702003e;

  public static int text_one_level_color = 0x7702003f;

  public static int text_selector_color = 0x77020040;

  public static int text_selector_default_color = 0x77020041;

  public static int text_three_level_color = 0x77020042;

  public static int text_two_level_color = 0x77020043;

  public static int three_level_color = 0x77020044;

  public static int title_bar_bg_color = 0x77020045;

  public static int title_bar_title_color = 0x77020046;

  public static int toast_bg_color = 0x77020047;

  public static int toast_text_color = 0x77020048;

  public static int transparent = 0x77020049;

  public static int two_level_color = 0x7702004a;

  /**
   * This is the last and highest id. Its low half 0x4b = 75 is the last zero-based index, so the
   * class holds 76 ids.
   */
  public static int white = 0x7702004b;

  /**
   * The empty private constructor blocks instances, leaving only static reads of the fields.
   */
  private R$color() {}
}
