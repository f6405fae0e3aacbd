/*
 * Fills one library holding row from a CollectionItemInfo: call number, bar number, an optional
 * location and a loan status label. bindWithMode chooses which of two right-hand labels shows the
 * status, and bind uses mode 0. Status 1 reads "借出" in a muted colour; any other status reads "可借"
 * in the highlight colour.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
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

public class CollectionItemHolder extends RecyclerView.ViewHolder {
    private LinearLayout item1Root;
    private TextView item1Title;
    private TextView item1Content;
    private LinearLayout item2Root;
    private TextView item2Title;
    private TextView item2Content;
    private LinearLayout item3Root;
    private TextView item3Title;
    private TextView item3Content;
    private TextView rightText2;
    private TextView rightText;
    /**
     * The dp_4 size, read once in the constructor.
     */
    private final int spacing;

    public CollectionItemHolder(View itemView) {
        super(itemView);
        item1Root = itemView.findViewById(R.id.item1_root);
        item1Title = itemView.findViewById(R.id.item1_tv_title);
        item1Content = itemView.findViewById(R.id.item1_tv_content);
        item2Root = itemView.findViewById(R.id.item2_root);
        item2Title = itemView.findViewById(R.id.item2_tv_title);
        item2Content = itemView.findViewById(R.id.item2_tv_content);
        item3Root = itemView.findViewById(R.id.item3_root);
        item3Title = itemView.findViewById(R.id.item3_tv_title);
        item3Content = itemView.findViewById(R.id.item3_tv_content);
        rightText = itemView.findViewById(R.id.tv_right);
        rightText2 = itemView.findViewById(R.id.tv_right2);
        spacing = itemView.getResources().getDimensionPixelSize(R.dimen.dp_4);
    }

    public static CollectionItemHolder create(Context context, OnItemClickListener listener) {
        // The listener argument is not passed on, so this holder sets no click handling of its
        // own.
        return new CollectionItemHolder(LayoutInflater.from(context).inflate(R.layout.item_collection_info_layout, null));
    }

    public void bind(CollectionItemInfo item, int position) {
        bindWithMode(item, position, 0);
    }

    public void bindWithMode(CollectionItemInfo item, int position, int mode) {
        item1Content.setText(item.getCallNo());
        item2Content.setText(item.getBarNo());
        String localName = item.getLocalName();
        // A null or empty location hides the whole third row, not just its text.
        if (TextUtils.isEmpty(localName)) {
            item3Root.setVisibility(View.GONE);
        } else {
            item3Root.setVisibility(View.VISIBLE);
            item3Content.setText(localName);
        }
        // Cleared on every bind so a listener attached to a reused view is dropped.
        rightText2.setOnClickListener(null);
        // Mode 0 shows the status in rightText and hides rightText2; mode 1 does the reverse. Any
        // other mode leaves both labels as they were.
        if (mode == 0) {
            rightText.setVisibility(View.VISIBLE);
            rightText2.setVisibility(View.GONE);
            if (item.getStatus() == 1) {
                //借出
                rightText.setText("借出");
                rightText.setTextColor(itemView.getResources().getColor(R.color.text_three_level_color));
            } else {
                //可借
                rightText.setText("可借");
                rightText.setTextColor(PluginRely.getHighlightColor());
            }
        }
        if (mode == 1) {
            rightText.setVisibility(View.GONE);
            rightText2.setVisibility(View.VISIBLE);
            if (item.getStatus() == 1) {
                //借出
                rightText2.setText("借出");
                rightText2.setTextColor(itemView.getResources().getColor(R.color.text_three_level_color));
            } else {
                //可借
                rightText2.setText("可借");
                rightText2.setTextColor(PluginRely.getHighlightColor());
            }
        }
    }


}
