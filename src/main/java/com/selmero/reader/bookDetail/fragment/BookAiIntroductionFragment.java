/*
 * Shows a book's AI reading guide as one collapsible list of summary, chapter and chapter-item
 * rows that BookAiIntroductionPresenter loads and this fragment renders. Row clicks expand or
 * collapse a row by asking the presenter to insert or remove the rows right after it. A
 * chapter-item click opens AiIntroductionDetailFragment on the same shared model, and the model is
 * handed back when that fragment returns its result. A header bar follows the first visible row,
 * and a toggle collapses or expands every row at once. setBookDetails must be called before
 * onCreate, because onCreate and initView both read bookDetails.
 */
package com.selmero.reader.bookdetail.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.presenter.AiIntroductionModel;
import com.selmero.reader.bookdetail.presenter.BookAiIntroductionPresenter;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.AiIntroductionChapterItemInfo;
import com.selmero.reader.model.bean.AiIntroductionInfo;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.EmptyViewGroup;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.LinearLayoutManager;
import com.selmero.reader.ui.widget.SuperRecycleView;
import com.selmero.reader.util.Util;

import detail3.AiIntroductionAdapter;

import java.util.List;

/**
 * AI 导读
 */
public class BookAiIntroductionFragment extends BaseAiIntroductionFragment implements EmptyViewGroup.OnReloadListener, SuperRecycleView.LoadMoreListener, OnItemClickListener<Object> {

    private TitleBar mTitleBar;
    private SuperRecycleView mRecyclerView;
    private EmptyViewGroup mEmptyViewGroup;
    private LinearLayout mAiTitleRoot;
    private IconView mIvArrow;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private BookDetail bookDetails;
    /**
     * Start id taken from the "id" argument and returned by getStartId; topPosition resets it to
     * null.
     */
    private String id;
    /**
     * One-shot flag: while false, the next showView scrolls to topPosition and then sets it to
     * true.
     */
    private boolean scrollTop = false;
    private int topPosition;
    private LinearLayout mRootMore;
    private TextView mTvMore;
    private IconView mIvMore;
    /**
     * State of the expand/collapse-all toggle; it starts true, so the first click collapses
     * everything.
     */
    private boolean isOn = true;
    private AiIntroductionAdapter adapter;

    public BookAiIntroductionFragment() {
        // The presenter gets mode argument 0 here, while the detail presenter created in
        // onItemClick gets 1.
        setPresenter(new BookAiIntroductionPresenter(this, 0));
    }

    private void initView(View view) {
        mTitleBar = view.findViewById(R.id.title_bar);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mEmptyViewGroup = view.findViewById(R.id.empty_view_group);
        mAiTitleRoot = view.findViewById(R.id.ai_title_root);
        mIvArrow = view.findViewById(R.id.iv_arrow);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubTitle = view.findViewById(R.id.tv_subTitle);
        mRootMore = view.findViewById(R.id.root_more);
        mTvMore = view.findViewById(R.id.tv_more);
        mIvMore = view.findViewById(R.id.iv_more);

        mTitleBar.setImmersive(true);
        mTitleBar.setNavigationIconDefault();
        mTitleBar.setNavigationOnClickListener(v -> finish());
        // Reads bookDetails, so setBookDetails must already have been called.
        mTitleBar.setTitleCenter("AI导读", false, "《" + bookDetails.getName() + "》");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Puts the dp_12 spacing below every row, including the last.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_12);
            }
        });
        adapter = new AiIntroductionAdapter(1);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // The header and the "more" toggle stay hidden, and the empty view shows state -3, until
        // data arrives.
        mAiTitleRoot.setVisibility(View.GONE);
        mEmptyViewGroup.handleEmptyView(-3, null);
        mEmptyViewGroup.setOnReloadListener(this);
        mAiTitleRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_fafbfc));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                BookAiIntroductionFragment.this.showScrolled(recyclerView);
            }
        });

        mRootMore.setVisibility(View.GONE);
        mRootMore.setOnClickListener(v -> {
            // Each branch changes the model's open flags first and then swaps in the model's
            // matching flat list, so the adapter and the rows' flags agree.
            if (isOn) {
                //全部关闭
                getPresenter().getModel().settingAll(false);
                adapter.setItems(getPresenter().getModel().getCloseData());
                mRecyclerView.notifyDataSetChanged();
                mTvMore.setText("关闭全部");
                mIvMore.setText(getResources().getString(R.string.icon_off));
            } else {
                //全部展开
                getPresenter().getModel().settingAll(true);
                adapter.setItems(getPresenter().getModel().getOpenData());
                mRecyclerView.notifyDataSetChanged();
                mTvMore.setText("展开全部");
                mIvMore.setText(getResources().getString(R.string.icon_on));
            }
            // Flipped after every click, so the two branches alternate.
            isOn = !isOn;
        });


    }


    /**
     * Syncs the header arrow and title with the row at the top of the list.
     */
    private void showScrolled(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if (linearLayoutManager == null) {
            return;
        }
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        // -1 means no row is laid out, for example while the adapter is empty.
        if (position == -1) {
            return;
        }
        Object item = adapter.getItem(position);
        if (item instanceof AiIntroductionInfo) {
            mIvArrow.setText(getResources().getString(((AiIntroductionInfo) item).isOpen() ? R.string.icon_arrow_down2 : R.string.icon_arrow_right2));
            mTvTitle.setText("要点概述");
        }
        if (item instanceof AiIntroductionChapterInfo) {
            AiIntroductionChapterInfo chapter = ((AiIntroductionChapterInfo) item);
            mIvArrow.setText(getResources().getString(chapter.isOpen() ? R.string.icon_arrow_down2 : R.string.icon_arrow_right2));
            mTvTitle.setText(chapter.getTheme());
        }
        // A chapter-item row has no arrow of its own, so the header shows its parent chapter's
        // state and theme. Scrolling into the children of an open chapter keeps that chapter's
        // down arrow and title.
        if (item instanceof AiIntroductionChapterItemInfo) {
            AiIntroductionChapterItemInfo chapterItem = ((AiIntroductionChapterItemInfo) item);
            boolean isOpen = chapterItem.getParent().isOpen();
            mIvArrow.setText(getResources().getString(!isOpen ? R.string.icon_arrow_right2 : R.string.icon_arrow_down2));
            mTvTitle.setText(chapterItem.getParent().getTheme());
        }
    }

    @Override
    public String getStartId() {
        // Null after topPosition has been called, so only the first request after creation uses
        // the argument id.
        return id;
    }

    @Override
    public void noMoreData(boolean isNoMoreData) {
        mRecyclerView.setIsNoMoreData(isNoMoreData);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments are read before super.onCreate. Without arguments, neither id nor the
        // model is set up here.
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
            getPresenter().initModel(bookDetails.getId());
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_introduction_layout, container, false);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // 999 is the request code that onItemClick uses to start the detail fragment. On result
        // 888 the shared model, which onItemClick pointed at the detail presenter, is pointed back
        // at this fragment's presenter.
        if (requestCode == 999 && resultCode == 888) {
            getPresenter().getModel().setPresenter(getPresenter());
            mRecyclerView.notifyDataSetChanged();
        }
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The summary row toggles exactly one child row, its summary, directly after it.
        if (item instanceof AiIntroductionInfo) {
            AiIntroductionInfo info = (AiIntroductionInfo) item;
            boolean open = !info.isOpen();
            info.setOpen(open);
            if (open) {
                mPresenter.addItem(position + 1, info.getSummary());
            } else {
                mPresenter.removeItems(position + 1, 1);
            }
            mRecyclerView.notifyDataSetChanged();
        }

        // A chapter inserts all its themes after itself and removes the same count on collapse.
        // Example: a chapter at position 2 with 3 themes inserts rows 3 to 5 on open, and closing
        // removes 3 rows starting at 3. The rows right after a chapter must therefore be its own
        // themes.
        if (item instanceof AiIntroductionChapterInfo) {
            AiIntroductionChapterInfo info = (AiIntroductionChapterInfo) item;
            boolean open = !info.isOpen();
            info.setOpen(open);
            if (open) {
                mPresenter.addItems(position + 1, info.getThemes());
            } else {
                mPresenter.removeItems(position + 1, info.getThemes().size());
            }
            mRecyclerView.notifyDataSetChanged();
        }
        if (item instanceof AiIntroductionChapterItemInfo) {
            AiIntroductionDetailFragment fragment = new AiIntroductionDetailFragment();
            fragment.setBookDetails(bookDetails);
            // The detail fragment gets its own presenter but shares this fragment's model, so
            // changes made there appear here after the result comes back.
            BookAiIntroductionPresenter presenter = new BookAiIntroductionPresenter(fragment, 1);
            fragment.setPresenter(presenter);
            AiIntroductionModel model = getPresenter().getModel();
            model.setPresenter(presenter);
            presenter.setModel(model);
            presenter.setClickOpenDetail(false, position);
            getCustomFragmentManager().startFragmentForResult(fragment, 999);
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onReload() {
        getPresenter().refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs first so every view field is assigned before the base class's
        // onViewCreated runs.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    public void setBookDetails(BookDetail bookDetails) {
        this.bookDetails = bookDetails;
    }

    @Override
    public void showError(String msg) {
        // Stops the load-more indicator, hides the list and header, and shows empty state -1 with
        // the presenter's message.
        mRecyclerView.setLoadingMore(false);
        Util.hideViews(mRecyclerView, mAiTitleRoot);
        mEmptyViewGroup.handleEmptyView(-1, msg);
    }

    @Override
    public void showNoData() {
        mRecyclerView.setLoadingMore(false);
        Util.hideViews(mRecyclerView, mAiTitleRoot);
        // Same as showError, but uses empty state -2 and a fixed message.
        mEmptyViewGroup.handleEmptyView(-2, "暂无数据");
    }

    @Override
    public void showView(List<Object> list) {
        mEmptyViewGroup.handleEmptyView(0, null);
        Util.showViews(mRecyclerView, mAiTitleRoot);
        // Replaces the whole item list instead of appending, so the presenter must pass every row
        // each time.
        adapter.setItems(list);
        mRecyclerView.setLoadingMore(false);
        mRecyclerView.notifyDataSetChanged();
        // scrollTop starts false, so the first load scrolls to topPosition, which is 0 unless
        // topPosition was called.
        if (!scrollTop) {
            scrollTop = true;
            mRecyclerView.scrollToPosition(topPosition);
        }
    }

    @Override
    public void topPosition(int topPosition) {
        // Resets the start id and re-arms the one-shot scroll, so the next showView jumps to the
        // given row.
        id = null;
        scrollTop = false;
        this.topPosition = topPosition;
    }
}
