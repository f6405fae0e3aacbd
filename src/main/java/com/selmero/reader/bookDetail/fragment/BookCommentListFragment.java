/*
 * Lists a book's comments, filtered by four type buttons, with pull-to-refresh, paging on scroll,
 * and an empty view for the loading, no-data and error states. The constructor attaches a
 * PrivateDynamicPresenter. User actions are forwarded to that presenter: refresh, reload, load
 * more, type taps, item taps and activity results. It drives the screen back through the public
 * show, notify and loadEnd methods. The button list's order gives the type index passed to
 * selectType and the slots labelled by bindBtTypeView.
 */
package com.selmero.reader.bookdetail.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.CommentCount;
import com.selmero.reader.bookdetail.model.DynamicInfo;
import com.selmero.reader.bookdetail.presenter.PrivateDynamicPresenter;
import com.selmero.reader.model.bean.NetPagerInfo;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.EmptyViewGroup;
import com.selmero.reader.ui.widget.LinearLayoutManager;
import com.selmero.reader.ui.widget.SuperRecycleView;
import com.selmero.reader.ui.widget.SwipeRefreshLayout;
import com.selmero.reader.util.Logger;
import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

import detail3.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookCommentListFragment extends BaseFragment<PrivateDynamicPresenter> implements
        SwipeRefreshLayout.OnRefreshListener,
        EmptyViewGroup.OnReloadListener,
        SuperRecycleView.LoadMoreListener,
        View.OnClickListener {
    private SwipeRefreshLayout dyRefreshLayout;
    private TitleBar titleBar;
    private SuperRecycleView dyRecyclerview;
    private EmptyViewGroup dyEmptyView;
    /**
     * Filter buttons in layout order bt_type0 to bt_type3; a button's index here is its type index
     * for the presenter and for bindBtTypeView.
     */
    private List<TextView> btTypes;
    /**
     * Root view kept from onCreateView so initTitleBar can paint its background.
     */
    private View rootView;
    private Drawable selectDrawable, normalDrawable;
    private int selectColor, normalColor;
    private CommentAdapter mAdapter;//书评适配器

    public BookCommentListFragment() {
        setPresenter(new PrivateDynamicPresenter(this));
    }

    @Override
    public PrivateDynamicPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        btTypes = new ArrayList<>();
        btTypes.add((TextView) findViewById(R.id.bt_type0));
        btTypes.add((TextView) findViewById(R.id.bt_type1));
        btTypes.add((TextView) findViewById(R.id.bt_type2));
        btTypes.add((TextView) findViewById(R.id.bt_type3));
        dyRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.dy_refresh_layout);
        dyRecyclerview = (SuperRecycleView) findViewById(R.id.dy_recyclerview);
        dyEmptyView = (EmptyViewGroup) findViewById(R.id.dy_empty_view);

        mAdapter = new CommentAdapter(this, onItemClickListener);
        dyRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Puts 12dp above every item; the draw overrides only call the defaults.
        dyRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }
        });
        dyRecyclerview.setAdapter(mAdapter);
        dyRecyclerview.setLoadMoreListener(this);
        initTitleBar();
        dyRefreshLayout.setOnRefreshListener(this);
        dyEmptyView.setOnReloadListener(this);
        for (TextView bt : btTypes) {
            bt.setOnClickListener(this);
        }
        int corner = getResources().getDimensionPixelSize(R.dimen.dp_20);
        selectDrawable = ViewUtil.gradientThemeDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                corner);
        normalDrawable = ViewUtil.normalDrawable(corner,
                ContextCompat.getColor(getContext(), R.color.app_theme2_color));
        selectColor = ContextCompat.getColor(getContext(),
                R.color.app_theme_select_color_bg_text_color);
        normalColor = ContextCompat.getColor(getContext(),
                R.color.text_two_level_color);
        selectBt(btTypes.get(0));
    }

    /**
     * Needs rootView from onCreateView and the presenter's title, so it must run after both exist.
     */
    private void initTitleBar() {
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_theme_color));
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setImmersive(true);
        titleBar.setNavigationIconDefault();
        titleBar.setTitleCenter(getPresenter().getTitle());
        titleBar.setNavigationOnClickListener(view -> finish());
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.title_bar_bg_color));
    }

    /**
     * Gives the passed button the gradient background and selected colour, and every other button
     * the plain style. When select is in the list, exactly one button looks selected.
     */
    private void selectBt(TextView select) {
        for (TextView bt : btTypes) {
            if (bt == select) {
                bt.setBackground(selectDrawable);
                bt.setTextColor(selectColor);
            } else {
                bt.setBackground(normalDrawable);
                bt.setTextColor(normalColor);
            }
        }
    }

    /**
     * The null check lets this be called before onViewCreated has found the empty view.
     */
    public void showLoading() {
        if (dyEmptyView != null) {
            dyEmptyView.handleEmptyView(-3, null);
        }
    }

    /**
     * Stops the refresh spinner, hides the list and shows the empty view with its no-data message.
     */
    public void showNone() {
        refreshing(false);
        Util.hideViews(dyRecyclerview);
        dyEmptyView.handleEmptyView(-2, "暂无数据");
    }

    /**
     * Same as showNone, but the empty view shows its network error message.
     */
    public void showError() {
        refreshing(false);
        Util.hideViews(dyRecyclerview);
        dyEmptyView.handleEmptyView(-1, "网络错误");
    }

    /**
     * Stops the refresh spinner, clears the empty view, shows the list, reloads the adapter's
     * items and ends the load-more state.
     */
    public void showViews() {
        refreshing(false);
        dyEmptyView.handleEmptyView(0, null);
        Util.showViews(dyRecyclerview);
        mAdapter.refreshItems();
        dyRecyclerview.notifyMoreFinishAll(true);
    }

    public void loadEnd(boolean isEnd) {
        dyRecyclerview.setIsNoMoreData(isEnd);
    }

    public void notifyPosition(int index) {
        refreshing(false);
        mAdapter.notifyItemChanged(index);
        dyRecyclerview.notifyMoreFinishAll(true);
    }


    public void removeNotifyPosition(int index) {
        refreshing(false);
        mAdapter.notifyItemRemoved(index);
        dyRecyclerview.notifyMoreFinishAll(true);
    }

    /**
     * Removes the row at index; unless that was the presenter's last data index, it also marks the
     * following rows as changed so their bound positions update. For example, removing index 2
     * when dataLastIndex returns 5 notifies 3 items from position 2.
     */
    public void notifyRemovePosition(int index) {
        refreshing(false);
        mAdapter.notifyItemRemoved(index);
        if (index != getPresenter().dataLastIndex()) {
            mAdapter.notifyItemRangeChanged(index, getPresenter().dataLastIndex() - index);
        }
        dyRecyclerview.notifyMoreFinishAll(true);
    }

    public void refreshing(boolean start) {
        dyRefreshLayout.setRefreshing(start);
    }

    public void updateAdapter() {
        if (mAdapter != null) {
            mAdapter.refreshItems();
        }
    }

    /**
     * Labels buttons 1 to 3 with the recommend, ordinary and not-good counts; button 0 keeps its
     * layout text. Nothing changes for a null count or unless exactly four buttons exist.
     */
    public void bindBtTypeView(CommentCount<NetPagerInfo<DynamicInfo>> countInfo) {
        if (countInfo != null && btTypes != null && btTypes.size() == 4) {
            btTypes.get(1).setText(String.format("推荐%d", countInfo.getRecommend()));
            btTypes.get(2).setText("一般" + countInfo.getOrdinary());
            btTypes.get(3).setText("不行" + countInfo.getNotGood());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dynamic_layout, null);
        return rootView;
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void onReload() {
        // A reload from the empty view asks for page 1.
        getPresenter().requestData(1);
    }

    /**
     * Ignores null and any view that is not a filter button. A button is restyled only when
     * selectType accepts its index, so a refused switch keeps the old highlight.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (btTypes.contains(v)) {
            if (getPresenter().selectType(btTypes.indexOf(v))) {
                selectBt((TextView) v);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.I("测试返回交互", requestCode + "," + resultCode);
        // Logs both codes, then hands the whole result to the presenter.
        getPresenter().result(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore() {
        getPresenter().requestMore();
    }

    /**
     * Item views carry their click type and adapter position as tags. A view without an Integer
     * type tag is ignored; otherwise both values go to gotoOther.
     */
    private View.OnClickListener onItemClickListener = v -> {
        Object type = v.getTag(R.id.dynamic_item_type);
        if (type instanceof Integer) {
            int clickType = (Integer) type;
            int position = (Integer) v.getTag(R.id.dynamic_item_position);
            getPresenter().gotoOther(clickType, position);
        }
    };
}
