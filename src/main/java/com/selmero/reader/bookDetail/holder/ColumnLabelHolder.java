/*
 * Builds a horizontal row of rounded, clickable labels for a book's columns and its ranking.
 * `bind` clears the row and asks `buildLabel` for one label per column entry, then one more for
 * the ranking entry, which always comes last. `buildLabel` returns null for entries whose "type"
 * is "30", and `bind` skips those. A rank label also shows a "/No." number and an arrow, and
 * tapping it jumps with code 7 to the billboard route. Any other label jumps with code 1 to a
 * column list URL, passing the type as an int.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class ColumnLabelHolder  extends RecyclerView.ViewHolder {

    /**
     * The item view itself, cast in the constructor, so any view passed in must be a
     * `LinearLayout` or the cast throws `ClassCastException`.
     */
    LinearLayout layout;

    /**
     * Wraps a fresh `LinearLayout` so the cast in the constructor always holds.
     */
    public static ColumnLabelHolder create(Context context){
        return new ColumnLabelHolder(new LinearLayout(context));
    }
    public ColumnLabelHolder(@NonNull View itemView) {
        super(itemView);
        layout = (LinearLayout) itemView;
        layout.setOrientation(LinearLayout.HORIZONTAL);
    }


    public void bind(BookDetailsItemInfo data){
        // The holder is recycled, so labels left from an earlier bind must be dropped first;
        // without this, new labels would be appended after the old ones.
        layout.removeAllViews();

        // A null or empty list adds no column labels; only the ranking check below can then add a
        // label.
        List<JSONObject> columnList = data.detail.getColumns();
        if (columnList != null && !columnList.isEmpty()){
            layout.setVisibility(View.VISIBLE);
            // Elements that are not JSONObject throw ClassCastException.
            for (JSONObject columnInfo : columnList) {
                // `false` marks a column label: it gets no rank number or arrow, and its click
                // goes to the column list.
                View child = buildLabel(false, columnInfo);
                if (child == null){
                    continue;
                }
                layout.addView(child);
            }
        }

        // The ranking is a single object, and it is appended after every column label.
        if (data.detail.getRanking() != null){
            layout.setVisibility(View.VISIBLE);
            View rankView = buildLabel(true , data.detail.getRanking());
            if (rankView != null){
                layout.addView(rankView);
            }
        }
    }


    /**
     * Returns null when the entry's "type" is exactly "30"; a missing type gives null from
     * `getString`, which does not match, so a label is still built.
     */
    private View buildLabel(boolean isRank,final JSONObject labelInfo){
        if ("30".equals(labelInfo.getString("type"))){
            return null;
        }
        IconTextIconView textView = new IconTextIconView(itemView.getContext());
        textView.setText(labelInfo.getString("name"));
        textView.setLeftIcon(itemView.getResources().getString(R.string.ic_rank_title_left));
        textView.setRightIcon(itemView.getResources().getString(R.string.ic_rank_title_right));
        textView.setTextSize(12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setColor(itemView.getResources().getColor(R.color.details_label_color));
        int dp5 = itemView.getResources().getDimensionPixelSize(R.dimen.dp_5);
        int dp8 = itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
        LinearLayout labelLayout = new LinearLayout(itemView.getContext());
        labelLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The padding is `dp_8` on the left and right and `dp_5` on the top and bottom, all
        // already converted to pixels.
        labelLayout.setPadding(dp8,dp5,dp8,dp5);
        labelLayout.setGravity(Gravity.CENTER_VERTICAL);
        labelLayout.addView(textView);

        if (isRank){
            TextView rankNumberView = new TextView(itemView.getContext());
            rankNumberView.setTextSize(14);
            rankNumberView.setTextColor(itemView.getResources().getColor(R.color.details_label_color));
            rankNumberView.setTypeface(FontManager.getNumTypeface(itemView.getResources()));
            // For example, a sortValue of 12 shows "/No.12"; if the key is absent, `getString`
            // returns null and the text reads "/No.null".
            rankNumberView.setText("/No." + labelInfo.getString("sortValue"));
            labelLayout.addView(rankNumberView);

            IconView icon = new IconView(itemView.getContext());
            icon.setTextSize(14);
            icon.setTextColor(itemView.getResources().getColor(R.color.details_label_color));
            icon.setText(itemView.getResources().getString(R.string.icon_arrow_right));
            labelLayout.addView(icon);
        }

        labelLayout.setBackground(ViewUtil.normalDrawable(12, ContextCompat.getColor(itemView.getContext(),R.color.details_label_bg_color)));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every label, including the last, gets a `dp_12` right margin, which spaces consecutive
        // labels apart.
        layoutParams.rightMargin = itemView.getResources().getDimensionPixelSize(R.dimen.dp_12);
        labelLayout.setLayoutParams(layoutParams);

        //点击跳转
        labelLayout.setOnClickListener((v)->{
            Intent intent = new Intent();
            if (isRank){
                //跳转榜单
                intent.putExtra("href", "meta_bookstore/billboard");
                // `getLongValue` yields 0 when "id" is missing, so the jump still happens, with id
                // 0.
                intent.putExtra("id", labelInfo.getLongValue("id"));
                PluginRely.jump(7, intent);
                return;
            }
            //跳转栏目列表
            if (TextUtils.isEmpty(labelInfo.getString("type")))return;
            intent.putExtra("href", "/api/front/cms/column/list?columnId="+labelInfo.getLongValue("id"));
            // For example, type "12" is passed as 12; a non-numeric type makes `parseInt` throw
            // `NumberFormatException` inside the click handler.
            intent.putExtra("ext",  Integer.parseInt(labelInfo.getString("type")));
            PluginRely.jump(1, intent);
        });
        return labelLayout;
    }
}
