/*
 * Robolectric tests of a book's AI guide page, driven through the shared Pages helpers and the
 * stub server. open builds the page's arguments and blocks until the list has rows or the no-data
 * text shows. rows reads the list's item count, which the paging checks compare against. The tests
 * check the order of the visible texts, folding sections by tapping their titles, a book with no
 * guide, and falling back to a guide file kept on disk when the first page fails.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.app.HostActivity;
import com.selmero.reader.app.PathHelper;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Book 901 has a guide of 23 themes, two pages of 20; book 902 has none. */
@RunWith(RobolectricTestRunner.class)
public class BookAiIntroductionFragmentTest {
    /**
     * A null id leaves "id" out of the arguments, and the guide then starts at its summary section
     * instead of at a theme.
     */
    static HostActivity open(String bookId, String id) {
        Bundle args = new Bundle();
        if (id != null) args.putString("id", id);
        HostActivity page = Pages.open("BookAiIntroductionFragment", bookId, args);
        // Either outcome ends the wait, so a book with no guide, such as 902, returns once its
        // no-data text shows instead of running to the 5000 ms limit.
        Pages.waitFor(() -> rows(page) > 0 || Pages.texts(page).contains("暂无数据"), 5000);
        return page;
    }

    static int rows(HostActivity page) {
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** Scrolls to the end of the guide, which loads its second page, and then to the end of that. */
    static void scrollToTheEnd(HostActivity page) {
        Pages.tap(page, "scroll:end");
        // 89 rows is the count once the second page is in; the second tap then goes to the end of
        // that longer list.
        Pages.waitFor(() -> rows(page) == 89, 5000);
        Pages.tap(page, "scroll:end");
    }

    @Test
    public void showsTheGuideFromTheThemeAskedForAndLoadsItsSecondPage() {
        HostActivity page = open("901", "90107");
        List<String> texts = Pages.texts(page);
        // The theme asked for, 90107, heads the list right after the bar, the book name and the
        // fold mark, followed by its heading and its word count and chapter line.
        assertEquals(Arrays.asList("←", "AI导读", "《运河边的城》", "∨", "茶楼里的消息", "茶楼里的消息：发生了什么", "共110字 · 第七章 茶楼"),
                texts.subList(0, 7));
        assertEquals("茶楼里的消息", texts.get(texts.size() - 1));

        scrollToTheEnd(page);
        assertTrue(Pages.texts(page).contains("写在最后：作者想说的"));
    }

    @Test
    public void tappingASectionsTitleClosesAndOpensIt() {
        HostActivity page = open("901", null);
        List<String> texts = Pages.texts(page);
        // With no id the first section is the summary, shown open with the ∨ mark.
        assertEquals(Arrays.asList("∨", "要点概述"), texts.subList(3, 5));
        assertTrue(texts.get(5).startsWith("《运河边的城》讲一座运河城市六百年的兴衰"));

        Pages.tap(page, "要点概述");
        Pages.tap(page, "运河的开凿");
        // Each tapped title now shows the closed mark ›, while the section after them stays open.
        assertEquals(Arrays.asList("›", "要点概述", "›", "运河的开凿", "∨", "漕运与粮仓"), Pages.texts(page).subList(3, 9));

        Pages.tap(page, "运河的开凿");
        Pages.tap(page, "要点概述");
        // Opening the two sections again in reverse order gives back exactly the texts first
        // shown.
        assertEquals(texts, Pages.texts(page));
    }

    @Test
    public void aBookWithoutAGuideShowsNoData() {
        assertTrue(Pages.texts(open("902", null)).contains("暂无数据"));
    }

    @Test
    public void whenTheFirstPageFailsTheGuideKeptOfflineIsShown() throws IOException {
        Pages.serve("stubs/data");
        Intent intent = Pages.withBook("BookAiIntroductionFragment", "901", new Bundle());
        // The book is removed after the intent is built but before the page starts, so the first
        // page request fails with the not-found text.
        StubServer.store.getJSONObject("books").remove("901");
        HostActivity page = Pages.start(intent);
        Pages.tap(page, "wait:重新加载");
        assertTrue(Pages.texts(page).contains("书籍不存在"));

        File file = new File(PathHelper.getBookAiIntroductionFile("901"));
        file.getParentFile().mkdirs();
        // a kept guide without its themes: the error stays
        Files.write(file.toPath(), "{\"summary\":\"离线的概述\"}".getBytes(StandardCharsets.UTF_8));
        Pages.tap(page, "重新加载");
        Pages.tap(page, "wait:重新加载");
        assertTrue(Pages.texts(page).contains("书籍不存在"));
        // With themes present the kept file is accepted; its theme has no word count, so its row
        // reads 共0字.
        Files.write(file.toPath(), ("{\"summary\":\"离线的概述\",\"intros\":[{\"id\":\"90101\",\"theme\":\"离线的主题\","
                + "\"chapters\":[{\"chapterId\":\"901-1\",\"chapterName\":\"第一章\"}],\"themes\":[{\"themeId\":\"90101-1\",\"title\":\"离线的要点\"}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        Pages.tap(page, "重新加载");
        Pages.tap(page, "wait:离线的要点");
        assertEquals(Arrays.asList("要点概述", "离线的概述", "∨", "离线的主题", "离线的要点", "共0字 · 第一章"), Pages.texts(page).subList(4, 10));
    }
}
