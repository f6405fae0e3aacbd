/*
 * Drives the library holdings page through Robolectric against the stub server. It covers location
 * consent, the group and branch picker, expandable copy rows, library detail rows, and empty or
 * failed loads. Each test must answer the consent dialog and then Android's permission request
 * before any record loads. Tests that redirect the server or switch location off do so through
 * system properties, and the @After method resets them so later tests see the startup values. The
 * 3000dp tall screen qualifier lets many list rows be laid out at once, so text lookups can reach
 * them.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The library holdings page, opened by route with a book's name and isbn, as the list detail page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CollectionRecordFragmentTest {
    /**
     * An isbn the stub server holds copies for; emptyAndFailedLoads uses a different isbn to reach
     * the empty view.
     */
    private static final String HELD = "9787101000101";
    /**
     * Title row text for the default group. Tests also tap it to open the picker.
     */
    private static final String TITLE = "当前在“临江市图书馆”全部藏馆的《长河》记录";
    /**
     * Server address in force when the class loaded, possibly null, kept so restoreServer can undo
     * a test's override.
     */
    private static final String SERVER = System.getProperty("selmero.server");

    @After
    public void resetSettings() {
        // Removes the location override that emptyAndFailedLoads sets, so it cannot reach the next
        // test.
        System.clearProperty("selmero.location");
        restoreServer();
    }

    private static void restoreServer() {
        // A null startup value means the property was unset. It is cleared here because
        // System.setProperty throws on a null value.
        if (SERVER == null) System.clearProperty("selmero.server");
        else System.setProperty("selmero.server", SERVER);
    }

    /**
     * Leaves the consent dialog unanswered, so a test can change stub data or pick an answer
     * before anything loads.
     */
    private static HostActivity open(String isbn) {
        Bundle args = new Bundle();
        args.putString("bookName", "长河");
        args.putString("isbn", isbn);
        return Pages.open("CollectionRecordFragment", args);
    }

    /** Opens the page and lets it locate the reader: the consent dialog, then Android's permission. */
    private static HostActivity located(String isbn) {
        HostActivity activity = open(isbn);
        Pages.tap(activity, "允许");
        Pages.answerPermissions(activity, true);
        return activity;
    }

    /** The group and branch picker, over the list (which may show the same names). */
    private static View picker(HostActivity activity) {
        // The picker is found by position as the content root's last child, not kept in a field,
        // so tests fetch it again after each tap that opens it.
        ViewGroup content = activity.findViewById(R.id.content_root);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static List<String> libraries(List<String> texts) {
        // Keeps only library-name texts, in screen order, so tests can assert the order of library
        // rows.
        return texts.stream().filter(text -> text.startsWith("临江") && text.endsWith("馆")).collect(Collectors.toList());
    }

    @Test
    public void locatesThenShowsTheFirstGroupsRecordsAndTheOthers() {
        HostActivity activity = open(HELD);
        // The consent dialog is up before any record has loaded.
        assertTrue(Pages.texts(activity).contains("允许“元阅”使用你的位置？"));
        Pages.tap(activity, "允许");
        Pages.answerPermissions(activity, true);

        List<String> texts = Pages.texts(activity);
        assertTrue(texts.contains(TITLE));
        // The chosen group's libraries are listed first and the other group's library after them,
        // in this exact order.
        assertEquals(List.of("临江市图书馆总馆", "临江市图书馆东城分馆", "临江理工大学图书馆"), libraries(texts));
        // LJ0100003 is shown, while LJ0100004 stays hidden behind the first collapsed more row
        // until that row is tapped.
        assertTrue(texts.containsAll(List.of("LJ0100003", "更多馆藏 · 3本可借 · 2本借出", "更多馆藏 · 2本可借 · 2本借出")));
        assertFalse(texts.contains("LJ0100004"));
        // The first more row sits directly above the header of the other holdings, so the chosen
        // group's rows end there.
        assertEquals(texts.indexOf("其他馆藏信息") - 1, texts.indexOf("更多馆藏 · 3本可借 · 2本借出"));
    }

    @Test
    public void oneGroupWithOneBranchShowsAllCopiesAndNoPicker() {
        HostActivity activity = open(HELD);
        JSONObject data = StubServer.store.getJSONObject("libraries");
        // Before consent is answered, the store is trimmed to libraries 1001 and 1011 and to
        // copies held by 1011, so the load that follows sees a single group with a single branch.
        data.getJSONArray("libraries").removeIf(library -> !List.of(1001, 1011).contains(((JSONObject) library).getIntValue("id")));
        data.getJSONArray("copies").removeIf(copy -> ((JSONObject) copy).getIntValue("libraryId") != 1011);
        Pages.tap(activity, "允许");
        Pages.answerPermissions(activity, true);

        List<String> texts = Pages.texts(activity);
        assertTrue(texts.contains("LJ0100005"));
        // With every copy shown there is no more row. The whole text list is joined into one
        // string so that any text containing the phrase is caught.
        assertFalse(texts.toString().contains("更多馆藏"));
        // The picker arrow is hidden, and tapping the title opens nothing, since the picker's "收起"
        // text never appears.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_arrow).getVisibility());
        Pages.tap(activity, TITLE);
        assertFalse(Pages.texts(activity).contains("收起"));
    }

    @Test
    public void choosingABranchOrAGroupLoadsItsRecordsAndCancelKeepsTheChoice() {
        HostActivity activity = located(HELD);
        Pages.tap(activity, TITLE);
        // The picker lists each library with its available count, including a library that has
        // none.
        assertTrue(Pages.texts(picker(activity)).containsAll(List.of("临江理工大学图书馆", "3本可借", "2本可借", "0本可借")));
        Pages.tap(picker(activity), "临江市图书馆南岸分馆");
        List<String> texts = Pages.texts(activity);
        assertFalse(texts.contains("收起"));
        // A branch with no copies closes the picker. The not-found message then sits exactly two
        // texts below the title.
        assertEquals(0, texts.indexOf("未能在“临江市图书馆临江市图书馆南岸分馆“\n找得到对应纸质图书记录") - texts.indexOf(TITLE) - 2);
        // The library rows keep the same order as before the branch was chosen.
        assertEquals(List.of("临江市图书馆总馆", "临江市图书馆东城分馆", "临江理工大学图书馆"), libraries(texts));

        Pages.tap(activity, TITLE);
        // Choosing the other group retitles the page and moves its library to the top of the list.
        Pages.tap(picker(activity), "临江理工大学图书馆");
        texts = Pages.texts(activity);
        assertTrue(texts.contains("当前在“临江理工大学图书馆”全部藏馆的《长河》记录"));
        assertEquals(List.of("临江理工大学图书馆", "临江市图书馆总馆", "临江市图书馆东城分馆"), libraries(texts));

        // Tapping the start of the title reopens the picker. Choosing the city group lists its
        // branches, and a second title tap closes the picker without applying that group.
        Pages.tap(activity, "当前在“临江理工大学图书馆”");
        Pages.tap(picker(activity), "临江市图书馆");
        assertTrue(Pages.texts(picker(activity)).contains("临江市图书馆南岸分馆"));
        Pages.tap(activity, "当前在“临江理工大学图书馆”");
        assertFalse(Pages.texts(activity).contains("收起"));
        // On the third opening the picker still shows the kept choice: the empty text and no
        // city-group branch.
        Pages.tap(activity, "当前在“临江理工大学图书馆”");
        assertTrue(Pages.texts(picker(activity)).contains("暂无数据"));
        assertFalse(Pages.texts(picker(activity)).contains("临江市图书馆南岸分馆"));
    }

    @Test
    public void moreRowsExpandAndCollapseInPlaceAndTitleRowsShowTheLibrary() {
        HostActivity activity = located(HELD);
        RecyclerView.Adapter<?> rows = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        int shown = rows.getItemCount();
        // An array, so the anonymous observer can add to the count.
        int[] inserted = {0};
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        // Both libraries with hidden copies are expanded.
        Pages.tap(activity, "更多馆藏 · 3本可借 · 2本借出");
        Pages.tap(activity, "更多馆藏 · 2本可借 · 2本借出");
        // the list is told of the rows an expanding group adds
        assertEquals(rows.getItemCount() - shown, inserted[0]);
        List<String> texts = Pages.texts(activity);
        assertEquals(List.of("临江市图书馆总馆", "临江市图书馆东城分馆", "临江理工大学图书馆"), libraries(texts));
        // After both expansions every copy is listed: nine copy numbers.
        assertEquals(9, texts.stream().filter(text -> text.startsWith("LJ0")).count());
        // Expanded rows carry the collapse label. Collapsing one library hides its extra copy,
        // while the other library stays expanded.
        Pages.tap(activity, "收起馆藏 · 3本可借 · 2本借出");
        texts = Pages.texts(activity);
        assertFalse(texts.contains("LJ0100004"));
        assertTrue(texts.containsAll(List.of("更多馆藏 · 3本可借 · 2本借出", "LJ0200009", "收起馆藏 · 2本可借 · 2本借出")));

        // Tapping a library name shows its address, hours, phone and distance. Tapping the phone
        // copies it and shows a toast, and tapping the name again hides the details.
        Pages.tap(activity, "临江市图书馆东城分馆");
        assertTrue(Pages.texts(activity).containsAll(List.of("地址：临江市东城大道 260 号", "09:00-17:30", "0571-8800 1012", "5.6km")));
        Pages.tap(activity, "0571-8800 1012");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0571-8800 1012", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("电话号码已复制", ShadowToast.getTextOfLatestToast());
        Pages.tap(activity, "临江市图书馆东城分馆");
        assertFalse(Pages.texts(activity).contains("0571-8800 1012"));
    }

    @Test
    public void emptyAndFailedLoads() {
        // An isbn with no holdings still shows the title together with the empty text.
        HostActivity activity = located("9787101000199");
        assertTrue(Pages.texts(activity).containsAll(List.of(TITLE, "暂无数据")));

        // Set before opening, so the page's first load fails. The exact text list shows no consent
        // dialog, because this test already allowed location.
        System.setProperty("selmero.server", "http://127.0.0.1:9");
        activity = open(HELD);
        assertEquals(List.of("←", "馆藏记录", "网络异常", "重新加载"), Pages.texts(activity));
        // Restored before the reload tap, so the retry reaches the stub server again.
        restoreServer();
        Pages.tap(activity, "重新加载");
        assertTrue(Pages.texts(activity).contains(TITLE));

        // With location forced off, the page shows a toast and loads straight to the empty text.
        System.setProperty("selmero.location", "off");
        activity = open(HELD);
        assertEquals("获取定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("←", "馆藏记录", "暂无数据"), Pages.texts(activity));
    }

    @Test
    public void declinedLocationLoadsNothingAndDeniedLoadsWithoutIt() {
        HostActivity activity = open(HELD);
        // Declining consent leaves only the arrow and the title: nothing loads and there is no
        // empty view.
        Pages.tap(activity, "不允许");
        assertEquals(List.of("←", "馆藏记录"), Pages.texts(activity));

        activity = open(HELD);
        Pages.tap(activity, "允许");
        // Denying Android's permission shows a toast, yet the page still loads and reaches the
        // empty view.
        Pages.answerPermissions(activity, false);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("←", "馆藏记录", "暂无数据"), Pages.texts(activity));
    }
}
