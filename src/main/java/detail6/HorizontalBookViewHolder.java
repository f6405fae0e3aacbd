/*
 * RecyclerView holder for a HorizontalBookLayout row.
 */
package detail6;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.ui.item.HorizontalBookLayout;

public class HorizontalBookViewHolder extends RecyclerView.ViewHolder {
    public HorizontalBookViewHolder(HorizontalBookLayout bookLayout) {
        super(bookLayout);
        this.bookLayout = bookLayout;
    }

    /**
     * Same object as itemView, kept typed so callers need no cast.
     */
    public HorizontalBookLayout bookLayout;
}
