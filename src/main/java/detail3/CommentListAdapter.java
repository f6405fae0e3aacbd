/*
 * Shows a list of comment entries in a RecyclerView, reading the item count and each entry from
 * the fragment's presenter when needed instead of keeping its own copy. The adapter inflates one
 * row layout per holder. Each holder looks up its child views once, then on every bind fills them
 * from a DynamicInfo and tags the tappable views with the position and a click kind. All taps go
 * to one listener supplied by the caller, which tells the row, like and delete taps apart by those
 * tags. Callers change data through the presenter, then call refresh so the rows are rebound.
 */
package detail3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.fragment.BookCommentListFragment;
import com.selmero.reader.bookdetail.model.DynamicInfo;
import com.selmero.reader.bookdetail.presenter.PrivateDynamicPresenter;
import com.selmero.reader.dao.UserDataManager;
import com.selmero.reader.dao.bean.CommentUser;
import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.ui.widget.IconView;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentViewHolder> {

    /**
     * Supplies both the item count and the items by index, so each row shows whatever the
     * presenter holds at bind time.
     */
    private final PrivateDynamicPresenter presenter;
    private final LayoutInflater inflater;
    /**
     * Shared by every holder, so it must read the book_list_click tag of the clicked view to know
     * which control fired.
     */
    private final View.OnClickListener clickListener;

    /**
     * The presenter and the context are read once here, so the fragment must already have its
     * presenter and a context when the adapter is built.
     */
    public CommentListAdapter(BookCommentListFragment fragment, View.OnClickListener clickListener) {
        this.presenter = fragment.getPresenter();
        this.inflater = LayoutInflater.from(fragment.getContext());
        this.clickListener = clickListener;
    }

    /**
     * Rebinds every row without item-level change notices; call it after the presenter's data
     * changes.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        DynamicInfo data = presenter.getDataFromIndex(position);
        // When the presenter has no item at this index, the holder is left untouched, so a
        // recycled view keeps the previous row's content.
        if (data != null) {
            holder.bind(data, position);
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root's layout params in XML apply.
        return new CommentViewHolder(inflater.inflate(R.layout.item_book_comment_list, parent, false), clickListener);
    }

    @Override
    public int getItemCount() {
        return presenter.dataCount();
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nickname;
        private TextView recommendText;
        private TextView timeText;
        private TextView deleteButton;
        private TextView contentText;
        private RelativeLayout contentLayout;
        private TextView chapterText;
        private ImageView bookCover;
        private TextView bookName;
        private TextView bookAuthors;

        private RelativeLayout likeLayout;
        private IconView likeIcon;
        private TextView likeCount;

        private RelativeLayout commentLayout;
        private IconView commentIcon;
        private TextView commentCount;

        /**
         * bind shows and hides this view together with the chapter text.
         */
        private final View root;

        public CommentViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            root = itemView.findViewById(R.id.book_content_root);
            avatar = itemView.findViewById(R.id.user_avatar);
            nickname = itemView.findViewById(R.id.user_nickname);
            recommendText = itemView.findViewById(R.id.tag_text);
            timeText = itemView.findViewById(R.id.state_text);
            deleteButton = itemView.findViewById(R.id.delete_btn);
            contentText = itemView.findViewById(R.id.content_text);
            contentLayout = itemView.findViewById(R.id.content_root);
            chapterText = itemView.findViewById(R.id.chapter_text);
            bookCover = itemView.findViewById(R.id.book_cover);
            bookName = itemView.findViewById(R.id.book_name);
            bookAuthors = itemView.findViewById(R.id.author_name);

            likeLayout = itemView.findViewById(R.id.like_btn);
            likeIcon = itemView.findViewById(R.id.like_icon);
            likeCount = itemView.findViewById(R.id.like_text);

            commentLayout = itemView.findViewById(R.id.comment_btn);
            commentIcon = itemView.findViewById(R.id.comment_icon);
            commentCount = itemView.findViewById(R.id.comment_text);

            // Only the row, the like layout and the delete button get the listener, and bind gives
            // each one a distinct kind tag.
            itemView.setOnClickListener(clickListener);
            likeLayout.setOnClickListener(clickListener);
            deleteButton.setOnClickListener(clickListener);
        }

        public void bind(DynamicInfo data, int position) {
            // Tags are rewritten on every bind because holders are reused across positions. Kind 1
            // is the row, 2 is the like layout and 3 is the delete button, so a like tap on the
            // row at position 4 reaches the listener with tags 4 and 2.
            itemView.setTag(R.id.book_list_position, position);
            itemView.setTag(R.id.book_list_click, 1);

            likeLayout.setTag(R.id.book_list_position, position);
            likeLayout.setTag(R.id.book_list_click, 2);

            deleteButton.setTag(R.id.book_list_position, position);
            deleteButton.setTag(R.id.book_list_click, 3);

            CommentUser author = data.getAuthor();
            if (author != null) {
                GlideLoader.setCoverCircle(avatar, author.getAvatar());
                nickname.setText(author.getNickName());
                // Delete is offered only on entries whose author id equals the stored id of the
                // current user.
                if (author.getId() == UserDataManager.getInstance().getUserId()) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            } else {
                // With no author, the avatar load gets null, a fixed placeholder name is shown and
                // delete stays hidden.
                GlideLoader.setCoverCircle(avatar, null);
                nickname.setText("未知");
                deleteButton.setVisibility(View.GONE);
            }

            // Values 1 to 3 each map to a fixed label, and any other value, including 0, hides the
            // tag.
            int recommendValue = data.getRecommend();
            if (recommendValue == 1) {
                recommendText.setVisibility(View.VISIBLE);
                recommendText.setText("推荐");
            } else if (recommendValue == 2) {
                recommendText.setVisibility(View.VISIBLE);
                recommendText.setText("一般");
            } else if (recommendValue == 3) {
                recommendText.setVisibility(View.VISIBLE);
                recommendText.setText("不行");
            } else {
                recommendText.setVisibility(View.GONE);
            }
            timeText.setText(data.getTime());

            if (TextUtils.isEmpty(data.getContent())) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(data.getContent());
            }

            // A null or empty chapter string hides both the chapter text and the book_content_root
            // view.
            if (TextUtils.isEmpty(data.getChapterContent())) {
                chapterText.setVisibility(View.GONE);
                root.setVisibility(View.GONE);
            } else {
                chapterText.setVisibility(View.VISIBLE);
                root.setVisibility(View.VISIBLE);
                chapterText.setText(data.getChapterContent());
            }

            GlideLoader.setBookCover(bookCover, data.getBookCoverUrl());
            bookName.setText(data.getBookName());
            bookAuthors.setText(data.getBookAuthors());

            // A count of zero shows a fixed word instead of a number, while 12 comments shows 12.
            String commentCountText = data.getCommentsCount() == 0 ? "评论" : String.valueOf(data.getCommentsCount());
            commentCount.setText(commentCountText);

            // The icon glyph and its color both follow isLike, and the like count uses the same
            // zero rule as the comment count.
            likeIcon.setText(likeIcon.getResources().getString(data.isLike() ? R.string.dz_active : R.string.dz_normal));
            likeIcon.setTextColor(likeIcon.getResources().getColor(data.isLike() ? R.color.color_red : R.color.theme_gray));
            String likeCountText = data.getLikesCount() == 0 ? "点赞" : String.valueOf(data.getLikesCount());
            likeCount.setText(likeCountText);
        }
    }
}
