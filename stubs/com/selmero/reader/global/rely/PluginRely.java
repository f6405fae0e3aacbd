// Stand-in for the host app's bridge to the plug-in (the app that loads this plug-in is absent).
package com.selmero.reader.global.rely;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.selmero.reader.app.HostActivity;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/** Theme, feature switches, navigation, the reader and the shelf, as the app offers them. */
public final class PluginRely {
    private static Dialog loading;

    private PluginRely() {
    }

    /** The application context, which the app has before any plug-in class loads. */
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The theme's accent colour. */
    public static int getHighlightColor() {
        return 0xFF2E7DF6;
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void showToast(String message) {
        Toast.makeText(getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** The app's own brand variant (outlined looks, no GIFs); this stand-in is the plain app. */
    public static boolean isIReader() {
        return false;
    }

    /** The platform's name: the prefix of the AI chat's ids. */
    public static String getPlatform() {
        return "android";
    }

    /** A modal progress over the page in front, until {@link #hideLoading()}. */
    public static void showLoading(String message) {
        hideLoading();
        loading = ProgressDialog.show(HostActivity.top(), null, message);
    }

    public static void hideLoading() {
        if (loading != null) loading.dismiss();
        loading = null;
    }

    /** Markdown shown as rich text: commonmark makes HTML of it, which the view shows. */
    public static void setMarkDown(TextView view, String markdown) {
        CharSequence text = Html.fromHtml(HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown == null ? "" : markdown)),
                Html.FROM_HTML_MODE_COMPACT);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        view.setText(text.subSequence(0, end));
    }
}
