/*
 * Binds one answer bubble in an AI ask list, with copy and reset buttons under it. bindData stores
 * the item and position that the three click handlers later report. Each handler sets an action
 * code on the item, calls the listener, then sets the code back to 0. The listener must therefore
 * read the action during the call.
 */
package com.selmero.reader.bookdetail.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.ViewUtil;

public class AiAskActionHolder extends RecyclerView.ViewHolder {

    private TextView contentView;
    private LinearLayout otherRoot;
    private IconView copyIcon;
    private IconView resetIcon;
    private AiAskItemInfo item;
    private int position;

    public AiAskActionHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        contentView = itemView.findViewById(R.id.tv_text);
        otherRoot =itemView.findViewById(R.id.other_root);
        copyIcon = itemView.findViewById(R.id.iv_copy);
        resetIcon = itemView.findViewById(R.id.iv_reset);
        copyIcon.setBackground(ViewUtil.normalDrawable(8,
                ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));
        resetIcon.setBackground(ViewUtil.normalDrawable(8,
                ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));

        int radius = itemView.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int sideRadius =itemView.getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The gradient runs left to right, from the highlight color to the same color at 45
        // percent alpha. The drawable gets the dp_2 size in its second radius slot and dp_16 in
        // the other three.
        int[] colors = {PluginRely.getHighlightColor(),
                ViewUtil.percentageAlphaColor(PluginRely.getHighlightColor(),0.45f)};
        contentView.setBackground(ViewUtil.radiusThemeDrawable(radius,
                sideRadius,
                radius,
                radius,
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors, null, 0, 0));
        copyIcon.setOnClickListener(v -> {
            if (item != null && listener != null) {
                item.setAction(AiAskItemInfo.action_copy);
                listener.onItemClick(v,position,item);
                // Setting the code back to 0 right after the call keeps this action from carrying
                // over to later clicks or later binds of the same item.
                item.setAction(0);
            }
        });
        resetIcon.setOnClickListener(v -> {
            if (item != null && listener != null) {
                item.setAction(AiAskItemInfo.action_reset);
                listener.onItemClick(v,position,item);
                item.setAction(0);
            }
        });
        // A long press anywhere on the row reports the same copy action as the copy icon. It
        // returns true so the long press is consumed.
        itemView.setOnLongClickListener(v -> {
            if (item != null && listener != null) {
                item.setAction(AiAskItemInfo.action_copy);
                listener.onItemClick(v,position,item);
                item.setAction(0);
            }
            return true;
        });
    }

    public void bindData(AiAskItemInfo item, int position) {
        this.item =item;
        this.position = position;
        contentView.setText(item.getContent());
        // otherRoot holds the copy and reset icons, and it is hidden unless the item asks for
        // them.
        otherRoot.setVisibility(item.isShowOther() ? View.VISIBLE : View.GONE);
    }
}
