/*
 * Shows a library holdings card: a bold title, a row counting available and lent copies, and one
 * nested `CollectionItemHolder` for a single copy. The constructor builds every view once, and
 * `bind` only changes text and visibility. `bind` counts status 0 as available and status 1 as
 * lent across all of `info.getData()`, and hides the count row when both counts are zero or when
 * there is no title. A click on the nested item reaches the listener with the position and item
 * stored by the most recent `bind`.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.bookdetail.model.CollectionItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.widget.IconView;

import java.util.List;

public class LibraryStatusHolder extends RecyclerView.ViewHolder {
    private LinearLayout rootLayout;
    private TextView titleView;
    /**
     * The row holding both counts; `bind` hides it when there is no title or when both counts are
     * zero.
     */
    private final LinearLayout countLayout;
    private TextView borrowCountView;
    private TextView lentCountView;
    /**
     * Created with a null listener; clicks on its view are handled by the lambda set in this
     * constructor.
     */
    private CollectionItemHolder  childHolder;
    /**
     * Written by `bind` and read by the click lambda at click time, so a click always reports the
     * latest bound item.
     */
    private BookOtherItemInfo itemInfo;
    private int position;

    public static RecyclerView.ViewHolder create(Context context, OnItemClickListener listener){
        return new LibraryStatusHolder(new LinearLayout(context), listener);
    }

    public LibraryStatusHolder(@NonNull View itemView, OnItemClickListener listener) {
        super(itemView);
        rootLayout = (LinearLayout) itemView;
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        //标题部分
        titleView = new TextView(itemView.getContext());
        titleView.setTextSize(17);
        titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.item_title_text_color));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        int dp8 = itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
        int dp12 = itemView.getResources().getDimensionPixelSize(R.dimen.dp_12);
        titleView.setPadding(0,dp8,0,dp12);
        rootLayout.addView(titleView);

        countLayout = new LinearLayout(itemView.getContext());
        countLayout.setOrientation(LinearLayout.HORIZONTAL);
        IconView inIcon= new IconView(itemView.getContext());
        inIcon.setTextSize(13);
        inIcon.setText(itemView.getResources().getString(R.string.icon_in));
        inIcon.setTextColor(PluginRely.getHighlightColor());
        countLayout.addView(inIcon);
        LinearLayout.LayoutParams borrowCountParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division halves the pixel size, so 21 px becomes a 10 px gap between the icon
        // and its count.
        borrowCountParams.leftMargin = dp8/2;
        borrowCountView = new TextView(itemView.getContext());
        borrowCountView.setTextSize(12);
        borrowCountView.setTextColor(PluginRely.getHighlightColor());
        // Overwritten by `bind` whenever the count row is shown.
        borrowCountView.setText("可借 6");
        countLayout.addView(borrowCountView, borrowCountParams);

        LinearLayout.LayoutParams outIconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Twice `dp_12` separates the "in" group from the "out" group.
        outIconParams.leftMargin = dp12*2;
        IconView outIcon= new IconView(itemView.getContext());
        outIcon.setTextSize(13);
        outIcon.setText(itemView.getResources().getString(R.string.icon_out));
        outIcon.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.text_three_level_color));
        countLayout.addView(outIcon, outIconParams);
        LinearLayout.LayoutParams lentCountParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lentCountParams.leftMargin = dp8/2;
        lentCountView = new TextView(itemView.getContext());
        lentCountView.setTextSize(12);
        lentCountView.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.text_three_level_color));
        lentCountView.setText("借出 6");
        countLayout.addView(lentCountView, lentCountParams);
        LinearLayout.LayoutParams countLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        countLayoutParams.bottomMargin = dp12;
        rootLayout.addView(countLayout,countLayoutParams);

        childHolder = CollectionItemHolder.create(itemView.getContext(),null);
        rootLayout.addView(childHolder.itemView);
        // Replaces any click handling on the child view; `position` and `itemInfo` are read when
        // the click happens, not when this is set up.
        childHolder.itemView.setOnClickListener((v)->{
            if (listener != null) {
                listener.onItemClick(v, position, itemInfo);
            }
        });
    }

    public void bind(BookOtherItemInfo info, int position) {
        this.position = position;
        this.itemInfo = info;
        // Counts are worked out only when there is a title; with no title, both the title and the
        // count row are hidden.
        if (info.getTitle() != null){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(info.getTitle());
            int in =  0, out = 0;
            // This is an unchecked cast, so an element that is not a `CollectionItemInfo` throws
            // `ClassCastException`. Statuses other than 0 and 1 are counted in neither total; for
            // example, statuses [0,0,1,2] give "可借 2" and "借出 1".
            for (CollectionItemInfo data : (List<CollectionItemInfo>)info.getData()) {
                if (data.getStatus() == 0){
                    in ++;
                }else if (data.getStatus() == 1){
                    out ++;
                }
            }
            // An empty data list reaches this branch, because both counts stay 0.
            if (in ==0 && out == 0){
                countLayout.setVisibility(View.GONE);
            }else {
                countLayout.setVisibility(View.VISIBLE);
                borrowCountView.setText("可借 "+in);
                lentCountView.setText("借出 "+out);
            }
        }else {
            titleView.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);
        }
        // Runs even when there is no title. `getItemChildIndex` must lie within `getData()`, or
        // `get` throws `IndexOutOfBoundsException`; mode 1 is passed to the child on every bind.
        childHolder.bindWithMode((CollectionItemInfo) info.getData().get(info.getItemChildIndex()),position, 1);

    }
}
