/*
 * A feedback dialog that shows a grid of selectable tags and a free-text box, and hands the user's
 * choice to a listener on commit. bindInfo supplies the data: it fills the text box, marks tags
 * that appear in earlier feedback as selected, and gives the tag list to the grid. Each grid cell
 * flips the selected flag on the very SelectedItemInfo object it shows. That lets onClick read the
 * choice back from the same tag list, store the selected IDs and the text on the info object, and
 * then notify the listener.
 */
package com.selmero.reader.bookdetail.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.AIFeedbackInfo;
import com.selmero.reader.bookdetail.model.SelectedItemInfo;
import com.selmero.reader.callback.OnDialogClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.adapter.BaseListAdapter;
import com.selmero.reader.ui.adapter.BaseListViewHolder;
import com.selmero.reader.ui.dialog.BaseDialog;
import com.selmero.reader.ui.widget.CustomGridLayout;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AiFeedbackDialog extends BaseDialog implements View.OnClickListener {

    private View rootView;
    private TextView commitButton;
    private IconView closeButton;
    private EditText inputEdit;
    private View dividerView;
    private TextView titleView;
    private CustomGridLayout gridLayout;
    /**
     * Set by bindInfo; onClick reads its tags and writes the commit result back into it.
     */
    private AIFeedbackInfo feedbackInfo;
    private OnDialogClickListener clickListener;

    public AiFeedbackDialog(Context context) {
        super(context);
        setupViews(context);
    }

    private void setupViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ai_feedback_layout, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);

        titleView = rootView.findViewById(R.id.tv_title);
        closeButton = rootView.findViewById(R.id.bt_close);
        dividerView = rootView.findViewById(R.id.view_line);
        gridLayout = rootView.findViewById(R.id.grid_view);
        inputEdit = rootView.findViewById(R.id.et_input);
        commitButton = rootView.findViewById(R.id.bt_commit);

        closeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        inputEdit.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(context, R.color.bg_color)));

        final int radius = context.getResources().getDimensionPixelSize(R.dimen.dp_22);

        // The commit button fades left to right from the highlight colour to the same colour at
        // half alpha, with its corner radius taken from the dp_22 dimension.
        final int[] colors = new int[]{PluginRely.getHighlightColor(), ViewUtil.percentageAlphaColor(PluginRely.getHighlightColor(), 0.5f)};
        commitButton.setBackground(ViewUtil.gradientThemeDrawable(GradientDrawable.Orientation.LEFT_RIGHT, radius, colors));

        final int space = context.getResources().getDimensionPixelSize(R.dimen.dp_12);

        gridLayout.setHSpacingPX(space);
        gridLayout.setVerticalSpacing(space);

        // The adapter only creates a Holder per cell and binds its tag to it; all selection
        // handling lives in Holder.
        gridLayout.setAdapter(new BaseListAdapter<SelectedItemInfo, Holder>(context) {
            @Override
            public void onBindHolder(Holder holder, SelectedItemInfo data, int position) {
                holder.bindItem(data);
            }

            @Override
            public Holder onCreateViewHolder(Context context, int viewType) {
                return new Holder(context);
            }
        });

    }


    /**
     * A grid cell: a centred TextView whose taps flip the selected state of both the view and its
     * bound tag.
     */
    static class Holder extends BaseListViewHolder<TextView> {
        private SelectedItemInfo item;

        public Holder(Context context) {
            super(context);
        }


        @Override
        public TextView getItemView(Context context) {
            TextView view = new TextView(context);
            view.setTextSize(14);

            final int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
            view.setPadding(0, padding, 0, padding);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(ViewUtil.frameSelectedColor(PluginRely.getHighlightColor(), ContextCompat.getColor(context, R.color.text_one_level_color)));
            view.setBackground(ViewUtil.frameSelectedDrawable(0.5f, 8, PluginRely.getHighlightColor(), 0, ContextCompat.getColor(context, R.color.segment_line_color), 0));
            return view;
        }


        @Override
        public void initView(TextView view) {
            super.initView(view);


            view.setOnClickListener(v -> {
                // A tap that arrives before bindItem has run does nothing.
                if (item == null) {
                    return;
                }
                // 反选
                boolean selected = !item.isSelected();
                // The view and the data object are flipped together, so the grid's look and the
                // later commit in onClick agree.
                view.setSelected(selected);
                item.setSelected(selected);
            });
        }

        /**
         * Replacing both the stored item and the selected look keeps a cell consistent when it is
         * bound to a different tag.
         */
        public void bindItem(SelectedItemInfo item) {
            this.item = item;
            this.itemView.setText(item.getName());
            this.itemView.setSelected(item.isSelected());
        }

    }


    public View getRootView() {
        return rootView;
    }

    /**
     * A null info leaves the dialog untouched and feedbackInfo unset, so a later commit only
     * dismisses the dialog and shows a toast.
     */
    public AiFeedbackDialog bindInfo(AIFeedbackInfo info) {
        if (info == null) {
            return this;
        }
        this.feedbackInfo = info;
        final AIFeedbackInfo.Feedback feedback = info.getFeedback();

        List<SelectedItemInfo> feedbacks = null;

        if (feedback != null) {
            inputEdit.setText(feedback.getContent());

            feedbacks = feedback.getFeedbacks();
        }

        // 当前查询的内容中的选中信息
        List<SelectedItemInfo> dataList = info.getTags();
        // Without tags the grid receives no data, although the text box has already been filled.
        if (dataList == null) {
            return this;
        }

        // Matching uses List.contains, so it depends on SelectedItemInfo.equals; for example,
        // earlier feedback [B] over tags [A, B, C] leaves only B selected. When there is no
        // earlier feedback, the tags keep whatever selected flags they already carry.
        if (feedbacks != null && !feedbacks.isEmpty()) {

            for (SelectedItemInfo selectedItemInfo : dataList) {
                selectedItemInfo.setSelected(feedbacks.contains(selectedItemInfo));
            }

        }
        gridLayout.setData(dataList);


        return this;
    }

    public AiFeedbackDialog setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The close button always just dismisses; every other click that reaches here is from the
        // commit button.
        if (v == closeButton) {
            dismiss();
            return;
        }

        if (feedbackInfo == null) {
            dismiss();
            PluginRely.showToast("配置异常");
            return;
        }

        // With no listener set, a commit does nothing and the dialog stays open.
        if (clickListener != null) {

            final String inputContent = inputEdit.getText().toString();

            final List<SelectedItemInfo> tags = feedbackInfo.getTags();

            // This first check catches an empty tag list together with empty text. The second
            // check below also covers tags that exist but none of which is selected, for example
            // three tags, none tapped, and empty text.
            if ((tags == null || tags.isEmpty()) && TextUtils.isEmpty(inputContent)) {
                PluginRely.showToast("输入内容后操作");
                return;
            }

            List<Long> selectedIds = new ArrayList<>();
            if (tags != null) {
                for (SelectedItemInfo selectedItemInfo : tags) {
                    if (selectedItemInfo.isSelected()) {
                        selectedIds.add(selectedItemInfo.getId());
                    }
                }
            }

            if (selectedIds.isEmpty() && TextUtils.isEmpty(inputContent)) {
                PluginRely.showToast("输入内容后操作");
                return;
            }
            // The result travels on the info object itself; the listener is called with code 0 and
            // this dialog, and onClick does not dismiss the dialog afterwards.
            feedbackInfo.setExtSelectedIds(selectedIds);
            feedbackInfo.setExtFeedBackContent(inputContent);

            clickListener.onClick(this, 0, v);

        }
    }

}
