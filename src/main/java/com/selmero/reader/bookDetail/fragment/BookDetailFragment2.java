/*
 * Shows a book's detail page as a view driven by BookDetailPresenter2. The presenter owns the list
 * data (getData), the loaded BookDetail and the book source, and it calls back into showViews,
 * showError, showNull, stateView, showRobot and updateOtherData. The fragment binds those data
 * into the recycler adapter and keeps the bottom buttons and title-bar menu in step with the
 * book's shelf, pay and subscription state. Row clicks and button clicks come back through
 * onItemClick and onClick and are passed to the presenter or open a collection-record fragment.
 * Views must be bound in onViewCreated before any presenter callback touches them.
 */
package com.selmero.reader.bookdetail.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.base.BaseBookFragment;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.bookdetail.model.CollectionInfo;
import com.selmero.reader.bookdetail.model.CollectionSingleInfo;
import com.selmero.reader.bookdetail.presenter.BookDetailPresenter2;
import com.selmero.reader.bookdetail.ui.item.BookInfoLeftView;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.data.action.BuryingPointAPI;
import com.selmero.reader.data.action.JsonObject;
import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.dialog.ShareOrMoreDialog;
import com.selmero.reader.ui.titlebar.Menu;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.EmptyViewGroup;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.LinearLayoutManager;
import com.selmero.reader.ui.widget.SuperRecycleView;
import com.selmero.reader.util.DefaultThemeColorUtil;
import com.selmero.reader.util.Device;
import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

import detail3.BookDetailAdapter;

import java.util.List;

/**
 * Acts as the click listener for the bottom buttons, the reload listener of the empty view, and
 * the item listener of both the adapter and the left info panel.
 */
public class BookDetailFragment2 extends BaseBookFragment implements View.OnClickListener, EmptyViewGroup.OnReloadListener, OnItemClickListener<Object> {
    private TitleBar mTitleBar;
    private EmptyViewGroup mEmptyView;
    private ViewGroup mContentRoot;
    private TextView mBtnStartRead;
    private FrameLayout mBtnAddShelf;
    /**
     * Its text also serves as shelf state: onClick reads it to skip adding a book whose button
     * already reads as added.
     */
    private TextView mBtnAddShelfTxt;
    private View mBtnAiAskBook;
    private SuperRecycleView mRecyclerView;
    /**
     * Set by ShareMenu.createShareView, and only when that menu is added, so it stays null on big
     * screens and when the book source is 4.
     */
    private IconView shareView;
    private BookDetailAdapter adapter;
    private LinearLayout mBottomLayout;
    private BookInfoLeftView mLeftRoot;
    private TextView mTvAiAsk;
    private ImageView mIvAiAsk;
    /**
     * The presenter is created with this fragment before any view exists, so presenter callbacks
     * that touch views must not run before onViewCreated has called initView.
     */
    public BookDetailFragment2() {
        setPresenter(new BookDetailPresenter2(this));
    }

    /**
     * Has no effect on big screens. Text and colour are set before the icon lookup, so a missing
     * drawable still leaves the label updated. Bounds are set by hand because
     * setCompoundDrawables, unlike the intrinsic-bounds variant, uses the drawable's bounds as
     * given.
     */
    private void bookShelfButton(boolean isShelf) {
        if (!PluginRely.isBigScreen()) {
            mBtnAddShelfTxt.setText(isShelf ? "已加入书架" : "加入书架");
            mBtnAddShelfTxt.setTextColor(getResources().getColor(isShelf ? R.color.button_add_book_shelf_text_color : R.color.button_no_add_book_shelf_text_color));
            Drawable drawable = ContextCompat.getDrawable(getContext(), isShelf ? R.mipmap.icon_add_shelf : R.mipmap.icon_no_add);
            if (null == drawable) {
                return;
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBtnAddShelfTxt.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Big screens are skipped because updateBottomStateView has already hidden the bottom bar
     * there for good.
     */
    private void bottomLayout(boolean isShow) {
        if (PluginRely.isBigScreen()) {
            return;
        }
        mBottomLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Dispatches a click on a content row by its itemType, and for type 10 by its parentType, onto
     * presenter navigation or local list edits.
     */
    private void clickBookContent(View view, int pos, BookDetailsItemInfo info) {
        switch (info.itemType) {
            case 1:
                // The row records which inner control was hit. The value is reset to 0 straight
                // away, so a later click that sets nothing falls through to starting to read.
                int clickType = info.getClickType();
                info.setClickType(0);
                if (clickType == 1) {
                    mPresenter.gotoAIAskBooks();
                } else if (clickType == 2) {
                    // Goes through addToBookShelf, and so through onClick, so the shelf and pay
                    // checks in isSatisfyShelf still apply.
                    addToBookShelf();
                } else {
                    mPresenter.startRead(pageTag);
                }
                break;
            case 7:
                mPresenter.gotoBookChapters(pageTag);
                break;
            case 8:
                int id = view.getId();
                if (id == R.id.read_root_comment1) {
                    BookDetail.Review review = info.detail.getReview();
                    // With no review attached the presenter is handed 0 as the recommend value.
                    int recommend = review != null ? review.getRecommend() : 0;
                    mPresenter.gotoRecommentState(recommend);
                } else if (id == R.id.read_comment_root_state1) {
                    mPresenter.requestReaderState(10);
                } else if (id == R.id.read_comment_root_state2) {
                    mPresenter.requestReaderState(20);
                } else if (id == R.id.read_comment_root_state3) {
                    mPresenter.requestReaderState(30);
                }
                break;
            case 9:
                // getChildIndex picks which entry of the book's comment list was tapped.
                mPresenter.gotoCommentDetail(info.detail.getComments().get(info.getChildIndex()));
                break;
            case 10:
                switch (info.parentType) {
//                推荐
                    case 9:
                        mPresenter.gotoRecommentList();
                        break;
//                    书单
                    case 12:
                        mPresenter.gotoMoreBooklists((BookOtherItemInfo) info.parentObject);
                        break;
                    case 16:
                        startFragment(new CollectionRecordFragment());
                        break;
                    // Toggles the rows in getExtLists in and out of the presenter's list, just
                    // before the toggle row. Expanding with pos 5 and three extra rows inserts
                    // them at 5 to 7, which moves the toggle row to 8. Collapsing from 8 removes
                    // them and sets pos back to 5.
                    case 17:
                        int itemChildIndex = info.getChildIndex();
                        List<?> housingList = info.getExtLists();
                        CollectionInfo collectionInfo = (CollectionInfo) info.parentObject;
                        if (itemChildIndex == 0) {
                            info.setChildIndex(1);
                            collectionInfo.setMoreTitle("收起馆藏");
                            mPresenter.getData().addAll(pos, housingList);
                        } else {
                            info.setChildIndex(0);
                            collectionInfo.setMoreTitle("展开剩余馆藏");
                            // removeAll drops every element equal to one in housingList, wherever
                            // it sits. The pos arithmetic below holds only when those rows lie
                            // directly before the toggle row, as the expand branch puts them.
                            mPresenter.getData().removeAll(housingList);
                            pos -= housingList.size();
                        }
                        // Refreshes from pos to the end of the list. updateOtherData also signals
                        // the inserted or removed tail from the adapter's old and new counts.
                        updateOtherData(pos, mPresenter.getData().size() - pos);
                        break;
                }
                break;
        }
    }

    /**
     * Handles clicks on the grouped rows. Here pos is used as an index into the row's own data
     * list, not as an adapter position.
     */
    private void clickBookOther(View view, int pos, BookOtherItemInfo info) {
        switch (info.getItemType()) {
            case 5:
                mPresenter.gotoAiIntroductionDetails((AiIntroductionChapterInfo) info.getData().get(pos));
                break;
            case 12:
                mPresenter.gotoBookListDetails(info);
                break;
            // Opens the collection record for one holding. The entry picked by getItemChildIndex
            // supplies parent id, code and coordinates on top of the book's name and ISBN.
            case 16:
                BaseFragment fragment = new CollectionRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("bookName",mPresenter.mBookDetail.getName());
                bundle.putString("isbn",mPresenter.mBookDetail.getIsbn());
                bundle.putLong("parentId",((CollectionSingleInfo) info.getData().get(info.getItemChildIndex())).getParentId());
                bundle.putString("code",((CollectionSingleInfo) info.getData().get(info.getItemChildIndex())).getCode());
                bundle.putDouble("latitude",((CollectionSingleInfo) info.getData().get(info.getItemChildIndex())).getLatitude());
                bundle.putDouble("longitude",((CollectionSingleInfo) info.getData().get(info.getItemChildIndex())).getLongitude());
                fragment.setArguments(bundle);
                startFragment(fragment);
                break;
            // Opens the same record fragment with only name and ISBN, without a chosen holding.
            case 15:
                BaseFragment fragment1 = new CollectionRecordFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("bookName",mPresenter.mBookDetail.getName());
                bundle1.putString("isbn",mPresenter.mBookDetail.getIsbn());
                fragment1.setArguments(bundle1);
                startFragment(fragment1);
                break;
            case 11:
                mPresenter.gotoMoreBooks(pos, info);
                break;
        }
    }

    private void hideMenuShare() {
        if (null != shareView) {
            shareView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty view in its -3 state straight away, so the page shows that state until
     * showViews, showError or showNull replace it.
     */
    private void initListeners() {
        mBtnAddShelf.setOnClickListener(this);
        mBtnStartRead.setOnClickListener(this);
        mBtnAiAskBook.setOnClickListener(this);
        mEmptyView.setOnReloadListener(this);
        mEmptyView.handleEmptyView(-3, null);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BookDetailAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Gives each row a bottom gap of dp_12. In screen types 1, 3 and 5 on phones and pads
        // every row gets it, and otherwise the first row gets none.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Can be RecyclerView.NO_POSITION (-1) for a view being removed, and that row then
                // gets the gap as well.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (PluginRely.isPhone() || PluginRely.isPad()) {
                    int screenType = Device.deviceScreenType();
                    if (screenType == 1 || screenType == 3 || screenType == 5) {
                        outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_12);
                    } else {
                        outRect.bottom = itemPosition == 0 ? 0 : getResources().getDimensionPixelSize(R.dimen.dp_12);
                    }
                } else {
                    outRect.bottom = itemPosition == 0 ? 0 : getResources().getDimensionPixelSize(R.dimen.dp_12);
                }
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.setImmersive(true);
        mTitleBar.setNavigationIconDefault();
        mTitleBar.setNavigationOnClickListener(v -> finish());
        // mBookSource is read here, during onViewCreated, so the presenter must know the source by
        // then. With source 4 no share menu is made and shareView stays null.
        if (!PluginRely.isBigScreen() && mPresenter.mBookSource != 4) {
            mTitleBar.addMenu(new ShareMenu(this));
        }
    }
    /**
     * Binds every view field before the title bar, listeners, list and bottom bar are set up. The
     * later callbacks use these fields without null checks.
     */
    private void initView(View view) {
        mTitleBar = view.findViewById(R.id.public_title);
        mContentRoot = view.findViewById(R.id.content_root);
        mLeftRoot = view.findViewById(R.id.left_root);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mEmptyView = view.findViewById(R.id.empty_view_group);
        mBottomLayout = view.findViewById(R.id.detail_book_bottom_layout);
        mBtnAddShelf = view.findViewById(R.id.btn_detail_add_shelf);
        mBtnAddShelfTxt = view.findViewById(R.id.btn_detail_add_shelf_txt);
        mBtnStartRead = view.findViewById(R.id.btn_detail_start_read);
        mBtnAiAskBook = view.findViewById(R.id.btn_detail_ai_ask_book);
        mIvAiAsk = view.findViewById(R.id.iv_ai_ask);
        mTvAiAsk = view.findViewById(R.id.tv_ai_ask);
        initTitleBar();
        initListeners();
        initRecyclerView();
        updateBottomStateView();
        mLeftRoot.setOnItemClickListener(this);
    }

    /**
     * Returns true only when the book is loaded, is on shelf and isTenantPay is true. Otherwise it
     * starts a presenter action as a side effect: subscribed(20) when not subscribed,
     * gotoSubscribed when already subscribed.
     */
    private boolean isSatisfyShelf() {
        if (mPresenter.mBookDetail == null || !"onShelf".equals(mPresenter.mBookDetail.getBookState())) {
            return false;
        }
//        判断是否可看付费章节
        if (!mPresenter.mBookDetail.isTenantPay() && !mPresenter.mBookDetail.isSubscribed()) {
//           订阅
            getPresenter().subscribed(20);
            return false;
        } else if (!mPresenter.mBookDetail.isTenantPay() && mPresenter.mBookDetail.isSubscribed()) {
//          去订阅
            getPresenter().gotoSubscribed();
            return false;
        }
        return true;
    }

    private void showMenuShare() {
        if (null != shareView) {
            shareView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the share-or-more dialog. The optional function entries are shown for on-shelf books
     * either when the tenant pays, or when anything is left after entries 11 to 14 are zeroed. The
     * type argument is not read.
     */
    private void showShareDialog(int type) {
        if (mPresenter.mBookDetail == null) {
            return;
        }
        ShareOrMoreDialog dialog = new ShareOrMoreDialog(getContext(), mPresenter.getBookDetail());
        dialog.setOnThemeListener(new DefaultThemeColorUtil(getResources()))
                .setOnDialogClickListener((baseDialog, position, itemView) -> {
                    PluginRely.detailMoreClick(baseDialog, position, itemView, mPresenter.mBookDetail);
                });
        // The array is changed in place below, so whatever PluginRely hands back has its entries
        // 11 to 14 set to 0.
        int[] detailFunctionList = PluginRely.getDetailFunctionList();
        if (null != detailFunctionList && detailFunctionList.length > 0) {
            if ("onShelf".equals(mPresenter.mBookDetail.getBookState())) {
                //可选功能
                boolean isShowFunction = mPresenter.mBookDetail.isTenantPay();
                if (!isShowFunction) {
                    //按标签展示控制
                    for (int i = 0; i < detailFunctionList.length; i++) {
                        int j = detailFunctionList[i];
                        if (j == 14 || j == 13 || j == 11 || j == 12) {
                            detailFunctionList[i] = 0;
                        }
                    }
                    // Sets the flag to whether every entry is now 0, then inverts it. For [11, 3]
                    // this gives [0, 3], so the functions are shown. For [12, 13] it gives [0, 0],
                    // so they are not.
                    isShowFunction = true;
                    for (int j : detailFunctionList) {
                        if (j != 0) {
                            isShowFunction = false;
                            break;
                        }
                    }
                    isShowFunction = !isShowFunction;
                }
                if (isShowFunction) {
                    dialog.showFunction(detailFunctionList);
                }
            }
        }
        if (PluginRely.getDetailShareList() != null) {
            dialog.showShare(PluginRely.getDetailShareList());
        }
        //点击其他事件响应
        dialog.setOnDialogClickListener((baseDialog, position, itemView) -> {
            // Position 14 adds the book to the shelf and flips the bottom button, unless the book
            // is not loaded or is already shelved. Any other position returns false.
            if (position == 14) {
                BookDetail mBookDetail = mPresenter.mBookDetail;
                if (mBookDetail == null) {
                    return true;
                }
                if (!PluginRely.isShelf(mBookDetail)) {
                    PluginRely.addShelf(mPresenter.mBookDetail);
                    bookShelfButton(true);
                }
            }
            return false;
        });
        dialog.show();
    }

    /**
     * On big screens the bottom bar is hidden here. This is why bottomLayout and bookShelfButton
     * do nothing there.
     */
    private void updateBottomStateView() {
        if (PluginRely.isBigScreen()) {
            mBottomLayout.setVisibility(View.GONE);
            return;
        }
        Drawable drawable = ViewUtil.gradientThemeDrawable(GradientDrawable.Orientation.LEFT_RIGHT, getResources().getDimensionPixelSize(R.dimen.dp_20));
        mBtnStartRead.setBackground(drawable);
    }

    @Override
    public void addToBookShelf() {
        // Simulates a tap on the shelf button, so callers such as clickBookContent and the
        // presenter get the same checks, toast and tracking as a real tap.
        onClick(mBtnAddShelf);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter gets the result first, and the base class sees it only when the presenter
        // returns false.
        if (mPresenter.result(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_detail_add_shelf) {
            // The pay and subscription check can itself start a presenter action before returning
            // false.
            if (!isSatisfyShelf()) {
                return;
            }
            if (mBtnAddShelfTxt.getText().toString().equals("已加入书架")) {
                return;
            }
            // A false return from the presenter means the detail has not loaded yet, so a retry
            // toast is shown instead of changing the button.
            if (mPresenter.addToBookShelf()) {
                PluginRely.showToast("《" + mPresenter.mBookDetail.getName() + "》已加入到书架");
                bookShelfButton(true);
                BuryingPointAPI.trackClick(new JsonObject().put("page", pageTag).put("element", "bookAddShelf").put("bid", mPresenter.mBookId));
            } else {
                PluginRely.showToast("加载完成后操作");
            }
        } else if (id == R.id.btn_detail_start_read) {
            mPresenter.startRead(pageTag);
        } else if (id == R.id.btn_detail_ai_ask_book) {
            mPresenter.gotoAIAskBooks();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only phones and pads re-lay out here. In screen types 1, 3 and 5 the book info moves to
        // the left panel and updateDataHead(false) rebuilds the list without it. Other types hide
        // the panel and put the head back into the list.
        if (!PluginRely.isPhone() && !PluginRely.isPad()) {
            return;
        }
        int screenType = Device.deviceScreenType();
        if (screenType == 1 || screenType == 3 || screenType == 5) {
            mLeftRoot.setVisibility(View.VISIBLE);
            getPresenter().updateDataHead(false);
            // The adapter is given the presenter's list again after updateDataHead, then fully
            // redrawn, because the head change can shift every position.
            adapter.setItems(mPresenter.getData());
            mRecyclerView.notifyDataSetChanged();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomLayout.getLayoutParams();
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
            mBottomLayout.setLayoutParams(layoutParams);
            mLeftRoot.bindBook(getPresenter().getBookDetail(), getPresenter().mBookSource);
        } else {
            mLeftRoot.setVisibility(View.GONE);
            getPresenter().updateDataHead(true);
            adapter.setItems(mPresenter.getData());
            mRecyclerView.notifyDataSetChanged();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            mBottomLayout.setLayoutParams(layoutParams);
        }
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_detail2_layout, container, false);
    }

    @Override
    public void onItemClick(View view, int pos, Object item) {
        // Items from both the adapter and the left panel arrive here. Types other than the two
        // handled are ignored.
        if (item instanceof BookDetailsItemInfo) {
            clickBookContent(view, pos, (BookDetailsItemInfo) item);
        } else if (item instanceof BookOtherItemInfo) {
            clickBookOther(view, pos, (BookOtherItemInfo<?>) item);
        }
    }

    @Override
    public void onReload() {
        // The empty view's reload only asks the presenter to fetch again. Its result comes back
        // through showViews, showError or showNull.
        mPresenter.fetchBookDetail();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.permissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binds the views before the base class's onViewCreated runs.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showError() {
        // showError hides the bottom bar, while showNull below leaves it visible. Both hide the
        // content and the share icon.
        bottomLayout(false);
        Util.hideViews(mContentRoot);
        mEmptyView.handleEmptyView(-1, "网络错误");
        hideMenuShare();
    }

    @Override
    public void showNull(String msg) {
        bottomLayout(true);
        Util.hideViews(mContentRoot);
        mEmptyView.handleEmptyView(-2, TextUtils.isEmpty(msg) ? "暂无数据" : msg);
        hideMenuShare();
    }

    @Override
    public void showRobot() {
        if (PluginRely.isBigScreen()) {
            // On big screens the AI entry lives inside the first list row, so the first data item
            // must be a BookDetailsItemInfo here or the cast fails.
            BookDetailsItemInfo info = (BookDetailsItemInfo) mPresenter.getData().get(0);
            info.setShowRoot(true);
            mRecyclerView.notifyItemChanged(0);
            return;
        }
        mBtnAiAskBook.setVisibility(View.VISIBLE);
        // Under isIReader the text label replaces the icon. Otherwise the icon is loaded as an
        // animated cover.
        if (PluginRely.isIReader()) {
            mTvAiAsk.setVisibility(View.VISIBLE);
            mIvAiAsk.setVisibility(View.GONE);
        } else {
            GlideLoader.setCoverPluginGif(mIvAiAsk, R.drawable.ic_ai_ask);
        }
    }

    @Override
    public void showViews(BookDetail detail) {
        // Skipped once the activity is gone or finishing, since the detail can arrive after the
        // user has left.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        //显示内容视图
        Util.showViews(mContentRoot);
        //更新底部状态
        stateView(false, detail);
        // Uses the same screen-type test as onConfigurationChanged and the item decoration: in
        // types 1, 3 and 5 the left panel shows the book, the bottom bar gets dp_12 side margins,
        // and other cases drop the margins.
        if (PluginRely.isPhone() || PluginRely.isPad()) {
            int screenType = Device.deviceScreenType();
            if (screenType == 1 || screenType == 3 || screenType == 5) {
                mLeftRoot.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomLayout.getLayoutParams();
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
                mBottomLayout.setLayoutParams(layoutParams);
                mLeftRoot.bindBook(detail, getPresenter().mBookSource);
            } else {
                mLeftRoot.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomLayout.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                mBottomLayout.setLayoutParams(layoutParams);
            }
        } else {
            mLeftRoot.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            mBottomLayout.setLayoutParams(layoutParams);
        }
        //更新加载视图状态
        mEmptyView.handleEmptyView(0, "");
        // The adapter is given the presenter's list and fully redrawn each time the detail is
        // shown.
        adapter.setItems(mPresenter.getData());
        mRecyclerView.notifyDataSetChanged();
        //埋点
        BuryingPointAPI.trackShow(new JsonObject().put("page", pageTag).put("bid", detail.getId()).put("chainId", mPresenter.mChainId).put("book_type", detail.getBookType()));

        //已下架
        if (!(mPresenter.mBookSource == 4 || mPresenter.mBookSource == 5) && !"onShelf".equals(detail.getBookState())) {
            PluginRely.showToast("该书籍已下架，您可以继续浏览其他书籍");
        }
    }


    /**
     * Sets the bottom buttons from the book state. On big screens only the first row is redrawn,
     * and only when showNew is set.
     */
    @Override
    public void stateView(boolean showNew, BookDetail detail) {
        if (PluginRely.isBigScreen()) {
            if (showNew) {
                mRecyclerView.notifyItemChanged(0);
            }
            return;
        }
        // Sources 4 and 5 always show the subscription button, with the add-shelf button hidden.
        // The subscriber count is added only when it is above 0, as in "(N人已订阅)".
        if ((mPresenter).mBookSource == 4 || (mPresenter).mBookSource == 5) {
            hideMenuShare();
            Util.hideViews(mBtnAddShelf);
            String subscriber = "";
            if (detail.getSubscribers() > 0) {
                subscriber = "(" + Util.format(detail.getSubscribers()) + "人已订阅)";
            }
            boolean subscribed = detail.isSubscribed();
            if (subscribed) {
                mBtnStartRead.setText("已订阅" + subscriber);
                mBtnStartRead.setOnClickListener(this);
            } else {
                mBtnStartRead.setText("订阅上架通知" + subscriber);
                mBtnStartRead.setOnClickListener(this);
            }
            return;
        }
        String bookState = detail.getBookState();
        // A missing state is treated as on shelf, so it takes the tenant-pay branch below.
        if (bookState == null) {
            bookState = "onShelf";
        }
        //书籍下架
        if (bookState.equals("offShelf") || bookState.equals("new")) {
            hideMenuShare();
            Util.hideViews(mBtnAddShelf);
            boolean subscribed = detail.isSubscribed();
            if (subscribed) {
                mBtnStartRead.setText("已订阅");
                mBtnStartRead.setOnClickListener(this);
            } else {
                mBtnStartRead.setText("书籍已下架 · 订阅上架通知");
                mBtnStartRead.setOnClickListener(this);
            }
        } else {
            mBtnAddShelf.setVisibility(View.VISIBLE);
            if (detail.isTenantPay()) { //可看付费
                // When shelving is not configured the method returns here. showMenuShare is then
                // skipped, so the share icon keeps its earlier visibility.
                if (!PluginRely.isConfigShelf()) {
                    Util.hideViews(mBtnAddShelf);
                    return;
                }
                boolean shelf = PluginRely.isShelf(detail);
                bookShelfButton(shelf);
                showMenuShare();
            } else {//不可看付费
                hideMenuShare();
                // Without tenant pay the shelf button turns into a recommend button. The icon is
                // cleared, and the text and colour show whether the book is already subscribed.
                mBtnAddShelfTxt.setCompoundDrawables(null, null, null, null);
                boolean subscribed = detail.isSubscribed();
                if (subscribed) {
                    mBtnAddShelfTxt.setText("已荐书");
                    mBtnAddShelfTxt.setTextColor(getResources().getColor(R.color.button_add_book_shelf_text_color));
                } else {
                    mBtnAddShelfTxt.setTextColor(getResources().getColor(R.color.button_no_add_book_shelf_text_color));
                    mBtnAddShelfTxt.setText("想阅读本书·去荐书");
                }
                mBtnStartRead.setText("去试读");
            }
        }
    }

    @Override
    public void updateOtherData(int pos, int size) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // count is the adapter's size before the new list is set, and the notifications below are
        // worked out from it.
        int count = adapter.getItemCount();
        adapter.setItems(mPresenter.getData());
        // A pos of -1 asks for a full refresh; otherwise the range from pos is refreshed, and the
        // rows the list gained or lost are those at its end.
        if (pos == -1) {
            mRecyclerView.notifyDataSetChanged();
        } else {
            // The changed range is clamped to rows that already existed. With count 10, a new size
            // of 13, pos 5 and size 8, this gives changed(5, 5) then inserted(10, 3). Going from
            // 13 back to 10 with pos 5 and size 5 gives changed(5, 5) then removed(10, 3).
            adapter.notifyItemRangeChanged(pos, Math.min(size, count - pos));
            if (adapter.getItemCount() > count) {
                adapter.notifyItemRangeInserted(count, adapter.getItemCount() - count);
            } else {
                // When the count is unchanged this removes zero rows.
                adapter.notifyItemRangeRemoved(adapter.getItemCount(), count - adapter.getItemCount());
            }
        }
    }

    @Override
    public void updateReaderState(int index) {
        // Only the single row at index is redrawn, after the presenter updates a reader state.
        mRecyclerView.notifyItemChanged(index);
    }

    /**
     * Static so it holds the fragment only through an explicit field.
     */
    private static class ShareMenu extends Menu {
        final BookDetailFragment2 fragment;

        ShareMenu(BookDetailFragment2 fragment) {
            this.fragment = fragment;
        }

        /**
         * Each call makes a new IconView and stores it in the fragment's shareView, so the show
         * and hide helpers act on the latest view made. The right padding is twice the left.
         */
        public TextView createShareView() {
            int padding = fragment.getResources().getDimensionPixelSize(R.dimen.dp_8);
            fragment.shareView = new IconView(fragment.getContext());
            fragment.shareView.setText(fragment.getResources().getString(R.string.icon_more2));
            fragment.shareView.setTextSize(22);
            fragment.shareView.setGravity(Gravity.CENTER);
            fragment.shareView.setPadding(padding, 0, padding + padding, 0);
            fragment.shareView.setLayoutParams(new TitleBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fragment.shareView.setOnClickListener(v -> fragment.showShareDialog(1));
            return fragment.shareView;
        }

        public View getMenuView() {
            // No view is cached here, so each call to getMenuView builds a fresh share view.
            return createShareView();
        }
    }
}
