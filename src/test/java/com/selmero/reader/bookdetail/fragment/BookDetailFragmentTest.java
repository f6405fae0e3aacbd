/*
 * Robolectric tests of the first book detail page, opened with Pages.open and chain id c1, with
 * native graphics so the summary's folding is measured. started pops the next started activity,
 * and top gives the newest fragment in the host. readerData reaches reader 1's server data for a
 * book, so tests can check what the page wrote. The tests cover the rows shown and the retry after
 * an error, the summary's fold, the shelf, starting the reader, the reading state and its
 * rollback, each link's target and arguments, and merging the server's reading progress into the
 * local record.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.presenter.CatalogVpPresenter;
import com.selmero.reader.dao.ReaderDataManager;
import com.selmero.reader.dao.UserDataManager;
import com.selmero.reader.dao.bean.ReadRecord_Book;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;
import com.selmero.reader.ui.fragment.common.CommonVpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured for the summary's lines
public class BookDetailFragmentTest {
    private static HostActivity open(String bookId) {
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putString("chainId", "c1");
        return Pages.open("BookDetailFragment", args);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Fragment top(HostActivity activity) {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }

    /**
     * Reads the server's entry for reader "1" and this book, where the page's progress writes
     * land.
     */
    private static JSONObject readerData(String bookId) {
        return StubServer.store.getJSONObject("readers").getJSONObject("1").getJSONObject(bookId);
    }

    @Test
    public void showsTheBookWithAtMostThreeCommentsAndTheEmptyViewWhenItFailsUntilReloaded() {
        List<String> texts = Pages.texts(open("301"));
        for (String shown : new String[]{"山海行记", "林远舟", "游记", "散文", "旅行文学", "散文热榜", "/No.3", "92", "%", "12人点评",
                "32.5万字", "2.4MB", "青川文艺出版社", "2021/6出版", "共9章", "12个", "读书的阿梁", "南风", "游客", "查看更多精彩点评"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // Neither the author's works label nor a comment outside the detail's three is shown, and
        // the price stays hidden for a reader who does not pay.
        assertFalse(texts.contains("林远舟作品"));
        assertFalse(texts.contains("这一条不在详情页上。"));
        assertFalse(texts.contains("￥28.00"));
        // The pay flag lives on a shared singleton, so it is reset in finally to keep it from
        // leaking into later tests.
        UserDataManager.getInstance().setPayReader(true);
        try {
            assertTrue(Pages.texts(open("301")).contains("￥28.00"));
        } finally {
            UserDataManager.getInstance().setPayReader(false);
        }

        // Book 302 has no rating and no comments, so it shows 待评分 and no comment section.
        texts = Pages.texts(open("302"));
        assertTrue(texts.contains("夜航"));
        assertTrue(texts.contains("待评分"));
        assertFalse(texts.contains("精彩点评"));
        // no word count, size, copyright holder or publish date: none is made up
        assertEquals(List.of("0人点评", "目录"), texts.subList(texts.indexOf("待评分") + 1, texts.indexOf("共2章")));

        // Book 399 is missing on the server, so the page shows its error view; putting a minimal
        // book there lets the reload show it and clear the error.
        HostActivity activity = open("399");
        assertTrue(Pages.texts(activity).contains("网络错误"));
        StubServer.store.getJSONObject("books").put("399", JSONObject.parseObject("{\"id\":\"399\",\"name\":\"补上的书\"}"));
        Pages.tap(activity, "重新加载");
        assertTrue(Pages.texts(activity).contains("补上的书"));
        assertFalse(Pages.texts(activity).contains("网络错误"));
    }

    @Test
    public void summaryExpandsAndCollapses() {
        HostActivity activity = open("301");
        Pages.tap(activity, "展开");
        // Expanded, the summary ends with its last words and 收起; collapsed, it ends with ...展开
        // again.
        assertTrue(Pages.texts(activity).stream().anyMatch(t -> t.endsWith("沿途食单。收起")));
        Pages.tap(activity, "收起");
        assertTrue(Pages.texts(activity).stream().anyMatch(t -> t.endsWith("...展开")));
    }

    @Test
    public void addsTheBookToTheShelfAndShowsItOnTheNextLoad() {
        HostActivity activity = open("302");
        Pages.tap(activity, "加入书架");
        // The toast names the book; reopening 302 keeps the shelf state, while 301 was never
        // added.
        assertEquals("《夜航》已加入到书架", ShadowToast.getTextOfLatestToast());
        assertTrue(Pages.texts(activity).contains("已加入书架"));

        assertTrue(Pages.texts(open("302")).contains("已加入书架"));
        assertTrue(Pages.texts(open("301")).contains("加入书架"));
    }

    @Test
    public void startsReadingInTheAppsReader() {
        HostActivity activity = open("301");
        Pages.tap(activity, "开始阅读");
        Intent reader = started();
        assertEquals(Router.makePageUrl("reader"), reader.getStringExtra(Router.URL));
        Bundle args = reader.getBundleExtra(Router.ARGS);
        // The reader gets the user book id, book id, name, version and chain id; starting that
        // intent shows the name on the reader page.
        assertEquals(930101L, args.getLong("userBookId"));
        assertEquals("301", args.getString("bookId"));
        assertEquals("山海行记", args.getString("bookName"));
        assertEquals("1.0", args.getString("bookVersion"));
        assertEquals("c1", args.getString("chainId"));
        assertTrue(String.join("\n", Pages.texts(Pages.start(reader))).contains("bookName: 山海行记"));
    }

    @Test
    public void setsTheReadingStateAndRollsBackWhenTheServerRefuses() {
        HostActivity activity = open("301");
        Pages.tap(activity, "在读");
        Pages.tap(activity, "读过");
        // 在读 opens the state choices, and 读过 stores readStatus 20 on the server.
        assertEquals(20, readerData("301").getJSONObject("progress").getIntValue("readStatus"));
        assertTrue(Pages.texts(activity).contains("读过"));
        assertFalse(Pages.texts(activity).contains("在读"));

        // Removing the book makes the server refuse the next change, so after choosing 读完 the
        // label rolls back to 读过 and the stored value stays 20.
        StubServer.store.getJSONObject("books").remove("301");
        Pages.tap(activity, "读过");
        Pages.tap(activity, "读完");
        List<String> texts = Pages.texts(activity);
        assertTrue(texts.contains("读过"));
        assertFalse(texts.contains("读完"));
        assertEquals(20, readerData("301").getJSONObject("progress").getIntValue("readStatus"));
    }

    @Test
    public void linksOpenTheirTargetsWithTheBooksArguments() {
        HostActivity activity = open("301");
        Pages.tap(activity, "推荐");
        Intent review = started();
        assertEquals(Router.makePluginUrl("meta_bookDetail") + "/RecommentStateFragment", review.getStringExtra(Router.URL));
        Bundle args = review.getBundleExtra(Router.ARGS);
        assertEquals("山海行记", args.getString("bookName"));
        assertEquals("301", args.getString("bookId"));
        assertEquals("1.0", args.getString("bookVersion"));
        // The 推荐 link opens the review page with the book's name, id, version and state 1.
        assertEquals(1, args.getInt("state"));

        Pages.tap(activity, "写海岛的那几章最好，像能闻到咸味。");
        Intent comment = started();
        assertEquals(Router.makePageUrl("CommentDetailFragment"), comment.getStringExtra(Router.URL));
        assertEquals(30101L, comment.getBundleExtra(Router.ARGS).getLong("noteId"));

        Pages.tap(activity, "旅行文学");
        assertEquals("/api/front/cms/column/list?columnId=7001", started().getBundleExtra(Router.ARGS).getString("href"));
        Pages.tap(activity, "散文热榜");
        args = started().getBundleExtra(Router.ARGS);
        assertEquals("meta_bookstore/billboard", args.getString("href"));
        // Each link carries its own arguments: the billboard passes its id, and the author link an
        // ext value of 30.
        assertEquals(8001L, args.getLong("id"));
        Pages.tap(activity, "林远舟");
        args = started().getBundleExtra(Router.ARGS);
        assertEquals("/api/front/cms/column/list?columnId=7002", args.getString("href"));
        assertEquals(30, args.getInt("ext"));

        Pages.tap(activity, "⋯");
        Pages.tap(activity, "复制书名");
        assertEquals("复制书名：《山海行记》", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the title, in its book brackets, on the clipboard as well as in the toast.
        assertEquals("《山海行记》", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Pages.tap(activity, "查看更多精彩点评");
        Fragment comments = top(activity);
        assertTrue(comments instanceof BookCommentListFragment);
        assertEquals("301", comments.getArguments().getString("bookId"));
        // The comment list gets the book id and the book's name as its title; it is then finished
        // to return to the detail page.
        assertEquals("山海行记", comments.getArguments().getString("title"));
        ((BookCommentListFragment) comments).finish();
        Pages.settle();

        Pages.tap(activity, "共9章");
        CommonVpFragment catalogue = (CommonVpFragment) top(activity);
        assertTrue(catalogue.getPresenter() instanceof CatalogVpPresenter);
        assertTrue(Pages.texts(activity).contains("书签"));
        // The catalogue opens as a fragment in this activity, so no activity was started.
        assertNull(started());
    }

    @Test
    public void mergesTheServersProgressIntoTheLocalReadingRecord() {
        ReaderDataManager records = ReaderDataManager.getInstance();
        open("301");
        ReadRecord_Book record = records.queryReaderRecord("301", "epub", "1.0");
        // Opening 301 writes the server's progress, chapter 301-4 at paragraph 5, into the local
        // record.
        assertEquals("301-4", record.getChapterId());
        assertEquals(5, record.getParaIndex());

        record.setChapterId("301-8");
        // A local record with a later time keeps its own chapter over the server's.
        record.setTime(1770000000000L);
        records.updateReadRecord_book(record);
        open("301");
        assertEquals("301-8", records.queryReaderRecord("301", "epub", "1.0").getChapterId());

        // With an earlier time the server's chapter 301-4 wins again, so the merge goes by which
        // side's time is later.
        record.setTime(1750000000000L);
        records.updateReadRecord_book(record);
        open("301");
        assertEquals("301-4", records.queryReaderRecord("301", "epub", "1.0").getChapterId());
    }
}
