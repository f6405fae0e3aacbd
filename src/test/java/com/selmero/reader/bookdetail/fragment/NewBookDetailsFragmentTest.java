/*
 * Tests the new-book detail page, opened by route with either an id or an href argument, against
 * the books in the stub server. It checks the fields shown, that absent fields leave no text
 * behind, failure followed by recovery through reload and through pull to refresh, adding to the
 * shelf once, and the router intents started by the read and listen actions. Started intents are
 * taken from Robolectric's application shadow, which hands out each one once.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewBookDetailsFragmentTest {
    /**
     * Puts the single key and value into the arguments, so tests can pick between id and href.
     */
    private static HostActivity open(String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        return Pages.open("NewBookDetailsFragment", args);
    }

    /**
     * Takes the next started intent, asserts its route URL, and returns its argument bundle, so
     * each bundle is tied to the expected target.
     */
    private static Bundle started(String url) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(url, intent.getStringExtra(Router.URL));
        return intent.getBundleExtra(Router.ARGS);
    }

    @Test
    public void showsTheBookWithTheStoresItems() {
        // Book 501 is fully filled in the store, so every field appears, and the long description
        // is matched by its start.
        List<String> texts = Pages.texts(open("id", "501"));
        for (String shown : new String[]{"灯塔守望者", "陈海生", "小说", "海洋", "24章节", "书籍目录", "18.6万字", "1.8MB", "东岸出版社",
                "2019/3出版", "同一片海：海洋题材好书", "加入书架", "开始阅读"}) {
            assertTrue(shown, texts.contains(shown));
        }
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("一座孤岛上的灯塔")));

        // The href form carries id 502 in its query, and this book lacks the 501 collection title.
        texts = Pages.texts(open("href", "/api/front/cms/fusion/info?id=502"));
        assertTrue(texts.contains("雨季来信"));
        assertFalse(texts.contains("同一片海：海洋题材好书"));
        // no word count, size, copyright holder or publish date: none is made up
        assertEquals(List.of("书籍目录", "＋"), texts.subList(texts.indexOf("6章节") + 1, texts.indexOf("加入书架")));
    }

    @Test
    public void failedLoadShowsTheEmptyViewAndReloadAndPullingDownLoadAgain() {
        // Book 599 is missing from the store, so the first load fails and the read button is
        // absent.
        HostActivity activity = open("id", "599");
        assertTrue(Pages.texts(activity).contains("网络异常"));
        assertFalse(Pages.texts(activity).contains("开始阅读"));
        // Once the book exists, reload shows it; renaming it and then pulling down shows the new
        // name, so both paths fetch again.
        StubServer.store.getJSONObject("books").put("599", JSONObject.parseObject("{\"id\":\"599\",\"name\":\"补上的书\"}"));
        Pages.tap(activity, "重新加载");
        assertTrue(Pages.texts(activity).contains("补上的书"));
        assertFalse(Pages.texts(activity).contains("网络异常"));

        StubServer.store.getJSONObject("books").getJSONObject("599").put("name", "改名的书");
        Pages.pullDown(activity.findViewById(R.id.swipe_refresh));
        assertTrue(Pages.texts(activity).contains("改名的书"));
    }

    @Test
    public void addsTheBookToTheShelfOnce() {
        // The added label appears, and tapping it produces no second toast.
        HostActivity activity = open("id", "502");
        Pages.tap(activity, "加入书架");
        assertEquals("《雨季来信》已加入到书架", ShadowToast.getTextOfLatestToast());
        assertTrue(Pages.texts(activity).contains("已加入书架"));
        Pages.tap(activity, "已加入书架");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void startsReadingFromTheButtonAndTheHeader() {
        HostActivity activity = open("id", "501");
        // The button and the header title start the reader with the same arguments, and each pass
        // takes its own intent.
        for (String tap : new String[]{"开始阅读", "灯塔守望者"}) {
            Pages.tap(activity, tap);
            Bundle args = started(Router.makePageUrl("reader"));
            assertEquals("501", args.getString("bookId"));
            assertEquals("灯塔守望者", args.getString("bookName"));
            assertEquals("epub", args.getString("bookType"));
            assertEquals("1.0", args.getString("bookVersion"));
        }
    }

    @Test
    public void listensToTheAudioBookOnlyWhenThereIsOne() {
        // Listening opens the detail page of book 503 in mp3 form rather than book 501 itself.
        // Book 502 has no audio edition, so it shows no button.
        Pages.tap(open("id", "501"), "听书");
        Bundle args = started(Router.makePluginUrl("meta_bookDetail") + "/BookDetailFragment");
        assertEquals("503", args.getString("bookId"));
        assertEquals("1.0", args.getString("bookVersion"));
        assertEquals("mp3", args.getString("bookType"));

        assertFalse(Pages.texts(open("id", "502")).contains("听书"));
    }
}
