/*
 * Lays out adapter-built child views in one row, left to right, with a margin before the first
 * child and after each one. setData fills the row from a BaseListAdapter, onMeasure sizes it, and
 * onLayout places the children using their measured sizes. When the parent leaves the width
 * unspecified, the width is computed so that about showCount items fit the container width;
 * otherwise the parent's given size is used.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.ui.adapter.BaseListAdapter;
import com.selmero.reader.util.Device;

import java.util.ArrayList;
import java.util.List;

public class NumberHorizontalLayout<DATA> extends ViewGroup {
    /**
     * Number of items that should fit the container width when the width is unspecified; a
     * fractional value leaves part of the next item showing, so 4.5 shows four and a half items.
     */
    private float showCount = 4.5f;
    /**
     * Gap in pixels before the first child and after each child, used in both measuring and
     * layout.
     */
    private int margin = getResources().getDimensionPixelSize(R.dimen.ui_dimen_value_10);
    private BaseListAdapter<DATA, ?> adapter;
    /**
     * Copy of the last list passed to setData, used to decide whether the existing children can be
     * reused.
     */
    private List<?> data;

    public NumberHorizontalLayout(Context context) {
        super(context);
    }

    public NumberHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 获取子视图的数量
        int childCount = getChildCount();
        // 如果没有子视图直接返回
        if (childCount == 0) {
            return;
        }
        // Each child sits at the top and starts after the previous child's measured width plus one
        // margin; GONE children take no space.
        int left = margin;
        for (int i = 0; i < childCount; i++) {
            View childAt = this.getChildAt(i);
            if (childAt.getVisibility() == GONE) {
                continue;
            }
            // 拿到子视图的高度
            int childHeight = childAt.getMeasuredHeight();
            // 拿到子视图的宽度
            int childWidth = childAt.getMeasuredWidth();
            childAt.layout(left, 0, left + childWidth, childHeight);
            left = left + childWidth + margin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth;
        int measureHeight;
        // 获取子视图的数量
        int childCount = getChildCount();
        // 如果没有子视图直接运行父类的测量方法
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        } else {
            // 获取ViewGroup的调用者传递过来的宽度
            int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
            // 获取ViewGroup调用者传递过来的宽度类型
            int measureMode = MeasureSpec.getMode(widthMeasureSpec);
            // 获取ViewGroup调用者传递过来的高度
            measureHeight = MeasureSpec.getSize(heightMeasureSpec);
            // 只有宽度不受限制时才按内容计算宽度
            if (measureMode != MeasureSpec.UNSPECIFIED) {
                // 直接运行父类的测量方法; the children are measured first so that onLayout has
                // their sizes.
                measureChildren(widthMeasureSpec, heightMeasureSpec);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            } else {
                measureWidth = 0;
            }
            // A zero size falls back to the device's real display width.
            if (containerWidth == 0) {
                containerWidth = Device.DisplayRealWidth();
            }

            // 拿到计算的宽度
            int itemWidth = (int) ((containerWidth - (int) Math.ceil(showCount) * margin) / showCount);
            // 保存各个子视图测量过谦虚要的空间得到的累计宽度
            measureWidth += margin;
            // 遍历所有的子视图
            for (int i = 0; i < childCount; i++) {
                // 获取子视图
                View childView = getChildAt(i);
                if (childView.getVisibility() == GONE) {
                    continue;
                }
                // 获取子视图对应的布局参数
                ViewGroup.LayoutParams childParam = childView.getLayoutParams();
                // The total width ends as margin plus the sum of (child width + margin): five 228
                // px slots with 10 px margins give 10 + 5*238 = 1200 px.
                int childWidth = itemWidth;
                int childHeightMeasureSpec;
                // 获取布局中对应高度设置的常量值，并转换为对应的测量方式
                if (childParam.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
                } else if (childParam.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.AT_MOST);
                } else {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childParam.height, MeasureSpec.EXACTLY);
                }
                // A MATCH_PARENT width gets one item slot of itemWidth and a positive fixed width
                // is used exactly. Any other width receives the parent's unspecified spec, so the
                // child sizes to its content.
                if (childParam.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childWidth = itemWidth;
                    childView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), childHeightMeasureSpec);
                } else {
                    int childWidthMeasureSpec = widthMeasureSpec;
                    if (childParam.width > 0) {
                        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childParam.width, MeasureSpec.EXACTLY);
                    }
                    childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                    // 得到子视图的宽度
                    childWidth = childView.getMeasuredWidth();
                }
                // 得到子视图的高度
                int childHeight = childView.getMeasuredHeight();
                // 保存各个子视图测量过谦虚要的空间得到的累计宽度
                measureWidth += childWidth + margin;
                // 跟当前子视图对应的高度比较后得到最大的值保存到measureHeight中
                measureHeight = Math.max(measureHeight, childHeight);
            }
        }
        // 设置当前ViewGroup的测量尺寸
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * Setting an adapter builds no children; they are created on the next setData call whose list
     * differs from the stored copy.
     */
    public void setAdapter(BaseListAdapter<DATA, ?> adapter) {
        this.adapter = adapter;
    }

    public void setData(List<DATA> data) {
        // Null or empty lists are ignored, so the previous children stay in place.
        if (adapter == null || data == null || data.size() == 0) {
            return;
        }
        // When the list equals the current one, the existing child views are rebound in place.
        // The current one is a copy, so a list changed in place since does not equal it.
        if (data.equals(this.data)) {
            // Each existing child is passed as the convertView and the returned view is discarded,
            // so the rebind relies on the adapter updating that view in place.
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getView(i, getChildAt(i), this);
            }
        } else {
            this.data = new ArrayList<>(data);
            adapter.setData(data);
            removeAllViews();
            int itemCount = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < itemCount; i++) {
                addView(adapter.getView(i, null, this));
            }
        }
        requestLayout();
    }

    /**
     * Margin and showCount changes take effect on the next measure or layout pass; these setters
     * do not request one.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setShowCount(float showCount) {
        this.showCount = showCount;
    }
}
