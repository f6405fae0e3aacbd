/*
 * Binds a question bubble in an AI ask list, with an optional column of tappable guide lines under
 * it. The constructor fixes the bubble background, and IReader builds get a different drawable.
 * bindData sets the text and builds one guide view per guide string. Each guide's click reports
 * its index and the bound item to the listener.
 */
package com.selmero.reader.bookdetail.holder;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.util.ViewUtil;

import java.util.List;

public class AiAskHolder extends RecyclerView.ViewHolder {

    private TextView contentView;
    private final OnItemClickListener listener;
    private AiAskItemInfo item;
    private final int padding;
    private LinearLayout extRoot;
    private LinearLayout guideRoot;
    public AiAskHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        contentView = itemView.findViewById(R.id.tv_text);
        extRoot =itemView.findViewById(R.id.ext_root);
        guideRoot =itemView.findViewById(R.id.guide_root);
        // extRoot is hidden once here, and nothing in this holder shows it again.
        extRoot.setVisibility(View.GONE);
        int radius = itemView.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int sideRadius =itemView.getResources().getDimensionPixelSize(R.dimen.dp_2);
        // padding later serves as both the horizontal padding and the top margin of every guide
        // view.
        padding =itemView.getResources().getDimensionPixelSize(R.dimen.dp_12);
        // IReader builds get a drawable variant that takes two extra arguments and the segment
        // line color. Other builds use the app_theme2 color.
        if (PluginRely.isIReader()) {
            contentView.setBackground(ViewUtil.radiusThemeDrawable(sideRadius,radius,radius,radius,0,1,
                    ContextCompat.getColor(itemView.getContext(), R.color.segment_line_color)));
        } else {
            contentView.setBackground(ViewUtil.radiusThemeDrawable(sideRadius,radius,radius,radius,
                    ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(AiAskItemInfo item) {
        contentView.setText(item.getContent());
        this.item = item;
        List<String> guideStr = item.getGuideStr();
        if (guideStr == null || guideStr.isEmpty()) {
            guideRoot.setVisibility(View.GONE);
            guideRoot.setTag(null);
        } else {
            guideRoot.setVisibility(View.VISIBLE);
            // The tag records which item the guide views were built for, compared by reference, so
            // rebinding the same item skips the rebuild. A different item with guides clears and
            // rebuilds them. An item with no guides clears the tag, so the next item with guides
            // always rebuilds.
            if (guideRoot.getTag() != item) {
                guideRoot.setTag(item);
                guideRoot.removeAllViews();
                for (int i = 0; i < guideStr.size(); i++) {
                    guideRoot.addView(createGuideView(super.itemView.getContext(), guideStr.get(i), i));
                }
            }
        }
    }

    public View createGuideView(Context context,String guideText,int index) {
        TextView guideView =new TextView(context);
        guideView.setText(guideText);
        guideView.setTextColor(ContextCompat.getColor(context,R.color.text_one_level_color));
        guideView.setTextSize(15);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        guideView.setPadding(padding,verticalPadding,padding,verticalPadding);
        guideView.setBackground(ViewUtil.frameDrawable2(0.5f,20,
                ContextCompat.getColor(context,R.color.segment_line_color),0));
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        params.topMargin = padding;
        guideView.setLayoutParams(params);
        // The listener reads the item field at click time and gets the guide's index in its list
        // as the position, for example 1 for the second guide.
        guideView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v,index,item);
            }
        });
        return guideView;
    }


}
