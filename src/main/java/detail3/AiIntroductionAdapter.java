/*
 * Shows a mixed list of introduction, chapter, chapter item and plain text objects. The view type
 * comes from each object's class and the adapter mode, and each type gets its own holder.
 * onBindViewHolder dispatches on the holder's class, so the type chosen in getItemViewType decides
 * which bind runs.
 */
package detail3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.holder.AiChapterHolder;
import com.selmero.reader.bookdetail.holder.AiChapterItemHolder;
import com.selmero.reader.bookdetail.holder.AiTitleHolder;
import com.selmero.reader.bookdetail.holder.LineTextHolder;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.AiIntroductionChapterItemInfo;
import com.selmero.reader.model.bean.AiIntroductionInfo;

import java.util.List;

/**
 * The constructor's mode is an adapter mode. It is separate from the per-item type that
 * onCreateViewHolder receives.
 */
public class AiIntroductionAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called, and only getItemCount guards against that. setItems stores
     * the caller's list itself, so later changes to it show through, but the adapter is not
     * notified.
     */
    private List items = null;
    private final int mode;

    public Object getItem(int pos) {
        return items.get(pos);
    }

    public void setItems(List items) {
        this.items = items;
    }

    public AiIntroductionAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        // In mode 2 only chapter items get a real view, type 4; every other object falls back to
        // the default type 0.
        if (mode == 2) {
            if (obj instanceof AiIntroductionChapterItemInfo) {
                return 4;
            }
            return super.getItemViewType(position);
        }
        // In other modes, introduction and chapter info map to 1, chapter items to 2, Strings to 3
        // and anything else to 0.
        if (obj instanceof AiIntroductionInfo || obj instanceof AiIntroductionChapterInfo) {
            return 1;
        } else if (obj instanceof AiIntroductionChapterItemInfo) {
            return 2;
        } else if (obj instanceof String) {
            return 3;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The checks are independent ifs, and each holder class matches only its own branch.
        if (holder instanceof AiTitleHolder) {
            ((AiTitleHolder) holder).bind(items.get(position), position);
        }
        if (holder instanceof AiChapterItemHolder) {
            ((AiChapterItemHolder) holder).bind(items.get(position), position);
        }
        if (holder instanceof LineTextHolder) {
            ((LineTextHolder) holder).bind(items.get(position), position);
        }
        if (holder instanceof AiChapterHolder) {
            ((AiChapterHolder) holder).bind(items.get(position), position);
        }
    }

    /**
     * Each holder captures this at creation, so set it before the list is first shown.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AiTitleHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_title_layout, parent, false),
                    listener);
        }
        if (viewType == 2) {
            return new AiChapterItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ai_child__layout, parent, false), listener);
        }
        if (viewType == 3) {
            return new LineTextHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ai_introduction_layout, parent, false), listener);
        }

        if (viewType == 4) {
            return new AiChapterHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ai_child2_layout, parent, false), listener);
        }

        // Type 0 and any unknown type get a bare empty view. It matches none of the checks in
        // onBindViewHolder, so such rows draw nothing. The anonymous subclass is needed because
        // ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }
}
