/*
 * Lists comment posts for a book comment fragment, reading the row count and each row's data from
 * the fragment's presenter rather than keeping its own list. Every row uses one layout and one
 * holder type. A single click listener is attached to the row, its like area and its delete
 * button. bind tags each of these with the row position and a code (1 row, 2 like, 3 delete), so
 * the listener can tell which control was pressed on which row. After the presenter's data
 * changes, refreshItems must be called to redraw.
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

public class CommentAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;
    /**
     * Fetched once in the constructor, and kept even if the fragment later returns a different
     * presenter.
     */
    private final PrivateDynamicPresenter presenter;

    public CommentAdapter(BookCommentListFragment fragment, View.OnClickListener clickListener) {
        this.presenter = fragment.getPresenter();
        inflater = LayoutInflater.from(fragment.getContext());
        this.clickListener = clickListener;

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row inflates the same layout and gets a DynamicViewHolder; the
     * cast in onBindViewHolder relies on that.
     */
    public DynamicViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dynamic_holder1_layout, parent, false);
        return new DynamicViewHolder(view, clickListener);
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return presenter.dataCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((DynamicViewHolder) holder, position);
    }

    public void bindHolder(DynamicViewHolder holder, int pos) {
        DynamicInfo info = presenter.getDataFromIndex(pos);
        // A null entry leaves the holder untouched, so a recycled holder keeps showing the row it
        // last displayed.
        if (info == null) {
            return;
        }
        holder.bind(info, pos);
    }

    /**
     * Caches the row's views once at creation, so bind only sets text, images and visibility.
     */
    public static class DynamicViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nickname;
        private TextView recommend;
        private TextView time;

        private TextView content;
        private RelativeLayout contentImage;
        private TextView chapterContent;
        private ImageView bookCover;
        private TextView bookName;
        private TextView bookAuthors;
        private RelativeLayout likeLayout;
        private IconView likeIcon;
        private TextView likesCount;
        private RelativeLayout commentLayout;
        private IconView commentIcon;
        private TextView commentsCount;
        private TextView deleteButton;
        private final View chapterDivider;

        /**
         * The comment area gets no listener here; only the row, the like area and the delete
         * button respond to clicks.
         */
        public DynamicViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            chapterDivider = itemView.findViewById(R.id.v_v_line);
            avatar = itemView.findViewById(R.id.iv_icon);
            nickname = itemView.findViewById(R.id.tv_txt1);
            recommend = itemView.findViewById(R.id.tv_txt3);
            time = itemView.findViewById(R.id.tv_txt2);
            deleteButton = itemView.findViewById(R.id.bt_txt4);
            content = itemView.findViewById(R.id.tv_txt_content);
            contentImage = itemView.findViewById(R.id.iv_img_content);
            chapterContent = itemView.findViewById(R.id.tv_txt_content1);
            bookCover = itemView.findViewById(R.id.iv_icon1);
            bookName = itemView.findViewById(R.id.tv_txt_title);
            bookAuthors = itemView.findViewById(R.id.tv_txt_title1);
            likeLayout = itemView.findViewById(R.id.bt_content3);
            likeIcon = itemView.findViewById(R.id.bt_img3);
            likesCount = itemView.findViewById(R.id.bt_txt3);
            commentLayout = itemView.findViewById(R.id.bt_content2);
            commentIcon = itemView.findViewById(R.id.bt_img2);
            commentsCount = itemView.findViewById(R.id.bt_txt2);
            itemView.setOnClickListener(listener);
            likeLayout.setOnClickListener(listener);
            deleteButton.setOnClickListener(listener);
        }

        public void bind(DynamicInfo info, int pos) {
            // Tags are rewritten on every bind because holders are recycled across positions; a
            // stale position would make the listener act on the wrong post.
            super.itemView.setTag(R.id.dynamic_item_position, pos);
            super.itemView.setTag(R.id.dynamic_item_type, 1);
            likeLayout.setTag(R.id.dynamic_item_position, pos);
            likeLayout.setTag(R.id.dynamic_item_type, 2);
            deleteButton.setTag(R.id.dynamic_item_position, pos);
            deleteButton.setTag(R.id.dynamic_item_type, 3);
            CommentUser user = info.getAuthor();
            if (user != null) {
                GlideLoader.setCoverCircle(avatar, user.getAvatar());
                nickname.setText(user.getNickName());
                // The delete button shows only on the current user's own posts. Each branch sets
                // visibility, so a recycled holder never keeps a button from another row.
                if (user.getId() == UserDataManager.getInstance().getUserId()) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            } else {
                // With no author, null is passed as the avatar, a fixed placeholder name is shown
                // and the delete button is hidden.
                GlideLoader.setCoverCircle(avatar, null);
                nickname.setText("未知");
                deleteButton.setVisibility(View.GONE);
            }
            int recommendValue = info.getRecommend();

            // Values 1, 2 and 3 each show a fixed label; any other value, 0 included, hides the
            // label.
            if (recommendValue == 1) {
                recommend.setVisibility(View.VISIBLE);
                recommend.setText("推荐");
            } else if (recommendValue == 2) {
                recommend.setVisibility(View.VISIBLE);
                recommend.setText("一般");
            } else if (recommendValue == 3) {
                recommend.setVisibility(View.VISIBLE);
                recommend.setText("不行");
            } else {
                recommend.setVisibility(View.GONE);
            }
            time.setText(info.getTime());

            if (TextUtils.isEmpty(info.getContent())) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(info.getContent());
            }

            // The divider follows the chapter text, so both are hidden when that text is null or
            // empty.
            if (TextUtils.isEmpty(info.getChapterContent())) {
                chapterContent.setVisibility(View.GONE);
                chapterDivider.setVisibility(View.GONE);
            } else {
                chapterContent.setVisibility(View.VISIBLE);
                chapterDivider.setVisibility(View.VISIBLE);
                chapterContent.setText(info.getChapterContent());
            }
            GlideLoader.setBookCover(bookCover, info.getBookCoverUrl());
            bookName.setText(info.getBookName());
            bookAuthors.setText(info.getBookAuthors());
            // A zero count shows a text label in place of the number: 0 comments shows the label,
            // while 12 shows "12". Likes use the same rule below.
            String commentCountText = info.getCommentsCount() == 0 ? "评论" : String.valueOf(info.getCommentsCount());
            commentsCount.setText(commentCountText);
            // Glyph and colour are both chosen from isLike, so they always change together.
            likeIcon.setText(likeIcon.getResources().getString(info.isLike() ? R.string.icon_like : R.string.icon_no_like));
            likeIcon.setTextColor(likeIcon.getResources().getColor(info.isLike() ? R.color.msg_point_out : R.color.text_two_level_color));
            String likeCountText = info.getLikesCount() == 0 ? "点赞" : String.valueOf(info.getLikesCount());
            likesCount.setText(likeCountText);
        }
    }
}
