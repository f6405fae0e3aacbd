/*
 * Exercises the AI ask page end to end: each test opens it by route through Pages, which restarts
 * the stub server on the shipped data, then taps what the page shows. Three things are checked:
 * the adapter's row count, the texts on screen joined by newlines, and the messages the server
 * stored under ai.messages. Reopening the page with Pages.start instead of open keeps the server's
 * store, which is how tests prove that questions and feedback were saved. Rows count from the
 * newest, so row 0 is the latest answer and row 1 the question before it.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.ui.widget.SelectableTextView;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Book 801 has two pages of history, its newest answer disliked; book 802 has none; the general chat has one full page. */
@RunWith(RobolectricTestRunner.class)
public class AIAskBooksFragmentTest {
    /**
     * The newest answer of book 801, shown in row 0; tests wait for it so that the first page of
     * history has arrived before they act.
     */
    private static final String LAST_ANSWER = "结局里，陈默的第一批学生回到山村，接过了他的教鞭。";

    @Test
    public void opensWithTheNewestHistoryThenLoadsOlderPagesAndTheGuide() {
        HostActivity page = open("801", LAST_ANSWER);
        assertEquals(10, rows(page));

        Pages.tap(page, "scroll:end");
        // Scrolling to the end asks for the older page, which adds three rows to the ten of the
        // first.
        Pages.waitFor(() -> rows(page) == 13, 5000);
        Pages.tap(page, "scroll:end");
        // A second scroll past the oldest history shows the greeting and the guide questions, and
        // the next assertion checks that it adds no rows.
        waitFor(page, "这本书的主人公是谁？\n你好，我是AI伴读。关于这本书，想知道什么都可以问我。\n这本书讲了什么？\n这本书适合谁读？");
        assertEquals(13, rows(page));
    }

    @Test
    public void generalChatKeepsItsHistoryWhenThePageAfterAFullOneIsEmpty() {
        HostActivity page = open(null, "不客气，祝你读得愉快！");
        Pages.tap(page, "scroll:end");
        // The older page raises the row count to 11; the scroll after it reaches an empty page,
        // and those 11 rows must stay.
        Pages.waitFor(() -> rows(page) == 11, 5000);
        Pages.tap(page, "scroll:end");
        waitFor(page, "推荐一本关于教师的小说\n你好，我是AI助手，可以帮你找书、聊书。");
        assertEquals(11, rows(page));
    }

    @Test
    public void asksATypedQuestionAndStreamsTheAnswerIntoTheHistory() {
        HostActivity page = open("802", "这本书适合谁读？");
        Pages.tap(page, "↑");
        assertEquals(1, rows(page));

        List<String> rowsShown = new ArrayList<>();
        ((RecyclerView) page.findViewById(R.id.recycler_view)).addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                rowsShown.add(((TextView) view.findViewById(R.id.tv_text)).getText().toString());
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        Pages.tap(page, "type:作者是谁？");
        Pages.tap(page, "↑");
        waitFor(page, "△");
        assertTrue(rowsShown.toString(), rowsShown.containsAll(List.of("作者是谁？", "思考中，请稍后...")));
        assertTrue(shown(page).contains("关于《星河旅人手记》（苏晚 著），你问：“作者是谁？”\n一位天文爱好者的随笔集，记下她在各地观星的见闻，也写下对宇宙与人生的思考。\n❐\n△\n▽"));
        // The server stores the question second to last and the answer last, and the later like
        // sets that last entry's feedback to 1.
        assertEquals("作者是谁？", messages().getJSONObject(messages().size() - 2).getString("content"));
        Pages.tap(page, "△");
        waitFor(page, "▲");
        assertEquals(1, messages().getJSONObject(messages().size() - 1).getIntValue("feedback"));

        // Starting a new activity without serving again keeps the server's store, so the typed
        // question must come back from the saved history.
        HostActivity again = Pages.start(Router.intent(RuntimeEnvironment.getApplication(), Router.makePluginUrl("meta_bookDetail") + "/AIAskBooks", args("802")));
        waitFor(again, "作者是谁？");
    }

    @Test
    public void showsTheServersErrorInPlaceOfTheAnswerAndLetsAskAgain() {
        HostActivity page = open("899", "这本书适合谁读？");
        Pages.tap(page, "type:你好");
        Pages.tap(page, "↑");
        // Book 899 is unknown to the server, whose error message takes the answer's place beside
        // the question.
        waitFor(page, "找不到这本书\n你好");

        Pages.tap(page, "type:在吗");
        Pages.tap(page, "↑");
        waitFor(page, "在吗");
    }

    @Test
    public void sendsATappedGuideQuestion() {
        HostActivity page = open("802", "这本书适合谁读？");
        Pages.tap(page, "这本书适合谁读？");
        waitFor(page, "你问：“这本书适合谁读？”");
        assertEquals("这本书适合谁读？", messages().getJSONObject(messages().size() - 2).getString("content"));
    }

    @Test
    public void copiesAQuestionOrAnAnswer() {
        HostActivity page = open("801", LAST_ANSWER);
        // Row 1 holds the question before the newest answer, so its copy button copies that
        // question.
        row(page, 1).findViewById(R.id.iv_copy).performClick();
        assertEquals("结局是怎样的？", clipboard());
        assertEquals("拷贝到剪切板", ShadowToast.getTextOfLatestToast());
        row(page, 0).findViewById(R.id.iv_copy).performClick();
        assertEquals(LAST_ANSWER, clipboard());
    }

    @Test
    public void likesDislikesWithReasonsAndUndoes() {
        HostActivity page = open("801", LAST_ANSWER + "\n❐\n▼");
        // Feedback is stored as 0 for none, 1 for liked and 2 for disliked; tapping the active ▼
        // clears it back to 0.
        Pages.tap(page, "▼");
        waitFor(page, LAST_ANSWER + "\n❐\n△\n▽");
        assertEquals(0, lastAnswerFeedback());
        Pages.tap(page, "△");
        waitFor(page, LAST_ANSWER + "\n❐\n▲\n⇪");
        assertEquals(1, lastAnswerFeedback());

        HostActivity again = Pages.start(Router.intent(RuntimeEnvironment.getApplication(), Router.makePluginUrl("meta_bookDetail") + "/AIAskBooks", args("801")));
        waitFor(again, LAST_ANSWER + "\n❐\n▲\n⇪");
        Pages.tap(again, "▲");
        waitFor(again, LAST_ANSWER + "\n❐\n△\n▽");
        Pages.tap(again, "▽");
        waitFor(again, "剧透了结局");
        ViewGroup tags = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        assertTrue(tags.getChildAt(2).isSelected());

        // Tapping 剧透 matches the selected tag 剧透了结局 by substring and clears it; with no tag
        // selected and no text typed, submit is refused with a toast.
        Pages.tap(again, "剧透");
        Pages.tap(again, "type:");
        Pages.tap(again, "提交");
        assertEquals("输入内容后操作", ShadowToast.getTextOfLatestToast());
        Pages.tap(again, "答非所问");
        Pages.tap(again, "提交");
        waitFor(again, LAST_ANSWER + "\n❐\n▼");
        assertEquals(2, lastAnswerFeedback());
        // Choosing another reason lets the submit through, stored on entry 11 as feedback 2 with
        // the tag list [1].
        assertEquals("[1]", messages().getJSONObject(11).getString("feedbackTags"));

        // liking the disliked answer from its menu likes it
        Pages.tap(again, "long:" + LAST_ANSWER);
        Pages.tap(again, "喜欢");
        waitFor(again, LAST_ANSWER + "\n❐\n▲\n⇪");
        assertEquals(1, lastAnswerFeedback());
    }

    @Test
    public void longPressOffersActionsAndSelectsTextToCopy() {
        HostActivity page = open("801", LAST_ANSWER);
        Pages.tap(page, "long:" + LAST_ANSWER);
        assertTrue(shown(page).contains("喜欢\n▼\n不喜欢\n复制\n朗读\n分享\n选择文字"));
        Pages.tap(page, "选择文字");
        SelectableTextView text = row(page, 0).findViewById(R.id.tv_text);
        assertTrue(text.isSelecting());

        // Copying from the menu while selecting copies only the selection, here one character of
        // the answer, and ends the selection.
        Pages.tap(page, "long:" + LAST_ANSWER);
        Pages.tap(page, "复制");
        assertEquals(1, clipboard().length());
        assertTrue(LAST_ANSWER.contains(clipboard()));
        assertFalse(text.isSelecting());
    }

    @Test
    public void resendsAQuestionForANewAnswer() {
        HostActivity page = open("801", LAST_ANSWER);
        // ↻ sends the question again: the list keeps 10 rows with the new answer in row 0, and the
        // server history reaches 24 entries.
        Pages.tap(page, "↻");
        waitFor(page, "△");
        assertEquals(10, rows(page));
        assertTrue(((TextView) row(page, 0).findViewById(R.id.tv_text)).getText().toString().startsWith("关于《远山灯火》（林清远 著），你问：“结局是怎样的？”"));
        assertEquals(24, messages().size());
    }

    private static Bundle args(String bookId) {
        Bundle args = new Bundle();
        // Without a book id the bundle is empty, and the page opens the general chat.
        if (bookId != null) args.putString("bookId", bookId);
        return args;
    }

    /** The page opened by its route, once it shows {@code newest}. */
    private static HostActivity open(String bookId, String newest) {
        HostActivity page = Pages.open("AIAskBooks", args(bookId));
        waitFor(page, newest);
        return page;
    }

    private static String shown(Activity activity) {
        return String.join("\n", Pages.texts(activity));
    }

    private static void waitFor(Activity activity, String text) {
        // The 5000 is the quiet time Pages.waitFor allows, under its own ten-second cap; the
        // assertion then reports the whole screen when the text never came.
        Pages.waitFor(() -> shown(activity).contains(text), 5000);
        assertTrue(shown(activity), shown(activity).contains(text));
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static View row(Activity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen, such as 0 and 1 at the top, can be read here.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static JSONArray messages() {
        return StubServer.store.getJSONObject("ai").getJSONArray("messages");
    }

    private static int lastAnswerFeedback() {
        return messages().getJSONObject(11).getIntValue("feedback");
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
