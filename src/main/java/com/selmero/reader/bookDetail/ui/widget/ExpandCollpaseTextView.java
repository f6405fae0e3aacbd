/*
 * Shows text either collapsed to `collapseLineLimit` lines, ending in an ellipsis and an expand
 * suffix, or in full with a collapse suffix. A FrameLayout holds the text in a child TextView,
 * plus an icon at the bottom end when an expand drawable is set. Attributes are read once in the
 * constructor. Content changes, markdown and color setters, and toggles all go through
 * `updateText`, which waits for a non-zero TextView width, measures with a shared Paint and calls
 * `buildTextLayout` to break the text into lines one character at a time. Based on `expanded` and
 * on whether the text overflowed, it builds styled spans for the prefix and suffix, or hands plain
 * text to markdown rendering. With `expandClickEvent` 0 a click anywhere toggles; with 1 only the
 * suffix span toggles; any other value disables toggling.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.selmero.reader.global.rely.PluginRely;

import java.util.ArrayList;

public class ExpandCollpaseTextView extends FrameLayout {
    String content;//内容部分
    boolean expanded;//展开或收起
    Drawable expandDrawable;//收起状态下显示的展开图标
    /**
     * Given in sp: `setTextSize` uses sp by default, and the measuring code converts it with
     * `spToPx`.
     */
    float contentTextSize = 14;
    @ColorInt
    int contentTextColor = Color.parseColor("#333333");
    float lineSpacing = 0;
    /**
     * These two-space suffixes are the defaults. When no `expand_res_width` is set, the width of
     * `expandText` becomes the room reserved for the suffix on the last collapsed line.
     */
    String expandText = "  ";//收起状态下的文本结尾部分
    String collapseText = "  ";//展开状态下的文本结尾部分
    float expandResWidth;//展开文本后面的资源宽度
    int expandResHeight;//展开文本后面的资源高度
    /**
     * The value is read as sp for measuring and as dip in the AbsoluteSizeSpan that
     * `appendStyledText` applies.
     */
    int expandTextSize = 14;
    int expandTextColor = Color.parseColor("#00C25F");
    boolean expandUnderline;
    String ellipsisText = "...";//省略符号
    TextView textView;
    int expandClickEvent = 0;//是否点击收起展开
    int collapseLineLimit = 2;//收起状态下显示最大行数,默认为2
    int startTextColor;//头部文本颜色
    String startText = "";//头部文本
    boolean markdownEnabled = false;//是否支持markdown

    /**
     * True while a global layout listener is registered, so repeated `updateText` calls before the
     * first layout add only one listener.
     */
    boolean layoutPending;

    /**
     * Holds the result of `buildTextLayout`: the line start and end indexes (boxed Integers in raw
     * lists), the truncated text, and whether the content went past the line limit.
     */
    private static class TextLayoutResult {
        private ArrayList lineStarts = new ArrayList<>();
        private ArrayList lineEnds = new ArrayList<>();
        private StringBuilder textBuilder = new StringBuilder();
        private boolean ellipsized;

        private TextLayoutResult() {
        }

        static StringBuilder getText(TextLayoutResult result) {
            return result.textBuilder;
        }

        static boolean isEllipsized(TextLayoutResult result) {
            return result.ellipsized;
        }

        static ArrayList getLineEnds(TextLayoutResult result) {
            return result.lineEnds;
        }

        static ArrayList getLineStarts(TextLayoutResult result) {
            return result.lineStarts;
        }

        static void setEllipsized(TextLayoutResult result, boolean ellipsized) {
            result.ellipsized = ellipsized;
        }
    }

    /**
     * Created lazily in `updateText`, which always runs before `buildTextLayout`;
     * `buildTextLayout` relies on it being non-null.
     */
    Paint measurePaint;

    float ellipsisWidth;//省略符宽度

    float lastLineReservedWidth;//收起时最后一行预留的宽度

    int startTextStyle;//头部文本样式

    final int defaultCollapseLines = 2;
    final int minCollapseLines = 1;

    final int unlimitedLines = Integer.MAX_VALUE;
    final int defaultClickEvent = 0;

    /**
     * `expanded` starts true only when the `expand_state` attribute equals 0, so this default of 1
     * means collapsed.
     */
    final int defaultCollapsedState = 1;

    final int defaultTextSize = 14;
    final int defaultTextColor = Color.parseColor("#333333");
    final int expandTextDefaultColor = Color.parseColor("#00C25F");

    final float minLinePercent = 0;

    final float maxLinePercent = 100;
    final int defaultLinePercent = 20;

    final int zeroOffset = 0;
    final int oneOffset = 1;

    float collapseLineSpacePercent = 20;//收起时最后一行预留宽度占比

    public ExpandCollpaseTextView(Context context) {
        this(context, null);
    }

    public ExpandCollpaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandCollpaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The TextView is added first, so it is child 0, and the optional icon becomes child 1,
        // which `setExpandIconVisible` relies on.
        textView = new TextView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        addView(textView);
        // Starts from the TextView's own extra spacing; the `text_line_height` attribute can
        // replace it.
        lineSpacing = textView.getLineSpacingExtra();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView);
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_text)) {
                expandText = a.getString(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_text);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_res)) {
                expandDrawable = a.getDrawable(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_res);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_res_width)) {
                expandResWidth = a.getDimensionPixelOffset(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_res_width, zeroOffset);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_res_height)) {
                expandResHeight = a.getDimensionPixelOffset(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_res_height, zeroOffset);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_underline)) {
                expandUnderline = a.getBoolean(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_underline, false);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_start_Text)) {
                startText = a.getString(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_start_Text);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_start_text_style)) {
                startTextStyle = a.getInteger(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_start_text_style, -1);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_start_text_color)) {
                startTextColor = a.getColor(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_start_text_color, defaultTextColor);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_collapse_text)) {
                collapseText = a.getString(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_collapse_text);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_text_size)) {
                expandTextSize = a.getInt(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_text_size, defaultTextSize);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_text_color)) {
                expandTextColor = a.getColor(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_text_color, expandTextDefaultColor);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_collapse_show_line_number)) {
                collapseLineLimit = a.getInt(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_collapse_show_line_number, defaultCollapseLines);
                // Values below 1 are raised to 1, so at least one line is always shown when
                // collapsed.
                collapseLineLimit = collapseLineLimit < minCollapseLines ? minCollapseLines : collapseLineLimit;
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_content_text)) {
                content = a.getString(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_content_text);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_text_line_height)) {
                lineSpacing = a.getDimension(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_text_line_height, textView.getLineSpacingExtra());
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_content_text_size)) {
                contentTextSize = a.getInt(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_content_text_size, defaultTextSize);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_content_text_color)) {
                contentTextColor = a.getColor(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_content_text_color, defaultTextColor);
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_state)) {
                // The state is read with `getColor`, and only a value of 0 counts as expanded.
                expanded = a.getColor(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expand_state, defaultCollapsedState) == 0;
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_collapse_line_space_percent)) {
                // Clamped to 0..100 because it is used as a percentage of the frame width.
                collapseLineSpacePercent = a.getInt(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_collapse_line_space_percent, defaultLinePercent);
                if (collapseLineSpacePercent < minLinePercent) {
                    collapseLineSpacePercent = minLinePercent;
                }
                if (collapseLineSpacePercent > maxLinePercent) {
                    collapseLineSpacePercent = maxLinePercent;
                }
            }
            if (a.hasValue(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expend_click_event_on)) {
                expandClickEvent = a.getInt(com.selmero.reader.bookdetail.R.styleable.ExpandCollpaseTextView_expend_click_event_on, defaultClickEvent);
            }
            a.recycle();
        }

        if (expandDrawable != null) {//存在展开资源时添加
            ImageView ivToExpand = new ImageView(getContext());
            // The icon size comes from the two attributes at this point; a missing attribute
            // leaves that side at 0.
            LayoutParams params = new LayoutParams((int) expandResWidth, expandResHeight);
            ivToExpand.setImageDrawable(expandDrawable);
            params.gravity = Gravity.BOTTOM | Gravity.END;
            addView(ivToExpand, params);
        }

        // Only whole-view toggling (mode 0) is handled here. Mode 1 toggles through the
        // ClickableSpan added by `applyToggleSpan`.
        setOnClickListener(v -> {//点击文本间接控制图标展开和收起
            if (expandClickEvent != defaultClickEvent) {
                return;
            }
            toggleExpanded();
        });
        textView.setTextSize(contentTextSize);
        textView.setTextColor(contentTextColor);
        textView.setLineSpacing(lineSpacing, textView.getLineSpacingMultiplier());
        // At construction the TextView has no width yet, so this call usually defers itself until
        // the first layout.
        updateText();
    }

    /**
     * Breaks the content into lines using per-character widths. Width is added until it passes
     * `frameWidth`; the index before the overflowing character then ends the line. For example,
     * with a 100px frame and 30px characters, characters 0-2 reach 90 and character 3 makes 120,
     * so line ends are recorded as [2, 5, ...]. Once the line count passes `collapseLineLimit`,
     * the result is marked ellipsized and a truncated text is built.
     */
    private ExpandCollpaseTextView.TextLayoutResult buildTextLayout(String content){
        TextLayoutResult result = new TextLayoutResult();
        // Null or empty content returns an empty result that is not ellipsized.
        int len = content == null ? 0 : content.length();
        if (len < 1) {
            return result;
        }
        int frameWidth = textView.getWidth();
        float lineWidth = zeroOffset;
        int lineRows = oneOffset;
        for (int i = 0; i < len; i++) {
            String singleLetterStr = content.charAt(i) + "";
            // Only true at the first character, since after each break `lineWidth` restarts at the
            // overflowing character's width; later starts are added further down.
            if (lineWidth == 0f) {
                TextLayoutResult.getLineStarts(result).add(i);
            }
            lineWidth += measurePaint.measureText(singleLetterStr);
            if (lineWidth <= frameWidth) {
                continue;
            }
            TextLayoutResult.getLineEnds(result).add(i - oneOffset);//存储行尾下标
            lineRows++;
            if (lineRows > collapseLineLimit) {//够行数就退出填充省略符
                TextLayoutResult.setEllipsized(result, true);//已超过行数
                break;
            }
            // The character that overflowed starts the next line, so its width is counted there.
            TextLayoutResult.getLineStarts(result).add(i);
            lineWidth = measurePaint.measureText(singleLetterStr);
        }
        if (TextLayoutResult.isEllipsized(result)) {//内容超行数
            // On overflow `lineEnds` holds exactly `collapseLineLimit` entries, so
            // `collapseLineLimit` - 2 points at the end of the line before the last shown line.
            // With a limit of 1 this gives -1, which is clamped to 0.
            int startLineIndex = collapseLineLimit - 2;
            startLineIndex = startLineIndex >= TextLayoutResult.getLineEnds(result).size() ? TextLayoutResult.getLineEnds(result).size() - 1 : startLineIndex;
            startLineIndex = startLineIndex < 0 ? 0 : startLineIndex;
            //求出开始填充省略符位置, 只显示一行时从头开始
            int lastLineBeginPos = collapseLineLimit > 1 ? (int) TextLayoutResult.getLineEnds(result).get(startLineIndex) + oneOffset : 0;
            if (collapseLineLimit > 1) {
                TextLayoutResult.getText(result).append(content.substring(0, lastLineBeginPos));
            }
            //从倒数第二行长度计算的省略符后最后一行需要添加的字符截止位置
            float lastLineAddPos = frameWidth - ellipsisWidth - expandResWidth - lastLineReservedWidth;
            //计算最后一行是否有剩余可展示字符
            boolean hasLastLineExtraCanUse = lastLineAddPos <= zeroOffset ? false : true;
            //可以展示最后一行
            if (hasLastLineExtraCanUse) {
                float lastLineCurrentWidth = zeroOffset;
                while (lastLineBeginPos < len) {
                    String letter = content.charAt(lastLineBeginPos) + "";
                    lastLineCurrentWidth += measurePaint.measureText(letter);
                    if (lastLineCurrentWidth < lastLineAddPos) {
                        TextLayoutResult.getText(result).append(letter);
                    } else {
                        break;
                    }
                    lastLineBeginPos++;
                }
            }
            TextLayoutResult.getText(result).append(ellipsisText);
        }
        return result;
    }


    private void applyToggleSpan(SpannableStringBuilder builder, int start, int end) {
        // Only mode 1 makes the suffix itself clickable. The range is clamped to the builder, and
        // an empty range adds nothing.
        if (expandClickEvent != 1 || builder == null) {
            return;
        }

        if (start < 0) {
            start = 0;
        }

        if (end > builder.length()) {
            end = builder.length();
        }

        if (start >= end) {
            return;
        }

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toggleExpanded();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the ClickableSpan's default underline; an UnderlineSpan from
                // `appendStyledText` still draws one when `expandUnderline` is set.
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // A ClickableSpan gets clicks only with LinkMovementMethod. The transparent highlight
        // stops the pressed span from being tinted.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }


    private void setExpandIconVisible(boolean expandVisible) {
        if (expandDrawable == null) {//目前没有展开资源
            return;
        }
        // Child 1 exists only when a drawable was given, which the early return above ensures.
        final View expandIcon = getChildAt(1);
        if (expandVisible) {
            expandIcon.setVisibility(VISIBLE);
        } else {
            expandIcon.setVisibility(GONE);
        }
    }


    /**
     * sp转成Px
     */
    public static int spToPx(Context context, float sp) {
        // Rounds to the nearest pixel; for example 14sp at a scaled density of 3 gives 42.5, which
        // truncates to 42.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private void toggleExpanded() {
        expanded = !expanded;
        updateText();
    }

    private void updateText() {
        int measuredWidth = textView.getWidth();
        // Before the first layout the width is 0. A one-shot global layout listener removes itself
        // and calls `updateText` again once there is a width.
        if (measuredWidth <= 0) {
            if (!layoutPending) {
                layoutPending = true;
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        layoutPending = false;
                        updateText();
                    }
                });
            }
            return;
        }
        String fullText = content;
        int strLength = 0;
        // The prefix is joined before measuring, so it takes up space in the line breaking too.
        if (!TextUtils.isEmpty(startText)) {//添加前缀位置文本
            fullText = startText + fullText;
        }
        strLength = fullText == null ? 0 : fullText.length();
        // Empty text is shown as it is, and the icon visibility is left unchanged.
        if (strLength < 1) {
            textView.setText(fullText);
            return;
        }
        //使用一个矩形框来计算一行能容纳的字符串个数, 如果框满了就结束一行, 再另起一个新的框.
        //textView 可用宽度
        int frameWidth = measuredWidth;

        //初始化测量Paint
        if (measurePaint == null) {
            measurePaint = new Paint();
            measurePaint.setAntiAlias(true);
            measurePaint.setStyle(Paint.Style.FILL);
        }
        Context context = getContext();
        measurePaint.setTextSize(spToPx(context, expandTextSize));
        // The suffix width is measured at the expand text size only while no width is set. After
        // that it keeps a non-zero value, so it is not measured again.
        if (expandResWidth == 0) {//展开图标大小没有进行设置过
            expandResWidth = measurePaint.measureText(expandText);//展开下标宽度
        }

        // The paint is switched to the content size before measuring the ellipsis and before
        // `buildTextLayout` measures each character.
        measurePaint.setTextSize(spToPx(context, contentTextSize));
        ellipsisWidth = measurePaint.measureText(ellipsisText);

        // For example, 20 percent of a 300px frame reserves 60px on the last collapsed line.
        lastLineReservedWidth = (collapseLineSpacePercent / maxLinePercent) * frameWidth;

        TextLayoutResult result = buildTextLayout(fullText);
        // Expanded text that never overflowed gets no collapse suffix, because there is nothing to
        // collapse.
        if (expanded) {
            SpannableStringBuilder builderExpanded;
            if (TextLayoutResult.isEllipsized(result)) {
                textView.setMaxLines(unlimitedLines);
                builderExpanded = new SpannableStringBuilder(fullText);
                // 增加前缀文本位置
                if (!TextUtils.isEmpty(startText)) {
                    // With `isBefore` false nothing is appended; only the prefix range at the
                    // start of `fullText` is styled.
                    builderExpanded = appendStyledText(false, builderExpanded, startText, 0, startText.length(), -1, startTextColor, false, startTextStyle);
                    //收起文本的起止位置
                    int collapseStart = builderExpanded.length();
                    int collapseEnd = collapseStart + (collapseText == null ? 0 : collapseText.length());

                    builderExpanded = appendStyledText(true, builderExpanded, collapseText, collapseStart, collapseEnd, expandTextSize, expandTextColor, expandUnderline, -1);
                    applyToggleSpan(builderExpanded, collapseStart, collapseEnd);
                    textView.setText(builderExpanded);
                } else {
                    // The markdown path adds no collapse suffix, so in mode 1 there is then no
                    // span to click.
                    if (markdownEnabled) {
                        PluginRely.setMarkDown(textView, fullText);
                    } else {
                        int collapseStart = builderExpanded.length();
                        int collapseEnd = collapseStart + (collapseText == null ? 0 : collapseText.length());
                        builderExpanded = appendStyledText(true, builderExpanded, collapseText, collapseStart, collapseEnd, expandTextSize, expandTextColor, expandUnderline, -1);
                        applyToggleSpan(builderExpanded, collapseStart, collapseEnd);
                        textView.setText(builderExpanded);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(startText)) {
                    builderExpanded = new SpannableStringBuilder(fullText);
                    builderExpanded = appendStyledText(false, builderExpanded, startText, 0, startText.length(), -1, startTextColor, false, startTextStyle);
                    textView.setText(builderExpanded);
                } else {
                    if (markdownEnabled) {
                        PluginRely.setMarkDown(textView, fullText);
                    } else {
                        textView.setText(fullText);
                    }
                }
            }
            // The icon is hidden whenever the text is expanded.
            setExpandIconVisible(false);
            return;
        }

        textView.setMaxLines(collapseLineLimit);
        SpannableStringBuilder builderCollapse;
        if (TextLayoutResult.isEllipsized(result)) {
            // The truncated text already includes the prefix. If it was cut shorter than the
            // prefix, the range check in `appendStyledText` skips the prefix style.
            builderCollapse = new SpannableStringBuilder(TextLayoutResult.getText(result).toString());
            if (!TextUtils.isEmpty(startText)) {
                builderCollapse = appendStyledText(false, builderCollapse, startText, 0, startText.length(), -1, startTextColor, false, startTextStyle);
            }
            int expandStart = builderCollapse.length();
            int end = builderCollapse.length() + ((expandText == null) ? 0 : expandText.length());
            builderCollapse = appendStyledText(true, builderCollapse, expandText, expandStart, end, expandTextSize, expandTextColor, expandUnderline, -1);
            if (expandClickEvent == 1) {//点击收起展开事件在前缀添加后计算展开字符长度
                applyToggleSpan(builderCollapse, expandStart, expandStart + ((expandText == null) ? 0 : expandText.length()));
            }
            textView.setText(builderCollapse);
            // The icon is shown only when the collapsed text was actually truncated.
            setExpandIconVisible(true);
        } else {
            // Text that fits within the limit is shown whole, with no ellipsis or expand suffix.
            if (!TextUtils.isEmpty(startText)) {
                builderCollapse = new SpannableStringBuilder(fullText);
                builderCollapse = appendStyledText(false, builderCollapse, startText, 0, startText.length(), -1, startTextColor, false, startTextStyle);
                textView.setText(builderCollapse);
            } else {
                if (markdownEnabled) {
                    PluginRely.setMarkDown(textView, fullText);
                } else {
                    textView.setText(fullText);
                }
            }
            setExpandIconVisible(false);
        }
    }

    /**
     * 设置文本
     */
    public ExpandCollpaseTextView setContent(String text) {
        // Each setter stores its value and renders again right away, then returns this so calls
        // can be chained.
        content = text;
        updateText();
        return this;
    }

    /**
     * 支持markdown
     */
    public ExpandCollpaseTextView setMarkdownEnabled(boolean enabled) {
        markdownEnabled = enabled;
        updateText();
        return this;
    }

    /**
     * 设置展开文本颜色
     */
    public ExpandCollpaseTextView setExpandTextColor(@ColorInt int textColor) {
        expandTextColor = textColor;
        updateText();
        return this;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * 追加文本并设置样式
     */
    public static SpannableStringBuilder appendStyledText(boolean isBefore, SpannableStringBuilder origin, String appendText, int startIndex, int endIndex, int textSize, int textColor, boolean isUnderline, int style) {
        if (TextUtils.isEmpty(appendText)) {
            origin = origin == null ? new SpannableStringBuilder() : origin;
        } else if (origin == null) {
            origin = new SpannableStringBuilder(appendText);
        } else {
            if (isBefore) {
                origin.append(appendText);
            }
        }
        int length = origin.length();
        if (startIndex >= 0 && startIndex < endIndex && endIndex >= 0 && endIndex <= length) {
            if (textSize != -1) {
                origin.setSpan(new AbsoluteSizeSpan(textSize, true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (textColor != -1) {
                origin.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (isUnderline) {
                origin.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style != -1) {
                origin.setSpan(new StyleSpan(style), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return origin;
    }

}
