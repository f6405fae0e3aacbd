/*
 * Holds twelve int constants whose values climb in the order their names sort by character code,
 * with gaps such as between bg_blr and bg_dashed; literal initializers make them compile-time
 * constants that the compiler inlines into readers.
 */
package com.selmero.reader.resources;

public final class R$drawable {
    /**
     * Private constructor blocks instantiation.
     */
    private R$drawable() {}

    public static final int bg_blr = 1996750848;

    public static final int bg_dashed = 1996750850;

    public static final int bg_item = 1996750851;

    public static final int bg_item_90 = 1996750852;

    public static final int bg_tlr = 1996750853;

    public static final int dialog_bg = 1996750855;

    public static final int dialog_bottom_bg = 1996750856;

    public static final int et1_bg = 1996750857;

    public static final int et_bg = 1996750858;

    public static final int shape1_bg = 1996750861;

    public static final int shape_bg = 1996750862;

    public static final int shelf_button = 1996750863;
}
