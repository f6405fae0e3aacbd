/*
 * Maps dimension resource names to int ids, one public static int field per name, with no methods
 * or shared state. The values share the high half 0x7703 and rise by one from board_banner_angle
 * at 0x77030000 to top_search_height at 0x77030095, giving 150 ids. Order follows the characters
 * of each name, not the numbers written in it. As a result, numbered names such as dp_ and sp_ do
 * not appear in numeric order.
 */
package com.selmero.reader.bookDetail;

/**
 * The fields are mutable statics, so any assignment changes the id seen by every reader
 * afterwards.
 */
public final class R$dimen {
  public static int board_banner_angle = 0x77030000;

  public static int board_banner_height = 0x77030001;

  public static int book_author_size = 0x77030002;

  public static int book_classify_size = 0x77030003;

  public static int book_cove_audio_size = 0x77030004;

  /**
   * The seven book_cove_height_ names sort by word, not by size: five, four, one, shelf, three,
   * two, two_one, at 0x77030005 to 0x7703000b. The width group repeats the pattern at 0x7703000c
   * to 0x77030012.
   */
  public static int book_cove_height_five = 0x77030005;

  public static int book_cove_height_four = 0x77030006;

  public static int book_cove_height_one = 0x77030007;

  public static int book_cove_height_shelf = 0x77030008;

  public static int book_cove_height_three = 0x77030009;

  public static int book_cove_height_two = 0x7703000a;

  public static int book_cove_height_two_one = 0x7703000b;

  public static int book_cove_width_five = 0x7703000c;

  public static int book_cove_width_four = 0x7703000d;

  public static int book_cove_width_one = 0x7703000e;

  public static int book_cove_width_shelf = 0x7703000f;

  public static int book_cove_width_three = 0x77030010;

  public static int book_cove_width_two = 0x77030011;

  public static int book_cove_width_two_one = 0x77030012;

  public static int book_intro_size = 0x77030013;

  public static int book_name_size = 0x77030014;

  public static int book_source_size = 0x77030015;

  /**
   * "book_" sorts before "books" because '_' (0x5F) is below 's' (0x73), so the bookstore_ names
   * come after every book_ name.
   */
  public static int bookstore_page_end_margin = 0x77030016;

  public static int bookstore_page_item_card_padding = 0x77030017;

  public static int bookstore_page_start_margin = 0x77030018;

  public static int bottom_tab_height = 0x77030019;

  public static int bottom_tab_text_size = 0x7703001a;

  public static int button_other_text_size = 0x7703001b;

  public static int dialog_height = 0x7703001c;

  public static int dialog_left_right = 0x7703001d;

  /**
   * The dp_ group runs from dp_0 at 0x7703001e to dp_9_5 at 0x77030071, which is 0x71 - 0x1e + 1 =
   * 84 ids.
   */
  public static int dp_0 = 0x7703001e;

  /**
   * A name sorts before any longer name it is a prefix of, so dp_0_5 follows dp_0 directly.
   */
  public static int dp_0_5 = 0x7703001f;

  public static int dp_1 = 0x77030020;

  /**
   * Sorting by character puts dp_10 (0x77030021) directly before dp_100 (0x77030022) and dp_103
   * (0x77030023). dp_11 follows only after the dp_10x names, and dp_2 lands much later at
   * 0x7703003e.
   */
  public static int dp_10 = 0x77030021;

  public static int dp_100 = 0x77030022;

  public static int dp_103 = 0x77030023;

  public static int dp_108 = 0x77030024;

  public static int dp_11 = 0x77030025;

  public static int dp_111 = 0x77030026;

  public static int dp_113 = 0x77030027;

  public static int dp_116 = 0x77030028;

  public static int dp_12 = 0x77030029;

  public static int dp_120 = 0x7703002a;

  public static int dp_125 = 0x7703002b;

  public static int dp_13 = 0x7703002c;

  public static int dp_130 = 0x7703002d;

  public static int dp_136 = 0x7703002e;

  public static int dp_14 = 0x7703002f;

  public static int dp_140 = 0x77030030;

  public static int dp_148 = 0x77030031;

  public static int dp_15 = 0x77030032;

  public static int dp_150 = 0x77030033;

  public static int dp_153 = 0x77030034;

  public static int dp_159 = 0x77030035;

  public static int dp_16 = 0x77030036;

  public static int dp_160 = 0x77030037;

  public static int dp_17 = 0x77030038;

  public static int dp_176 = 0x77030039;

  public static int dp_18 = 0x7703003a;

  public static int dp_180 = 0x7703003b;

  public static int dp_19 = 0x7703003c;

  /**
   * dp_19_5 sits between dp_19 and dp_2. It extends the dp_19 prefix, while '1' still sorts below
   * '2'.
   */
  public static int dp_19_5 = 0x7703003d;

  public static int dp_2 = 0x7703003e;

  public static int dp_20 = 0x7703003f;

  public static int dp_200 = 0x77030040;

  public static int dp_204 = 0x77030041;

  public static int dp_22 = 0x77030042;

  public static int dp_23 = 0x77030043;

  public static int dp_24 = 0x77030044;

  public static int dp_25 = 0x77030045;

  public static int dp_26 = 0x77030046;

  public static int dp_28 = 0x77030047;

  public static int dp_280 = 0x77030048;

  public static int dp_3 = 0x77030049;

  public static int dp_30 = 0x7703004a;

  public static int dp_300 = 0x7703004b;

  public static int dp_32 = 0x7703004c;

  public static int dp_34 = 0x7703004d;

  public static int dp_35 = 0x7703004e;

  public static int dp_36 = 0x7703004f;

  public static int dp_38 = 0x77030050;

  public static int dp_4 = 0x77030051;

  public static int dp_40 = 0x77030052;

  public static int dp_44 = 0x77030053;

  public static int dp_45 = 0x77030054;

  public static int dp_46 = 0x77030055;

  public static int dp_48 = 0x77030056;

  public static int dp_5 = 0x77030057;

  public static int dp_50 = 0x77030058;

  public static int dp_52 = 0x77030059;

  public static int dp_54 = 0x7703005a;

  public static int dp_55 = 0x7703005b;

  public static int dp_56 = 0x7703005c;

  public static int dp_6 = 0x7703005d;

  public static int dp_60 = 0x7703005e;

  public static int dp_62 = 0x7703005f;

  public static int dp_64 = 0x77030060;

  public static int dp_65 = 0x77030061;

  public static int dp_66 = 0x77030062;

  public static int dp_67 = 0x77030063;

  public static int dp_68 = 0x77030064;

  public static int dp_70 = 0x77030065;

  public static int dp_71 = 0x77030066;

  public static int dp_72 = 0x77030067;

  public static int dp_74 = 0x77030068;

  public static int dp_75 = 0x77030069;

  /**
   * '5' (0x35) sorts below '_' (0x5F), so dp_75 gets 0x77030069 and dp_7_5 follows at 0x7703006a.
   */
  public static int dp_7_5 = 0x7703006a;

  public static int dp_8 = 0x7703006b;

  public static int dp_80 = 0x7703006c;

  public static int dp_85 = 0x7703006d;

  public static int dp_88 = 0x7703006e;

  public static int dp_90 = 0x7703006f;

  public static int dp_92 = 0x77030070;

  /**
   * By the same rule, dp_9_5 comes after dp_92 and closes the dp_ group at 0x77030071.
   */
  public static int dp_9_5 = 0x77030071;

  public static int item_column_text_size = 0x77030072;

  public static int item_more_text_size = 0x77030073;

  public static int item_notice_content_size = 0x77030074;

  public static int item_notice_title_size = 0x77030075;

  public static int item_title_padding_top = 0x77030076;

  public static int item_title_text_size = 0x77030077;

  public static int navbar_item_width = 0x77030078;

  public static int page_left_margin = 0x77030079;

  public static int page_left_margin_card = 0x7703007a;

  public static int page_right_margin = 0x7703007b;

  public static int page_right_margin_card = 0x7703007c;

  public static int px_1 = 0x7703007d;

  public static int px_4 = 0x7703007e;

  /**
   * The sp_ group spans 0x7703007f to 0x7703008c, 14 ids. sp_8 and sp_9 come after sp_24 because
   * '8' and '9' sort above '2'.
   */
  public static int sp_10 = 0x7703007f;

  public static int sp_11 = 0x77030080;

  public static int sp_12 = 0x77030081;

  public static int sp_13 = 0x77030082;

  public static int sp_14 = 0x77030083;

  public static int sp_15 = 0x77030084;

  public static int sp_16 = 0x77030085;

  public static int sp_17 = 0x77030086;

  public static int sp_18 = 0x77030087;

  public static int sp_20 = 0x77030088;

  public static int sp_22 = 0x77030089;

  public static int sp_24 = 0x7703008a;

  public static int sp_8 = 0x7703008b;

  public static int sp_9 = 0x7703008c;

  public static int state_bar_height = 0x7703008d;

  public static int tab_indicator_height = 0x7703008e;

  public static int tab_indicator_radius = 0x7703008f;

  public static int tab_indicator_width = 0x77030090;

  public static int title_bar_height = 0x77030091;

  public static int title_bar_title_back = 0x77030092;

  public static int title_bar_title_size = 0x77030093;

  public static int top_search_bg_height = 0x77030094;

  /**
   * This is the highest id. Its low half 0x95 = 149 is the last zero-based index, so the class
   * holds 150 ids.
   */
  public static int top_search_height = 0x77030095;

  /**
   * The empty private constructor blocks instances of the holder.
   */
  private R$dimen() {}
}
