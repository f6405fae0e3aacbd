/*
 * Turns a plain TextView into a full-width row of centred 15sp text with dp_24 padding above and
 * below, all styled once in the constructor. bindText only replaces the text; the position it
 * receives is not used.
 */
package com.selmero.reader.bookdetail.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;

public class CenteredTextHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public CenteredTextHolder(View itemView) {
        super(itemView);
        // The item view must be a TextView; the constructor both casts and restyles it.
        textView = (TextView) itemView;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        int padding = itemView.getResources().getDimensionPixelSize(R.dimen.dp_24);
        textView.setPadding(0, padding, 0, padding);
        textView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_item));
        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_one_level_color));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
    }

    public void bindText(String text, int position){
        textView.setText(text);
    }
}
