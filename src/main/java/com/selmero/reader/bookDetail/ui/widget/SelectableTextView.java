/*
 * Lets the user select a run of characters by dragging and copy it through a small popup. A caller
 * starts a selection with startSelectionAtTouch, which uses the point of the last touch-down.
 * onTouchEvent then moves one end of the range on each drag, onDraw paints the highlight and end
 * handles, and lifting the finger shows the copy popup above the start of the selection. The popup
 * is added to the view root of the IWindowRoot given by setWindowRootView and is removed by
 * clearSelection, or by a dismiss from that root while no touch is in progress on the popup.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IWindowChild;
import com.selmero.reader.interfaces.IWindowRoot;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.SuperRecycleView;
import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

/**
 * 文字选择，复制
 */
public class SelectableTextView extends AppCompatTextView implements PopupWindow.OnDismissListener {
    /**
     * Character offsets of the range. They may be in either order during a drag, are put in order
     * on ACTION_UP, and are set to 0 by clearSelection.
     */
    private int selectionStart = -1;
    private int selectionEnd = -1;
    /**
     * While false, onDraw paints no highlight and moves leave the range alone.
     */
    private boolean selecting = false;
    private Paint highlightPaint;
    private Paint handlePaint;
    private final Path selectionPath = new Path();
    private int dragMode = 0; // 0表示未确定，1表示拖动起始句柄，2表示拖动结束句柄

    private WindowView copyWindow;
    private SuperRecycleView recyclerView;
    /**
     * Point of the last ACTION_DOWN in view coordinates, kept for startSelectionAtTouch, which
     * receives no event of its own.
     */
    private float downX;
    private float downY;
    private IWindowRoot windowRoot;

    public SelectableTextView(Context context) {
        super(context);
        initPaints();
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * The popup is only detached, not discarded, so showCopyWindow can add the same instance
     * again.
     */
    private void removeCopyWindow(){
        // 满足消失条件，进行消失的实现方法
        if (copyWindow != null && copyWindow.getParent() != null) {
            ((ViewGroup) copyWindow.getParent()).removeView(copyWindow);
        }
    }

    /**
     * Returns the screen point at the offset's left edge and its line's top, or null when the text
     * is not laid out or the offset is outside 0 to length minus one. For example, an offset equal
     * to the text length gives null.
     */
    private int[] getOffsetScreenPosition(TextView textView, int offset) {
        Layout layout = textView.getLayout();
        if (layout == null || offset < 0 || offset >= textView.getText().length()) {
            return null;
        }

        int line = layout.getLineForOffset(offset);
        float primaryHorizontal = layout.getPrimaryHorizontal(offset);

        int lineTop = layout.getLineTop(line);

        int[] location = new int[2];
        textView.getLocationOnScreen(location);

        // Layout coordinates do not include padding, so it is added, as in onDraw.
        int textViewX = location[0] + textView.getPaddingStart();
        int textViewY = location[1] + textView.getPaddingTop();

        location[0] = (int) (textViewX + primaryHorizontal);
        location[1] = textViewY + lineTop;

        return location;
    }

    private void initPaints() {
        // The transparent highlight color hides TextView's own highlight, so only the one painted
        // in onDraw shows.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setOnClickListener(v -> {
            clearSelection();
        });

        highlightPaint = new Paint();
        highlightPaint.setColor(ViewUtil.percentageAlphaColor(PluginRely.getHighlightColor(),
                0.35f));
        highlightPaint.setStyle(Paint.Style.FILL);

        handlePaint = new Paint();
        handlePaint.setColor(PluginRely.getHighlightColor());
    }

    /**
     * Shows nothing when there is no window root, the popup is already attached, or the start
     * offset has no screen point.
     */
    private void showCopyWindow() {
        if(windowRoot == null){
            return;
        }
        // 如果 copyWindow 已经显示，则直接返回
        if (copyWindow != null && copyWindow.getParent() != null) {
            return;
        }

        int[] offsetPosition = getOffsetScreenPosition(this, selectionStart);
        if(offsetPosition == null){
            return;
        }

        // Built on the first show and reused after: an icon over a label, with the dialog
        // background.
        if (copyWindow == null) {
            copyWindow = new WindowView(getContext());
            copyWindow.setOrientation(LinearLayout.HORIZONTAL);
            int largePadding = getResources().getDimensionPixelSize(R.dimen.dp_15);
            int smallPadding = getResources().getDimensionPixelSize(R.dimen.dp_12);
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setPadding(largePadding,smallPadding,largePadding,smallPadding);
            TextView iconText = new IconView(getContext());
            iconText.setTextSize(18);
            iconText.setTextColor(ContextCompat.getColor(getContext(),R.color.text_one_level_color));
            iconText.setText(getContext().getResources().getString(R.string.icon_dialog_copy));
            linearLayout.addView(iconText);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_6);

            TextView textView = new TextView(getContext());
            textView.setTextSize(11);
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.text_one_level_color));
            textView.setText("复制");

            linearLayout.addView(textView,layoutParams);

            copyWindow.addView(linearLayout);
            // Reads the range at tap time, and subSequence needs start no greater than end, which
            // ACTION_UP ensures before showing the popup.
            linearLayout.setOnClickListener(v -> {
                Util.copyText(getText().subSequence(selectionStart, selectionEnd).toString());
                clearSelection();
                PluginRely.showToast("拷贝到剪切板");
            });

            copyWindow.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.dialog_bg));
        }

        //弹窗位置
        ViewGroup.MarginLayoutParams lp
                = new ViewGroup.MarginLayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: a selection starting at screen x 300 gives a left margin of 300 minus 25dp, and
        // the top margin sits 50dp above that line's top.
        lp.leftMargin = offsetPosition[0] - getResources().getDimensionPixelSize(R.dimen.dp_25);
        lp.topMargin = offsetPosition[1] - getResources().getDimensionPixelSize(R.dimen.dp_50);
        windowRoot.getViewRoot().addView(copyWindow,lp);
    }

    /**
     * Also makes isSelecting false, so the next touch-down passes true to the enclosing list's
     * intercept.
     */
    public void clearSelection() {
        removeCopyWindow();
        selectionStart = 0;
        selectionEnd = 0;
        selecting = false;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //选择中时父View不拦截
            ViewParent parent = getParent();
            // Walks up until it finds a SuperRecycleView; without one, parent becomes null and
            // there is no list to tell.
            while (parent != null && !(parent instanceof SuperRecycleView)) {
                parent = parent.getParent();
            }
            SuperRecycleView recycleView = (SuperRecycleView) parent;
            if (recycleView != null) {
                recycleView.intercept(!selecting);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isSelecting() {
        return this.selecting;
    }

    /**
     * Needs laid-out text and an earlier ACTION_DOWN. It selects the one character before the
     * touched offset: offset 5 gives 4..5, while offset 0 gives start -1, clamped to 0, for an
     * empty range 0..0.
     */
    public void startSelectionAtTouch() {
        if (this.selecting) {
            return;
        }

        // downX/downY are corrected for padding, as in ACTION_MOVE, since the layout does not
        // include it.
        float x = this.downX - getPaddingStart();
        int y = (int) this.downY - getPaddingTop();

        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);

        this.selectionStart = offset - 1;
        this.selectionEnd = offset;
        if (this.selectionStart == -1) {
            this.selectionStart = 0;
        }
        if (this.selectionEnd == -1) {
            this.selectionEnd = getText().length();
        }
        this.selecting = true;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(windowRoot != null){
            windowRoot.setWindowDismissListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(windowRoot != null){
            windowRoot.clearWindowDimissListener(this);
        }
    }

    @Override
    public void onDismiss() {
        // otherDismiss is false between a touch-down and its up or cancel on the popup, so a
        // dismiss raised while the popup is being tapped keeps it shown.
        if(copyWindow != null && copyWindow.isOtherDismiss()){
            removeCopyWindow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painted before super.onDraw so the text draws over the highlight.
        if (this.selecting) {
            Layout layout = getLayout();
            int start = Math.min(this.selectionStart, this.selectionEnd);
            int end = Math.max(this.selectionStart, this.selectionEnd);

            // Covers each line from the one holding the lower offset to the one holding the
            // higher; middle lines run from their start to the line's right edge.
            for (int line = layout.getLineForOffset(start); line <= layout.getLineForOffset(end); line++) {
                int lineStart = layout.getLineStart(line);
                int lineEnd = layout.getLineEnd(line);
                float left;
                float right;
                boolean isLeft = false;
                boolean isRight = false;
                // isLeft and isRight mark the lines holding the real start and end, the only
                // places handles are drawn.
                if (start < lineStart) {
                    left = layout.getPrimaryHorizontal(lineStart);
                    isLeft = false;
                } else {
                    left = layout.getPrimaryHorizontal(start);
                    isLeft = true;
                }
                if (end > lineEnd) {
                    right = layout.getLineRight(line);
                    isRight = false;
                } else {
                    right = layout.getPrimaryHorizontal(end);
                    isRight = true;
                }
                float top = layout.getLineTop(line) + getPaddingTop();
                float bottom = layout.getLineBottom(line) + getPaddingTop();

                left += getPaddingStart();
                right += getPaddingStart();

                canvas.drawRect(left, top, right, bottom, highlightPaint);

                if (isLeft) {
                    this.selectionPath.reset();
                    // The start handle is a 5px bar left of the start with a radius-10 dot at the
                    // line top; the end handle mirrors it on the right with the dot at the bottom.
                    // Sizes are raw pixels.
                    this.selectionPath.addRect(left - 5, top, left, bottom, Path.Direction.CW);
                    this.selectionPath.addCircle(left - 2.5f, top, 10, Path.Direction.CW);
                    canvas.drawPath(this.selectionPath, handlePaint);
                }

                if (isRight) {
                    this.selectionPath.reset();
                    this.selectionPath.addRect(right, top, right + 5, bottom, Path.Direction.CW);
                    this.selectionPath.addCircle(right + 2.5f, bottom, 10, Path.Direction.CW);
                    canvas.drawPath(this.selectionPath, handlePaint);
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the point for startSelectionAtTouch and resets dragMode so the next drag
                // picks an end again.
                this.downX = event.getX();
                this.downY = event.getY();
                this.dragMode = 0;
                break;
            case MotionEvent.ACTION_UP:
                // 绘制结束的时候才显示弹窗
                if (this.selecting) {
                    // Dragging the start past the end inverts the range, so the ends are swapped
                    // before the popup reads them.
                    if (this.selectionEnd < this.selectionStart) {
                        int temp = this.selectionStart;
                        this.selectionStart = this.selectionEnd;
                        this.selectionEnd = temp;
                    }
                    //显示弹窗
                    showCopyWindow();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.selecting) {
                    int x = (int) event.getX() - getPaddingStart();
                    int y = (int) event.getY() - getPaddingTop();

                    Layout layout = getLayout();
                    int line = layout.getLineForVertical(y);
                    int offset = layout.getOffsetForHorizontal(line, x);

                    // The first move of a gesture picks the end to drag: at or before
                    // selectionStart moves the start, later moves the end. Example: with range
                    // 4..5, a first move at offset 9 sets mode 2 and selectionEnd becomes 9.
                    if (this.dragMode == 0) {
                        if (offset <= this.selectionStart) {
                            this.dragMode = 1;
                        } else {
                            this.dragMode = 2;
                        }
                    }

                    if (this.dragMode == 1) {
                        this.selectionStart = offset;
                    } else {
                        this.selectionEnd = offset;
                    }

                    this.selecting = true;
                    invalidate();
                    // Consuming the move keeps the superclass from handling drags while selecting.
                    return true;
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setRecyclerView(SuperRecycleView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setWindowRootView(IWindowRoot windowRoot) {
        this.windowRoot = windowRoot;
    }

    //弹出窗
    static class WindowView extends LinearLayout implements IWindowChild {

        /**
         * True while no touch is in progress on the popup.
         */
        private boolean otherDismiss = true;

        public WindowView(Context context) {
            super(context);
        }

        public WindowView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public WindowView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if(ev.getAction() == MotionEvent.ACTION_DOWN){
                otherDismiss = false;
            }
            if(ev.getAction() == MotionEvent.ACTION_UP
            || ev.getAction() == MotionEvent.ACTION_CANCEL){
                otherDismiss = true;
            }
            return super.dispatchTouchEvent(ev);
        }

        public boolean isOtherDismiss() {
            return otherDismiss;
        }

        @Override
        public View getView() {
            return this;
        }
    }

}
