/*
 * Checks under Robolectric that ReaderNumDetailItem shows what it is given. One test builds it
 * from an attribute set that names an image and a label, then sets a content text in code. The
 * other builds it from a context alone. Both read the shown texts back through Pages.texts.
 */
package com.selmero.reader.bookdetail.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReaderNumDetailItemTest {
    @Test
    public void showsTheImageAndTextsOfItsXmlAttributes() {
        // The set mixes framework layout sizes with the item's own iv_img and tv_text attributes,
        // and the assertions below expect each of them to take effect.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(R.attr.iv_img, "@mipmap/reader_state1")
                .addAttribute(R.attr.tv_text, "阅读时长")
                .build();
        ReaderNumDetailItem item = new ReaderNumDetailItem(RuntimeEnvironment.getApplication(), attrs);
        item.setContent("12小时");

        // The label from tv_text is expected before the content set in code, so the order of the
        // list matters.
        assertEquals(Arrays.asList("阅读时长", "12小时"), Pages.texts(item));
        // A background on iv_read_item shows that the iv_img reference was applied.
        assertNotNull(item.findViewById(R.id.iv_read_item).getBackground());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, item.getLayoutParams().width);
    }

    @Test
    public void madeInCodeShowsItsContent() {
        ReaderNumDetailItem item = new ReaderNumDetailItem(RuntimeEnvironment.getApplication());
        item.setContent("3本");
        // With no attributes, no label is expected among the texts, only the content.
        assertEquals(Arrays.asList("3本"), Pages.texts(item));
    }
}
