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

/**
 * Row of three text views, text1, text11 and text2, each styled from the XML attributes of
 * NumDetailItem.
 */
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
     * The layout must be inflated before findViewById, or the three fields stay null. Attribute
     * styling runs only when attrs is given, so views built in code keep the layout's own styling.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_num_item, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        text1View = findViewById(R.id.tv_txt1);
        text11View = findViewById(R.id.tv_txt11);
        text2View = findViewById(R.id.tv_txt2);

        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumDetailItem);
            String string = array.getString(R.styleable.NumDetailItem_txt1_text);
            String string2 = array.getString(R.styleable.NumDetailItem_txt2_text);
            String string3 = array.getString(R.styleable.NumDetailItem_txt11_text);
            Logger.I("测试内容", "string ====1=" + string + ",2=" + string2 + ",3=" + string3);
            text1View.setText(string);
            text11View.setText(string3);
            text2View.setText(string2);

            // The fallback of 12 is read as raw pixels, not sp, because the value is applied with
            // COMPLEX_UNIT_PX.
            float demension = array.getDimensionPixelSize(R.styleable.NumDetailItem_txt1_size, 12);
            float demension2 = array.getDimensionPixelSize(R.styleable.NumDetailItem_txt2_size, 12);
            float demension3 = array.getDimensionPixelSize(R.styleable.NumDetailItem_txt11_size, 12);

            Logger.I("测试内容", "demension ====1=" + demension + ",2=" + demension2 + ",3=" + demension3);

            text1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, demension);
            text11View.setTextSize(TypedValue.COMPLEX_UNIT_PX, demension3);
            text2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, demension2);

            int color = array.getColor(R.styleable.NumDetailItem_txt1_color, getResources().getColor(R.color.text_two_level_color));
            int color2 = array.getColor(R.styleable.NumDetailItem_txt2_color, getResources().getColor(R.color.text_two_level_color));
            int color3 = array.getColor(R.styleable.NumDetailItem_txt11_color, getResources().getColor(R.color.text_two_level_color));
            Logger.I("测试内容", "color ====1=" + color + ",2=" + color2 + ",3=" + color3);

            text1View.setTextColor(color);
            text2View.setTextColor(color2);
            text11View.setTextColor(color3);


            // Style codes 0 to 3 map to default, bold, serif and the numeric font, as listed in
            // getTypefaceForStyle.
            int type=array.getInt(R.styleable.NumDetailItem_txt1_style,0);
            int type2=array.getInt(R.styleable.NumDetailItem_txt2_style,0);
            int type3=array.getInt(R.styleable.NumDetailItem_txt11_style,0);
            Logger.I("测试内容", "type ====1=" + type + ",2=" + type2 + ",3=" + type3);

            text1View.setTypeface(getTypefaceForStyle(type));
            text2View.setTypeface(getTypefaceForStyle(type2));
            text11View.setTypeface(getTypefaceForStyle(type3));


            // Codes 0, 1 and 2 mean VISIBLE, INVISIBLE and GONE. Any other value falls back to
            // VISIBLE.
            int index=array.getInt(R.styleable.NumDetailItem_txt1_visibility,0);
            int index2=array.getInt(R.styleable.NumDetailItem_txt2_visibility,0);
            int index3=array.getInt(R.styleable.NumDetailItem_txt11_visibility,0);

            text1View.setVisibility(getVisibilityForIndex(index));
            text2View.setVisibility(getVisibilityForIndex(index2));
            text11View.setVisibility(getVisibilityForIndex(index3));




            // The TypedArray must be recycled after all reads and must not be used after this
            // line.
            array.recycle();
        }

    }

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
     * Codes 0 to 3 are mapped here. Any other code returns null.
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
     * Unlike the XML path, this size is given in scaled sp units, not pixels.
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
