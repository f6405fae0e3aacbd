/*
 * Maps drawable resource names to int ids under the high half 0x7704. There are 19 values, from
 * bg_blr at 0x77040000 to tv_bg at 0x77040012, rising by one in name order.
 */
package com.selmero.reader.bookDetail;

public final class R$drawable {
  public static int bg_blr = 0x77040000;

  public static int bg_book_classify = 0x77040001;

  public static int bg_dashed = 0x77040002;

  public static int bg_item = 0x77040003;

  public static int bg_item_90 = 0x77040004;

  public static int bg_tlr = 0x77040005;

  public static int bt_private_bg = 0x77040006;

  public static int dialog_bg = 0x77040007;

  public static int dialog_bottom_bg = 0x77040008;

  /**
   * '1' sorts below '_', so et1_bg (0x77040009) precedes et_bg (0x7704000a).
   */
  public static int et1_bg = 0x77040009;

  public static int et_bg = 0x7704000a;

  public static int ic_ai_ask = 0x7704000b;

  public static int icon_info_more = 0x7704000c;

  public static int shape1_bg = 0x7704000d;

  public static int shape2_bg = 0x7704000e;

  public static int shape_bg = 0x7704000f;

  public static int shelf_button = 0x77040010;

  public static int skin_icon_next = 0x77040011;

  public static int tv_bg = 0x77040012;

  private R$drawable() {}
}
