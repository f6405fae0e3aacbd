/*
 * Builds and fills a book's detail page (header, labels, summary, stats, comments, shelf and read
 * buttons) and sends user actions to a BookDetailPresenter. The presenter is created before any
 * lifecycle callback and calls back into showViews, showError, updateReaderState and
 * addToBookShelf. onCreateView inflates the layout once, caches it in mRootView and wires every
 * listener, so the callbacks assume it has already run. userRecommendState and the shelf button's
 * label carry state between showViews and later clicks. onReload runs fetchBookDetail again, and
 * its callbacks redraw the page.
 */
package com.selmero.reader.bookdetail.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.adapter.DetailComment1Adapter;
import com.selmero.reader.bookdetail.adapter.DetailRecommendAdapter;
import com.selmero.reader.bookdetail.base.BaseBookFragment;
import com.selmero.reader.bookdetail.model.RelateBook;
import com.selmero.reader.bookdetail.presenter.BookDetailPresenter;
import com.selmero.reader.bookdetail.ui.item.BookCommentStateView;
import com.selmero.reader.bookdetail.ui.item.HorizontalBookLayout;
import com.selmero.reader.bookdetail.ui.item.NumDetailItem;
import com.selmero.reader.bookdetail.ui.view.HorizontalRecycleView;
import com.selmero.reader.bookdetail.ui.widget.DetailsHeadView;
import com.selmero.reader.bookdetail.ui.widget.ExpandCollpaseTextView;
import com.selmero.reader.bookdetail.ui.widget.SmallVerticalListView;
import com.selmero.reader.bookdetail.ui.widget.SpacingItemDecoration;
import com.selmero.reader.callback.OnActionClickListener;
import com.selmero.reader.data.action.BuryingPointAPI;
import com.selmero.reader.data.action.JsonObject;
import com.selmero.reader.font.FontManager;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.ui.dialog.ShareOrMoreDialog;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.EmptyViewGroup;
import com.selmero.reader.ui.widget.IconTextIconView;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.ArrayUtil;
import com.selmero.reader.util.DefaultThemeColorUtil;
import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

import detail4.BookDetailPresenter3;

import java.util.List;

/**
 * Acts as the click listener for its own buttons and for the comment-state view, as the item
 * listener for the comment list (onActionClick), and as the empty view's reload listener.
 */
public class BookDetailFragment extends BaseBookFragment implements View.OnClickListener, OnActionClickListener, EmptyViewGroup.OnReloadListener {


    private View mRootView;
    private TitleBar mTitleBar;
    private EmptyViewGroup mEmptyView;

    private ScrollView mScrollView;
    private LinearLayout mLabelRoot;

    private FrameLayout mBtnAddShelf;
    private View mBottomLayout;
    private TextView mBtnAddShelfTxt;
    private TextView mBtnStartRead;
    private ExpandCollpaseTextView mBookDesc;
    private View mCommentLayout;
    private TextView mCommentNum;
    private SmallVerticalListView<BookDetail.Comment, DetailComment1Adapter.DetailComment1ViewHolder> mCommentRecyclerView1;
    private DetailComment1Adapter mCommentAdapter;
    private View mWorksLayout;
    private HorizontalRecycleView mWorksRecyclerView;
    private View mRecommendLayout;
    private HorizontalRecycleView mRecommendRecyclerView;
    private DetailRecommendAdapter mRecommendAdapter;

    /**
     * Holds the review's recommend value from the last showViews, or 0 when there is no review;
     * the read_root_comment1 click passes it to gotoRecommentState.
     */
    private int userRecommendState = 0;


    private DetailsHeadView detail_book_info_layout;
    private NumDetailItem mBookInfo1;
    private NumDetailItem mBookInfo2;
    private NumDetailItem mBookInfo3;
    private LinearLayout mBookInfo4;
    private TextView mBookInfo4_num;

    private BookCommentStateView mBookCommentStateView;

    {
        // An instance initializer runs before any constructor body, so mPresenter exists before
        // onCreate or onCreateView is called.
        setPresenter(new BookDetailPresenter(this));
    }

    @Override
    public boolean parentSend() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once; later calls return the cached root, so listeners and
        // adapters are not attached again.
        if (mRootView == null) {
            View view = inflater.inflate(R.layout.fragment_book_detail, null, false);
            mRootView = view;

            mTitleBar = view.findViewById(R.id.public_title);
            mEmptyView = view.findViewById(R.id.empty_view_group);
            mScrollView = view.findViewById(R.id.detail_book_content_layout);

            detail_book_info_layout = view.findViewById(R.id.detail_book_info_layout);

            mLabelRoot = view.findViewById(R.id.detail_book_label);
            mBottomLayout = view.findViewById(R.id.detail_book_bottom_layout);
            mBtnAddShelf = view.findViewById(R.id.btn_detail_add_shelf);
            mBtnAddShelfTxt = view.findViewById(R.id.btn_detail_add_shelf_txt);
            mBtnStartRead = view.findViewById(R.id.btn_detail_start_read);
            int cornerSize = getResources().getDimensionPixelSize(R.dimen.dp_20);
            Drawable gradientDrawable = ViewUtil.gradientThemeDrawable(GradientDrawable.Orientation.LEFT_RIGHT, cornerSize);
            // On big screens the whole bottom bar is hidden, and showViews keeps it hidden, so the
            // gradient is applied only where the button is shown.
            if (PluginRely.isBigScreen()) {
                mBottomLayout.setVisibility(View.GONE);
            } else {
                mBtnStartRead.setBackground(gradientDrawable);
            }
            mBookDesc = view.findViewById(R.id.detail_book_desc);
            mCommentLayout = view.findViewById(R.id.detail_book_comment_layout);
            mCommentNum = view.findViewById(R.id.detail_book_comment_num);
            mCommentRecyclerView1 = view.findViewById(R.id.detail_v_book_comment_recycler);
            mCommentAdapter = new DetailComment1Adapter(getContext());
            mCommentRecyclerView1.setAdapter(mCommentAdapter);
            mCommentRecyclerView1.setOnItemClickLister(this);

            mWorksLayout = view.findViewById(R.id.detail_book_author_works_layout);
            mWorksRecyclerView = view.findViewById(R.id.detail_book_author_works_recycler);
            // Each list has 20dp start padding and 20dp minus the item spacing as end padding.
            // With a density of 2 that is 40px at the start and 40 minus spacing px at the end.
            // Turning off clipToPadding lets items scroll into the padded area.
            int spacing = HorizontalBookLayout.spacingPx;
            mWorksRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, spacing, 0));
            mWorksRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            mWorksRecyclerView.setPadding(Util.dipToPixel2(getContext(), 20), 0, Util.dipToPixel2(getContext(), 20) - spacing, 0);
            mWorksRecyclerView.setClipToPadding(false);

            mRecommendLayout = view.findViewById(R.id.detail_book_recommend_layout);
            mRecommendRecyclerView = view.findViewById(R.id.detail_book_recommend_recycler);
            mRecommendRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, spacing, 0));
            mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            mRecommendRecyclerView.setPadding(Util.dipToPixel2(getContext(), 20), 0, Util.dipToPixel2(getContext(), 20) - spacing, 0);
            mRecommendRecyclerView.setClipToPadding(false);

            mBookInfo1 = view.findViewById(R.id.book_info1);
            mBookInfo2 = view.findViewById(R.id.book_info2);
            mBookInfo3 = view.findViewById(R.id.book_info3);
            mBookInfo4 = view.findViewById(R.id.book_info4);
            mBookInfo4_num = view.findViewById(R.id.tv_chapter_num);

            mBookCommentStateView = view.findViewById(R.id.detail_book_menu_layout);
            // Only the header is hidden here; showViews also checks this flag to hide the comment
            // list.
            if (PluginRely.isHideDetailsComment()) {
                mBookCommentStateView.hideCommentHeader();
            }

            // Both run only on the first creation, inside the cache branch.
            initTitleBar();
            initListeners();

        }
        return mRootView;
    }

    /**
     * Sets the button's label, colour and left icon for the added or not-added state. The label
     * also works as state, because onClick compares it with the added text.
     */
    private void bookShelfButton(boolean addShelf) {
        mBtnAddShelfTxt.setText(addShelf ? "已加入书架" : "加入书架");
        mBtnAddShelfTxt.setTextColor(getResources().getColor(addShelf ? R.color.button_add_book_shelf_text_color : R.color.button_no_add_book_shelf_text_color));
        Drawable drawable = ContextCompat.getDrawable(getContext(), addShelf ? R.mipmap.icon_add_shelf : R.mipmap.icon_no_add);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0,
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mBtnAddShelfTxt.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Builds one pill-shaped label, or returns null for columns of type "30"; showViews skips null
     * results. Rank labels add a "/No." + sortValue part and an arrow.
     */
    private View createLabelView(boolean isRank, JSONObject column) {
        if ("30".equals(column.getString("type"))) {
            return null;
        }
        IconTextIconView iconTextView = new IconTextIconView(getContext());
        iconTextView.setText(column.getString("name"));
        iconTextView.setLeftIcon(getResources().getString(R.string.ic_rank_title_left));
        iconTextView.setRightIcon(getResources().getString(R.string.ic_rank_title_right));
        iconTextView.setTextSize(12);
        iconTextView.setTypeface(Typeface.DEFAULT_BOLD);
        iconTextView.setColor(getResources().getColor(R.color.details_label_color));
        int dp_H = getResources().getDimensionPixelSize(R.dimen.dp_5);
        int dp_W = getResources().getDimensionPixelSize(R.dimen.dp_8);
        LinearLayout genreLayout = new LinearLayout(getContext());
        genreLayout.setOrientation(LinearLayout.HORIZONTAL);
        genreLayout.setPadding(dp_W, dp_H, dp_W, dp_H);
        genreLayout.setGravity(Gravity.CENTER_VERTICAL);
        genreLayout.addView(iconTextView);
        if (isRank) {
            TextView noTv = new TextView(getContext());
            noTv.setTextSize(14f);
            noTv.setTextColor(getResources().getColor(R.color.details_label_color));
            noTv.setTypeface(FontManager.getNumTypeface(getResources()));
            noTv.setText("/No." + column.getString("sortValue"));
            genreLayout.addView(noTv);

            TextView arrowTv = new IconView(getContext());
            arrowTv.setTextSize(14f);
            arrowTv.setTextColor(getResources().getColor(R.color.details_label_color));
            arrowTv.setText(getResources().getString(R.string.icon_arrow_right));
            genreLayout.addView(arrowTv);
        }
        genreLayout.setBackground(ViewUtil.normalDrawable(12, ContextCompat.getColor(getContext(), R.color.details_label_bg_color)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        genreLayout.setLayoutParams(params);
        // Rank labels jump to target 7 with the billboard href and the ranking id. Other labels
        // jump to target 1 with the column-list URL and the type as an int. A column with an empty
        // or missing type still gets a label, but tapping it does nothing.
        genreLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            if (isRank) {
                intent.putExtra("href", "meta_bookstore/billboard");
                intent.putExtra("id", column.getLongValue("id"));
                PluginRely.jump(7, intent);
            } else {
                if (TextUtils.isEmpty(column.getString("type"))) {
                    return;
                }
                intent.putExtra("href", "/api/front/cms/column/list?columnId=" + column.getLongValue("id"));
                intent.putExtra("ext", Integer.parseInt(column.getString("type")));
                PluginRely.jump(1, intent);
            }
        });
        return genreLayout;
    }

    /**
     * Opens the share/more dialog for the presenter's current book detail; TitleMoreMenu calls it.
     * Dialog clicks go to PluginRely together with mBookDetail. The function and share rows appear
     * only when PluginRely returns a non-null list for them.
     */
    void showShareDialog(int shareType) {
        ShareOrMoreDialog dialog = new ShareOrMoreDialog(getContext(), mPresenter.getBookDetail());
        dialog.setOnThemeListener(new DefaultThemeColorUtil(getResources()));
        dialog.setOnDialogClickListener(((dialog1, dialogClickEvent, event) ->
        {
            PluginRely.detailMoreClick(dialog1, dialogClickEvent, event, mPresenter.mBookDetail);
        }));
        if (PluginRely.getDetailFunctionList() != null) {
            dialog.showFunction(PluginRely.getDetailFunctionList());
        }
        if (PluginRely.getDetailShareList() != null) {
            dialog.showShare(PluginRely.getDetailShareList());
        }
        dialog.show();
    }

    /**
     * Returns a new footer each time it is called; showViews sets a fresh one on every refresh.
     * Tapping it opens the full comment list through the presenter.
     */
    private TextView getFootView() {
        TextView footView = new TextView(getContext());
        footView.setText("查看更多精彩点评");
        footView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_two_level_color));
        footView.setTextSize(15);
        footView.setGravity(Gravity.CENTER);
        footView.setTypeface(Typeface.DEFAULT_BOLD);
        footView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_item));
        int height = getResources().getDimensionPixelSize(R.dimen.dp_44);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.bottomMargin = margin;
        footView.setLayoutParams(params);
        footView.setOnClickListener(v -> {
            mPresenter.gotoRecommentList();
        });
        return footView;
    }

    private void initListeners() {
        mBtnAddShelf.setOnClickListener(this);
        mBtnStartRead.setOnClickListener(this);
        mBookInfo4.setOnClickListener(this);
        mEmptyView.setOnReloadListener(this);
        detail_book_info_layout.setOnClickListener(this);
        mBookCommentStateView.setItemOnClickListener(this);
        // Puts the empty view into its -3 state until showViews sets 0 or showError sets -1.
        mEmptyView.handleEmptyView(-3, null);
    }

    private void initTitleBar() {
        mTitleBar.setImmersive(true);
        mTitleBar.setNavigationIconDefault();
        // The back icon always finishes the page. On big screens the method returns before the
        // more menu is added, so no share entry appears there.
        mTitleBar.setNavigationOnClickListener((v) -> {
            finish();
        });
        if (PluginRely.isBigScreen()) {
            return;
        }
        mTitleBar.addMenu(new TitleMoreMenu(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Sends each click to the presenter by view id. The comment-state ids arrive because
     * mBookCommentStateView was given this listener in initListeners.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_detail_add_shelf) {
            // 加入书架
            if (!mBtnAddShelfTxt.getText().toString().equals("已加入书架")) {
                boolean addResult = mPresenter.addToBookShelf();
                if (addResult) {
                    PluginRely.showToast("《" + mPresenter.mBookDetail.getName() + "》" + "已加入到书架");
                    bookShelfButton(true);

                    // 统计
                    BuryingPointAPI.trackClick(new JsonObject()
                            .put("page", pageTag)
                            .put("element", "bookAddShelf")
                            .put("bid", mPresenter.mBookId));
                } else {
                    PluginRely.showToast("加载完成后操作");
                }
            }
        } else if (id == R.id.btn_detail_start_read || id == R.id.detail_book_info_layout || id == R.id.btn_detail_head_start_read) { // start read detail
            // The bottom button, the header and the header's own read button all start reading
            // with the same pageTag.
            mPresenter.startRead(pageTag);
        } else if (id == R.id.book_info4) {
            mPresenter.gotoBookChapters(pageTag);
        } else if (id == R.id.read_root_comment1) {
            mPresenter.gotoRecommentState(userRecommendState);
        } else if (id == R.id.read_comment_root_state1) {
            // The values 10, 20 and 30 go to the presenter as they stand; its answer comes back
            // through updateReaderState.
            mPresenter.requestReaderState(10);
        } else if (id == R.id.read_comment_root_state2) {
            mPresenter.requestReaderState(20);
        } else if (id == R.id.read_comment_root_state3) {
            mPresenter.requestReaderState(30);
        }
    }

    @Override
    public void showViews(BookDetail bookDetail) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (PluginRely.isBigScreen()) {
            Util.showViews(mScrollView);
        } else {
            Util.showViews(mScrollView, mBottomLayout);
        }
        mEmptyView.handleEmptyView(0, "");


        // PDF books hide the chapter-list entry; every other book type shows it.
        mBookInfo4.setVisibility("pdf".equals(bookDetail.getBookType()) ? View.GONE : View.VISIBLE);
        detail_book_info_layout.setData(bookDetail);

        // Old labels are removed first so that a repeated showViews does not add them twice.
        // Column labels come first and the ranking label last.
        mLabelRoot.removeAllViews();
        if (bookDetail.getColumns() != null && !bookDetail.getColumns().isEmpty()) {
            mLabelRoot.setVisibility(View.VISIBLE);
            for (JSONObject column : bookDetail.getColumns()) {
                View genreLayout = createLabelView(false, column);
                if (genreLayout == null) {
                    continue;
                }
                mLabelRoot.addView(genreLayout);
            }
        }
        if (bookDetail.getRanking() != null) {
            mLabelRoot.setVisibility(View.VISIBLE);
            View genreLayout = createLabelView(true, bookDetail.getRanking());
            if (genreLayout != null) {
                mLabelRoot.addView(genreLayout);
            }
        }

        String description = bookDetail.getSummary();
        if (TextUtils.isEmpty(description)) {
            mBookDesc.setVisibility(View.GONE);
        } else {
            mBookDesc.setVisibility(View.VISIBLE);
            mBookDesc.setContent(description);
        }

        List<BookDetail.Comment> recommends = bookDetail.getComments();
        // The section is hidden when there are no comments or when the host hides comments.
        // Otherwise it shows at most three: five comments become subList(0, 3), two are shown as
        // they are.
        if (ArrayUtil.isEmpty(recommends) || PluginRely.isHideDetailsComment()) {
            mCommentLayout.setVisibility(View.GONE);
        } else {
            mCommentLayout.setVisibility(View.VISIBLE);
            mCommentNum.setText(bookDetail.getCommentCount() + "个");
            mCommentRecyclerView1.setFootView(getFootView());
            mCommentRecyclerView1.setData(recommends.size() > 3 ? recommends.subList(0, 3) : recommends);

        }

        // Both the author-works section and the recommend section are always hidden here.
        mWorksLayout.setVisibility(View.GONE);
        mRecommendLayout.setVisibility(View.GONE);


        String recommend = bookDetail.getRecommend();
        int commentCount = bookDetail.getCommentCount();
        // The score depends on the comment count. At 10 or more, recommend is shown with a "%"
        // suffix. At 0, one placeholder text is shown in 14sp. From 1 to 9 (for example 7), the
        // other placeholder is shown.
        if (commentCount >= 10) {
            mBookInfo1.setText1(recommend);
            mBookInfo1.setText11("%");
        } else if (commentCount == 0) {
            mBookInfo1.setText1TextSize(14);
            mBookInfo1.setText1("待评分");
            mBookInfo1.setText11("");
        } else {
            mBookInfo1.setText1TextSize(14);
            mBookInfo1.setText1("评分不足");
            mBookInfo1.setText11("");
        }

        // For example, 12 comments gives "12" followed by the reviewer suffix.
        mBookInfo1.setText2(commentCount + "人点评");

        String wordCount = bookDetail.getWordCountStr();
        if (TextUtils.isEmpty(wordCount)) {
            // When a field is empty, its text shows blank, without its unit or suffix.
            wordCount = "";
        }
        mBookInfo2.setText1(wordCount);

        // The "MB" suffix is added only when a size is present, so "3.2" becomes "3.2MB" and a
        // missing size shows blank.
        String bookSize = bookDetail.getBookSize();
        if (TextUtils.isEmpty(bookSize)) {
            mBookInfo2.setText2("");
        } else {
            mBookInfo2.setText2(bookSize + "MB");
        }

        String copyrighter = bookDetail.getCopyrighter();
        if (TextUtils.isEmpty(copyrighter)) {
            copyrighter = "";
        }
        mBookInfo3.setText1(copyrighter);

        // As with the size, the publish suffix is added only to a non-empty date.
        String publishDate = bookDetail.getPublishDate();
        if (TextUtils.isEmpty(publishDate)) {
            mBookInfo3.setText2("");
        } else {
            mBookInfo3.setText2(publishDate + "出版");
        }
        mBookInfo4_num.setText("共" + bookDetail.getChapters() + "章");

        //刷新书架按钮状态
        bookShelfButton(PluginRely.isShelf(bookDetail));

        BookDetail.Progress progress = bookDetail.getProgress();
        // The read status falls back to 0 when the book has no progress.
        int state = progress != null ? progress.getReadStatus() : 0;
        mBookCommentStateView.setRead_comment_state(state);

        BookDetail.Review review = bookDetail.getReview();
        userRecommendState = (review != null) ? review.getRecommend() : 0;
        mBookCommentStateView.setRead_comment1_state(userRecommendState);

        // 统计
        BuryingPointAPI.trackShow(new JsonObject()
                .put("page", pageTag)
                .put("bid", bookDetail.getId())
                .put("chainId", mPresenter.mChainId)
                .put("book_type", bookDetail.getBookType())
        );
    }

    @Override
    public void showError() {
        // Hides the content and the bottom bar and puts the empty view into its -1 error state;
        // its reload control leads back to onReload.
        Util.hideViews(mScrollView, mBottomLayout);
        mEmptyView.handleEmptyView(-1, "网络错误");
    }

    @Override
    public void updateReaderState(int state) {
        // Always switches to the comment view. A state of -1 leaves the current read state
        // unchanged.
        mBookCommentStateView.switchToComment();
        if (state != -1) {
            mBookCommentStateView.setRead_comment_state(state);
        }

    }

    @Override
    public void addToBookShelf() {
        // Goes through onClick, so the presenter's add-to-shelf path gets the same already-added
        // guard, toast, label update and click tracking as a real tap.
        onClick(mBtnAddShelf);
    }

    @Override
    public void onActionClick(int id, View v, Object obj) {
        // Item actions come from the comment list, whose listener is this fragment. Id 1001
        // expects a RelateBook and 1002 a BookDetail.Comment, and obj is cast to that type. Any
        // other id is ignored.
        switch (id) {
            case 1001: {
                mPresenter.gotoBookDetail((RelateBook) obj);
            }
            break;
            case 1002: {
                mPresenter.gotoCommentDetail((BookDetail.Comment) obj);
            }
            break;
        }
    }

    @Override
    public void onReload() {
        mPresenter.fetchBookDetail();
    }
}
