// Stand-in for the host app's bridge to the plug-in (the app that loads this plug-in is absent).
package com.selmero.reader.global.rely;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selmero.reader.app.HostActivity;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.router.Router;
import com.selmero.reader.ui.dialog.BaseDialog;
import com.selmero.reader.util.Util;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.util.HashSet;
import java.util.Set;

/** Theme, feature switches, navigation, the reader and the shelf, as the app offers them. */
public final class PluginRely {
    private static Dialog loading;
    /** The books whose paid chapters the reader may open: none, unless a test adds one. */
    public static final Set<String> readerAllBooks = new HashSet<>();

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

    /** This app runs on phones: no big screen, no other skin. */
    public static boolean isBigScreen() {
        return false;
    }

    /** The device class: this app runs on phones, not on pads (real or the smart device). */
    public static boolean isPhone() {
        return true;
    }

    public static boolean isPad() {
        return false;
    }

    public static boolean isRealPad() {
        return false;
    }

    public static boolean isIReaderSmart() {
        return false;
    }

    /** The comic variant of the app (no columns, reading state or comments on detail pages); this stand-in is the book app. */
    public static boolean isComic() {
        return false;
    }

    /** The shelf is a feature of this app. */
    public static boolean isConfigShelf() {
        return true;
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

    /** Comments show on detail pages. */
    public static boolean isHideDetailsComment() {
        return false;
    }

    /** The community (comments, reviews) and the reading state are switched on. */
    public static boolean openCommunity(boolean showTip) {
        return true;
    }

    public static boolean openReaderState(boolean showTip) {
        return true;
    }

    /** Whether the reader may open the book's paid chapters: a purchase check, which answers no unless the book is in {@link #readerAllBooks}. */
    public static boolean openReaderAll(boolean showTip, String bookId) {
        boolean open = readerAllBooks.contains(bookId);
        if (!open && showTip) showToast("购买后可阅读本章");
        return open;
    }

    /** Whether the book is on this device's shelf. */
    public static boolean isShelf(BookDetail book) {
        return shelf().contains(book.getId() + "/" + book.getVersion());
    }

    /** Puts the book on this device's shelf. */
    public static boolean addShelf(BookDetail book) {
        shelf().edit().putString(book.getId() + "/" + book.getVersion(), book.getName()).apply();
        return true;
    }

    /** Books of the reader's institution; the shelf of this stand-in has no such section. */
    public static void addTenantExclusiveBooks(BookDetail book) {
    }

    /** Opens the app's reader: here a page showing what it was asked to open. */
    public static void openBook(long userBookId, String bookId, String bookName, String authors, String bookType, String bookVersion,
                                int bookSource, String coverUrl, int wordCount, boolean isGratis, int gratisChapter, int startMode, String chainId) {
        Bundle args = book(userBookId, bookId, bookName, bookType, bookVersion, bookSource);
        args.putString("chainId", chainId);
        open(Router.makePageUrl("reader"), args);
    }

    /** Opens the app's reader where the reader left the book. */
    public static void openBook(long userBookId, String bookId, String bookName, String authors, String bookType, String bookVersion,
                                int bookSource, String coverUrl, int wordCount, boolean isGratis, int gratisChapter) {
        open(Router.makePageUrl("reader"), book(userBookId, bookId, bookName, bookType, bookVersion, bookSource));
    }

    /** Opens the app's reader at a chapter of the book. */
    public static void openBook(long userBookId, String bookId, String bookName, String authors, String bookType, String bookVersion,
                                int bookSource, String coverUrl, int wordCount, boolean isGratis, int gratisChapter, String chapterId) {
        Bundle args = book(userBookId, bookId, bookName, bookType, bookVersion, bookSource);
        args.putString("chapterId", chapterId);
        open(Router.makePageUrl("reader"), args);
    }

    /** Opens the app's reader at a place of the book. */
    public static void openBook(long userBookId, String bookId, String bookName, String authors, String bookType, String bookVersion,
                                int bookSource, String coverUrl, int wordCount, boolean isGratis, int gratisChapter,
                                String chapterId, int paragraphIndex, int elementIndex) {
        Bundle args = book(userBookId, bookId, bookName, bookType, bookVersion, bookSource);
        args.putString("chapterId", chapterId);
        args.putInt("paragraphIndex", paragraphIndex);
        args.putInt("elementIndex", elementIndex);
        open(Router.makePageUrl("reader"), args);
    }

    /** Opens the detail page of a book. */
    public static void openBookDetail(String bookId, String bookVersion, String bookType) {
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putString("bookVersion", bookVersion);
        args.putString("bookType", bookType);
        open(Router.makePluginUrl("meta_bookDetail") + "/BookDetailFragment", args);
    }

    /** Opens another part of the app: 1 a column's list ({@code href}, {@code ext}), 7 a page of another plug-in ({@code href}, ...). */
    public static void jump(int type, Intent intent) {
        Bundle args = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        open(Router.makePageUrl("jump" + type), args);
    }

    /** The function codes of a detail's "more" menu (14: add to shelf), a fresh copy on each call. */
    public static int[] getDetailFunctionList() {
        return new int[]{14};
    }

    /** The share codes of a detail's "more" menu (1: copy the book's name). */
    public static int[] getDetailShareList() {
        return new int[]{1};
    }

    /** Runs a tap in a detail's "more" menu: the book goes on the shelf, or its name to the clipboard. */
    public static boolean detailMoreClick(BaseDialog dialog, int code, View view, BookDetail book) {
        if (code == 14) addShelf(book);
        else if (code == 1) Util.copyText("《" + book.getName() + "》");
        showToast(((TextView) view).getText() + "：《" + book.getName() + "》");
        dialog.dismiss();
        return true;
    }

    private static Bundle book(long userBookId, String bookId, String bookName, String bookType, String bookVersion, int bookSource) {
        Bundle args = new Bundle();
        args.putLong("userBookId", userBookId);
        args.putString("bookId", bookId);
        args.putString("bookName", bookName);
        args.putString("bookType", bookType);
        args.putString("bookVersion", bookVersion);
        args.putInt("bookSource", bookSource);
        return args;
    }

    private static void open(String url, Bundle args) {
        args.putBoolean("newActivity", true);
        getAppContext().startActivity(Router.intent(getAppContext(), url, args).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static SharedPreferences shelf() {
        return getAppContext().getSharedPreferences("shelf", Context.MODE_PRIVATE);
    }
}
