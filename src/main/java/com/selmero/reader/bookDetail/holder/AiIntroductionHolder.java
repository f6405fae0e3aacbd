/*
 * Builds the AI introduction block of a detail list: a title row above a VerticalViewGroup of
 * theme rows filled by a nested adapter. bind hands the BookOtherItemInfo to the adapter first and
 * then the item's data list to the container, which creates or rebinds one
 * AiIntroductionItemHolder per entry. Each row shows either a theme with its summary count or, for
 * the entry whose id is "more", a centred "view all" label. A tap on any row reports the parent
 * BookOtherItemInfo, not the tapped chapter, with the row's position.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.ui.adapter.BaseListAdapter;
import com.selmero.reader.ui.adapter.BaseListViewHolder;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.VerticalViewGroup;
import com.selmero.reader.util.ViewUtil;

public class AiIntroductionHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView moreTextView;
    private IconView audioIcon;
    private VerticalViewGroup introContainer;
    /**
     * Made once per holder and reused for every bind, so the info it carries is replaced rather
     * than accumulated.
     */
    private final AiIntroductionAdapter adapter;

    public AiIntroductionHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.detail_book_desc_title);
        moreTextView = itemView.findViewById(R.id.detail_book_desc_more_txt);
        audioIcon = itemView.findViewById(R.id.detail_book_desc_title_audio);
        introContainer = itemView.findViewById(R.id.ai_introductions);
        int padding = itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
        // The same dp_8 size serves as inner padding and as the spacing value handed to the
        // container.
        introContainer.setPadding(padding, padding, padding, padding);
        introContainer.verticalMargin(padding).firstMargin(false);
        adapter = new AiIntroductionAdapter(itemView.getContext(), listener);
        introContainer.setAdapter(adapter);
    }

    public void bind(BookOtherItemInfo item, int position) {
        titleView.setText(item.getTitle());
        // setInfo must come before setData, since item holders made or rebound during setData copy
        // info then.
        adapter.setInfo(item);
        introContainer.setData(item.getData());
    }

    public static RecyclerView.ViewHolder create(Context context, OnItemClickListener listener) {
        // Inflated with no parent, so the layout's root layout params are not applied and the
        // recycler supplies its own.
        return new AiIntroductionHolder(LayoutInflater.from(context).inflate(R.layout.layout_detail_book_ai_introduction, null), listener);
    }

    public static class AiIntroductionAdapter extends BaseListAdapter {

        private final OnItemClickListener listener;
        /**
         * Last info set through setInfo; null until the first bind of the outer holder.
         */
        private BookOtherItemInfo info;

        public AiIntroductionAdapter(Context context, OnItemClickListener listener) {
            super(context);
            this.listener = listener;
        }

        /**
         * Overwrites the holder's info before binding so that a recycled row reports the current
         * outer item.
         */
        public void bindItem(AiIntroductionItemHolder holder, AiIntroductionChapterInfo data, int position) {
            holder.info = info;
            holder.bind(data, position);
        }

        /**
         * info is copied into each new holder and again on each bind, so a holder made for an
         * earlier bind reports the current info.
         */
        public AiIntroductionItemHolder createItemHolder(Context context, int viewType) {
            return new AiIntroductionItemHolder(context, info, listener);
        }

        public void setInfo(BookOtherItemInfo info) {
            this.info = info;
        }

        public void onBindHolder(BaseListViewHolder holder, Object data, int position) {
            // Every data entry must be an AiIntroductionChapterInfo, or the cast throws.
            bindItem((AiIntroductionItemHolder) holder, (AiIntroductionChapterInfo) data, position);
        }

        public BaseListViewHolder onCreateViewHolder(Context context, int viewType) {
            return createItemHolder(context, viewType);
        }
    }

    public static class AiIntroductionItemHolder extends BaseListViewHolder {
        private LinearLayout rootLayout;
        private TextView titleView;
        private TextView countView;

        /**
         * Stays -1 until the first bind; the click handler uses that to ignore taps on an unbound
         * row.
         */
        private int position = -1;
        private final OnItemClickListener listener;
        private BookOtherItemInfo info;

        public AiIntroductionItemHolder(Context context, BookOtherItemInfo info, OnItemClickListener listener) {
            super(context);
            this.listener = listener;
            this.info = info;
        }

        public void bind(AiIntroductionChapterInfo introductionChapterInfo, int position) {
            this.position = position;
            // An entry whose id is exactly "more" becomes the expand row; a null id falls into the
            // normal branch.
            if ("more".equals(introductionChapterInfo.getId())) {
                countView.setVisibility(View.GONE);
                titleView.setGravity(Gravity.CENTER);
                titleView.setText("查看全部导读内容");
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_two_level_color));
            } else {
                countView.setVisibility(View.VISIBLE);
                titleView.setGravity(Gravity.START);
                titleView.setText(introductionChapterInfo.getTheme());
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_one_level_color));
                // The count is shown as the number plus "个总结", e.g. 4 gives "4个总结".
                countView.setText(introductionChapterInfo.getNum() + "个总结");
            }
        }

        @Override
        public View getItemView(Context context) {
            return createView(context);
        }

        /**
         * Builds the row in code: the title gets zero width with weight 1 so it takes all space
         * left of the count, and its single line is cut with an ellipsis at the end.
         */
        public LinearLayout createView(Context context) {
            LinearLayout rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(LinearLayout.HORIZONTAL);
            rootLayout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
            rootLayout.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleLayoutParams.weight = 1;
            titleView = new TextView(context);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(15);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.text_one_level_color));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            rootLayout.addView(titleView, titleLayoutParams);
            LinearLayout.LayoutParams countLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            countView = new TextView(context);
            countView.setTextSize(12);
            countView.setTextColor(ContextCompat.getColor(context, R.color.text_two_level_color));
            rootLayout.addView(countView, countLayoutParams);
            // The rounded background comes from ViewUtil.normalDrawable with the page background
            // colour.
            rootLayout.setBackground(ViewUtil.normalDrawable(6, ContextCompat.getColor(context, R.color.bg_color)));
            return rootLayout;
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            // The view passed in is the LinearLayout built by createView, hence the cast.
            rootLayout = (LinearLayout) view;
            rootLayout.setOnClickListener(v -> {
                if (position != -1 && listener != null) {
                    listener.onItemClick(v, position, info);
                }
            });
        }
    }
}
