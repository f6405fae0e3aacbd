/*
 * Shows a line of text above a dashed divider. The constructor draws the divider once, and bind
 * only sets the text.
 */
package com.selmero.reader.bookdetail.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.ui.drawable.DashDrawable;

public class LineTextHolder extends RecyclerView.ViewHolder {
    private TextView textView;
    private View lineView;

    public LineTextHolder(@NonNull View itemView, OnItemClickListener listener) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_content);
        lineView = itemView.findViewById(R.id.view_line);
        // The dashed divider is built in code in the secondary colour.
        lineView.setBackground(new DashDrawable(ContextCompat.getColor(itemView.getContext(), R.color.two_level_color), 10, 10));
    }
    /**
     * The item must be a String (or null), or the cast throws; the position is ignored.
     */
    public void bind(Object item, int position) {
        textView.setText((String) item);
    }


}
