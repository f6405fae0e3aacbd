/*
 * Shows collection records as groups, each made of a title row, its item rows and a trailing
 * "more" row, alongside plain String rows shown as centred text. getItemViewType assigns a type by
 * class, and onCreateViewHolder builds a holder by number; only the "more" holder receives a
 * listener. Tapping "more" switches a record between showing all of its items and only the first
 * three. It does this by editing the list in place and reporting the exact range inserted or
 * removed, so the list passed to setItems is shared with this adapter and changed by it.
 */
package detail3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.holder.CenteredTextHolder;
import com.selmero.reader.bookdetail.holder.CollectionItemHolder;
import com.selmero.reader.bookdetail.holder.CollectionMoreHolder;
import com.selmero.reader.bookdetail.holder.CollectionRecordTitleHolder;
import com.selmero.reader.bookdetail.model.CollectionItemInfo;
import com.selmero.reader.bookdetail.model.CollectionRecordMoreInfo;
import com.selmero.reader.bookdetail.model.CollectionRecordTitleInfo;
import com.selmero.reader.callback.OnItemClickListener;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, because the expand and collapse handler removes and inserts
     * rows in this same list object.
     */
    private List items;


    /**
     * The group's first item is found from the "more" row's place in the list at the time of the
     * tap, because earlier groups may have been expanded or collapsed since the list was built.
     */
    private final OnItemClickListener moreClickListener =(view, position, item) -> {
        if (item instanceof CollectionRecordMoreInfo) {
            CollectionRecordMoreInfo info=(CollectionRecordMoreInfo) item;
            if (info.isOpen()){
                info.setOpen(false);
                // While a group is open, all of its items sit directly above the "more" row.
                // Example: with 5 items and the "more" row at index 10, the first item is at 5 and
                // start is 8. The loop then removes index 8 twice, since each removal shifts the
                // next row into that place, and reports range (8, 2).
                int firstItemPosition = items.indexOf(info) - info.getInfo().getItems().size();
                // collapsed state keeps the first three items
                int start=firstItemPosition+3;
                int totalItems = info.getInfo().getItems().size();
                int i=3;
                for (i=3;i<totalItems;i++) {
                    items.remove(start);
                }
                notifyItemRangeRemoved(start,totalItems-3);
                // Rows after the group shift, so everything from the group's first item to the end
                // is rebound to refresh the positions the holders were bound with.
                notifyItemRangeChanged(firstItemPosition, items.size() - firstItemPosition);
            }else {
                info.setOpen(true);
                // While a group is closed, exactly three of its items precede the "more" row.
                // Example: with the "more" row at index 8, the first item is at 5. Three removals
                // at 5 followed by inserting all 5 items at 5 leave two new rows, reported as
                // range (8, 2).
                int firstItemPosition = items.indexOf(info) - 3;
                // Removes the three visible items and inserts the whole group, so the first three
                // come back from the group's own list. The growth is reported as an insert after
                // the first three, then the rows from the group onward are rebound.
                for (int i = 0; i < 3; i++) {
                    items.remove(firstItemPosition);
                }
                items.addAll(firstItemPosition,info.getInfo().getItems());

                notifyItemRangeInserted(firstItemPosition + 3, info.getInfo().getItems().size() - 3);
                notifyItemRangeChanged(firstItemPosition, items.size() - firstItemPosition);

            }

        }
    };

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType( int position) {
        // String rows get type 3. Every other class, including CollectionItemInfo, gets 0.
        Object item = items.get(position);
        if (item instanceof CollectionRecordTitleInfo) {
            return 1;
        } else if (item instanceof CollectionRecordMoreInfo) {
            return 2;

        } else if (item instanceof String) {
            return 3;

        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // These are separate ifs rather than else-if; each one casts the row to the model that its
        // holder binds.
        if (holder instanceof CollectionRecordTitleHolder) {
            ((CollectionRecordTitleHolder) holder).bind((CollectionRecordTitleInfo) items.get(position),position);
        }
        if (holder instanceof CollectionMoreHolder) {
            ((CollectionMoreHolder) holder).bind((CollectionRecordMoreInfo) items.get(position),position);

        }
        if (holder instanceof CollectionItemHolder) {
            ((CollectionItemHolder) holder).bind((CollectionItemInfo) items.get(position),position);
        }
        if (holder instanceof CenteredTextHolder) {
            ((CenteredTextHolder) holder).bindText((String) items.get(position), position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new CollectionRecordTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_title_layout,parent,false));
        } else if (viewType == 2) {
            return new CollectionMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_more_layout,parent,false),moreClickListener);

        } else if (viewType == 3) {
            return new CenteredTextHolder(new TextView(parent.getContext()));
        }
        // Type 0 and any unmatched type end up here. Item holders are built with a null listener,
        // so this adapter does not handle taps on item rows.
        return CollectionItemHolder.create(parent.getContext(),null);
    }
}
