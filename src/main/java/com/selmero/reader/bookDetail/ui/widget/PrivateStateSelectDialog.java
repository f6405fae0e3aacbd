/*
 * Shows a centered 280 dp dialog with three selectable rows plus cancel and confirm buttons, and
 * tracks which row is chosen as an integer state. Row clicks go through onClick, which stores the
 * row's code and calls setState to repaint. setState gives the chosen row's texts and icon the
 * highlight color and returns the other two rows to the normal and secondary colors. The confirm
 * button is wired only through setConfirmListener; callers read the selection back with getState.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.dialog.BaseDialog;
import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

public class PrivateStateSelectDialog extends BaseDialog implements View.OnClickListener {

    private RelativeLayout option1Layout;
    private RelativeLayout option2Layout;
    private RelativeLayout option3Layout;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private TextView primaryText1;
    private TextView primaryText2;
    private TextView primaryText3;
    private TextView secondaryText1;
    private TextView secondaryText2;
    private TextView secondaryText3;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * Selected row code: 3 is the first row, 1 the second and 2 the third, so the default of 1
     * highlights the second row when the one-argument constructor is used.
     */
    private int state = 1;

    private View.OnClickListener confirmListener;

    public PrivateStateSelectDialog(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The state is assigned before initViews so the first repaint already shows this row; a value
     * other than 1, 2 or 3 leaves the layout's own colors.
     */
    public PrivateStateSelectDialog(Context context, int state) {
        super(context);
        this.state = state;
        initViews(context);
    }

    /**
     * Tints each icon's current drawable in place with SRC_ATOP, so the color replaces the
     * drawable's colors while its shape is kept.
     */
    private void tintIcons(int color, ImageView... icons) {
        for (ImageView icon : icons) {
            Drawable drawable = icon.getDrawable();
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views sharing the same resource drawable.
            Drawable wrapDrawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(wrapDrawable, color);
            DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_ATOP);
            icon.setImageDrawable(drawable);
        }
    }

    private void tintTexts(int color, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(color);
        }
    }

    /**
     * Every view is looked up before setState runs, because setState recolors them and would fail
     * on unset fields; the confirm button gets no click listener here.
     */
    private void initViews(Context context) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_parivacy_option_dialog, null, false);
        option1Layout = contentView.findViewById(R.id.ll_private);
        option2Layout = contentView.findViewById(R.id.ll_book_friend);
        option3Layout = contentView.findViewById(R.id.ll_public);
        icon1 = contentView.findViewById(R.id.iv_private_icon);
        primaryText1 = contentView.findViewById(R.id.tv_private_primary_text);
        secondaryText1 = contentView.findViewById(R.id.tv_private_secondary_text);
        icon2 = contentView.findViewById(R.id.iv_book_friend_icon);
        primaryText2 = contentView.findViewById(R.id.tv_book_friend_primary_text);
        secondaryText2 = contentView.findViewById(R.id.tv_book_friend_secondary_text);
        icon3 = contentView.findViewById(R.id.iv_public_icon);
        primaryText3 = contentView.findViewById(R.id.tv_public_primary_text);
        secondaryText3 = contentView.findViewById(R.id.tv_public_secondary_text);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        confirmButton = contentView.findViewById(R.id.tv_ok);
        // The confirm background is built from the host's highlight color, matching the color used
        // for the selected row.
        confirmButton.setBackground(ViewUtil.normalDrawable(10, PluginRely.getHighlightColor()));
        setState(this.state);
        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(contentView);
    }

    public int getState() {
        return state;
    }

    /**
     * Repaints only: it does not change the stored field, which only the two-argument constructor
     * and onClick write, so a caller using this alone leaves getState unchanged.
     */
    public void setState(int state) {
        int normalTextColor = getContext().getResources().getColor(R.color.reader_common_font_color);
        int secondaryTextColor = getContext().getResources().getColor(R.color.reader_common_font_color_daynight);
        // For example, state 3 highlights row 1's primary and secondary texts and icon, while rows
        // 2 and 3 get the normal primary color and the secondary color for their secondary texts
        // and icons.
        switch (state) {
            case 3: {
                tintTexts(PluginRely.getHighlightColor(), primaryText1, secondaryText1);
                tintTexts(normalTextColor, primaryText3, primaryText2);
                tintTexts(secondaryTextColor, secondaryText3, secondaryText2);

                tintIcons(PluginRely.getHighlightColor(), icon1);
                tintIcons(secondaryTextColor, icon3, icon2);
                break;
            }
            case 1: {
                tintTexts(PluginRely.getHighlightColor(), primaryText2, secondaryText2);
                tintTexts(normalTextColor, primaryText3, primaryText1);
                tintTexts(secondaryTextColor, secondaryText3, secondaryText1);

                tintIcons(PluginRely.getHighlightColor(), icon2);
                tintIcons(secondaryTextColor, icon3, icon1);
                break;
            }
            case 2: {
                tintTexts(PluginRely.getHighlightColor(), primaryText3, secondaryText3);
                tintTexts(normalTextColor, primaryText1, primaryText2);
                tintTexts(secondaryTextColor, secondaryText1, secondaryText2);

                tintIcons(PluginRely.getHighlightColor(), icon3);
                tintIcons(secondaryTextColor, icon1, icon2);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Replaces any earlier confirm listener; confirm clicks bypass onClick, so the dialog stays
     * open unless this listener dismisses it.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        this.confirmButton.setOnClickListener(listener);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getDialogWidth() {
        // 280 dp converted to pixels, so the dialog keeps the same physical width across screen
        // densities.
        return Util.dipToPixel2(280);
    }

    /**
     * Row clicks translate to codes 3, 1 and 2 in row order, and cancel only dismisses without
     * touching the state.
     */
    @Override
    public void onClick(View v) {
        int state;
        if (v == option1Layout) {
            state = 3;
        } else if (v == option2Layout) {
            state = 1;
        } else if (v == option3Layout) {
            state = 2;
        } else if (v == cancelButton) {
            dismiss();
            return;
        } else {
            // Clicks from any other view are ignored and keep the current selection.
            return;
        }
        // The field is written before repainting, so getState matches what the dialog shows.
        this.state = state;
        setState(state);
    }
}
