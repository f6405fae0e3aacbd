/*
 * Shows a titled block of text on the book detail page, with its role fixed at construction by
 * viewType. Type 3 is the summary, 4 is the AI summary with markdown enabled, and 13 is the
 * recommendation text. bind picks the matching field from BookDetailsItemInfo. For
 * BookOtherItemInfo it shows that item's title whatever the type. Empty text hides only the body
 * and leaves the heading visible.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.bookdetail.ui.widget.ExpandCollpaseTextView;

public class BookDescHolder extends RecyclerView.ViewHolder {

    private final int viewType;
    private ExpandCollpaseTextView descView;

    public static BookDescHolder create(Context context, int viewType){
        // create inflates without a parent view and passes viewType on, so the constructor can set
        // the heading before any bind.
        return new BookDescHolder(LayoutInflater.from(context).inflate(R.layout.layout_detail_book_desc2, null), viewType);
    }

    public BookDescHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        descView = itemView.findViewById(R.id.detail_book_desc);
        TextView titleView = itemView.findViewById(R.id.detail_book_desc_title);
        // Any viewType other than 3, 4 or 13 keeps the heading text from the layout.
        if (viewType == 3){
            titleView.setText("简介");
        } else if (viewType == 4) {
            // Only type 4 switches the text view into markdown mode, and this holds for the life
            // of the holder.
            descView.setMarkdownEnabled(true);
            titleView.setText("AI总结");
        } else if (viewType == 13){
            titleView.setText("推荐语");
        }
    }

    public void bind(Object info){
        if (info instanceof BookDetailsItemInfo){
            BookDetailsItemInfo itemInfo = (BookDetailsItemInfo) info;
            // Only types 3 and 13 read from the book detail. For other types this branch changes
            // nothing.
            if (viewType == 3){
                String summary = itemInfo.detail.getSummary();
                // TextUtils.isEmpty treats both null and "" as empty, so a missing summary hides
                // the body instead of showing blank text.
                if(TextUtils.isEmpty(summary)) {
                    descView.setVisibility(View.GONE);
                }else{
                    descView.setVisibility(View.VISIBLE);
                    descView.setContent(summary);
                }
            }
            if (viewType == 13){
                String recommendedWords = itemInfo.detail.getRecommendedWords();
                if(TextUtils.isEmpty(recommendedWords)) {
                    descView.setVisibility(View.GONE);
                }else{
                    descView.setVisibility(View.VISIBLE);
                    descView.setContent(recommendedWords);
                }
            }
        }

        // This check runs separately from the one above, so an object that matched neither type
        // leaves the view unchanged.
        if (info instanceof BookOtherItemInfo){
            BookOtherItemInfo otherItemInfo = (BookOtherItemInfo) info;
            String title = otherItemInfo.getTitle();
            if (TextUtils.isEmpty(title)){
                descView.setVisibility(View.GONE);
            }else {
                descView.setVisibility(View.VISIBLE);
                descView.setContent(title);
            }
        }
    }
}
