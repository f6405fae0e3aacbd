/*
 * Renders one AI question-and-answer entry in a RecyclerView: the content is drawn as markdown
 * into a selectable text view, and an optional action row sits below it. Copy, up and down taps
 * and a long press on the text all go to one shared OnItemClickListener. Each one first tags the
 * bound AiAskItemInfo with an action code, passes it along with the position stored by bind, then
 * clears the code. Clicks before the first bind do nothing. bind also attaches this holder to the
 * item while the ask is waiting or started, and detaches it once it has ended.
 */
package com.selmero.reader.bookdetail.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.bookdetail.ui.widget.SelectableTextView;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IWindowRoot;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.ViewUtil;

public class AiAskHolder2 extends RecyclerView.ViewHolder{

    private AiAskItemInfo askInfo;
    private IconView copyIcon;
    private IconView upIcon;
    private IconView downIcon;
    private IconView shareIcon;
    private IconView playIcon;
    private SelectableTextView contentView;

    private int position;
    private LinearLayout extLayout;

    public AiAskHolder2(View itemView, OnItemClickListener listener,IWindowRoot rootView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.tv_text);
        extLayout = itemView.findViewById(R.id.ext_root);
        copyIcon = itemView.findViewById(R.id.iv_copy);
        upIcon = itemView.findViewById(R.id.iv_up);
        downIcon = itemView.findViewById(R.id.iv_down);
        shareIcon = itemView.findViewById(R.id.iv_share);
        playIcon = itemView.findViewById(R.id.iv_play);

        // Both corner radii come from dimension resources so they scale with density.
        int radius = itemView.getResources().getDimensionPixelSize(R.dimen.dp_16);
        // The small radius is passed first and the large one for the other three corners. For
        // example, dp_2 is about 6 px on a 3x screen and dp_16 about 48 px.
        int sideRadius = itemView.getResources().getDimensionPixelSize(R.dimen.dp_2);

        //分割线颜色
        if(PluginRely.isIReader()){
            // When PluginRely.isIReader() is true, the overload with the extra 0 and 1 arguments
            // and the segment line colour is used. Otherwise the bubble is filled with
            // app_theme2_color.
            contentView.setBackground(ViewUtil.radiusThemeDrawable(sideRadius,radius,radius,radius ,0,1, ContextCompat.getColor(itemView.getContext(), R.color.segment_line_color)));
        }else{
            contentView.setBackground(ViewUtil.radiusThemeDrawable(sideRadius,radius,radius,radius ,ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));
        }
        // The five icon backgrounds use a literal radius of 8, not a dimension resource, so it
        // does not scale with dimens the way the bubble radii do.
        copyIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));
        upIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));
        downIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));
        shareIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));
        playIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.app_theme2_color)));

        // the action is set only for the duration of the callback, then reset to 0
        copyIcon.setOnClickListener(v -> {
            // askInfo is only set by bind, so a tap on a holder that was never bound is ignored.
            if(askInfo == null) return;
            askInfo.setAction(AiAskItemInfo.action_copy);
            // position is the value saved at the last bind, not getAdapterPosition(), so it is
            // only as current as that bind.
            listener.onItemClick(v,position,askInfo);
            askInfo.setAction(0);
        });

        upIcon.setOnClickListener(v -> {
            if(askInfo == null) return;
            askInfo.setAction(AiAskItemInfo.action_up);
            listener.onItemClick(v,position,askInfo);
            askInfo.setAction(0);
        });

        downIcon.setOnClickListener(v -> {
            if(askInfo == null) return;
            askInfo.setAction(AiAskItemInfo.action_down);
            listener.onItemClick(v,position,askInfo);
            askInfo.setAction(0);
        });

        contentView.setOnLongClickListener(v->{
            // While the text view reports an active selection, the long press is consumed by
            // returning true and the listener is not called, so selecting text does not also fire
            // action_long.
            if(contentView.isSelecting()) return true;
            askInfo.setAction(AiAskItemInfo.action_long);
            listener.onItemClick(v,position,askInfo);
            askInfo.setAction(0);
            return true;
        });
        // The root view is handed to the text view once per holder and kept across every rebind.
        contentView.setWindowRootView(rootView);
    }

    public void bind(AiAskItemInfo askInfo, int position){
        this.askInfo = askInfo;
        this.position = position;

        // states 1 and 2 keep this holder attached, state 3 releases it
        switch (askInfo.getAskState()) {
            case AiAskItemInfo.ask_State_wait:
            case AiAskItemInfo.ask_State_start:
                askInfo.setHolder(this);
                break;
            case AiAskItemInfo.ask_State_end:
                askInfo.setHolder(null);
                break;
        }

        PluginRely.setMarkDown(contentView,askInfo.getContent());
        // A recycled holder could still show a selection from its previous item, so it is cleared
        // after the new content is set.
        contentView.clearSelection();
        if(askInfo.isShowOther()) {
            extLayout.setVisibility(View.VISIBLE);
            // Feedback 0 is neutral: both thumbs show in outline at secondary text colour.
            // Feedback 1 shows only the highlighted up icon. Any other value shows only the
            // highlighted down icon. Case 0 sets both icons back to VISIBLE because a recycled
            // holder may have one hidden.
            switch (askInfo.getFeedback()) {
                case 0: {
                    upIcon.setVisibility(View.VISIBLE);
                    downIcon.setVisibility(View.VISIBLE);
                    upIcon.setText(itemView.getResources().getString(R.string.icon_like1_no));
                    downIcon.setText(itemView.getResources().getString(R.string.icon_no_like1_no));
                    upIcon.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_two_level_color));
                    downIcon.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_two_level_color));
                    break;
                }
                case 1: {
                    downIcon.setVisibility(View.GONE);
                    upIcon.setVisibility(View.VISIBLE);
                    upIcon.setText(itemView.getResources().getString(R.string.icon_like1));
                    upIcon.setTextColor(PluginRely.getHighlightColor());
                    break;
                }
                default: {
                    upIcon.setVisibility(View.GONE);
                    downIcon.setVisibility(View.VISIBLE);
                    downIcon.setText(itemView.getResources().getString(R.string.icon_no_like1));
                    downIcon.setTextColor(PluginRely.getHighlightColor());
                    break;
                }
            }
        }else {
            extLayout.setVisibility(View.GONE);
        }
    }
}
