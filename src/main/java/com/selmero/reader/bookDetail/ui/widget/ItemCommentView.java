/*
 * Shows one book comment in a list row: avatar, nickname, posting time, a recommendation label
 * with icon, and the comment text. updateView stores the comment and an optional click listener. A
 * tap then goes to that listener with action code 1002 and the bound comment, or, when no listener
 * is set, opens the comment detail page for the comment's note id. setData, the plugin entry
 * point, binds with no listener, so rows filled that way with a comment take the detail-page
 * route.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.callback.OnActionClickListener;
import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IItemActionListener;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.router.Router;
import com.selmero.reader.ui.widget.IPluginItemView;
import com.selmero.reader.util.StringUtil;

public class ItemCommentView extends RelativeLayout implements IPluginItemView {

    /**
     * The click handler reads this field on each tap, so a tap always acts on the comment from the
     * latest bind, which may be null.
     */
    private BookDetail.Comment mData;
    private TextView mAuthorView;
    private ImageView mAvatarView;
    private TextView mDateView;
    private TextView mCommentView;
    /**
     * Replaced on each non-null bind, so a bind without a listener drops an earlier one.
     */
    private OnActionClickListener mOnActionClickListener;
    private TextView mRecommend;
    private TextView mRecommendIcon;

    public ItemCommentView(Context context) {
        super(context);
        init(context);
    }

    public ItemCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_detail_comment,this,true);
        mAvatarView = findViewById(R.id.detail_comment_avatar);
        mAuthorView = findViewById(R.id.detail_comment_author);
        mRecommend = findViewById(R.id.detail_comment_recommend);
        mRecommendIcon = findViewById(R.id.detail_comment_recommend_icon);
        mDateView = findViewById(R.id.detail_comment_date);
        mCommentView = findViewById(R.id.detail_comment_content);
        setOnClickListener(v -> {
            if (mOnActionClickListener != null) {
                mOnActionClickListener.onActionClick(1002, v,mData);
            } else {
                // Stops here when there is no comment, or openCommunity(true) returns false, so no
                // page is opened.
                if (mData == null || !PluginRely.openCommunity(true)) {
                    return;
                }
                String url = Router.makePageUrl("CommentDetailFragment");
                Bundle bundle = new Bundle();
                // The detail page receives only the note id and the newActivity flag; the comment
                // object itself is not passed.
                bundle.putLong("noteId",mData.getNoteId());
                bundle.putBoolean("newActivity",true);
                // The cast needs an Activity context; a view built with any other context type
                // throws ClassCastException here on tap.
                Router.startActivityOrFragment((Activity) getContext(),url,bundle);
            }
        });
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public void setData(Object... objects) {
        // Only the first argument is read, and it must be a BookDetail.Comment or null; an empty
        // array throws ArrayIndexOutOfBoundsException.
        updateView((BookDetail.Comment) objects[0], null);
    }

    public void updateView(BookDetail.Comment comment,OnActionClickListener onActionClickListener){
        // Stored before the null check, so after a null bind a tap on the default route does
        // nothing, while the earlier texts, avatar and listener stay as they were.
        this.mData = comment;
        if(comment == null){
            return;
        }
        mOnActionClickListener = onActionClickListener;
        // Without an author only the name changes, to the guest label; the avatar view is left as
        // it was.
        if(comment.getAuthor() != null){
            GlideLoader.setCoverCircle(mAvatarView,comment.getAuthor().getAvatar());
            mAuthorView.setText(StringUtil.userName(8,comment.getAuthor().getNickName()));
        }else {
            mAuthorView.setText("游客");
        }
        mDateView.setText(comment.getTime());
        // Any value other than 0, 2 or 3 falls to the default label; 0 hides both views.
        mRecommendIcon.setVisibility(VISIBLE);
        switch (comment.getRecommend()) {
            default:
                mRecommend.setVisibility(VISIBLE);
                mRecommend.setText("推荐");
                mRecommendIcon.setText(getResources().getString(R.string.ic_recommend_1));
                break;
            case 2:
                mRecommend.setVisibility(VISIBLE);
                mRecommend.setText("一般");
                mRecommendIcon.setText(getResources().getString(R.string.ic_recommend_2));
                break;
            case 3:
                mRecommend.setVisibility(VISIBLE);
                mRecommend.setText("不行");
                mRecommendIcon.setText(getResources().getString(R.string.ic_recommend_3));
                break;
            case 0:
                mRecommend.setVisibility(GONE);
                mRecommendIcon.setVisibility(GONE);
                break;
        }
        mCommentView.setText(comment.getContent());
    }

    /**
     * The four overrides below only call IPluginItemView's default methods, so this view adds
     * nothing of its own for aspect ratio, page tag, request code or listener.
     */
    @Override
    public void setItemAspectRatio(float v) {
        IPluginItemView.super.setItemAspectRatio(v);
    }

    @Override
    public void setPageTag(String s) {
        IPluginItemView.super.setPageTag(s);
    }

    @Override
    public void setRequestCode(int i) {
        IPluginItemView.super.setRequestCode(i);
    }

    @Override
    public void setListener(IItemActionListener iItemActionListener) {
        IPluginItemView.super.setListener(iItemActionListener);
    }
}
