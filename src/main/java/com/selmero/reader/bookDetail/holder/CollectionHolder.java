/*
 * Builds a RecyclerView row entirely in code: a bold single-line title, a horizontal row showing
 * counts of entries with status 0 and status 1, and a nested CollectionInfoHolder view below them.
 * The constructor creates every view once, and bind refills them for each adapter position by
 * counting statuses over the item's data list. The title and count row are hidden when the title
 * is null, and the count row alone is hidden when both counts are zero. The click listener on the
 * nested view reads the position and itemInfo fields that bind last stored, so clicks report
 * meaningful values only after bind has run.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.bookdetail.model.CollectionItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.widget.IconView;

public class CollectionHolder extends RecyclerView.ViewHolder {
    private LinearLayout container;
    private TextView titleView;
    private final LinearLayout statusLayout;
    private TextView availableView;
    private TextView borrowedView;
    /**
     * The nested holder's view is added last to the container and shows one chosen entry of the
     * bound item's data list.
     */
    private CollectionInfoHolder childHolder;
    private BookOtherItemInfo itemInfo;
    /**
     * Written by bind and read later by the click listener, so a recycled holder reports whatever
     * it was bound to most recently.
     */
    private int position;

    public CollectionHolder(@NonNull View itemView, OnItemClickListener listener) {
        super(itemView);
        // The cast fails with ClassCastException unless itemView is a LinearLayout; create always
        // passes a new LinearLayout.
        container = (LinearLayout) itemView;
        container.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(itemView.getContext());
        titleView.setTextSize(17f);
        titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.item_title_text_color));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Spacing comes from dimension resources in pixels: half of dp8 separates each icon from
        // its count, and twice dp12 separates the first count from the second icon.
        int dp8 = itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
        int dp12 = itemView.getResources().getDimensionPixelSize(R.dimen.dp_12);
        titleView.setPadding(0, dp8, 0, dp12);
        container.addView(titleView);

        statusLayout = new LinearLayout(itemView.getContext());
        statusLayout.setOrientation(LinearLayout.HORIZONTAL);
        IconView inIcon = new IconView(itemView.getContext());
        inIcon.setTextSize(13f);
        inIcon.setText(itemView.getResources().getString(R.string.icon_in));
        inIcon.setTextColor(PluginRely.getHighlightColor());
        statusLayout.addView(inIcon);
        LinearLayout.LayoutParams inParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inParams.leftMargin = dp8 / 2;
        availableView = new TextView(itemView.getContext());
        availableView.setTextSize(12f);
        availableView.setTextColor(PluginRely.getHighlightColor());
        // This initial text is replaced in bind whenever the count row is made visible.
        availableView.setText("可借阅 " + 6);
        statusLayout.addView(availableView, inParams);

        LinearLayout.LayoutParams outIconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        outIconParams.leftMargin = dp12 * 2;
        IconView outIcon = new IconView(itemView.getContext());
        outIcon.setTextSize(13f);
        outIcon.setText(itemView.getResources().getString(R.string.icon_out));
        outIcon.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_three_level_color));
        statusLayout.addView(outIcon, outIconParams);

        LinearLayout.LayoutParams outParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        outParams.leftMargin = dp8 / 2;
        borrowedView = new TextView(itemView.getContext());
        borrowedView.setTextSize(12f);
        borrowedView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_three_level_color));
        borrowedView.setText("已借出 " + 6);
        statusLayout.addView(borrowedView, outParams);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = dp12;
        container.addView(statusLayout, layoutParams);

        // The nested holder gets no listener of its own; clicks on its view are handled by the
        // listener set just below.
        childHolder = CollectionInfoHolder.create(itemView.getContext(), null);
        container.addView(childHolder.itemView);
        // The lambda reads the fields rather than constructor arguments, so it always sees the
        // values from the latest bind call; a null listener makes clicks do nothing.
        childHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position, itemInfo);
            }
        });
    }

    public static RecyclerView.ViewHolder create(Context context, OnItemClickListener listener) {
        return new CollectionHolder(new LinearLayout(context), listener);
    }

    /**
     * getData must be non-null, because it is iterated whenever the title is non-null and is
     * always indexed at the end.
     */
    public void bind(BookOtherItemInfo<CollectionItemInfo> itemInfo, int position) {
        this.position = position;
        this.itemInfo = itemInfo;
        if (itemInfo.getTitle() != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(itemInfo.getTitle());
            int available = 0;
            int out = 0;
            // For example, statuses 0, 1, 0, 2 give available 2 and out 1; status values other
            // than 0 and 1 are counted in neither total.
            for (CollectionItemInfo collectionItemInfo : itemInfo.getData()) {
                if (collectionItemInfo.getStatus() == 0) {
                    available++;
                } else if (collectionItemInfo.getStatus() == 1) {
                    out++;
                }
            }
            if (available == 0 && out == 0) {
                statusLayout.setVisibility(View.GONE);
            } else {
                statusLayout.setVisibility(View.VISIBLE);
                availableView.setText("可借阅 " + available);
                borrowedView.setText("已借出 " + out);
            }
        } else {
            titleView.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
        }
        // This runs whether or not a title exists, so the nested view is always rebound;
        // getItemChildIndex must be a valid index into the data list, or get throws
        // IndexOutOfBoundsException.
        childHolder.bindWithTab(itemInfo.getData().get(itemInfo.getItemChildIndex()), position, 1);
    }
}
