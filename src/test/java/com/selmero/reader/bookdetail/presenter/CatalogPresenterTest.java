/*
 * Tests CatalogPresenter through the catalogue opened from book 301's or 302's detail page. The
 * catalogue holds a chapters tab and a bookmarks tab, each a CommonListFragment. Chapters must
 * appear in reading order with volumes bold and chapters indented, and a paid chapter must refuse
 * to open until the book counts as bought. Bookmarks load in pages of 20, open the reader at their
 * place, name each chapter once, refresh with a pull, and retry a failed page. Taps that open the
 * reader are read back as started intents.
 */
package com.selmero.reader.bookdetail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;
import com.selmero.reader.ui.fragment.common.CommonListFragment;
import com.selmero.reader.ui.widget.SuperRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import detail4.BookDetailPresenter3;

@RunWith(RobolectricTestRunner.class)
public class CatalogPresenterTest {
    /** The book's detail page, and its catalogue opened from it. */
    private static HostActivity catalogue(String bookId) {
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        HostActivity activity = Pages.open("BookDetailFragment", args);
        Pages.tap(activity, "目录");
        return activity;
    }

    /** The list of the catalogue's tab {@code index}. */
    private static SuperRecycleView tab(HostActivity activity, int index) {
        // The catalogue is the last fragment, and its child fragments are the tabs in order: 0 for
        // chapters and 1 for bookmarks.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return ((CommonListFragment) pages.get(pages.size() - 1).getChildFragmentManager().getFragments().get(index)).getSuperRecycleView();
    }

    private static Bundle reader() {
        // Takes the next started intent, asserts that it targets the reader, and returns its
        // arguments.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Router.makePageUrl("reader"), intent.getStringExtra(Router.URL));
        return intent.getBundleExtra(Router.ARGS);
    }

    @Test
    public void listsTheChaptersInReadingOrderNestedOnesIndentedAndOpensOne() {
        HostActivity activity = catalogue("301");
        List<String> texts = Pages.texts(activity);
        // "共9章" heads the list, followed by volumes, each before its own chapters, in reading
        // order.
        int top = texts.indexOf("共9章");
        assertEquals(List.of("共9章", "卷一 海岛", "第一章 渔村", "第二章 灯塔", "卷二 山地"), texts.subList(top, top + 5));
        SuperRecycleView list = tab(activity, 0);
        TextView volume = list.getChildAt(0).findViewById(com.selmero.reader.bookdetail.R.id.tv_name);
        TextView chapter = list.getChildAt(1).findViewById(com.selmero.reader.bookdetail.R.id.tv_name);
        // Volume rows use the bold default typeface. Chapter rows are indented through a larger
        // left padding on their parent.
        assertEquals(Typeface.DEFAULT_BOLD, volume.getTypeface());
        assertTrue(((android.view.View) chapter.getParent()).getPaddingLeft() > ((android.view.View) volume.getParent()).getPaddingLeft());

        Pages.tap(activity, "第一章 渔村");
        Bundle args = reader();
        assertEquals("301", args.getString("bookId"));
        // The first chapter's id is 301-2, and the reader also receives the user's book id as a
        // long.
        assertEquals("301-2", args.getString("chapterId"));
        assertEquals(930101L, args.getLong("userBookId"));
    }

    @Test
    public void aPaidChapterStaysClosedAndMarksTheDetailForReloadUntilBought() {
        HostActivity activity = catalogue("301");
        // Cleared first because isUpdate is a static shared between tests. A closed paid chapter
        // starts nothing, shows a toast and sets it.
        BookDetailPresenter3.isUpdate = false;
        Pages.tap(activity, "第三章 古道");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("购买后可阅读本章", ShadowToast.getTextOfLatestToast());
        assertTrue(BookDetailPresenter3.isUpdate);

        // Adding the id to readerAllBooks makes the chapter open. The finally block empties that
        // static set so no other test sees the book as bought.
        PluginRely.readerAllBooks.add("301");
        try {
            Pages.tap(activity, "第三章 古道");
            assertEquals("301-5", reader().getString("chapterId"));
        } finally {
            PluginRely.readerAllBooks.clear();
        }
    }

    @Test
    public void bookmarksLoadByPagesOpenTheirPlaceAndRefresh() {
        HostActivity activity = catalogue("301");
        Pages.tap(activity, "书签");
        SuperRecycleView list = tab(activity, 1);
        // The first bookmark page holds 20 rows, each with its chapter name, quoted text and flag
        // mark.
        assertEquals(20, list.getAdapter().getItemCount());
        List<String> texts = Pages.texts(activity);
        assertTrue(texts.contains("第一章 渔村"));
        assertTrue(texts.contains("书签1处的原文"));
        assertTrue(texts.contains("⚑"));

        // The end of the list brings the last two bookmarks, making 22.
        list.scrollToPosition(19);
        Pages.waitFor(() -> list.getAdapter().getItemCount() == 22, 3000);
        assertEquals(22, list.getAdapter().getItemCount());

        // Bookmark 20 opens chapter 301-5 at paragraph 19, element 4.
        Pages.tap(activity, "书签20处的原文");
        Bundle args = reader();
        assertEquals("301-5", args.getString("chapterId"));
        assertEquals(19, args.getInt("paragraphIndex"));
        assertEquals(4, args.getInt("elementIndex"));

        // scrolled back up, rows bound from the last: a chapter's name heads its first bookmark only
        list.scrollBy(0, -list.getHeight());
        Pages.settle();
        texts = Pages.texts(list);
        // The chapter name sits two texts above bookmark 16. Chapter two's name is absent, since
        // its bookmarks lie above the rows shown.
        assertEquals("第三章 古道", texts.get(texts.indexOf("书签16处的原文") - 2));
        assertFalse(texts.contains("第二章 灯塔"));

        list.scrollToPosition(0);
        Pages.settle();
        // From the top, a pull on the list's parent reloads from the first page, back to 20 rows.
        Pages.pullDown((android.view.View) list.getParent());
        Pages.waitFor(() -> list.getAdapter().getItemCount() == 20, 3000);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLaterPageOfBookmarksKeepsTheRowsAndIsAskedForAgain() {
        HostActivity activity = catalogue("301");
        Pages.tap(activity, "书签");
        SuperRecycleView list = tab(activity, 1);
        JSONObject reader = StubServer.store.getJSONObject("readers").getJSONObject("1").getJSONObject("301");
        JSONArray notes = reader.getJSONArray("notes");
        reader.put("notes", ""); // the server fails on them: the second page cannot be had
        list.scrollToPosition(19);
        Pages.settle();
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(Pages.texts(activity).contains("网络错误"));

        // the next time the end shows, the page is asked for again, and then the one after it
        notes.addAll(notes.subList(0, 20));
        reader.put("notes", notes);
        list.scrollToPosition(0);
        Pages.settle();
        list.scrollToPosition(19);
        Pages.waitFor(() -> list.getAdapter().getItemCount() == 40, 3000);
        list.scrollToPosition(39);
        Pages.waitFor(() -> list.getAdapter().getItemCount() == 42, 3000);
        assertEquals(42, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedCatalogueShowsTheErrorViewAndItsReloadLoadsAgain() {
        Bundle args = new Bundle();
        args.putString("bookId", "301");
        HostActivity activity = Pages.open("BookDetailFragment", args);
        // Removed after the detail page loaded, so only the catalogue fails and shows its error
        // view.
        JSONObject book = (JSONObject) StubServer.store.getJSONObject("books").remove("301");
        Pages.tap(activity, "目录");
        assertTrue(Pages.texts(activity).contains("网络错误"));

        // Put back before reload, so the second fetch finds the chapters.
        StubServer.store.getJSONObject("books").put("301", book);
        Pages.tap(activity, "重新加载");
        assertTrue(Pages.texts(activity).contains("第一章 渔村"));
    }

    @Test
    public void aBookWithoutBookmarksShowsTheEmptyView() {
        // Book 302 has no bookmarks, so that tab shows the empty text.
        HostActivity activity = catalogue("302");
        Pages.tap(activity, "书签");
        assertTrue(Pages.texts(activity).contains("暂无数据"));
    }
}
