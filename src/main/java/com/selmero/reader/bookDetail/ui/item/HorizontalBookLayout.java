/*
 * Builds one book tile as a vertical stack: a cover view above a title of at most two lines. The
 * tile sizes itself so that about widthRatio tiles, with gaps between them, share the width the
 * parent offers. All three constructors end in initLayout, which creates both children in code.
 * onMeasure then swaps the offered width for an exact per-tile width before the normal
 * LinearLayout measuring runs.
 */
package com.selmero.reader.bookdetail.ui.item;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.widget.XBookView;
import com.selmero.reader.util.Util;

public class HorizontalBookLayout extends LinearLayout {

    /**
     * Number of tiles, possibly fractional, among which onMeasure divides the offered width; it is
     * protected so a subclass can set a different ratio before measuring.
     */
    protected float widthRatio = 3.3f;
    public XBookView coverView;
    public TextView bookNameView;
    public ImageView imageView;


    /**
     * Gap between neighbouring tiles in pixels, converted from 14dp once when the class loads,
     * using the application context rather than this view's context.
     */
    public static final int spacingPx = Util.dipToPixel2(PluginRely.getAppContext(), 14);

    public HorizontalBookLayout(Context context) {
        this(context, null);
    }

    public HorizontalBookLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HorizontalBookLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    private void initLayout(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Resources resources = context.getResources();
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(VERTICAL);
        setPadding(0, Util.dipToPixel2(context, 15), 0, getResources().getDimensionPixelSize(R.dimen.item_title_padding_top));

        coverView = new XBookView(context);
        coverView.setId(R.id.iv_book);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(coverView, layoutParams);

        bookNameView = new TextView(context);
        bookNameView.setId(R.id.tv_book_name);
        bookNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.book_name_size));
        bookNameView.setTextColor(resources.getColor(R.color.book_name_color));
        bookNameView.setIncludeFontPadding(false);
        bookNameView.setMaxLines(2);
        bookNameView.setEllipsize(TextUtils.TruncateAt.END);
        bookNameView.setLineSpacing(Util.dipToPixel(context,3),1);
        // The title box has a fixed 35dp height, so tiles line up whatever the title length;
        // longer titles are cut to two lines with an ellipsis.
        LayoutParams nameParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel2(getContext(), 35));
        nameParams.topMargin = Util.dipToPixel(context, 8);


        addView(bookNameView, nameParams);
   }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Per-tile width is (W + s - ceil(r - 1) * s) / r; for example, W = 1080, s = 42 and r =
        // 3.3 give ceil(2.3) = 3, so (1080 + 42 - 126) / 3.3 = 301.8, truncated to 301.
        width = (int) ((width + spacingPx - Math.ceil(widthRatio - 1) * spacingPx) / widthRatio);
        // Forcing EXACTLY makes the MATCH_PARENT children take the tile width instead of the
        // parent's width.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }


}
