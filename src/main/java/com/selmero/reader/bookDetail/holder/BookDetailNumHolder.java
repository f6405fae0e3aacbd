/*
 * Fills the statistics row on the book detail page with reading counts, rating, word count and
 * size, publisher and date, and chapter count. Each cell and its divider line are hidden when it
 * has nothing to show. The reading-count pair is shown or hidden once per holder, based on an
 * AccountPermissionManager check. bind then uses that visibility to decide whether to fill those
 * cells. Only the chapter cell is clickable: it forwards the item and the position stored by the
 * last bind.
 */
package com.selmero.reader.bookdetail.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.bookdetail.ui.item.NumDetailItem;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.dao.AccountPermissionManager;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.util.Util;

public class BookDetailNumHolder extends RecyclerView.ViewHolder{

    private NumDetailItem commentItem,wordCountItem,publisherItem;
    private NumDetailItem readingCountItem;
    private NumDetailItem currentCountItem;
    private View currentCountLine;
    private View readingCountLine;

    private BookDetailsItemInfo itemInfo;
    private int position;
    private View wordCountLine,publisherLine;
    private View chapterLine;
    private LinearLayout chapterLayout;
    private TextView chapterCountText;


    public static BookDetailNumHolder create(Context context, OnItemClickListener listener){
        return new BookDetailNumHolder(LayoutInflater.from(context).inflate(R.layout.layout_detail_book_num,null),listener);
    }

    public BookDetailNumHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        readingCountItem = itemView.findViewById(R.id.book_info00);
        readingCountLine = itemView.findViewById(R.id.book_info00_line);
        currentCountItem = itemView.findViewById(R.id.book_info0);
        currentCountLine = itemView.findViewById(R.id.book_info0_line);
        commentItem = itemView.findViewById(R.id.book_info1);
        wordCountItem = itemView.findViewById(R.id.book_info2);
        wordCountLine = itemView.findViewById(R.id.book_info2_line);
        publisherItem = itemView.findViewById(R.id.book_info3);
        publisherLine = itemView.findViewById(R.id.book_info3_line);
        chapterLine = itemView.findViewById(R.id.book_info4_line);
        chapterLayout = itemView.findViewById(R.id.book_info4);
        chapterCountText = itemView.findViewById(R.id.tv_chapter_num);

        //判断权限
        if(AccountPermissionManager.getInstance().show("meta_bookDetails/readingCountItem",false)){
            Util.showViews(readingCountItem,readingCountLine,currentCountItem,currentCountLine);
        }else{
            Util.hideViews(readingCountItem,readingCountLine,currentCountItem,currentCountLine);
        }

        chapterLayout.setOnClickListener((v)->{
            if(listener != null) {
                if(itemInfo != null) listener.onItemClick(v,position,itemInfo);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void bind(BookDetailsItemInfo itemInfo,int position){
        this.itemInfo = itemInfo;
        this.position = position;
        BookDetail detail = itemInfo.detail;
        // The visibility set in the constructor stands in for the permission result, so hidden
        // counts are never formatted.
        if (readingCountItem.getVisibility() == View.VISIBLE){
            readingCountItem.setText1(Util.format(detail.getTenantReadingCount()));
            currentCountItem.setText1(Util.format(detail.getTenantCurrentCount()));
        }

        String recommend = detail.getRecommend();
        int commentCount = detail.getCommentCount();

        // The rating shows only with at least 10 comments, as recommend plus a "%" suffix. Zero
        // comments shows the unrated text. Any other count, including 1 to 9 or a negative value,
        // shows the insufficient-ratings text. For example, 7 comments takes the last branch.
        if(commentCount >= 10) {
            // The other two branches shrink the text to 14, so a recycled holder gets the
            // layout's 18 back here for a real rating.
            commentItem.setText1TextSize(18);
            commentItem.setText1(recommend);
            commentItem.setText11("%");
        }else if(commentCount == 0) {
            commentItem.setText1TextSize(14);
            commentItem.setText1("待评分");
            commentItem.setText11("");
        } else {
            commentItem.setText1TextSize(14);
            commentItem.setText1("评分不足");
            commentItem.setText11("");
        }
        // The comment count line is always set, including for 0, for example "0人点评".
        commentItem.setText2(commentCount + "人点评");

        String wordCountStr = detail.getWordCountStr();
        String bookSize = detail.getBookSize();

        // The cell is hidden only when both values are empty. For example, an empty word count
        // with bookSize "2.3" shows an empty first line and "2.3MB".
        if(TextUtils.isEmpty(wordCountStr) && TextUtils.isEmpty(bookSize)) {
            wordCountItem.setVisibility(View.GONE);
            wordCountLine.setVisibility(View.GONE);
        } else {
            wordCountItem.setVisibility(View.VISIBLE);
            wordCountLine.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(wordCountStr)) wordCountItem.setText1(""); else wordCountItem.setText1(wordCountStr);
            if (TextUtils.isEmpty(bookSize)) wordCountItem.setText2(""); else wordCountItem.setText2(bookSize+"MB");
        }

        String copyrighter = detail.getCopyrighter();
        String publisher = detail.getPublisher();
        String publishDate = detail.getPublishDate();

        if(TextUtils.isEmpty(publisher) && TextUtils.isEmpty(publishDate) && TextUtils.isEmpty(copyrighter)) {
            publisherItem.setVisibility(View.GONE);
            publisherLine.setVisibility(View.GONE);
        }else {
            publisherItem.setVisibility(View.VISIBLE);
            publisherLine.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(copyrighter)) {
                // A null publisher is turned into "" so setText1 gets an empty string instead of
                // null.
                if (publisher == null) publisher = "";
                publisherItem.setText1(publisher);
            } else {
                publisherItem.setText1(copyrighter);
            }
            // A non-empty date d is shown as d + "出版". An empty date clears the second line.
            if (TextUtils.isEmpty(publishDate)) publisherItem.setText2("");
            else publisherItem.setText2(publishDate + "出版");
        }

        // The chapter cell hides when childIndex is 1 or the type is "pdf". Calling equals on the
        // literal keeps a null book type in the visible branch.
        if(itemInfo.getChildIndex() == 1 || "pdf".equals(detail.getBookType())) {
            chapterLine.setVisibility(View.GONE);
            chapterLayout.setVisibility(View.GONE);
        } else {
            // The count is built as "共" + chapters + "章", for example "共12章" for 12.
            chapterCountText.setText("共"+detail.getChapters()+"章");
            chapterLayout.setVisibility(View.VISIBLE);
            chapterLine.setVisibility(View.VISIBLE);
        }
    }
}
