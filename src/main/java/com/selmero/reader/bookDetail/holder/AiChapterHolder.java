/*
 * Shows one chapter entry of an AI introduction as a fixed-width card with its title, the parent
 * group's theme, and a background that reflects the selected state. A tap forwards the bound
 * object and its current adapter position to the listener. bind accepts any object but fills the
 * views only for AiIntroductionChapterItemInfo.
 */
package com.selmero.reader.bookdetail.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.AiIntroductionChapterItemInfo;
import com.selmero.reader.util.Device;
import com.selmero.reader.util.ViewUtil;

public class AiChapterHolder extends RecyclerView.ViewHolder{

    private TextView titleView;
    private TextView fromView;
    /**
     * Stored as a plain Object even when it is not a chapter item, so a tap still forwards
     * whatever was bound.
     */
    private Object chapterInfo;

    private final Drawable defaultBackground;
    private final Drawable selectedBackground;

    public AiChapterHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_ai_content);
        fromView = itemView.findViewById(R.id.tv_ai_content_from);

        itemView.setOnClickListener(v->{
            if(listener != null){
                if(chapterInfo == null) return;
                // The position is read at tap time, so it reflects moves made since the last bind.
                // RecyclerView returns NO_POSITION (-1) if the item is being removed.
                listener.onItemClick(v,getAdapterPosition(),chapterInfo);
            }
        });
        // The inflated view must already carry RecyclerView.LayoutParams for this cast. Width is
        // 58% of the display, truncated. For example, 1080 px becomes 626.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = (int)(Device.DisplayWidth()*0.58f);
        itemView.setLayoutParams(lp);

        // Both backgrounds are built once per holder and swapped on each bind. The selected one is
        // the highlight colour at 56% alpha with radius 6.
        selectedBackground = ViewUtil.normalDrawable(6, ViewUtil.percentageAlphaColor(PluginRely.getHighlightColor(),0.56f));
        defaultBackground = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_item);
    }
    public void bind(Object o, int pos){
        chapterInfo = o;
        if(o instanceof AiIntroductionChapterItemInfo) {
            AiIntroductionChapterItemInfo info = (AiIntroductionChapterItemInfo) o;
            titleView.setText(info.getTitle());
            fromView.setText(info.getParent().getTheme());
            // The background is set on every bind so a recycled card does not keep the previous
            // item's selection.
            itemView.setBackground(info.isSelected() ? selectedBackground : defaultBackground);
        }
    }

}
