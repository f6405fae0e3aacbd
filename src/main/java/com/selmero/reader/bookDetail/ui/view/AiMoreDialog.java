/*
 * A small centred action menu for an AI answer item, with like, dislike, copy, play, share and
 * select buttons. bindFeedback shows the item's current like or dislike state through icon glyphs
 * and colours. On each tap, getActionType turns the tapped view into an AiAskItemInfo action code,
 * which is passed to the listener together with this dialog and the view. The dialog neither acts
 * on taps itself nor dismisses itself on them.
 */
package com.selmero.reader.bookdetail.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.callback.OnDialogClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.dialog.BaseDialog;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.Util;

public class AiMoreDialog extends BaseDialog implements View.OnClickListener {

    private View rootView;
    /**
     * The six clickable rows; onClick tells them apart by object identity.
     */
    private LinearLayout likeButton, noLikeButton, copyButton, playButton, shareButton, selectButton;

    private IconView likeIcon, noLikeIcon;
    private TextView likeText, noLikeText;

    private OnDialogClickListener clickListener;

    public AiMoreDialog(Context context) {
        super(context);
        setupViews(context);
    }


    private void setupViews(Context context) {

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ai_more_layout, null);

        setContentView(rootView);

        setCanceledOnTouchOutside(true);

        likeButton = rootView.findViewById(R.id.bt_like);
        likeIcon = rootView.findViewById(R.id.iv_like);
        likeText = rootView.findViewById(R.id.tv_like);


        noLikeIcon = rootView.findViewById(R.id.iv_no_like);
        noLikeText = rootView.findViewById(R.id.tv_no_like);
        noLikeButton = rootView.findViewById(R.id.bt_no_like);

        copyButton = rootView.findViewById(R.id.bt_copy);
        playButton = rootView.findViewById(R.id.bt_play);
        shareButton = rootView.findViewById(R.id.bt_share);
        selectButton = rootView.findViewById(R.id.bt_select);


        likeButton.setOnClickListener(this);
        noLikeButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);


    }


    @Override

    protected int getDialogWidth() {
        // A fixed width of 200dp, converted to pixels for the current screen.
        return Util.dipToPixel(getContext(), 200);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    /**
     * Compares the view by reference against each button in turn; a view that is none of them
     * yields 0.
     */
    private int getActionType(View v) {
        int type = 0;

        if (v == likeButton) {
            type = AiAskItemInfo.action_up;
        } else if (v == noLikeButton) {
            type = AiAskItemInfo.action_down;
        } else if (v == copyButton) {
            type = AiAskItemInfo.action_copy;
        } else if (v == playButton) {
            type = AiAskItemInfo.action_audio;
        } else if (v == shareButton) {
            type = AiAskItemInfo.action_share;
        } else if (v == selectButton) {
            type = AiAskItemInfo.action_select;
        }
        return type;
    }

    /**
     * A feedback of 1 means liked, 2 means disliked and anything else means neither. The matching
     * side gets its icon_..1 glyph and the highlight colour, while the other side gets its _no
     * glyph and the first-level text colour. The method returns this, so it can be chained with
     * setClickListener.
     */
    public AiMoreDialog bindFeedback(final AiAskItemInfo itemInfo) {

        final int feedback = itemInfo.getFeedback();
        if (feedback == 1) {
            // 是喜欢
            likeIcon.setText(getContext().getResources().getString(R.string.icon_like1));
            noLikeIcon.setText(getContext().getResources().getString(R.string.icon_no_like1_no));

            likeIcon.setTextColor(PluginRely.getHighlightColor());
            likeText.setTextColor(PluginRely.getHighlightColor());

            noLikeIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.text_one_level_color));
            noLikeText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_one_level_color));

        } else if (feedback == 2) {

            likeIcon.setText(getContext().getResources().getString(R.string.icon_like1_no));
            noLikeIcon.setText(getContext().getResources().getString(R.string.icon_no_like1));

            noLikeIcon.setTextColor(PluginRely.getHighlightColor());
            noLikeText.setTextColor(PluginRely.getHighlightColor());

            likeIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.text_one_level_color));
            likeText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_one_level_color));
        } else {
            likeIcon.setText(getContext().getResources().getString(R.string.icon_like1_no));
            noLikeIcon.setText(getContext().getResources().getString(R.string.icon_no_like1_no));

            likeIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.text_one_level_color));
            likeText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_one_level_color));
            noLikeIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.text_one_level_color));
            noLikeText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_one_level_color));
        }

        return this;
    }


    public AiMoreDialog setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored; the dialog stays open either way.
        if (clickListener != null) {
            clickListener.onClick(this, getActionType(v), v);
        }

    }


}
