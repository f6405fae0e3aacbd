/*
 * Checks PrivateStateSelectDialog opened with state 3. It must show three choices and two buttons,
 * and pass the tapped choice to the confirm listener through getState. It must colour the chosen
 * line with the highlight colour and an unchosen one with the common font colour, and it must
 * close on cancel.
 */
package com.selmero.reader.bookdetail.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.global.rely.PluginRely;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateStateSelectDialogTest {
    @Test
    public void keepsTheChosenStateForTheConfirmListenerAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivateStateSelectDialog dialog = new PrivateStateSelectDialog(activity, 3);
        List<Integer> confirmed = new ArrayList<>();
        // getState is read only when confirm is tapped, so the list records the state in force at
        // that moment.
        dialog.setConfirmListener(v -> confirmed.add(dialog.getState()));
        dialog.show();
        assertTrue(Pages.texts(activity).containsAll(List.of("私密", "公开", "机构", "取消", "确定")));

        Pages.tap(activity, "机构");
        Pages.tap(activity, "确定");
        // Tapping 机构 is expected to have set state 2.
        assertEquals(List.of(2), confirmed);
        // The test takes tv_public_primary_text as the chosen line's text and
        // tv_private_primary_text as an unchosen one.
        TextView chosen = dialog.findViewById(R.id.tv_public_primary_text);
        TextView left = dialog.findViewById(R.id.tv_private_primary_text);
        assertEquals(PluginRely.getHighlightColor(), chosen.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.reader_common_font_color), left.getCurrentTextColor());

        Pages.tap(activity, "取消");
        assertFalse(dialog.isShowing());
    }
}
