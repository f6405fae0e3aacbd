/*
 * Keeps a chat transcript for a RecyclerView with the newest entry at index 0, and shows user
 * questions, guide entries and other replies with three holder types. A caller adds a question
 * with addQuestionItem, then a placeholder with addLoadingItem, and later finds or removes entries
 * with the getters and removeLoadingItem. None of the list changes notify the RecyclerView, so
 * callers must make the notify calls themselves.
 */
package detail3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.holder.AiAskActionHolder;
import com.selmero.reader.bookdetail.holder.AiAskHolder;
import com.selmero.reader.bookdetail.holder.AiAskHolder2;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.interfaces.IWindowRoot;
import com.selmero.reader.util.Device;

import java.util.ArrayList;
import java.util.List;

public class AiAskAdapter extends RecyclerView.Adapter {
    private final List items = new ArrayList();
    private final LayoutInflater inflater;
    private final IWindowRoot windowRoot;

    public AiAskAdapter(Context con, IWindowRoot windowRoot) {
        inflater = LayoutInflater.from(con);
        this.windowRoot = windowRoot;
    }

    public void addItems(List items) {
        this.items.addAll(items);
    }

    public void addItem(int index, AiAskItemInfo item) {
        items.add(index, item);
    }

    public void addQuestionItem(String question) {

        AiAskItemInfo item = new AiAskItemInfo();
        item.setContent(question);
        item.setType("user");
        // The chat id joins the device id string with the current time in milliseconds, and the
        // loading entry copies it to pair with this question.
        item.setChatId(Device.getIMEI() + System.currentTimeMillis());
        item.setShowOther(true);
        addItem(0, item);
    }

    public void addLoadingItem() {

        // Requires a non-empty list, since it copies the chat id of entry 0, normally the question
        // just added; on an empty list, get throws.
        AiAskItemInfo first = (AiAskItemInfo) items.get(0);
        AiAskItemInfo item = new AiAskItemInfo();
        item.setContent("思考中，请稍后...");
        item.setChatId(first.getChatId());
        item.setAskState(AiAskItemInfo.ask_State_wait);
        addItem(0, item);
    }

    /**
     * Returns the first entry that is not a user question, whatever its ask state, and stores its
     * index in it through setPosition.
     */
    public AiAskItemInfo getLoadingItem() {
        for (int i = 0; i < items.size(); i++) {
            AiAskItemInfo item = (AiAskItemInfo) items.get(i);
            if (!"user".equals(item.getType())) {
                item.setPosition(i);
                return item;
            }
        }
        return null;
    }

    public AiAskItemInfo getPendingItem() {
        for (int i = 0; i < items.size(); i++) {
            AiAskItemInfo item = (AiAskItemInfo) items.get(i);
            if ("user".equals(item.getType())) {
                item.setPosition(i);
                return item;
            }
        }
        return null;
    }

    /**
     * Removes whatever is at index 0 without checking its type, so the loading entry must still be
     * at the front.
     */
    public void removeLoadingItem() {
        items.remove(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((AiAskActionHolder) holder).bindData((AiAskItemInfo) items.get(position), position);
        } else if (getItemViewType(position) == 1) {
            ((AiAskHolder) holder).bindData((AiAskItemInfo) items.get(position));
        } else {
            ((AiAskHolder2) holder).bind((AiAskItemInfo) items.get(position), position);
        }
    }

    /**
     * user maps to 0, guide to 1 and every other type to 2.
     */
    @Override
    public int getItemViewType(int position) {
        AiAskItemInfo item = (AiAskItemInfo) items.get(position);
        if ("user".equals(item.getType())) {
            return 0;
        }
        if ("guide".equals(item.getType())) {
            return 1;
        }
        return 2;
    }

    /**
     * Read when holders are created, so it must be set before the first onCreateViewHolder;
     * existing holders keep the listener they were given.
     */
    private OnItemClickListener listener;

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 share one layout but use different holders, and only the type 2 holder
        // receives the window root.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_ask_me_text_layout, parent, false);
            return new AiAskActionHolder(view, listener);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_ask_ai_text_layout, parent, false);
            return new AiAskHolder(view, listener);
        } else {
            View view = inflater.inflate(R.layout.item_ask_ai_text_layout, parent, false);
            return new AiAskHolder2(view, listener, windowRoot);
        }
    }
}
