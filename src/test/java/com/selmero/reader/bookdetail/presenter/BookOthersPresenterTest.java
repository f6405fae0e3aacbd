/*
 * Tests BookOthersPresenter inside a CommonListFragment pushed over book 301's detail page, in
 * related-versions mode and in book-list mode. For versions it checks paging: a first page of 20
 * rows, two more when the end is reached, a pull down back to 20, an error view when the first
 * page fails, and kept rows plus a retry when a later page fails. It also checks adding a version
 * to the shelf and the intents started when a row is tapped.
 */
package com.selmero.reader.bookdetail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;
import com.selmero.reader.ui.fragment.common.CommonListFragment;
import com.selmero.reader.ui.widget.SuperRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookOthersPresenterTest {
    /**
     * Host activity of the latest open call, used for reading texts.
     */
    private HostActivity activity;

    /** The list page as the detail page starts it: {@code pageType} 1 related books ({@code moreType}), 0 book lists. */
    private SuperRecycleView open(int pageType, int moreType, String id) {
        Bundle detail = new Bundle();
        detail.putString("bookId", "301");
        activity = Pages.open("BookDetailFragment", detail);
        // The fragment is given its own presenter before it is pushed, and settle lets the first
        // page load before the list is returned.
        CommonListFragment fragment = new CommonListFragment();
        Bundle args = new Bundle();
        args.putString("showTitleText", "诗经");
        args.putInt("pageType", pageType);
        args.putInt("moreType", moreType);
        args.putString("id", id);
        args.putString("type", "10");
        fragment.setArguments(args);
        fragment.setPresenter(new BookOthersPresenter(fragment));
        activity.push(fragment, null, -1);
        Pages.settle();
        return fragment.getSuperRecycleView();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void otherVersionsLoadByPagesGoOnTheShelfOpenAndRefresh() {
        SuperRecycleView list = open(1, 1, "310");
        // The first page holds 20 rows, and none of them is on the shelf yet.
        assertEquals(20, list.getAdapter().getItemCount());
        List<String> texts = Pages.texts(activity);
        assertTrue(texts.contains("佚名"));
        assertTrue(texts.contains("北桥书局"));
        assertTrue(texts.contains("91"));
        assertFalse(texts.contains("已加入书架"));

        Pages.tap(activity, "加入书架");
        assertTrue(Pages.texts(activity).contains("已加入书架"));
        // The first row is book 311 version 2.0, so the shelf lookup confirms the tap put that
        // version on the shelf.
        BookDetail first = new BookDetail();
        first.id = "311";
        first.version = "2.0";
        assertTrue(PluginRely.isShelf(first));

        // Tapping a row's publisher text opens that book's detail page.
        Pages.tap(activity, "北桥书局");
        Intent detail = started();
        assertEquals(Router.makePluginUrl("meta_bookDetail") + "/BookDetailFragment", detail.getStringExtra(Router.URL));
        assertEquals("311", detail.getBundleExtra(Router.ARGS).getString("bookId"));

        // Showing the last row requests the next page, which adds the remaining two rows, making
        // 22.
        list.scrollToPosition(19);
        Pages.waitFor(() -> list.getAdapter().getItemCount() == 22, 3000);
        assertEquals(22, list.getAdapter().getItemCount());
        // Scrolled back to the top first, so the pull on the list's parent starts a refresh that
        // restarts from the first page, giving 20.
        list.scrollToPosition(0);
        Pages.settle();
        Pages.pullDown((View) list.getParent());
        Pages.waitFor(() -> list.getAdapter().getItemCount() == 20, 3000);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedFirstPageShowsTheErrorViewAndAFailedLaterPageKeepsTheRows() {
        // Book 398 has no stub data, so the first page fails and the error view shows.
        open(1, 1, "398");
        assertTrue(Pages.texts(activity).contains("网络错误"));

        SuperRecycleView list = open(1, 1, "310");
        // Removing book 310 after the first page makes the second page fail. The 20 rows stay, and
        // no error view replaces them.
        Object book = StubServer.store.getJSONObject("books").remove("310");
        list.scrollToPosition(19);
        Pages.settle();
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(Pages.texts(activity).contains("网络错误"));
        // the next time the end shows, the page is asked for again
        StubServer.store.getJSONObject("books").put("310", book);
        list.scrollToPosition(0);
        Pages.settle();
        list.scrollToPosition(19);
        Pages.waitFor(() -> list.getAdapter().getItemCount() == 22, 3000);
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void bookListsShowAndOpenTheList() {
        // Book-list mode for book 301. Tapping a list starts jump7 with that list's href.
        open(0, 0, "301");
        List<String> texts = Pages.texts(activity);
        assertTrue(texts.contains("海边读物"));
        assertTrue(texts.contains("南风的书单 | 8人收藏"));

        Pages.tap(activity, "海边读物");
        Intent list = started();
        assertEquals(Router.makePageUrl("jump7"), list.getStringExtra(Router.URL));
        assertEquals("meta_bookstore/bookListDetail?id=3001", list.getBundleExtra(Router.ARGS).getString("href"));
    }
}
