/*
 * Robolectric tests of the second book detail page, opened through the router by its plugin url,
 * with native graphics and a very tall screen. open resets the stub server to its shipped data,
 * and again reopens the page on whatever data the test has changed. started pops the next activity
 * the application started, and top and back work on the fragment stack inside the host activity.
 * The tests check rows and bottom bars for books in different states, the AI, version, booklist
 * and similar-book sections, library holdings, actions and their targets, subscribing, the
 * landscape layout and cached AI texts.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.app.HostActivity;
import com.selmero.reader.app.PathHelper;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.presenter.BookOthersPresenter;
import com.selmero.reader.bookdetail.presenter.CatalogVpPresenter;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;
import com.selmero.reader.ui.fragment.common.CommonListFragment;
import com.selmero.reader.ui.fragment.common.CommonVpFragment;
import com.selmero.reader.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured for the folded texts
@Config(qualifiers = "w360dp-h6000dp") // tall enough for every row of the page to show
public class BookDetailFragment2Test {
    /** The page on the shipped data. */
    private static HostActivity open(String bookId, int bookSource) {
        Pages.serve("stubs/data");
        return again(bookId, bookSource);
    }

    /** The page again, on the server's data as the test left it. */
    private static HostActivity again(String bookId, int bookSource) {
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putInt("bookSource", bookSource);
        // chainId c4 is passed through; the reading test checks it arrives in the reader's
        // arguments.
        args.putString("chainId", "c4");
        return Pages.start(Router.intent(RuntimeEnvironment.getApplication(), Router.makePluginUrl("meta_bookDetail") + "/BookDetailFragment2", args));
    }

    private static Intent started() {
        // Robolectric removes each intent it returns here, so every tap that starts an activity is
        // paired with one call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Fragment top(HostActivity activity) {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Pages opened inside the activity are added on top, so the last fragment is the one just
        // opened.
        return pages.get(pages.size() - 1);
    }

    private static void back(HostActivity activity) {
        ((com.selmero.reader.mvp.BaseFragment<?>) top(activity)).finish();
        Pages.settle();
    }

    @Test
    public void showsTheBookAsRowsAndTheBottomBarOfItsState() {
        HostActivity activity = open("401", 0);
        List<String> texts = Pages.texts(activity);
        for (String shown : new String[]{"海上灯塔志", "沈青禾", "海洋文学", "纪实热榜", "/No.2", "88", "15人点评", "21.6万字", "共12章",
                "推荐语", "写给每一个在夜里看见过灯光的人。", "简介", "点评本书", "阅读状态", "精彩点评", "15个", "守夜的人", "阿岚",
                "查看更多精彩点评", "加入书架", "开始阅读"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // The author row carries no works label, and a comment that is only in the full list is
        // not shown here.
        assertFalse(texts.contains("沈青禾作品"));
        assertFalse(texts.contains("这一条只在全部点评里。"));
        // Book 401 is on sale, so opening it raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        texts = Pages.texts(open("402", 0));
        assertTrue(texts.contains("夜渡"));
        // Book 402 has no comments; its bottom bar offers a book request and a trial read, and
        // there is no ⋯ menu button.
        assertTrue(texts.contains("想阅读本书·去荐书"));
        assertTrue(texts.contains("去试读"));
        assertFalse(texts.contains("精彩点评"));
        assertFalse(texts.contains("⋯"));

        texts = Pages.texts(open("403", 0));
        // Book 403 is off the shelf: a toast says so, the bottom bar offers only the shelf notice
        // subscription, and the chapter count row is left out.
        assertEquals("该书籍已下架，您可以继续浏览其他书籍", ShadowToast.getTextOfLatestToast());
        assertTrue(texts.contains("书籍已下架 · 订阅上架通知"));
        assertFalse(texts.contains("加入书架"));
        assertFalse(texts.contains("共8章"));

        // A bookSource of 4 gives the subscribe bar and drops the reading state row, even for 402.
        texts = Pages.texts(open("402", 4));
        assertTrue(texts.contains("订阅上架通知"));
        assertFalse(texts.contains("阅读状态"));
        assertFalse(texts.contains("⋯"));
    }

    @Test
    public void extendedSectionsShowAndOpenTheirPages() {
        HostActivity activity = open("401", 0);
        List<String> texts = Pages.texts(activity);
        for (String shown : new String[]{"AI总结", "AI导读", "灯塔与守望", "3个总结", "查看全部导读内容", "本书的其他版本", "5本", "延展书单",
                "灯塔之书", "守夜的人的书单 | 120人收藏", "未知的书单 | 9人收藏", "查看全部·4个书单", "延展阅读", "换一批", "本书作者 · 7个作品",
                "本书出版方 · 2个作品"}) {
            assertTrue(shown, texts.contains(shown));
        }
        assertFalse(texts.contains("夏天读海"));
        // The title is counted here so the similar-book changes below can be measured against 13.
        assertEquals(13, Collections.frequency(texts, "海上灯塔志"));
        Pages.tap(activity, "一句话");
        assertTrue(Pages.texts(activity).contains("一句话：灯塔是人守出来的。全书写了二十座灯塔、四个季节，从点油灯到自动化的百年变迁，以及守塔人与渔村的故事。"));

        // the similar books: four more of those loaded, then more recommended leaving out those shown
        Pages.tap(activity, "换一批");
        texts = Pages.texts(activity);
        // The first 换一批 drops the title's count from 13 to 10 and brings in 湖上书 twice.
        assertEquals(10, Collections.frequency(texts, "海上灯塔志"));
        assertEquals(2, Collections.frequency(texts, "湖上书"));
        Pages.tap(activity, "换一批");
        texts = Pages.texts(activity);
        assertTrue(texts.contains("远洋"));
        // The second 换一批 asks for more books: 远洋 appears and 湖上书 drops to one.
        assertEquals(1, Collections.frequency(texts, "湖上书"));

        Pages.tap(activity, "远洋");
        // A similar book opens its own detail page, with its id.
        assertEquals("413", started().getBundleExtra(Router.ARGS).getString("bookId"));
        Pages.tap(activity, "灯塔之书");
        assertEquals("meta_bookstore/bookListDetail?id=4001", started().getBundleExtra(Router.ARGS).getString("href"));

        Pages.tap(activity, "5本");
        // 5本 opens the other versions in this activity as a list with BookOthersPresenter,
        // moreType 1 and a subtitle naming the count.
        CommonListFragment versions = (CommonListFragment) top(activity);
        assertTrue(versions.getPresenter() instanceof BookOthersPresenter);
        assertEquals(1, versions.getArguments().getInt("moreType"));
        assertEquals("其他版本共5本书", versions.getArguments().getString("showSubTitleText"));
        back(activity);
        Pages.tap(activity, "查看全部·4个书单");
        // The full booklist list includes 夏天读海, which the section on the page leaves out.
        assertEquals(0, ((CommonListFragment) top(activity)).getArguments().getInt("pageType"));
        assertTrue(Pages.texts(activity).contains("夏天读海"));
        back(activity);

        Pages.tap(activity, "海上的天气");
        BookAiIntroductionFragment introduction = (BookAiIntroductionFragment) top(activity);
        // A theme opens the guide at that theme's id; the all-guides link below opens it with no
        // id.
        assertEquals("40112", introduction.getArguments().getString("id"));
        assertTrue(Pages.texts(activity).contains("《海上灯塔志》"));
        back(activity);
        Pages.tap(activity, "查看全部导读内容");
        assertNull(top(activity).getArguments().getString("id"));
        back(activity);

        activity.findViewById(R.id.btn_detail_ai_ask_book).performClick();
        Intent ask = started();
        assertEquals(Router.makePluginUrl("meta_bookDetail") + "/AIAskBooks", ask.getStringExtra(Router.URL));
        assertEquals("401", ask.getBundleExtra(Router.ARGS).getString("bookId"));
        // The ask button shows for 401, but for 402 it is hidden.
        assertEquals(View.GONE, open("402", 0).findViewById(R.id.btn_detail_ai_ask_book).getVisibility());
    }

    @Test
    public void libraryHoldingsShowAndExpandInPlaceOrOpenTheRecordsPage() {
        HostActivity activity = open("401", 0);
        List<String> texts = Pages.texts(activity);
        for (String shown : new String[]{"馆藏记录", "可借 3", "借出 2", "B0401001", "B0401003", "展开剩余馆藏"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // Only the first three copies show until the section is expanded.
        assertFalse(texts.contains("B0401004"));
        Pages.tap(activity, "展开剩余馆藏");
        texts = Pages.texts(activity);
        assertTrue(texts.contains("B0401005"));
        // The collapse link comes after the last copy; collapsing brings back the expand link and
        // the rows after it.
        assertTrue(texts.indexOf("B0401005") < texts.indexOf("收起馆藏"));
        Pages.tap(activity, "收起馆藏");
        texts = Pages.texts(activity);
        assertFalse(texts.contains("B0401004"));
        assertTrue(texts.contains("展开剩余馆藏"));
        assertTrue(texts.contains("本书的其他版本"));

        // the library row goes at the end and the AI rows above the comments, each shown once
        Pages.serve("stubs/data");
        // With libraryType 1 the paper books row shows, and the comment text still appears once.
        StubServer.store.getJSONObject("books").getJSONObject("401").put("libraryType", 1);
        texts = Pages.texts(again("401", 0));
        assertTrue(texts.contains("馆藏纸质图书"));
        assertTrue(texts.contains("守夜的人"));
        assertEquals(1, Collections.frequency(texts, "后半部分有些重复。"));

        activity = open("404", 0);
        assertFalse(Pages.texts(activity).contains("馆藏记录"));
        // Book 404 has no holdings section; its paper books row opens the records page with the
        // book's name and ISBN.
        Pages.tap(activity, "馆藏纸质图书");
        Fragment records = top(activity);
        assertTrue(records instanceof CollectionRecordFragment);
        assertEquals("海上灯塔志", records.getArguments().getString("bookName"));
        assertEquals("9787000000404", records.getArguments().getString("isbn"));
    }

    @Test
    public void actionsWorkThroughThisPagesPaths() {
        HostActivity activity = open("401", 0);
        Pages.tap(activity, "⋯");
        Pages.tap(activity, "加入书架");
        // the page takes the menu's shelf tap first, then the app's handler has it
        assertEquals("加入书架：《海上灯塔志》", ShadowToast.getTextOfLatestToast());
        assertTrue(Pages.texts(activity).contains("已加入书架"));

        activity = open("401", 0);
        // Reopening shows the shelf state that the first add left behind.
        assertTrue(Pages.texts(activity).contains("已加入书架"));
        Pages.tap(activity, "开始阅读");
        Bundle reader = started().getBundleExtra(Router.ARGS);
        assertEquals("401", reader.getString("bookId"));
        assertEquals("c4", reader.getString("chainId"));
        Pages.tap(activity, "沈青禾");
        // The author link opens a column list for that author.
        assertEquals("/api/front/cms/column/list?columnId=7402", started().getBundleExtra(Router.ARGS).getString("href"));
        Pages.tap(activity, "海上灯塔志");
        // Tapping the title opens the app's reader page.
        assertEquals(Router.makePageUrl("reader"), started().getStringExtra(Router.URL));

        Pages.tap(activity, "阅读状态");
        Pages.tap(activity, "读过");
        // 读过 is stored on the server as readStatus 20.
        assertEquals(20, StubServer.store.getJSONObject("readers").getJSONObject("1").getJSONObject("401").getJSONObject("progress").getIntValue("readStatus"));
        assertTrue(Pages.texts(activity).contains("读过"));
        Pages.tap(activity, "点评本书");
        assertEquals(Router.makePluginUrl("meta_bookDetail") + "/RecommentStateFragment", started().getStringExtra(Router.URL));
        Pages.tap(activity, "资料很扎实。");
        // A comment opens its detail page with its note id.
        assertEquals(40102L, started().getBundleExtra(Router.ARGS).getLong("noteId"));

        Pages.tap(activity, "查看更多精彩点评");
        assertEquals("401", top(activity).getArguments().getString("bookId"));
        back(activity);
        Pages.tap(activity, "共12章");
        // The chapter count opens the catalogue in this activity.
        assertTrue(((CommonVpFragment) top(activity)).getPresenter() instanceof CatalogVpPresenter);
    }

    @Test
    public void subscribingCountsTheReaderOnceAndThenOpensTheSubscriptions() {
        HostActivity activity = open("402", 4);
        Pages.tap(activity, "订阅上架通知");
        // The first subscription counts one subscriber on the server and relabels the button.
        assertTrue(Pages.texts(activity).contains("已订阅(1人已订阅)"));
        assertEquals(1, StubServer.store.getJSONObject("books").getJSONObject("402").getIntValue("subscribers"));
        Pages.tap(activity, "已订阅(1人已订阅)");
        // The next page is followed and shows 我的订阅 along with the subscriptions url.
        Activity subscriptions = Pages.follow(activity);
        List<String> texts = Pages.texts(subscriptions);
        assertTrue(texts.contains("我的订阅"));
        assertTrue(String.join("\n", texts).contains(Router.makePluginUrl("meta_mine") + "/subscribe"));
        // again keeps the server's data, so the subscription is still shown on reopening.
        assertTrue(Pages.texts(again("402", 4)).contains("已订阅(1人已订阅)"));

        activity = open("402", 0);
        Pages.tap(activity, "想阅读本书·去荐书");
        assertTrue(Pages.texts(activity).contains("已荐书"));
        activity = open("403", 0);
        // With 403 gone from the server, the subscription fails with the not-found toast and the
        // button keeps its label.
        StubServer.store.getJSONObject("books").remove("403");
        Pages.tap(activity, "书籍已下架 · 订阅上架通知");
        assertEquals("书籍不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(Pages.texts(activity).contains("书籍已下架 · 订阅上架通知"));
    }

    @Test
    public void wideScreensShowTheHeadBesideTheListAndTurningMovesItBack() {
        HostActivity activity = open("401", 0);
        View left = activity.findViewById(R.id.left_root);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, left.getVisibility());
        int rows = list.getAdapter().getItemCount();

        Pages.tap(activity, "turn:+land");
        assertEquals(View.VISIBLE, left.getVisibility());
        // In landscape the left pane shows the head, the list has three fewer rows, and the
        // comment count is no longer in the list.
        assertEquals(rows - 3, list.getAdapter().getItemCount());
        assertTrue(Pages.texts(left).contains("海上灯塔志"));
        assertTrue(Pages.texts(left).contains("共12章"));
        assertFalse(Pages.texts(list).contains("15人点评"));
        Pages.tap(activity, "共12章");
        assertTrue(top(activity) instanceof CommonVpFragment);
        back(activity);

        Pages.tap(activity, "turn:+port");
        assertEquals(View.GONE, left.getVisibility());
        // Turning back hides the pane and restores every row to the list.
        assertEquals(rows, list.getAdapter().getItemCount());
        assertTrue(Pages.texts(list).contains("15人点评"));
    }

    @Test
    public void whenTheSectionsCannotBeLoadedTheCachedAiTextsShow() {
        open("401", 0);
        // The kept guide has three themes; only the first two show, and the link to all guides
        // does not.
        FileUtil.writePathContent(PathHelper.getBookAiIntroductionFile("401"),
                "{\"intros\":[{\"id\":\"1\",\"theme\":\"缓存的主题一\",\"num\":1},{\"id\":\"2\",\"theme\":\"缓存的主题二\",\"num\":1},{\"id\":\"3\",\"theme\":\"第三个\",\"num\":1}]}");
        // Marking 401 offShelf on the server keeps the sections from loading, so the AI texts come
        // from the kept file and the other versions section is absent.
        StubServer.store.getJSONObject("books").getJSONObject("401").put("bookState", "offShelf");
        HostActivity activity = again("401", 0);
        List<String> texts = Pages.texts(activity);
        assertTrue(texts.contains("AI总结"));
        assertTrue(texts.contains("缓存的主题二"));
        assertFalse(texts.contains("第三个"));
        assertFalse(texts.contains("查看全部导读内容"));
        assertFalse(texts.contains("本书的其他版本"));

        // open serves fresh data, and book 403 shows its name without an AI section.
        texts = Pages.texts(open("403", 0));
        assertTrue(texts.contains("旧港书简"));
        assertFalse(texts.contains("AI总结"));
    }
}
