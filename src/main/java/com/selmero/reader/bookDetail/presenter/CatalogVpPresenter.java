/*
 * Sets up two tabs for a book's detail screen: the catalog at position 0 and bookmarks at position
 * 1, each a CommonListFragment driven by its own CatalogPresenter. The tab position becomes the
 * presenter's mode index. setBook must run before the fragments are created, since initFragment
 * hands the current book to each new presenter.
 */
package com.selmero.reader.bookdetail.presenter;

import android.os.Bundle;

import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.ChannelPage;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.fragment.common.CommonListFragment;
import com.selmero.reader.ui.fragment.common.CommonVpFragment;
import com.selmero.reader.ui.fragment.common.presenter.CommonVpPresenter;

import java.util.ArrayList;
import java.util.List;

public class CatalogVpPresenter extends CommonVpPresenter {

    /**
     * Tab order matches position, and CatalogPresenter uses position as its mode index.
     */
    List<ChannelPage> pages = new ArrayList<>();
    private BookDetail book;

    public CatalogVpPresenter(CommonVpFragment view) {
        super(view);
        pages.add(new ChannelPage("目录", "0"));
        pages.add(new ChannelPage("书签", "1"));
    }

    @Override
    public List<ChannelPage> getChannelPage() {
        return pages;
    }

    @Override
    public BaseFragment<?> initFragment(int position, Bundle savedInstanceState) {
        CommonListFragment listFragment = new CommonListFragment();
        CatalogPresenter presenter = new CatalogPresenter(listFragment, position);
        // The book is read only when each fragment is created, so a later setBook does not reach
        // presenters that already exist.
        presenter.setBook(book);
        listFragment.setPresenter(presenter);

        Bundle bundle = new Bundle();
        // The page tag is copied from this pager's view to each child list.
        listFragment.setPageTag(getView().getPageTag());
        //不显示标题/仅书签页可刷新和加载更多/显示背景
        bundle.putBoolean("isShowTitle", false);
        bundle.putBoolean("isRefreshPage", position == 1);
        bundle.putBoolean("isLoadMore", position == 1);
        bundle.putBoolean("isShowBg", true);

        listFragment.setArguments(bundle);
        return listFragment;
    }

    public void setBook(BookDetail book){
        this.book = book;
    }

}
