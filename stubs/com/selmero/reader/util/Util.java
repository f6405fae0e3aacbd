// Stand-in for the host app's view and text helpers (the app that loads this plug-in is absent).
package com.selmero.reader.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selmero.reader.global.rely.PluginRely;

import java.util.Locale;

public final class Util {
    private Util() {
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) PluginRely.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static int dipToPixel(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dipToPixel2(Context context, float dp) {
        return dipToPixel(context, dp);
    }

    public static int dipToPixel2(float dp) {
        return dipToPixel(PluginRely.getAppContext(), dp);
    }

    public static int getStatusBarHeight() {
        Resources resources = PluginRely.getAppContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    /** Opens ({@code show}) or closes the soft keyboard for the input {@code view}. */
    public static void showInputMethodManagerKeyStore(View view, boolean show) {
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        else keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A count as shown: from ten thousand on, in 万 with one decimal (12345 is 1.2万). */
    public static String format(int count) {
        return count < 10000 ? String.valueOf(count) : String.format(Locale.ROOT, "%.1f万", count / 10000f);
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    public static void showViews(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }
}
