/*
 * Tests the end-of-book page, opened by route with a book id, which shows reader 1's stats, review
 * state and comments from the stub store. It checks the filled layout and the placeholder layout,
 * toggling the read state and its write-back to the store, the intents for reviewing and for
 * opening a comment, the comment list pushed in the same activity, and the toast on a failed load.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderEndFragmentTest {
    private static HostActivity open(String bookId) {
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        return Pages.open("ReaderEndFragment", args);
    }

    /**
     * Takes the next started intent from the application shadow. Each call consumes one intent.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static JSONObject readerData(String bookId) {
        // Reader 1's stored record for a book, read back to see the status the page wrote.
        return StubServer.store.getJSONObject("readers").getJSONObject("1").getJSONObject(bookId);
    }

    @Test
    public void showsTheReadersStatsReviewAndCommentsOrTheirPlaceholders() {
        // Book 1101 has stats, a review and comments, so each appears as separate texts.
        List<String> texts = Pages.texts(open("1101"));
        for (String shown : new String[]{"2026-02-03", "2", "小时", "15", "分钟", "100", "一般", "已读完", "5个", "晚读人",
                "最后一封信写得真好。", "河边的树", "查看更多精彩点评"}) {
            assertTrue(shown, texts.contains(shown));
        }

        // Book 1102 has none of these, so placeholders, the review prompt and the unmarked read
        // button show, and there is no comments header.
        texts = Pages.texts(open("1102"));
        assertTrue(texts.contains("暂无数据"));
        assertTrue(texts.contains("点评本书"));
        assertTrue(texts.contains("标记读完"));
        assertFalse(texts.contains("精彩点评"));
    }

    @Test
    public void togglesTheReadStateAndTheNextLoadShowsIt() {
        HostActivity activity = open("1101");
        Pages.tap(activity, "已读完");
        assertTrue(Pages.texts(activity).contains("标记读完"));
        // Unmarking writes status 40 under the end entry.
        assertEquals(40, readerData("1101").getJSONObject("end").getIntValue("readStatus"));

        // Restarting from the same intent reloads from the store, so the unmarked state must come
        // from the server and not from the old page.
        activity = Pages.start(activity.getIntent());
        assertTrue(Pages.texts(activity).contains("标记读完"));
        Pages.tap(activity, "标记读完");
        assertTrue(Pages.texts(activity).contains("已读完"));
        // Marking again writes status 30, under the progress entry rather than end.
        assertEquals(30, readerData("1101").getJSONObject("progress").getIntValue("readStatus"));
    }

    @Test
    public void opensTheReviewACommentAndAllComments() {
        HostActivity activity = open("1101");
        // The review label starts the review page with the book's id and name and with state 2 for
        // this reader's review.
        Pages.tap(activity, "一般");
        Intent review = started();
        assertEquals(Router.makePluginUrl("meta_bookDetail") + "/RecommentStateFragment", review.getStringExtra(Router.URL));
        Bundle args = review.getBundleExtra(Router.ARGS);
        assertEquals("1101", args.getString("bookId"));
        assertEquals("河岸来信", args.getString("bookName"));
        assertEquals(2, args.getInt("state"));

        Pages.tap(activity, "最后一封信写得真好。");
        Intent comment = started();
        assertEquals(Router.makePageUrl("CommentDetailFragment"), comment.getStringExtra(Router.URL));
        // The comment's id is passed as a long, not as a string.
        assertEquals(110101L, comment.getBundleExtra(Router.ARGS).getLong("noteId"));

        Pages.tap(activity, "查看更多精彩点评");
        // The full comment list is pushed as a fragment in this activity rather than started, so
        // it is the last fragment.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        Fragment comments = pages.get(pages.size() - 1);
        assertTrue(comments instanceof BookCommentListFragment);
        assertEquals("1101", comments.getArguments().getString("bookId"));
        assertEquals("河岸来信", comments.getArguments().getString("title"));
    }

    @Test
    public void aFailedLoadSaysSo() {
        // Book 1199 has no stub data. The failure shows up only as a toast.
        open("1199");
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
