/*
 * Opens book 901's guide through BookAiIntroductionFragmentTest.open and taps a point's title to
 * reach its detail view. It then checks the texts shown, the reader started for the point's
 * chapter, and the return to the guide. The second test removes the book's entry from the stub
 * server's intros and writes a guide file at the path PathHelper gives. It checks that a point's
 * text then comes from that file, and that a point missing from it gives a toast. Texts are
 * checked by their position in Pages.texts, which lists visible texts in view-tree order.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.selmero.reader.app.HostActivity;
import com.selmero.reader.app.PathHelper;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Opened from book 901's guide (BookAiIntroductionFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class AiIntroductionDetailFragmentTest {
    @Test
    public void showsAPointsTextBrowsesTheOthersOpensItsChapterAndHandsTheGuideBack() {
        HostActivity page = BookAiIntroductionFragmentTest.open("901", null);
        Pages.tap(page, "运河的开凿：书中的人物");
        // The point's text arrives by request, so the test waits for part of it before reading the
        // screen.
        Pages.tap(page, "wait:小人物的命运");
        assertEquals(Arrays.asList("←", "运河的开凿", "运河的开凿：书中的人物", "第一章 一条河的诞生", "›",
                "「运河的开凿」一节里，作者写了几位普通人：船工、账房、挑夫和他们的家人。书中借他们的眼睛看城市，小人物的命运与运河的兴衰紧紧相连。"),
                Pages.texts(page).subList(0, 6));

        Pages.tap(page, "运河的开凿：作者想说的");
        Pages.tap(page, "wait:实地走访");
        // Switching to another point redraws the title, the chapter link and the text at indexes 2
        // to 5.
        assertEquals(Arrays.asList("运河的开凿：作者想说的", "第一章 一条河的诞生", "›",
                "作者在第一章 一条河的诞生的结尾提出：城市的历史不只在史书里，也在街巷、方言和饭桌上。读「运河的开凿」，可以留意作者怎样用实地走访与档案互相印证。"),
                Pages.texts(page).subList(2, 6));

        Pages.tap(page, "第一章 一条河的诞生");
        // The chapter link starts the reader with the book and chapter ids in the Router.ARGS
        // bundle.
        Bundle reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBundleExtra(Router.ARGS);
        assertEquals("901/901-1", reader.getString("bookId") + "/" + reader.getString("chapterId"));

        Pages.tap(page, "←");
        BookAiIntroductionFragmentTest.scrollToTheEnd(page);
        assertTrue(Pages.texts(page).contains("写在最后：作者想说的"));
    }

    @Test
    public void aPointsTextThatCantBeLoadedComesFromTheGuideKeptOfflineElseATip() throws IOException {
        HostActivity page = BookAiIntroductionFragmentTest.open("901", null);
        StubServer.store.getJSONObject("intros").remove("901");
        File file = new File(PathHelper.getBookAiIntroductionFile("901"));
        file.getParentFile().mkdirs();
        // The file holds only theme 90101-2, which the first point shows and the second point
        // lacks.
        Files.write(file.toPath(), "{\"intros\":[{\"id\":\"90101\",\"themes\":[{\"themeId\":\"90101-2\",\"content\":\"离线的内容\"}]}]}"
                .getBytes(StandardCharsets.UTF_8));
        Pages.tap(page, "运河的开凿：书中的人物");
        Pages.tap(page, "wait:离线的内容");
        assertEquals("离线的内容", Pages.texts(page).get(5));

        Pages.tap(page, "运河的开凿：作者想说的");
        Pages.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("导读内容不存在", ShadowToast.getTextOfLatestToast());
    }
}
