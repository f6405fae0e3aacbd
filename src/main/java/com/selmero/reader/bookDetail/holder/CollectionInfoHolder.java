/*
 * Fills one recycler row for a library copy with its call number, barcode and optional location,
 * plus a status label on the right. All views are looked up once in the constructor and reused on
 * every bind. bind always uses tab 0; bindWithTab chooses between two right-hand labels: tab 0
 * shows a read-only availability badge, and tab 1 shows a borrow button. In both tabs a status of
 * 1 means the copy is lent out.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.CollectionItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.util.ViewUtil;

public class CollectionInfoHolder extends RecyclerView.ViewHolder {
    private LinearLayout item1Root;
    private TextView item1Title;
    private TextView item1Content;
    private LinearLayout item2Root;
    private TextView item2Title;
    private TextView item2Content;
    private LinearLayout item3Root;
    private TextView item3Title;
    private TextView item3Content;
    /**
     * Pixel size of the dp_4 dimension, computed once and used as the corner radius for every
     * label background.
     */
    private final int cornerRadius;

    public CollectionInfoHolder(View view) {
        super(view);
        item1Root = view.findViewById(R.id.item1_root);
        item1Title = view.findViewById(R.id.item1_tv_title);
        item1Content = view.findViewById(R.id.item1_tv_content);
        item2Root = view.findViewById(R.id.item2_root);
        item2Title = view.findViewById(R.id.item2_tv_title);
        item2Content = view.findViewById(R.id.item2_tv_content);
        item3Root = view.findViewById(R.id.item3_root);
        item3Title = view.findViewById(R.id.item3_tv_title);
        item3Content = view.findViewById(R.id.item3_tv_content);
        // The two right-hand labels are declared further down the class but must be assigned here,
        // because bindWithTab dereferences them without null checks.
        rightText = view.findViewById(R.id.tv_right);
        rightText2 = view.findViewById(R.id.tv_right2);
        cornerRadius = view.getResources().getDimensionPixelSize(R.dimen.dp_4);
    }

    public static CollectionInfoHolder create(Context context, OnItemClickListener listener) {
        return new CollectionInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_collection_info_layout, null));
    }

    public void bind(CollectionItemInfo data, int position) {
        bindWithTab(data, position, 0);
    }

    private TextView rightText;
    private TextView rightText2;

    /**
     * Only tab values 0 and 1 touch the right-hand labels; any other value leaves their
     * visibility, text and background as the previous bind left them.
     */
    public void bindWithTab(CollectionItemInfo data, int position, int tabIndex) {
        item1Content.setText(data.getCallNo());
        item2Content.setText(data.getBarNo());
        String localName = data.getLocalName();
        // TextUtils.isEmpty treats null as empty, so a missing location hides the whole third row
        // instead of showing a blank value.
        if (TextUtils.isEmpty(localName)) {
            item3Root.setVisibility(View.GONE);
        } else {
            item3Root.setVisibility(View.VISIBLE);
            item3Content.setText(localName);
        }
        // Holders are recycled, so a row that once showed the borrow button would keep its toast
        // listener after being rebound as lent out; clearing it first prevents that.
        rightText2.setOnClickListener(null);
        if (tabIndex == 0) {
            rightText.setVisibility(View.VISIBLE);
            rightText2.setVisibility(View.GONE);
            if (data.getStatus() == 1) {
                rightText.setText("已借出");
                rightText.setTextColor(itemView.getResources().getColor(R.color.text_three_level_color));
                // A lent-out copy gets muted text on black at 5% alpha, so the badge stays grey
                // whatever the theme.
                rightText.setBackground(ViewUtil.radiusThemeDrawable(0, cornerRadius, cornerRadius, 0, ViewUtil.percentageAlphaColor(Color.BLACK, 0.05f)));
            } else {
                rightText.setText("可借阅");
                rightText.setTextColor(PluginRely.getHighlightColor());
                // An available copy uses the highlight colour for the text and the same colour at
                // 5% alpha for the background.
                rightText.setBackground(ViewUtil.radiusThemeDrawable(0, cornerRadius, cornerRadius, 0, ViewUtil.percentageAlphaColor(PluginRely.getHighlightColor(), 0.05f)));
            }
        }

        if (tabIndex == 1) {
            rightText.setVisibility(View.GONE);
            rightText2.setVisibility(View.VISIBLE);
            if (data.getStatus() == 1) {
                rightText2.setText("已借出");
                rightText2.setTextColor(itemView.getResources().getColor(R.color.text_three_level_color));
                rightText2.setBackground(ViewUtil.normalDrawable2(cornerRadius, itemView.getResources().getColor(R.color.bg_color)));
            } else {
                //借阅
                rightText2.setOnClickListener(busyClickListener);//网络繁忙,稍后重试
                rightText2.setText("借阅");
                rightText2.setTextColor(itemView.getResources().getColor(R.color.app_theme_select_color_bg_text_color));
                rightText2.setBackground(ViewUtil.gradientThemeDrawable(GradientDrawable.Orientation.LEFT_RIGHT, cornerRadius));
            }
        }


    }

    /**
     * A single listener instance is shared by every bind of this holder.
     */
    private View.OnClickListener busyClickListener = v -> {
        PluginRely.showToast("网络繁忙，稍后重试");
    };
}
