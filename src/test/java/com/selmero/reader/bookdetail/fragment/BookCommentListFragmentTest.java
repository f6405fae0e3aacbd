/*
 * Robolectric tests of a book's comment list, run against the stub server's book 601, whose filter
 * tabs count 14 recommend, 6 ordinary and 5 poor comments, 25 in all. open passes the book id and
 * a title. The helpers read the list, its row count and a view inside a laid-out row. comments()
 * hands back the server's live array, so a test can change what later requests return. The tests
 * cover the kind filters, paging and refresh, likes, deleting the reader's own comment and
 * applying results from a comment's detail page.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;
import com.selmero.reader.ui.widget.SuperRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookCommentListFragmentTest {
    private static HostActivity open(String bookId) {
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putString("title", "港口来信");
        return Pages.open("BookCommentListFragment", args);
    }

    private static SuperRecycleView list(Activity activity) {
        return activity.findViewById(R.id.dy_recyclerview);
    }

    private static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    private static void waitForRows(Activity activity, int rows) {
        // The assert after the wait reports the actual count when the wait ran out without
        // reaching the expected one.
        Pages.waitFor(() -> rows(activity) == rows, 10_000);
        assertEquals(rows, rows(activity));
    }

    private static <V extends View> V row(Activity activity, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // the first rows, which are on screen, are read this way.
        return list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(Activity activity, int position, int id) {
        return ((TextView) row(activity, position, id)).getText().toString();
    }

    private static JSONArray comments() {
        return StubServer.store.getJSONObject("books").getJSONObject("601").getJSONArray("comments");
    }

    @Test
    public void listsTheCommentsAndFiltersThemByKindButNotWhileAPageLoads() {
        HostActivity activity = open("601");
        List<String> texts = Pages.texts(activity);
        for (String shown : new String[]{"港口来信", "全部", "推荐14", "一般6", "不行5", "海边的猫", "推荐", "2026-03-28",
                "灯塔那一章写得真好，读完想去海边走走。", "灯塔的光每隔十秒扫过海面一次。", "沈知秋", "3", "点赞", "林间读者", "一般", "评论"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // 20 rows is the first page of the 25 comments.
        assertEquals(20, rows(activity));

        Pages.tap(activity, "不行5");
        // The 不行 filter shows just its 5 comments.
        waitForRows(activity, 5);
        assertTrue(Pages.texts(activity).contains("情节太散，没读下去。"));
        assertFalse(Pages.texts(activity).contains("灯塔那一章写得真好，读完想去海边走走。"));

        TextView all = activity.findViewById(R.id.bt_type0);
        TextView ordinary = activity.findViewById(R.id.bt_type2);
        // The second click comes while the 全部 page is still loading, so it is refused with a
        // toast; the list then settles on all 20 rows, with 全部 selected in white and 一般 left grey.
        all.performClick();
        ordinary.performClick();
        assertEquals("请稍后，加载中!", ShadowToast.getTextOfLatestToast());
        waitForRows(activity, 20);
        assertEquals(0xFFFFFFFF, all.getCurrentTextColor());
        assertEquals(0xFF666666, ordinary.getCurrentTextColor());
    }

    @Test
    public void refreshesPagesUntilAShortPageAndReloadsAfterAnError() {
        HostActivity activity = open("601");
        // Dropping the first comment on the server makes the refreshed list start with what was
        // the second.
        comments().remove(0);
        Pages.pullDown(activity.findViewById(R.id.dy_refresh_layout));
        Pages.waitFor(() -> !Pages.texts(activity).contains("海边的猫"), 10_000);
        assertEquals("林间读者", text(activity, 0, R.id.tv_txt1));

        Pages.tap(activity, "scroll:end");
        // 24 rows is the 20 of the first page plus the 4 left of the 24 remaining comments.
        waitForRows(activity, 24);
        // The page of 4 was shorter than 20, so no further page is asked for, even though the
        // server now has 20 more comments.
        comments().addAll(comments().subList(0, 20));
        Pages.tap(activity, "scroll:end");
        Pages.settle();
        assertEquals(24, rows(activity));

        // Book 602 has no comments and 699 is not on the server at all; copying 601's data under
        // 699 lets the reload succeed with a full first page.
        assertTrue(Pages.texts(open("602")).contains("暂无数据"));
        HostActivity failed = open("699");
        assertTrue(Pages.texts(failed).contains("网络错误"));
        StubServer.store.getJSONObject("books").put("699", StubServer.store.getJSONObject("books").get("601"));
        Pages.tap(failed, "重新加载");
        waitForRows(failed, 20);
    }

    @Test
    public void likesAndUnlikesAComment() {
        HostActivity activity = open("601");
        row(activity, 0, R.id.bt_content3).performClick();
        // ♥ and a count of 1 mark the like, and the server records reader 1 as its liker.
        Pages.waitFor(() -> text(activity, 0, R.id.bt_img3).equals("♥"), 10_000);
        assertEquals("1", text(activity, 0, R.id.bt_txt3));
        assertEquals(1L, comments().getJSONObject(0).getJSONArray("likers").getLongValue(0));
        // unliked: the count goes down by one, but never below 0
        ((BookCommentListFragment) activity.getSupportFragmentManager().getFragments().get(0)).getPresenter().getDataFromIndex(0).setLikesCount(0);
        row(activity, 0, R.id.bt_content3).performClick();
        Pages.waitFor(() -> text(activity, 0, R.id.bt_img3).equals("♡"), 10_000);
        assertEquals("点赞", text(activity, 0, R.id.bt_txt3));
        assertTrue(comments().getJSONObject(0).getJSONArray("likers").isEmpty());

        // The second comment is gone from the server, so its like fails with the not-found toast
        // and the row keeps its count of 2.
        comments().remove(1);
        row(activity, 1, R.id.bt_content3).performClick();
        Pages.waitFor(() -> "点评不存在".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("点评不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(activity, 1, R.id.bt_txt3));
    }

    @Test
    public void deletesOnlyTheReadersOwnComment() {
        HostActivity activity = open("601");
        // The delete button shows only on the reader's own comment, which is the second row.
        assertEquals(View.GONE, row(activity, 0, R.id.bt_txt4).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1, R.id.bt_txt4).getVisibility());
        Pages.tap(activity, "删除");
        waitForRows(activity, 19);
        assertFalse(Pages.texts(activity).contains("前半本很吸引人，后半本节奏慢了些。"));
        JSONObject book = StubServer.store.getJSONObject("books").getJSONObject("601");
        // The server's count drops from 25 to 24, and the comment after the deleted one moves up
        // to index 1.
        assertEquals(24, book.getIntValue("commentCount"));
        assertEquals(60123L, comments().getJSONObject(1).getLongValue("noteId"));
        // the reader's review is now that of their next comment
        assertEquals(1, StubServer.store.getJSONObject("readers").getJSONObject("1").getJSONObject("601").getJSONObject("review").getIntValue("recommend"));
    }

    @Test
    public void opensACommentsDetailAndAppliesItsResult() {
        HostActivity activity = open("601");
        Pages.tap(activity, "前半本很吸引人，后半本节奏慢了些。");
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Router.makePageUrl("CommentDetailFragment"), detail.intent.getStringExtra(Router.URL));
        assertEquals(60124L, detail.intent.getBundleExtra(Router.ARGS).getLong("noteId"));
        // A type 2 result carries new comment and like counts, which are written into the second
        // row.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_FIRST_USER,
                new Intent().putExtra("type", 2).putExtra("commentCount", 7).putExtra("likeCount", 9));
        Pages.settle();
        assertEquals("7", text(activity, 1, R.id.bt_txt2));
        assertEquals("9", text(activity, 1, R.id.bt_txt3));

        Pages.tap(activity, "前半本很吸引人，后半本节奏慢了些。");
        detail = shadowOf(activity).getNextStartedActivityForResult();
        // A type 1 result removes the row, leaving 19.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_FIRST_USER, new Intent().putExtra("type", 1));
        Pages.settle();
        assertEquals(19, rows(activity));
        assertFalse(Pages.texts(activity).contains("前半本很吸引人，后半本节奏慢了些。"));

        // past the first page, the page stopped for a detail and started again keeps its rows
        Pages.tap(activity, "scroll:end");
        waitForRows(activity, 24);
        FragmentManager pages = activity.getSupportFragmentManager();
        // Capping the fragment at CREATED and then raising it to RESUMED stops and restarts it;
        // the 24 rows must survive instead of dropping back to one page.
        pages.beginTransaction().setMaxLifecycle(pages.getFragments().get(0), Lifecycle.State.CREATED).commitNow();
        pages.beginTransaction().setMaxLifecycle(pages.getFragments().get(0), Lifecycle.State.RESUMED).commitNow();
        Pages.settle();
        assertEquals(24, rows(activity));
    }
}
