/*
 * A row view that inflates three TextViews from a layout and, when built from XML, styles each of
 * them from its own group of NumDetailItem attributes: text, size, colour, typeface style and
 * visibility. Style and visibility arrive as small integers, which getTypefaceForStyle and
 * getVisibilityForIndex turn into Typeface objects and View visibility constants. After
 * construction, the public setters act directly on the same views, changing the texts and the size
 * and typeface of the first text.
 */
package com.selmero.reader.bookdetail.ui.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.font.FontManager;
import com.selmero.reader.util.Logger;

public class NumDetailItem extends RelativeLayout {


    private TextView text1View;
    private TextView text2View;
    private TextView text11View;

    public NumDetailItem(Context context) {
        super(context);
        initAttributes(context, null);
    }


    public NumDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NumDetailItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }



    /**
     * Each constructor calls this right after super, so the children exist before any setter can
     * run; when attrs is null, the views keep whatever the inflated layout gives them.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true puts the layout's content under this view, which is why
        // findViewById on this view finds the three TextViews.
        LayoutInflater.from(context).inflate(R.layout.layout_num_item, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        text1View = findViewById(R.id.tv_txt1);
        text11View = findViewById(R.id.tv_txt11);
        text2View = findViewById(R.id.tv_txt2);

        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumDetailItem);
            String text1 = array.getString(R.styleable.NumDetailItem_txt1_text);
            String text2 = array.getString(R.styleable.NumDetailItem_txt2_text);
            String text11 = array.getString(R.styleable.NumDetailItem_txt11_text);
            Logger.I("测试内容", "string ====1=" + text1 + ",2=" + text2 + ",3=" + text11);
            text1View.setText(text1);
            text11View.setText(text11);
            text2View.setText(text2);

            // Sizes are read as pixels and applied below with COMPLEX_UNIT_PX; an unset size falls
            // back to 12 raw pixels, not to 12dp or 12sp.
            float text1Size = array.getDimensionPixelSize(R.styleable.NumDetailItem_txt1_size, 12);
            float text2Size = array.getDimensionPixelSize(R.styleable.NumDetailItem_txt2_size, 12);
            float text11Size = array.getDimensionPixelSize(R.styleable.NumDetailItem_txt11_size, 12);

            Logger.I("测试内容", "demension ====1=" + text1Size + ",2=" + text2Size + ",3=" + text11Size);

            text1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, text1Size);
            text11View.setTextSize(TypedValue.COMPLEX_UNIT_PX, text11Size);
            text2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, text2Size);

            // Each unset colour falls back to the shared second-level text colour.
            int text1Color = array.getColor(R.styleable.NumDetailItem_txt1_color, getResources().getColor(R.color.text_two_level_color));
            int text2Color = array.getColor(R.styleable.NumDetailItem_txt2_color, getResources().getColor(R.color.text_two_level_color));
            int text11Color = array.getColor(R.styleable.NumDetailItem_txt11_color, getResources().getColor(R.color.text_two_level_color));
            Logger.I("测试内容", "color ====1=" + text1Color + ",2=" + text2Color + ",3=" + text11Color);

            text1View.setTextColor(text1Color);
            text2View.setTextColor(text2Color);
            text11View.setTextColor(text11Color);


            // An unset style or visibility reads as 0, which maps to the default typeface and to
            // VISIBLE.
            int text1Style=array.getInt(R.styleable.NumDetailItem_txt1_style,0);
            int text2Style=array.getInt(R.styleable.NumDetailItem_txt2_style,0);
            int text11Style=array.getInt(R.styleable.NumDetailItem_txt11_style,0);
            Logger.I("测试内容", "type ====1=" + text1Style + ",2=" + text2Style + ",3=" + text11Style);

            text1View.setTypeface(getTypefaceForStyle(text1Style));
            text2View.setTypeface(getTypefaceForStyle(text2Style));
            text11View.setTypeface(getTypefaceForStyle(text11Style));


            int text1Visibility=array.getInt(R.styleable.NumDetailItem_txt1_visibility,0);
            int text2Visibility=array.getInt(R.styleable.NumDetailItem_txt2_visibility,0);
            int text11Visibility=array.getInt(R.styleable.NumDetailItem_txt11_visibility,0);

            text1View.setVisibility(getVisibilityForIndex(text1Visibility));
            text2View.setVisibility(getVisibilityForIndex(text2Visibility));
            text11View.setVisibility(getVisibilityForIndex(text11Visibility));




            // Recycled only after every attribute has been read; the array must not be touched
            // after this call.
            array.recycle();
        }

    }

    /**
     * Maps the attribute index 0, 1 and 2 to VISIBLE, INVISIBLE and GONE; any other value also
     * yields VISIBLE.
     */
    private int getVisibilityForIndex(int index) {
        switch (index) {
            case 0:
                return View.VISIBLE;
            case 1:
                return View.INVISIBLE;
            case 2:
                return View.GONE;
        }
        return View.VISIBLE;
    }


    /**
     * Maps 0 to the default typeface, 1 to default bold, 2 to serif and 3 to the numeral typeface
     * from FontManager; any other value returns null, which is passed straight on to setTypeface.
     */
    private Typeface getTypefaceForStyle(int style) {
        switch (style) {
            case 0:
                return Typeface.DEFAULT;
            case 1:
                return Typeface.DEFAULT_BOLD;
            case 2:
                return Typeface.SERIF;
            case 3:
                return FontManager.getNumTypeface(getResources());
        }
        return null;
    }

    public void setText1(CharSequence text) {
        text1View.setText(text);

    }

    public void setText11(CharSequence text) {
        text11View.setText(text);

    }

    /**
     * Unlike the pixel sizes from XML, this single-argument setTextSize takes sp units, so a value
     * of 12 here renders larger than 12 from the attribute on screens denser than baseline.
     */
    public void setText1TextSize(int size) {
        text1View.setTextSize(size);
    }

    public void setText1Typeface(int style) {
        text1View.setTypeface(getTypefaceForStyle(style));
    }


    public void setText2(CharSequence text) {
        text2View.setText(text);

    }


}
