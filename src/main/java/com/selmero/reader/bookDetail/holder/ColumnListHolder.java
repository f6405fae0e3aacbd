/*
 * Builds a horizontal row of tappable chips for a book detail item: one chip per column entry,
 * then an optional ranking chip at the end. bind clears the row and rebuilds it from the item's
 * detail, calling createItemView for each entry; that method styles the chip and wires its click
 * to onItemClick. onItemClick picks a jump type and extras from the entry and hands them to
 * PluginRely.jump.
 */
package com.selmero.reader.bookdetail.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.font.FontManager;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.widget.IconTextIconView;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.ViewUtil;

import java.util.List;

@SuppressLint("SetTextI18n")
public class ColumnListHolder extends RecyclerView.ViewHolder {

    /**
     * Same object as itemView; holds the chips and is emptied and refilled on every bind.
     */
    LinearLayout container;

    /**
     * The passed view is cast to LinearLayout, so any other view type throws ClassCastException;
     * create always supplies a LinearLayout.
     */
    public ColumnListHolder(@NonNull View itemView) {
        super(itemView);
        container = (LinearLayout) itemView;
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Returns null for entries whose type is "30", and callers skip null. With isRank true, a
     * number such as sortValue "3" shown as "/No.3" and a trailing icon follow the label.
     */
    private View createItemView(boolean isRank, JSONObject jsonObject) {
        // type 为 30 的栏目不显示
        if ("30".equals(jsonObject.getString("type"))) {
            return null;
        }

        IconTextIconView leftTv = new IconTextIconView(super.itemView.getContext());
        leftTv.setText(jsonObject.getString("name"));
        leftTv.setLeftIcon(super.itemView.getResources().getString(R.string.ic_bookShelf));
        leftTv.setRightIcon(super.itemView.getResources().getString(R.string.ic_chevronRight));
        leftTv.setTextSize(12);
        leftTv.setTypeface(Typeface.DEFAULT_BOLD);
        leftTv.setColor(super.itemView.getResources().getColor(R.color.theme_666666));

        int verticalPadding = super.itemView.getResources().getDimensionPixelSize(R.dimen.dp_9);
        int horizontalPadding = super.itemView.getResources().getDimensionPixelSize(R.dimen.dp_15);

        LinearLayout view = new LinearLayout(super.itemView.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setPadding(horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(leftTv);

        if (isRank) {
            TextView number = new TextView(super.itemView.getContext());
            number.setTextSize(14f);
            number.setTextColor(super.itemView.getResources().getColor(R.color.theme_666666));
            number.setTypeface(FontManager.getNumTypeface(super.itemView.getResources()));
            number.setText("/No."+jsonObject.getString("sortValue"));
            view.addView(number);

            IconView sub = new IconView(super.itemView.getContext());
            sub.setTextSize(14);
            sub.setTextColor(super.itemView.getResources().getColor(R.color.theme_666666));
            sub.setText(super.itemView.getResources().getString(R.string.ic_sub));
            view.addView(sub);
        }
        view.setBackground(ViewUtil.normalDrawable(12f,
                ContextCompat.getColor(super.itemView.getContext(), R.color.theme_fafafa)));

        // Chips wrap their content, and the right margin spaces neighbouring chips in the row.
        LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        chipParams.rightMargin = super.itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
        view.setLayoutParams(chipParams);

        // The lambda captures this entry's JSONObject and isRank, so each chip jumps to the entry
        // it was built from.
        view.setOnClickListener(v -> {
            onItemClick(isRank, jsonObject, v);
        });

        return view;
    }

    public static ColumnListHolder create(Context context) {
        return new ColumnListHolder(new LinearLayout(context));
    }

    /**
     * Ranking chips always jump with type 7 to the billboard target plus the entry id. Column
     * chips jump with type 1, with the id in the href and the type parsed as an int in "ext". For
     * example, id 42 and type "5" give "...columnId=42" and ext 5.
     */
    private static void onItemClick(boolean isRank, JSONObject jsonObject, View v) {
        Intent intent = new Intent();

        int jumpType;
        if (isRank) {
            intent.putExtra("href", "meta_bookstore/billboard");
            intent.putExtra("id", jsonObject.getLongValue("id"));
            jumpType = 7;
        } else {
            // A missing type reads as null, and TextUtils.isEmpty treats it as empty, so the click
            // does nothing. A non-numeric type would make Integer.parseInt throw.
            if (TextUtils.isEmpty(jsonObject.getString("type"))) {
                return;
            }

            intent.putExtra("href", "/api/front/cms/column/list?columnId=" + jsonObject.getLongValue("id"));
            intent.putExtra("ext", Integer.parseInt(jsonObject.getString("type")));
            jumpType = 1;
        }

        PluginRely.jump(jumpType, intent);
    }

    /**
     * removeAllViews runs first so a recycled holder does not keep chips from an earlier item.
     * Column chips are added in list order, and the ranking chip is appended after them. This
     * method only ever sets visibility to VISIBLE.
     */
    public void bind(BookDetailsItemInfo itemInfo) {
        container.removeAllViews();
        List<JSONObject> columns = itemInfo.detail.getColumns();
        if (columns != null && !columns.isEmpty()) {
            container.setVisibility(View.VISIBLE);
            for (JSONObject jsonObject : columns) {
                View view = createItemView(false, jsonObject);
                if (view == null) {
                    continue;
                }
                container.addView(view);
            }
        }

        // 排行榜
        if (itemInfo.detail.getRanking() != null) {
            container.setVisibility(View.VISIBLE);
            View view = createItemView(true, itemInfo.detail.getRanking());
            // Returning here is the same as skipping, since adding the ranking chip is the last
            // step.
            if (view == null) {
                return;
            }
            container.addView(view);
        }
    }
}
