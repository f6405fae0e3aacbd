/*
 * A row view that shows an icon, a title and a content text, all inflated from a layout. XML
 * attributes supply the icon and title once, during construction, and setContent fills in the
 * content text afterwards.
 */
package com.selmero.reader.bookdetail.ui.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.global.rely.PluginRely;

public class ReaderNumDetailItem extends ConstraintLayout {


    private TextView contentView;
    private ImageView iconView;
    private TextView titleView;

    public ReaderNumDetailItem(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ReaderNumDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ReaderNumDetailItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        // Layout params come from the XML attrs before the content is inflated into this view;
        // a view made in code has none and gets its params from the parent it is added to.
        if (attrs != null) setLayoutParams(generateLayoutParams(attrs));
        LayoutInflater.from(context).inflate(R.layout.layout_detail_book_read_item, this, true);

        // The three children are looked up only after inflation has attached the layout under this
        // view.
        iconView = findViewById(R.id.iv_read_item);
        titleView = findViewById(R.id.tv_read_item);
        contentView = findViewById(R.id.tv_read_item_txt1);


        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ReaderNumDetailItem);

            // The icon drawable is tinted with the app's highlight colour before it becomes the
            // icon view's background, so the icon follows the theme colour rather than the
            // drawable's own colours.
            Drawable icon = array.getDrawable(R.styleable.ReaderNumDetailItem_iv_img);
            icon.setTint(PluginRely.getHighlightColor());
            iconView.setBackground(icon);

            titleView.setText(array.getString(R.styleable.ReaderNumDetailItem_tv_text));

            // Recycled only after both the icon and the title attributes have been read.
            array.recycle();
        }

    }

    /**
     * The content text is the only part with a setter; the icon and title stay as the XML
     * attributes set them.
     */
    public void setContent(CharSequence content) {
        contentView.setText(content);
    }


}
