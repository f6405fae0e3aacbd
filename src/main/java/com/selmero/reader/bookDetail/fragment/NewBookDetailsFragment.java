/*
 * Shows a book's detail page: a header with book info, summary and three info rows above a list
 * whose adapter comes from a plugin, plus bottom buttons for adding to the shelf, reading and
 * listening. The presenter is attached in the constructor; onViewCreated binds the views, sets up
 * the list and starts in the loading state, and both pull-to-refresh and reload call requestData.
 * parse turns a JSON response into NetInfo<BookDetail> and hands the items string to the plugin
 * adapter, so adapterRoot must already be set. The presenter then calls showView, showNoData or
 * showError, each of which switches between the refresh layout and the empty view.
 */
package com.selmero.reader.bookdetail.fragment;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.presenter.NewBookDetailsPresenter;
import com.selmero.reader.bookdetail.ui.item.NumDetailItem;
import com.selmero.reader.bookdetail.ui.widget.DetailsHeadView;
import com.selmero.reader.bookdetail.ui.widget.ExpandCollpaseTextView;
import com.selmero.reader.data.action.BuryingPointAPI;
import com.selmero.reader.data.action.JsonObject;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.router.Router;
import com.selmero.reader.ui.adapter.IPluginAdapter;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.EmptyViewGroup;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.LinearLayoutManager;
import com.selmero.reader.ui.widget.SuperRecycleView;
import com.selmero.reader.ui.widget.SwipeRefreshLayout;
import com.selmero.reader.util.ViewUtil;

public class NewBookDetailsFragment extends BaseFragment<NewBookDetailsPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private TitleBar mTitleBar;
    private LinearLayout mBottomBt;
    private LinearLayout mBtShelf;
    private IconView mIcShelf;
    private TextView mTvShelf;
    private LinearLayout mBtListening;
    private TextView mBtReader;
    private SwipeRefreshLayout mSwipeRefresh;
    private SuperRecycleView mRecyclerView;
    private EmptyViewGroup mEmpty;
    private DetailsHeadView mDetailBookInfoLayout;
    private ExpandCollpaseTextView mDetailBookDesc;

    private TextView mDetailBookQuote;
    private View mDetailBookDescDivider;
    private NumDetailItem mBookInfo1;
    private NumDetailItem mBookInfo2;
    private NumDetailItem mBookInfo3;

    private LinearLayoutManager layoutManager;

    /**
     * Obtained from the router in onViewCreated; it supplies the list's RecyclerView adapter and
     * also parses the items string in parse.
     */
    private IPluginAdapter adapterRoot;

    public NewBookDetailsFragment() {
        setPresenter(new NewBookDetailsPresenter(this));
    }


    /**
     * True shows the added label, color and icon and removes the click listener so the book cannot
     * be added again; false restores the add state and makes this fragment the listener.
     */
    private void bookShelfButton(boolean isShelf) {
        mTvShelf.setText(isShelf ? "已加入书架" : "加入书架");
        mTvShelf.setTextColor(getResources().getColor(isShelf ? R.color.button_add_book_shelf_text_color : R.color.button_no_add_book_shelf_text_color));
        mIcShelf.setTextColor(getResources().getColor(isShelf ? R.color.button_add_book_shelf_text_color : R.color.button_no_add_book_shelf_text_color));
        mIcShelf.setText(getResources().getString(isShelf ? R.string.icon_already_add_book_shelf : R.string.icon_main_tab_shelf));
        mBtShelf.setOnClickListener(isShelf ? null : this);
    }


    @Override
    public void onClick(View v) {
        if (mBtShelf == v) {
            // The label text is used as the shelf state, so this check depends on the exact string
            // that bookShelfButton writes.
            if (!mTvShelf.getText().toString().equals("已加入书架")) {
                // A false result leads to a toast asking the user to wait for loading, and the
                // button stays in its add state.
                if (mPresenter.addToBookShelf()) {
                    PluginRely.showToast("《" + mPresenter.mBookDetail.getName() + "》已加入到书架");
                    bookShelfButton(true);
                    // The click is tracked only after a successful add, with the page tag, an
                    // element name and the book id.
                    BuryingPointAPI.trackClick((new JsonObject())
                            .put("page", super.pageTag)
                            .put("element", "bookAddShelf")
                            .put("bid", mPresenter.mBookDetail.getId())
                    );
                } else {
                    PluginRely.showToast("加载完成后操作");
                }
            }
        } else if (mBtReader == v||mDetailBookInfoLayout==v) {
            mPresenter.startRead(super.pageTag);
        } else if (mBtListening == v) {
            mPresenter.startListening();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_book_detils_layout, container, false);
    }

    @Override
    public void onRefresh() {
        mPresenter.requestData();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar = view.findViewById(R.id.title_bar);
        mSwipeRefresh = view.findViewById(R.id.swipe_refresh);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mEmpty = view.findViewById(R.id.empty);
        mBottomBt = view.findViewById(R.id.bottom_bt);
        mBtShelf = view.findViewById(R.id.bt_shelf);
        mIcShelf = view.findViewById(R.id.ic_shelf);
        mTvShelf = view.findViewById(R.id.tv_shelf);
        mBtListening = view.findViewById(R.id.bt_listening);
        mBtReader = view.findViewById(R.id.bt_reader);

        mTitleBar.setImmersive(true);
        mTitleBar.setNavigationIconDefault();
        mTitleBar.setNavigationOnClickListener(v -> finish());
        mSwipeRefresh.setOnRefreshListener(this);
        // Reloading from the empty view does the same as a pull-to-refresh.
        mEmpty.setOnReloadListener(this::onRefresh);
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));

        // The header is inflated without a parent and added as a RecyclerView header; the header
        // fields below are looked up in this view, not in the fragment root.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_detail_book, null);
        mRecyclerView.addHeaderView(headView);
        mDetailBookInfoLayout = headView.findViewById(R.id.detail_book_info_layout);
        mDetailBookDesc = headView.findViewById(R.id.detail_book_desc);
        mDetailBookQuote = headView.findViewById(R.id.detail_book_quote);
        mDetailBookDescDivider = headView.findViewById(R.id.detail_book_desc_divider);
        mBookInfo1 = headView.findViewById(R.id.book_info1);
        mBookInfo2 = headView.findViewById(R.id.book_info2);
        mBookInfo3 = headView.findViewById(R.id.book_info3);

        // The adapter path is the plugin URL for meta_bookstore followed by the adapter name.
        adapterRoot = Router.getPluginAdapter(getContext(), Router.makePluginUrl("meta_bookstore") + "/ChannelItemNewAdapter");
        mRecyclerView.setAdapter(adapterRoot.getAdapter());
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // Adapter positions 0 and 1 get no top gap; every other row gets 12dp, so position
                // 2 sits 12dp below position 1.
                if (itemPosition != 0 && itemPosition != 1) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_12);
                }
            }
        });
        // The 20dp size becomes the corner radius of the read button's left-to-right gradient
        // background.
        int round = getResources().getDimensionPixelSize(R.dimen.dp_20);
        mBtReader.setBackground(ViewUtil.gradientThemeDrawable(GradientDrawable.Orientation.LEFT_RIGHT, round));

        // Starts in the not-on-shelf state; showView later sets the real state from
        // PluginRely.isShelf.
        bookShelfButton(false);
        mBtReader.setOnClickListener(this);
        mBtListening.setOnClickListener(this);

        // On big screens the bottom bar is hidden, and showView keeps it hidden there too.
        if(PluginRely.isBigScreen()){
            mBottomBt.setVisibility(View.GONE);
        }

        // Code -3 with a loading message shows in the empty view while the refresh layout stays
        // hidden until a result arrives.
        showLoading();

        mDetailBookInfoLayout.setOnClickListener(this::onClick);

    }


    /**
     * When the response has no data it is returned unchanged; otherwise only a non-empty items
     * string is parsed by the plugin adapter into the book's extra items.
     */
    public NetInfo<BookDetail> parse(String value) {
        NetInfo<BookDetail> bookDetailNetInfo = JSONObject.parseObject(value, new TypeReference<NetInfo<BookDetail>>() {
        });
        if (bookDetailNetInfo.getData() == null) return bookDetailNetInfo;

        String extItems = bookDetailNetInfo.getData().getItems();
        if(!TextUtils.isEmpty(extItems)){
            bookDetailNetInfo.getData().setExtItems(adapterRoot.parse(extItems));
        }
        return bookDetailNetInfo;
    }






    /**
     * Stops the refresh spinner and hides both the list and the bottom bar, then shows code -1
     * with a network error message.
     */
    public void showError(String message) {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setVisibility(View.GONE);
        mEmpty.handleEmptyView(-1, "网络异常");
        mBottomBt.setVisibility(View.GONE);
    }

    public void showLoading() {
        mEmpty.handleEmptyView(-3, "加载中...");
        mSwipeRefresh.setVisibility(View.GONE);
    }

    /**
     * Like showError, but passes code -2 with a no-data message.
     */
    public void showNoData() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setVisibility(View.GONE);
        mEmpty.handleEmptyView(-2, "无数据");
        mBottomBt.setVisibility(View.GONE);
    }

    public void showView(BookDetail bookDetail) {

        mSwipeRefresh.setRefreshing(false);
        // Code 0 clears the empty view before the refresh layout is shown again.
        mEmpty.handleEmptyView(0, null);
        mSwipeRefresh.setVisibility(View.VISIBLE);
        if (!PluginRely.isBigScreen()) {
            mBottomBt.setVisibility(View.VISIBLE);
        }

        mDetailBookInfoLayout.setData(bookDetail);

        String summary = bookDetail.getSummary();
        if (TextUtils.isEmpty(summary)) {
            mDetailBookDesc.setVisibility(View.GONE);
        } else {
            mDetailBookDesc.setVisibility(View.VISIBLE);
            mDetailBookDesc.setContent(summary);
        }


        mBookInfo1.setText1TextSize(14);
        // A book with 120 chapters shows "120章节"; the second line is labelled as the table of
        // contents.
        mBookInfo1.setText1("" + bookDetail.getChapters() + "章节");
        mBookInfo1.setText11("");
        mBookInfo1.setText2("书籍目录");

        String wordCountStr = bookDetail.getWordCountStr();
        // Empty fields show blank, without their unit or suffix.
        wordCountStr = TextUtils.isEmpty(wordCountStr) ? "" : wordCountStr;
        mBookInfo2.setText1(wordCountStr);
        String bookSize = bookDetail.getBookSize();
        // A size of "3.5" shows as "3.5MB", while an empty size shows blank.
        bookSize = TextUtils.isEmpty(bookSize) ? "" : bookSize + "MB";
        mBookInfo2.setText2(bookSize);

        String copyrighter = bookDetail.getCopyrighter();
        copyrighter = TextUtils.isEmpty(copyrighter) ? "" : copyrighter;
        mBookInfo3.setText1(copyrighter);
        String publishDate = bookDetail.getPublishDate();
        // The publish-date suffix is added the same way, only when a date is present.
        publishDate = TextUtils.isEmpty(publishDate) ? "" : publishDate + "出版";
        mBookInfo3.setText2(publishDate);
        bookShelfButton(PluginRely.isShelf(bookDetail));
        // The listen button is shown only when the book has an audio id.
        if (TextUtils.isEmpty(bookDetail.getAudioId())) {
            mBtListening.setVisibility(View.GONE);
        } else {
            mBtListening.setVisibility(View.VISIBLE);
        }
        // Extra items replace the adapter's data only when present and non-empty; otherwise the
        // adapter keeps its earlier rows, but it is still refreshed below.
        if (bookDetail.getExtItems() != null && !bookDetail.getExtItems().isEmpty()) {
            adapterRoot.setData(bookDetail.getExtItems());
        }

        adapterRoot.getAdapter().notifyDataSetChanged();

    }
}
