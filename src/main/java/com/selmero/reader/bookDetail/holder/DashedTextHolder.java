/*
 * Binds one line of text above a dashed divider whose drawable is built once per holder.
 */
package com.selmero.reader.bookdetail.holder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.ui.drawable.DashDrawable;

public class DashedTextHolder extends RecyclerView.ViewHolder {

    private TextView textView;
    private View dividerView;

    public DashedTextHolder(View itemView, OnItemClickListener<Object> clickListener) {
        super(itemView);
        textView = itemView.findViewById(R.id.book_dashed_text_item_text);
        dividerView = itemView.findViewById(R.id.book_dashed_text_item_divider);
        dividerView.setBackground(new DashDrawable(ContextCompat.getColor(itemView.getContext(), R.color.dash_line_color), 10, 10));
    }

    public void bind(Object data, int position) {
        // The data must be a String or the cast throws ClassCastException; null passes the cast
        // and the TextView shows it as empty text.
        textView.setText((String) data);
    }

}
