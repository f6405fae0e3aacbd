/*
 * Shows a two-list overlay for picking a group and then one of its children, and passes the
 * confirmed pair to the owning fragment's presenter. Row taps from both lists go to one shared
 * ItemClickHandler, which edits the items' selected flags and the selectedGroup/selectedChild
 * fields here. A group row bound in the selected state also calls that handler, and that call
 * fills the second list. show() and hide() animate the panel and the background. When the collapse
 * animation ends, hide() removes this view from its parent through ScaleLayoutListener and
 * ScaleAnimatorListener. confirmSelection() clears selectable before hiding, so hide() rolls back
 * only a choice that was never confirmed.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.fragment.CollectionRecordFragment;
import com.selmero.reader.bookdetail.model.CollectionConfigItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.widget.EmptyViewGroup;
import com.selmero.reader.util.ViewUtil;

import java.util.List;

/**
 * Two-level picker overlay: the first list holds groups, the second the children of the
 * highlighted group. Selection state lives in each item's selected flag plus
 * selectedGroup/selectedChild; confirmedGroup/confirmedChild hold the last confirmed pair that hide()
 * restores.
 */
public class CollectionSelectedView extends FrameLayout implements View.OnClickListener {
    /**
     * Full-size dim layer; its color is set once in initViews, and show()/hide() animate only its
     * alpha.
     */
    private View backgroundView;
    private View contentRoot;
    private View closeButton;
    private RecyclerView firstRecycler;
    /**
     * Package-private so ItemClickHandler can swap between this list and the empty state when a
     * group has no children.
     */
    RecyclerView secondRecycler;
    EmptyViewGroup emptyView;
    private FrameLayout secondContainer;
    /**
     * Set only by the fragment constructor; the other three constructors leave it null, yet
     * show(), hide() and confirmSelection() all call into it.
     */
    private CollectionRecordFragment recordFragment;

    CollectionAdapter primaryAdapter;
    CollectionAdapter secondaryAdapter;
    /**
     * Indices of the highlighted group in the first list and the highlighted child in the second;
     * selectedChild is -1 when no child is highlighted, as right after a group switch or for a
     * group with no children.
     */
    int selectedGroup = 0;
    int selectedChild = 0;
    /**
     * Written only by setData and confirmSelection; confirmedChild is -1 when the confirmed group
     * has no children.
     */
    private int confirmedGroup;
    private int confirmedChild;

    /**
     * One handler serves both adapters; the type argument it receives (0 for group rows, 1 for
     * child rows) tells them apart.
     */
    private final OnItemClickListener itemClickListener = new ItemClickHandler(this);
    /**
     * True from show() until confirmSelection(); while true, hide() treats the current highlight
     * as unconfirmed and restores the confirmed pair.
     */
    private boolean selectable = true;

    public CollectionSelectedView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CollectionSelectedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CollectionSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CollectionSelectedView(CollectionRecordFragment fragment) {
        super(fragment.getContext());
        recordFragment = fragment;
        initViews(fragment.getContext());
    }

    private void initViews(Context context) {
        // Attaching to this view makes the inflated children children of this FrameLayout, so the
        // findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.layout_collection_selected_dialog_layout, this, true);
        backgroundView = findViewById(R.id.view_bg);
        contentRoot = findViewById(R.id.content_root);
        closeButton = findViewById(R.id.bt_close);
        firstRecycler = findViewById(R.id.recycler1_view);
        secondRecycler = findViewById(R.id.recycler2_view);
        secondContainer = findViewById(R.id.fl_root2);
        emptyView = findViewById(R.id.empty2_view);

        backgroundView.setBackgroundColor(ViewUtil.percentageAlphaColor(Color.BLACK, 0.6f));
        contentRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.app_theme_color));

        firstRecycler.setLayoutManager(new LinearLayoutManager(context));
        secondRecycler.setLayoutManager(new LinearLayoutManager(context));

        // The first argument is the single view type the adapter reports for every row, which
        // makes onCreateViewHolder build group rows (0) or child rows (1).
        primaryAdapter = new CollectionAdapter(0, itemClickListener);
        secondaryAdapter = new CollectionAdapter(1, itemClickListener);

        firstRecycler.setAdapter(primaryAdapter);
        secondRecycler.setAdapter(secondaryAdapter);

        closeButton.setOnClickListener(this);
    }

    /**
     * 选中了一个高亮的条目，需要进行处理
     */
    //用于确定选中
    void confirmSelection() {
        // Cleared before hide() so that hide() skips its rollback and keeps the pair just copied
        // into the confirmed fields.
        selectable = false;
        confirmedGroup = selectedGroup;
        confirmedChild = selectedChild;
        this.hide();
        recordFragment.getPresenter().selectItem(selectedGroup, selectedChild);
        recordFragment.getPresenter().fetchRecords();
    }

    /**
     * Scales and fades target from the start to the end values around a pivot given as a fraction
     * of its own or its parent's size. A rising alpha counts as showing: the run then waits for
     * the next global layout, so the pivot uses measured sizes, and runs only once. A falling
     * alpha runs at once, and at its end this overlay is removed from its parent.
     */
    public void animateScale(View target, float startX, float startY, float endX, float endY,
                             int pivotXType, float pivotXRatio, int pivotYType, float pivotYRatio,
                             float startAlpha, float endAlpha, long duration) {
        target.setScaleX(startX);
        target.setScaleY(startY);

        boolean showing = endAlpha > startAlpha;
        ViewTreeObserver observer = target.getViewTreeObserver();

        ViewTreeObserver.OnGlobalLayoutListener listener =
                new ScaleLayoutListener(this, showing, observer, pivotXType, target,
                        pivotXRatio, pivotYType, pivotYRatio,
                        startX, endX, startY, endY,
                        startAlpha, endAlpha, duration);
        if (showing) {
            observer.addOnGlobalLayoutListener(listener);
        } else {
            listener.onGlobalLayout();
        }
    }

    public void hide() {
        recordFragment.updateSelectView(false);
        if (selectable) { //用户没有确认选择，恢复之前的选中状态
            // Rollback: clear the flags on the highlighted group and child, set them on the
            // confirmed group and its confirmed child, then copy the confirmed indices back. The
            // child flag is cleared through the second list's items but set through
            // selected1.getChildren(), because the second list may now hold another group's
            // children.
            List items = primaryAdapter.getItems();
            if (items != null && items.size() > 0) {
                CollectionConfigItemInfo info1 = (CollectionConfigItemInfo) primaryAdapter.getItems().get(selectedGroup);
                info1.setSelected(false);
                if (selectedChild != -1) {
                    CollectionConfigItemInfo info2 = (CollectionConfigItemInfo) secondaryAdapter.getItems().get(selectedChild);
                    info2.setSelected(false);
                }
                CollectionConfigItemInfo selected1 = (CollectionConfigItemInfo) primaryAdapter.getItems().get(confirmedGroup);
                selected1.setSelected(true);
                if (confirmedChild != -1) {
                    CollectionConfigItemInfo item = (CollectionConfigItemInfo) selected1.getChildren().get(confirmedChild);
                    item.setSelected(true);
                }
                selectedGroup = confirmedGroup;
                selectedChild = confirmedChild;
            }
        }
        // Collapses the panel's height toward its top edge (pivot at half width, height 0) while
        // it fades out over 200 ms.
        animateScale(contentRoot, 1.0f, 1.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f,
                1.0f, 0f, 200);

        //背景渐变
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(1f, 0f);
        alphaAnim.addUpdateListener(animation -> backgroundView.setAlpha((float) alphaAnim.getAnimatedValue()));
        alphaAnim.setDuration(200);
        alphaAnim.start();
    }

    /**
     * Grows the panel's height from 0 at its top edge and fades it in over 150 ms; the scale run
     * starts after the next layout pass.
     */
    public void show() {
        recordFragment.updateSelectView(true);
        selectable = true;
        animateScale(contentRoot, 1.0f, 0, 1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f,
                0f, 1f, 150);
        // Rebinding the group rows makes the selected row's bind call the click handler with a
        // null view, which loads that group's children into the second list; data given to setData
        // also first appears here.
        primaryAdapter.notifyDataSetChanged();

        // Reset before the animator starts so the first frame is not drawn at full alpha.
        backgroundView.setAlpha(0f);
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 1f);
        alphaAnim.addUpdateListener(animation -> backgroundView.setAlpha((float) alphaAnim.getAnimatedValue()));
        alphaAnim.setDuration(150);
        alphaAnim.start();
    }

    @Override
    public void onClick(View v) {
        if (closeButton == v) {
            this.hide();
        }
    }

    /**
     * Builds its rows in code from a raw list; every row gets the adapter's fixed view type, so
     * one instance shows only group rows or only child rows.
     */
    static class CollectionAdapter extends RecyclerView.Adapter {
        private final int viewType;
        private final OnItemClickListener clickListener;
        private List items;

        public CollectionAdapter(int viewType, OnItemClickListener listener) {
            this.viewType = viewType;
            this.clickListener = listener;
        }

        public List getItems() {
            return items;
        }

        /**
         * Only swaps the reference and does not notify; ItemClickHandler posts
         * notifyDataSetChanged, and setData relies on show().
         */
        public void setItems(List items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Group rows get the whole list because their background depends on the previous
            // item's flag; child rows need only their own item.
            if (holder instanceof GroupViewHolder) {
                ((GroupViewHolder) holder).bind(items, position);
            }
            if (holder instanceof ChildViewHolder) {
                ((ChildViewHolder) holder).bind((CollectionConfigItemInfo) items.get(position), position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder
        onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Group row: a centered TextView as child 0 and a 2dp-wide, full-height highlight bar
            // as child 1 in a 44dp FrameLayout; GroupViewHolder reads them back by these indices,
            // so the order must stay.
            if (viewType == 0) {
                FrameLayout layout = new FrameLayout(parent.getContext());
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(13);
                layout.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view = new View(layout.getContext());
                view.setBackgroundColor(PluginRely.getHighlightColor());
                layout.addView(view, parent.getResources().getDimensionPixelSize(R.dimen.dp_2), ViewGroup.LayoutParams.MATCH_PARENT);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        parent.getResources().getDimensionPixelSize(R.dimen.dp_44)));
                return new GroupViewHolder(layout, clickListener);

            } else if (viewType == 1) {
                // Child row: a name TextView as child 0, which takes the spare width through its
                // weight, and a count TextView as child 1; ChildViewHolder reads them back in that
                // order.
                LinearLayout layout = new LinearLayout(parent.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                TextView tv = new TextView(parent.getContext());
                tv.setTextSize(13);
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                layout.addView(tv, lp);
                tv = new TextView(parent.getContext());
                tv.setTextSize(13);
                tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_two_level_color));
                layout.addView(tv);
                int dp16 = parent.getResources().getDimensionPixelSize(R.dimen.dp_16);
                layout.setPadding(dp16, 0, dp16, 0);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        parent.getResources().getDimensionPixelSize(R.dimen.dp_44)));
                return new ChildViewHolder(layout, clickListener);
            } else {
                // Any other type gets a blank holder, but neither adapter here reports another
                // type.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final View highlightBar;
        private final int cornerRadius;
        private CollectionConfigItemInfo item;
        private final OnItemClickListener listener;
        private int position;

        public GroupViewHolder(View view, OnItemClickListener listener) {
            super(view);
            this.listener = listener;
            ViewGroup parent = (ViewGroup) view;
            nameText = (TextView) parent.getChildAt(0);
            highlightBar = parent.getChildAt(1);
            cornerRadius = view.getResources().getDimensionPixelSize(R.dimen.dp_8);

            // Only an unselected row reports a tap, so tapping the highlighted group does nothing;
            // the position sent is the one saved by the last bind.
            view.setOnClickListener(v -> {
                if (listener != null && item != null) {
                    if (!item.isSelected()) {
                        listener.onItemClick(v, 0, position);
                    }
                }
            });
        }

        public void bind(List items, int pos) {
            item = (CollectionConfigItemInfo) items.get(pos);
            this.position = pos;
            CollectionConfigItemInfo prev = null;
            if (pos > 0) {
                prev = (CollectionConfigItemInfo) items.get(pos - 1);
            }
            nameText.setText(item.getName());
            // The selected row drops its background and, on every bind, calls the handler with a
            // null view, which the handler takes as a request to load this group's children rather
            // than as a tap.
            if (item.isSelected()) {
                highlightBar.setVisibility(View.VISIBLE);
                nameText.setTextColor(PluginRely.getHighlightColor());
                itemView.setBackground(null);
                if (listener != null) {
                    listener.onItemClick(null, 0, pos);
                }
            } else {
                highlightBar.setVisibility(View.GONE);
                nameText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_one_level_color));
                // The row just below the selected one gets a dp_8 radius on one corner; with group
                // 2 selected, row 3 is rounded and rows 0, 1 and 4 are square. For this reason
                // ItemClickHandler also rebinds the row below a changed one.
                int radius = 0;
                if (prev != null && prev.isSelected()) { // 上一个item被选中
                    radius = cornerRadius;
                }
                itemView.setBackground(ViewUtil.radiusThemeDrawable(
                        0, radius, 0, 0,
                        ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));
            }
        }
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView countText;
        private CollectionConfigItemInfo item;
        private int position;

        public ChildViewHolder(View view, OnItemClickListener listener) {
            super(view);
            ViewGroup parent = (ViewGroup) view;
            nameText = (TextView) parent.getChildAt(0);
            countText = (TextView) parent.getChildAt(1);
            // Same guard as group rows: an already selected child ignores taps, and the type sent
            // is 1.
            view.setOnClickListener(v -> {
                if (listener != null && item != null) {
                    if (!item.isSelected()) {
                        listener.onItemClick(v, 1, position);
                    }
                }
            });
        }

        public void bind(CollectionConfigItemInfo child, int pos) {
            item = child;
            position = pos;
            nameText.setText(child.getName());
            nameText.setTextColor(child.isSelected() ? PluginRely.getHighlightColor() :
                    ContextCompat.getColor(itemView.getContext(), R.color.text_one_level_color));
            // Shows the item's borrowable count followed by a fixed suffix.
            countText.setText(child.getLibraryBorrowIn() + "本可借");
        }
    }

    /**
     * Resets to the first group, plus its first child if it has any, and makes that the confirmed
     * pair. A null or empty list keeps the old data. The item flags are left as they are and must
     * already agree with this pair.
     */
    public void setData(List<CollectionConfigItemInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        confirmedGroup = 0;
        CollectionConfigItemInfo item = items.get(confirmedGroup);
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            confirmedChild = 0;
        } else {
            confirmedChild = -1;
        }
        selectedGroup = confirmedGroup;
        selectedChild = confirmedChild;
        // The adapter is not notified here; the rows refresh on the next show().
        primaryAdapter.setItems(items);
    }
}
