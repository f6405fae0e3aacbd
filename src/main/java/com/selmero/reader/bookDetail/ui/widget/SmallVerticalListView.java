/*
 * Lays out one child view per list item inside a vertical LinearLayout, with no recycling or
 * scrolling of its own. setData hands the items to the adapter set earlier, which creates each row
 * through a VerticalViewHolder and binds it. The holder is kept in the row's tag, so a later equal
 * list only rebinds the existing rows. An optional foot view is appended after the rows on each
 * rebuild.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.callback.OnActionClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用 LinearLayout 实现的小型纵向列表，item 高度由内容撑开
 */
public class SmallVerticalListView<DATA, VH extends SmallVerticalListView.VerticalViewHolder> extends LinearLayout {

    private VerticalAdapter adapter;
    private List data;
    private View footView;
    /**
     * Bottom margin for each row; only the attrs constructor reads it from dp_12, and the other
     * constructors leave it 0.
     */
    private int itemBottomMargin;

    public SmallVerticalListView(Context context) {
        super(context);
    }

    public SmallVerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemBottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
    }

    public SmallVerticalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(VerticalAdapter<DATA, VH> adapter) {
        this.adapter = adapter;
    }

    public void setData(List<DATA> items) {
        // An adapter must be set first. A null or empty list returns early and leaves the current
        // rows in place.
        if (adapter == null || items == null || items.size() == 0) {
            return;
        }
        // An equal list only rebinds the existing children and does not rebuild them. The kept list
        // is a copy, so a list changed in place since does not equal it and is rebuilt.
        if (items.equals(data)) {
            //重新绑定
            for (int i = 0; i < adapter.getCount(); i++) {
                // Child i is the row built for item i; the foot view comes after them, and the
                // loop stops before it.
                adapter.getView(i,getChildAt(i), null);
            }
        } else {
            this.data = new ArrayList<>(items);
            // The adapter gets the caller's list itself, while this view keeps its own copy for
            // the next comparison.
            adapter.setItems(items);
            removeAllViews();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                View view = adapter.getView(i,null, null);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = itemBottomMargin;
                addView(view,i,layoutParams);
            }
            if(footView != null){
                // A foot view set later appears only at the next rebuild.
                addView(footView);
            }
        }
    }

    public void setFootView(View footView) {
        this.footView = footView;
    }

    /**
     * Reaches only the adapter set at call time; an adapter set afterwards does not receive it.
     */
    public void setOnItemClickLister(OnActionClickListener onActionClickListener) {
        if (this.adapter != null) {
            this.adapter.setItemClickListener(onActionClickListener);
        }
    }


    public static abstract class VerticalAdapter<DATA, VH extends VerticalViewHolder> extends BaseAdapter {
        private final Context context;
        private List data;
        protected OnActionClickListener itemClickListener;

        public VerticalAdapter(Context context) {
            this.context = context;
        }

        public void setItems(List items) {
            this.data = items;
        }

        @Override
        public final int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public final Object getItem(int position) {
            // Throws when no items are set; callers pass positions below getCount.
            return data.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        public void setItemClickListener(OnActionClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            VerticalViewHolder viewHolder;
            if (convertView == null) {
                // The position is passed in as the viewType argument.
                viewHolder = createViewHolder(context, position);
                view = viewHolder.itemView;
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (VerticalViewHolder) view.getTag();
            }
            // These casts are unchecked; a holder or item of the wrong type surfaces as
            // ClassCastException when the subclass's bindViewHolder runs.
            bindViewHolder((VH) viewHolder, (DATA) getItem(position), position);
            return view;
        }

        public abstract VerticalViewHolder createViewHolder(Context context, int viewType);

        public abstract void bindViewHolder(VH holder, DATA item, int position);
    }

    public static abstract class VerticalViewHolder {
        public View itemView;
        public VerticalViewHolder(Context context) {
            // Runs inside the constructor, so createItemView and onViewCreated execute before the
            // subclass's own field initializers and constructor body.
            itemView = createItemView(context);
            onViewCreated(itemView);
        }
        public abstract View createItemView(Context context);
        public void onViewCreated(View itemView){}
    }
}
