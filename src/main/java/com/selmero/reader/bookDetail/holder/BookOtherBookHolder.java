/*
 * Shows a book section card with an optional title row, a second title with a subtitle, a grid of
 * book cells and one of two more controls. The constructor wires the grid to a BookViewAdapter,
 * whose BookViewHolder cells are built in code and open the book detail page on tap. bindData
 * picks which more control to show from the data type and count. It then copies up to one page of
 * books from the item's data into the shared books list the grid displays, starting at the child
 * index. Both more controls report the whole item and position to the listener.
 */
package com.selmero.reader.bookdetail.holder;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.font.FontManager;
import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetailsTwo;
import com.selmero.reader.ui.adapter.BaseListAdapter;
import com.selmero.reader.ui.adapter.BaseListViewHolder;
import com.selmero.reader.ui.widget.CustomGridLayout;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.XBookView;
import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class BookOtherBookHolder extends RecyclerView.ViewHolder {


    private LinearLayout titleRoot;
    private TextView titleView;
    private TextView moreText0;
    private IconView moreIcon0;

    private TextView title2View;
    private TextView subTitleView;

    private LinearLayout moreRoot1;
    private TextView moreText1;

    private CustomGridLayout booksRoot;
    private TextView moreText2;

    /**
     * This list is reused across binds: each bindData clears it, refills it and passes it to the
     * grid.
     */
    List<BookDetailsTwo> books = new ArrayList<>();


    private BookOtherItemInfo itemInfo;
    private int position;
    @SuppressLint("ClickableViewAccessibility")
    public BookOtherBookHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        titleRoot = itemView.findViewById(R.id.item_title_root);
        titleView =itemView.findViewById(R.id.item_title);
        moreText0 = itemView.findViewById(R.id.item_more_tv0);
        moreIcon0 = itemView.findViewById(R.id.item_more_iv0);


        title2View = itemView.findViewById(R.id.item_title2);
        subTitleView = itemView.findViewById(R.id.item_sub_title);

        moreRoot1 = itemView.findViewById(R.id.item_more_root1);
        moreText1 = itemView.findViewById(R.id.item_more_tv1);
        booksRoot = itemView.findViewById(R.id.books_root);
        moreText2 = itemView.findViewById(R.id.item_more_tv2);


        // moreText0 and moreIcon0 are hidden here, and nothing in this holder shows them again.
        Util.hideViews(new View[]{moreText0, moreIcon0});

        // The grid has four columns by default. On real pads and IReaderSmart devices it is told
        // to size its columns dynamically. These are the same devices on which getItemView gives
        // each cell a fixed width.
        booksRoot.setColumnNumber(4);
        booksRoot.setDynamicColum(PluginRely.isRealPad() || PluginRely.isIReaderSmart());
        booksRoot.setHSpacingPX(itemView.getResources().getDimensionPixelSize(R.dimen.dp_13));

        BookViewAdapter adapter =new BookViewAdapter(itemView.getContext());
        booksRoot.setAdapter(adapter);


        moreText2.setBackground(ViewUtil.frameDrawable2(0.5f,6,
                ContextCompat.getColor(itemView.getContext(), R.color.item_bg_stroke_color),
                ContextCompat.getColor(itemView.getContext(), R.color.bg_color))) ;
        // moreRoot1 and moreText2 report the same item and position, so only the clicked view
        // differs between the two calls.
        moreRoot1.setOnClickListener(v -> {
            if (itemInfo != null && listener != null) {
                listener.onItemClick(v, position, itemInfo);
            }
        });
        moreText2.setOnClickListener(v -> {
            if (itemInfo != null && listener != null) {
                listener.onItemClick(v, position, itemInfo);
            }
        });

    }

    /**
     * Connects BookDetailsTwo entries to BookViewHolder cells. Creation ignores viewType, so every
     * cell is the same kind.
     */
    static class BookViewAdapter extends BaseListAdapter<BookDetailsTwo, BookViewHolder> {

        public BookViewAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindHolder(BookViewHolder holder, BookDetailsTwo bookDetailsTwo, int position) {
                holder.bindBook(bookDetailsTwo);
        }

        @Override
        public BookViewHolder onCreateViewHolder(Context context, int viewType) {
            return new BookViewHolder(context);
        }
    }

    static class BookViewHolder extends BaseListViewHolder<View> {

        /**
         * bindBook sets this, and the click handler in initView does nothing while it is null.
         */
        private BookDetailsTwo book;
        protected XBookView cover;

        protected TextView publisherTag;

        protected TextView publisherName;

        protected TextView publishDate;

        protected LinearLayout infoRow;

        protected TextView score;

        protected TextView scoreLabel;

        public BookViewHolder(Context context) {
            super(context);
        }

        @SuppressLint("SetTextI18n")
        public void bindBook(BookDetailsTwo book) {
            this.book = book;
            GlideLoader.setBookCover(cover,book.getBookCoverUrl());
            cover.showAudio("mp3".equals(book.getBookType()));


            publisherTag.setVisibility(book.isSamePublisher() ? View.VISIBLE : View.GONE);
            // Only paragraphIndex 1 shows the publisher, date and score. Any other value reuses
            // the publisherName view for the book name and hides the date and score row.
            if (book.getParagraphIndex() ==1 ) {
                publishDate.setVisibility(View.VISIBLE);
                infoRow.setVisibility(View.VISIBLE);

                publisherName.setText(book.getPublisher());
                publishDate.setText(book.getPublishDate());

                String recommend = book.getRecommend();
                // A null or empty recommend string hides the score number and puts a fixed
                // no-score text in the unit label. Otherwise the number shows next to a
                // one-character unit label.
                if (TextUtils.isEmpty(recommend)) {
                    score.setVisibility(View.GONE);
                    scoreLabel.setText("暂无评分");
                } else {
                    score.setVisibility(View.VISIBLE);
                    score.setText(recommend);
                    scoreLabel.setText("分");
                }
            } else {
                publishDate.setVisibility(View.GONE);
                infoRow.setVisibility(View.GONE);
                publisherName.setText(book.getBookName());
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getItemView(Context context) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            FrameLayout coverFrame =new FrameLayout(context);
            cover =new XBookView(context);
            publisherTag = new TextView(context);
            publisherTag.setText("同社");
            // The tag's vertical padding is half the dp_3 size using integer division, so an odd
            // pixel size such as 7 gives 3.
            int tagPadding =context.getResources().getDimensionPixelSize(R.dimen.dp_3);
            publisherTag.setPadding(tagPadding,tagPadding/2,tagPadding,tagPadding/2);
            publisherTag.setTextSize(9);
            publisherTag.setTextColor(ContextCompat.getColor(context,R.color.app_theme_select_color_bg_text_color));
            // dp_3 goes into the first and fourth radius slots, and 0 into the other two.
            publisherTag.setBackground(ViewUtil.radiusThemeDrawable(tagPadding,0,0,tagPadding, PluginRely.getHighlightColor()));

            FrameLayout.LayoutParams frameParams =new FrameLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
            coverFrame.addView(cover,frameParams);
            // The tag is added after the cover with no gravity, so it draws over the cover at the
            // frame's top-start corner.
            coverFrame.addView(publisherTag,frameParams);
            linearLayout.addView(coverFrame);

            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
            publisherName =new TextView(context);
            publisherName.setTextSize(13);
            publisherName.setTextColor(ContextCompat.getColor(context,R.color.text_one_level_color));
            publisherName.setSingleLine();
            publisherName.setEllipsize(TextUtils.TruncateAt.END);
            // params is rebuilt before each row so that each row keeps its own margins.
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            linearLayout.addView(publisherName,params);

            params =new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
            publishDate =new TextView(context);
            publishDate.setTextSize(12);
            publishDate.setTextColor(ContextCompat.getColor(context,R.color.text_two_level_color));
            publishDate.setSingleLine();
            publishDate.setEllipsize(TextUtils.TruncateAt.END);
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
            linearLayout.addView(publishDate,params);


            infoRow = new LinearLayout(context);
            infoRow.setOrientation(LinearLayout.HORIZONTAL);
            infoRow.setGravity(Gravity.BOTTOM);


            score =new TextView(context);
            score.setTextSize(14);
            score.setTextColor(PluginRely.getHighlightColor());
            score.setTypeface(FontManager.getNumTypeface(context.getResources()));
            score.setSingleLine();
            score.setEllipsize(TextUtils.TruncateAt.END);
            infoRow.addView(score);

            params =new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
            params.leftMargin =context.getResources().getDimensionPixelSize(R.dimen.dp_2);
            scoreLabel =new TextView(context);
            scoreLabel.setTextSize(9);
            scoreLabel.setTextColor(PluginRely.getHighlightColor());
            scoreLabel.setSingleLine();
            scoreLabel.setEllipsize(TextUtils.TruncateAt.END);
            infoRow.addView(scoreLabel,params);


            params =new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
            linearLayout.addView(infoRow,params);

            // On real pads and IReaderSmart devices the cell gets the fixed
            // book_cove_width_two_one width instead of wrapping its content.
            if (PluginRely.isRealPad() || PluginRely.isIReaderSmart()) {
                int width = context.getResources().getDimensionPixelSize(R.dimen.book_cove_width_two_one);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(width, WRAP_CONTENT));
            }

            return linearLayout;
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            // Tapping a cell opens the book detail page directly with the bound book's id, version
            // and type, without going through the outer listener.
            itemView.setOnClickListener(v -> {
                if (book == null) {
                    return;
                }
                PluginRely.openBookDetail(book.getBookId(),book.getBookVersion(),book.getBookType());
            });
        }
    }


    public static BookOtherBookHolder create(Context context, OnItemClickListener listener) {
        // The layout is inflated with a null parent, so the layout_ attributes on its root are not
        // applied here.
        return new BookOtherBookHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_other_book,null),listener);
    }


    @SuppressLint("SetTextI18n")
    public void bindData(BookOtherItemInfo itemInfo, int position) {
        this.itemInfo =itemInfo;
        this.position = position;
        String itemTitle = itemInfo.getItemTitle();
        // A null or empty item title hides the whole title row.
        if (TextUtils.isEmpty(itemTitle)) {
            titleRoot.setVisibility(View.GONE);
        } else {
            titleRoot.setVisibility(View.VISIBLE);
            titleView.setText(itemTitle);
        }

        int dataType = itemInfo.getDataType();
        title2View.setText(itemInfo.getTitle());
        subTitleView.setText(itemInfo.getItemSubTitle());
        // dataType 1 uses moreRoot1 with a count text and hides moreText2. For example, number 7
        // shows the count 7 with a fixed suffix, while 4 or less hides the control.
        if (dataType == 1) {
            Util.hideViews(new View[]{moreText2});
            int number = itemInfo.getNumber();
            if (number > 4) {
                Util.showViews(new View[]{moreRoot1});
                moreText1.setText(number +"本");
            } else {
                Util.hideViews(new View[]{moreRoot1});
            }
        } else {
            Util.hideViews(new View[]{moreRoot1});
            int number = itemInfo.getNumber();
            // Other data types use moreText2 instead. By default the threshold is 4 and the first
            // label is used. dataType 2 compares the actual data size against 3 and uses the
            // second label, so 3 entries hide the button and 5 show it.
            int childNum =4;
            String moreText ="查看全部";
            if (itemInfo.getDataType() == 2) {
                number = itemInfo.getData().size();
                childNum = 3;
                moreText ="换一批";
            }
            if (number > childNum) {
                Util.showViews(new View[]{moreText2});
                moreText2.setText(moreText);
            } else {
                Util.hideViews(new View[]{moreText2});
            }
        }
        List data = itemInfo.getData();
        int index = itemInfo.getItemChildIndex();
        // show one page of four books starting at the current child index
        int pageNum = 4;
        // A full page is taken when data holds at least index + 4 entries. With 8 entries and
        // index 4 the page is entries 4 to 7. With index 6, 6 + 4 = 10 is more than 8, so the
        // whole list is passed.
        int pageEnd = index + pageNum;
        books.clear();
        if (data.size() >= pageEnd) {
            for (int i = index;i <pageEnd;i++) {
                // Each entry taken for the page is cast to BookDetailsTwo, so data must hold only
                // that type.
                books.add((BookDetailsTwo) data.get(i));
            }
        } else {
            books.addAll(data);
        }
        booksRoot.setData(books);
    }


}
