/*
 * Tests the review composer, opened by route with a book id, version, name and state 0, which
 * posts to the stub server. A successful post finishes the page, shows a toast, sets
 * BookDetailPresenter3.isUpdate and stores the comment, which the comment list and the detail page
 * then show. The second test seeds the stored privacy setting, then walks the composer's checks in
 * order: text needed, recommendation needed, server error shown, and cancel finishing the page.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.dao.ReaderDataManager;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import detail4.BookDetailPresenter3;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommentStateFragmentTest {
    private static HostActivity open(String bookId) {
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putString("bookVersion", "1.0");
        args.putString("bookName", "港口来信");
        args.putInt("state", 0);
        return Pages.open("RecommentStateFragment", args);
    }

    /**
     * Starts a plugin page for book 601 through a Router intent, to see whether the posted comment
     * reached it.
     */
    private static HostActivity page(String page) {
        Bundle args = new Bundle();
        args.putString("bookId", "601");
        return Pages.start(Router.intent(RuntimeEnvironment.getApplication(), Router.makePluginUrl("meta_bookDetail") + "/" + page, args));
    }

    @Test
    public void postsAReviewThatTheCommentListAndTheDetailShow() {
        HostActivity activity = open("601");
        assertTrue(Pages.texts(activity).contains("点评《港口来信》"));
        // The rating and the private visibility chosen here are checked in the store below as
        // recommend 3 and visible 3.
        Pages.tap(activity, "不行");
        Pages.tap(activity, "type:海港的雾写得真好");
        Pages.tap(activity, "公开");
        Pages.tap(activity, "私密");
        assertTrue(Pages.texts(activity).contains("私密"));
        Pages.tap(activity, "发送");
        // Waits up to ten seconds for sending to finish the page before checking its toast and
        // flag.
        Pages.waitFor(activity::isFinishing, 10_000);
        assertTrue(activity.isFinishing());
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BookDetailPresenter3.isUpdate);

        JSONObject comment = StubServer.store.getJSONObject("books").getJSONObject("601").getJSONArray("comments").getJSONObject(0);
        assertEquals("海港的雾写得真好", comment.getString("content"));
        assertEquals(3, comment.getIntValue("recommend"));
        assertEquals(3, comment.getIntValue("visible"));
        assertEquals("林间读者", comment.getJSONObject("author").getString("nickName"));
        // The comment list now counts six under that rating, and the detail page counts 26
        // reviewers and shows the new text.
        assertTrue(Pages.texts(page("BookCommentListFragment")).contains("不行6"));
        List<String> detail = Pages.texts(page("BookDetailFragment"));
        assertTrue(detail.contains("26人点评"));
        assertTrue(detail.contains("海港的雾写得真好"));
    }

    @Test
    public void refusesAnEmptyOrUnchosenReviewShowsTheServersErrorAndCancels() {
        // The manager is queried before the direct insert into reader_data.db. The inserted row
        // stores value 2 for Privacy/commentVisible, which the composer then reads.
        ReaderDataManager.getInstance().queryReadConfig("Privacy", "commentVisible");
        try (SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("reader_data.db", Context.MODE_PRIVATE, null)) {
            db.execSQL("INSERT INTO read_config VALUES ('Privacy', 'commentVisible', '2')");
        }
        HostActivity activity = open("698");
        // With that stored value, the visibility label opens as "机构" instead of the default.
        assertTrue(Pages.texts(activity).contains("机构"));
        // Empty text is refused first, then text without a recommendation. Each refusal is a toast
        // and nothing is sent.
        Pages.tap(activity, "发送");
        assertEquals("输入后发送", ShadowToast.getTextOfLatestToast());
        Pages.tap(activity, "type:好书");
        Pages.tap(activity, "发送");
        assertEquals("推荐后发送", ShadowToast.getTextOfLatestToast());
        Pages.tap(activity, "推荐");
        Pages.tap(activity, "发送");
        // Book 698 is unknown to the stub, so the server's error message comes back as a toast and
        // the page stays open.
        Pages.tap(activity, "wait:书籍不存在");
        assertEquals("书籍不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Pages.tap(activity, "取消");
        assertTrue(activity.isFinishing());
    }
}
