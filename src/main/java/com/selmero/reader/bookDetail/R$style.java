/*
 * Holds four style identifiers as public static ints that rise by one, starting at 1997078528.
 */
package com.selmero.reader.bookDetail;

public final class R$style {

    public static int DetailItemTitle = 1997078528;

    public static int DetailMoreKey = 1997078529;

    public static int DetailMoreLayout = 1997078530;

    public static int DetailMoreValue = 1997078531;

    private R$style() {
    }
}
