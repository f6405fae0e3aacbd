/*
 * Feeds a book detail page's RecyclerView from one mixed list of BookDetailsItemInfo and
 * BookOtherItemInfo rows. getItemViewType reads each row's own type number, and onCreateViewHolder
 * maps that number to a holder class. onBindViewHolder then finds the holder by its class and
 * casts the row at that position to the model that holder expects. Most holders receive the click
 * listener when they are created, so holders made before a later setOnItemClickListener call keep
 * whichever listener was current at that time.
 */
package detail3;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.selmero.reader.bookdetail.holder.AiIntroductionHolder;
import com.selmero.reader.bookdetail.holder.BookCommentHolder;
import com.selmero.reader.bookdetail.holder.BookDescHolder;
import com.selmero.reader.bookdetail.holder.BookDetailNumHolder;
import com.selmero.reader.bookdetail.holder.BookListHolder;
import com.selmero.reader.bookdetail.holder.BookOtherBookHolder;
import com.selmero.reader.bookdetail.holder.BookOtherItemHolder;
import com.selmero.reader.bookdetail.holder.BookOtherTitleHolder;
import com.selmero.reader.bookdetail.holder.ColumnLabelHolder;
import com.selmero.reader.bookdetail.holder.DetailTitleHolder;
import com.selmero.reader.bookdetail.holder.DetailsHeadHolder;
import com.selmero.reader.bookdetail.holder.LibraryStatusHolder;
import com.selmero.reader.bookdetail.holder.MoreButtonHolder;
import com.selmero.reader.bookdetail.holder.WonderfulCommentHolder;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BookDetailAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and never null. The elements are plain Objects, so the kind of each row
     * is decided only by the instanceof checks below.
     */
    private final List items = new ArrayList();

    private OnItemClickListener itemClickListener;

    public BookDetailAdapter() {

    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen here. A null argument throws from addAll. This method reports no change to the
     * RecyclerView by itself.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A BookDetailsItemInfo supplies its itemType field and a BookOtherItemInfo supplies
        // getItemType(). Any other row falls back to the base adapter's value of 0, which reaches
        // the default branch and gets a blank holder.
        Object item = items.get(position);
        if (item instanceof BookDetailsItemInfo) {
            return ((BookDetailsItemInfo) item).itemType;
        } else if (item instanceof BookOtherItemInfo) {
            return ((BookOtherItemInfo) item).getItemType();
        } else {
            return super.getItemViewType(position);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Branches go by holder class rather than by view type, so their order only matters if one
        // holder class extends another. Each row is cast to the model its holder's bind method
        // takes, and a mismatch throws ClassCastException. BookDescHolder alone gets the row
        // uncast. DetailTitleHolder and the default holder have no branch, so they are shown
        // exactly as created.
        if (holder instanceof DetailsHeadHolder) {
            ((DetailsHeadHolder) holder).bind((BookDetailsItemInfo) items.get(position), position);
        } else if (holder instanceof ColumnLabelHolder) {
            ((ColumnLabelHolder) holder).bind((BookDetailsItemInfo) items.get(position));
        } else if (holder instanceof BookDescHolder) {
            ((BookDescHolder) holder).bind(items.get(position));

        } else if (holder instanceof BookDetailNumHolder) {
            ((BookDetailNumHolder) holder).bind((BookDetailsItemInfo) items.get(position), position);
        } else if (holder instanceof BookCommentHolder) {
            ((BookCommentHolder) holder).bind((BookDetailsItemInfo) items.get(position),position);
        } else if (holder instanceof WonderfulCommentHolder) {
            ((WonderfulCommentHolder) holder).bind((BookDetailsItemInfo) items.get(position), position);
        } else if (holder instanceof MoreButtonHolder) {
            ((MoreButtonHolder) holder).bindData((BookDetailsItemInfo) items.get(position),position);

        } else if (holder instanceof BookOtherBookHolder) {
            ((BookOtherBookHolder) holder).bindData((BookOtherItemInfo) items.get(position),position);
        } else if (holder instanceof BookListHolder) {
            ((BookListHolder) holder).bindOtherItem((BookOtherItemInfo) items.get(position),position);

        } else if (holder instanceof AiIntroductionHolder) {
            ((AiIntroductionHolder) holder).bind((BookOtherItemInfo) items.get(position),position);

        } else if (holder instanceof BookOtherItemHolder) {
            ((BookOtherItemHolder) holder).bind((BookOtherItemInfo) items.get(position),position);
        }else if (holder instanceof LibraryStatusHolder) {
            ((LibraryStatusHolder) holder).bind((BookOtherItemInfo) items.get(position),position);
        } else if (holder instanceof BookOtherTitleHolder) {
            ((BookOtherTitleHolder) holder).bind((BookOtherItemInfo) items.get(position),position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Types 3, 4 and 13 share BookDescHolder, which receives the type number so it can tell
        // them apart. Types 2, 3, 4 and 13 are created without the click listener. Type 14 and any
        // unknown number go to the default branch.
        switch (viewType) {
            case 1://header
                holder = DetailsHeadHolder.create(parent.getContext(), itemClickListener);
                break;
            case 2://栏目标签
                holder = ColumnLabelHolder.create(parent.getContext());
                break;
            case 3://精选段
                holder = BookDescHolder.create(parent.getContext(), viewType);
                break;
            case 4://简介
                holder = BookDescHolder.create(parent.getContext(), viewType);
                break;
            case 5://AI导读的解读
                holder = AiIntroductionHolder.create(parent.getContext(), itemClickListener);

                break;
            case 6://详情的标题栏
                holder = DetailTitleHolder.create(parent.getContext(), itemClickListener);

                break;
            case 7://书籍详情的一些数据 有字数
                holder = BookDetailNumHolder.create(parent.getContext(), itemClickListener);

                break;
            case 8://底部评论
                holder = BookCommentHolder.create(parent.getContext(), itemClickListener);

                break;
            case 9://精评
                holder = WonderfulCommentHolder.create(parent.getContext(), itemClickListener);

                break;
            case 10://其他标题栏的加载更多
                holder = MoreButtonHolder.create(parent.getContext(), itemClickListener);

                break;
            case 11://其他书籍
                holder = BookOtherBookHolder.create(parent.getContext(), itemClickListener);

                break;
            case 12:
                holder = BookListHolder.create(parent.getContext(), itemClickListener);

                break;
            case 13:
                holder = BookDescHolder.create(parent.getContext(), viewType);
                break;
            case 15:
                holder =BookOtherTitleHolder.create(parent.getContext(),itemClickListener);
                break;
            case 16:
                holder = BookOtherItemHolder.create(parent.getContext(),itemClickListener);
                break;
            case 17:
                holder = LibraryStatusHolder.create(parent.getContext(), itemClickListener);
                break;
            default:
                // An empty View wrapped in an anonymous ViewHolder turns an unrecognised type into
                // a blank row rather than a null holder.
                holder = new ViewHolder(new View(parent.getContext())) {};
                break;

        }
        return holder;
    }


}
