/*
 * Base for book-detail pages driven by BookDetailPresenter3: the view callbacks are empty hooks
 * that subclasses override, and showNull falls back to showError. The two navigation helpers push
 * a comment-list page built from the book's id and name, or push a chapter page the caller has
 * already built.
 */
package com.selmero.reader.bookdetail.base;

import android.os.Bundle;

import com.selmero.reader.bookdetail.fragment.BookCommentListFragment;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.fragment.common.CommonVpFragment;

import detail4.BookDetailPresenter3;

public abstract class BaseBookFragment extends BaseFragment<BookDetailPresenter3> {

    /**
     * 数据完成后显示
     */
    public void showViews(BookDetail bookDetail) {
    }


    public void updateOtherData(int pos, int size) {
    }

    public void updateReaderState(int status) {
    }

    /**
     * 切换bar状态
     */
    public void stateView(boolean isUpdateData, BookDetail bookDetail) {
    }

    public void showError() {
    }

    public void showRobot() {
    }

    /**
     * Null results reuse the error view unless a subclass overrides this method.
     */
    public void showNull(String hint) {
        showError();
    }

    public void addToBookShelf() {
    }

    /**
     * 跳转到评论列表
     */
    public void gotoRecommentList(BookDetail bookDetail) {
        BaseFragment fragment = new BookCommentListFragment();
        Bundle bundle = new Bundle();
        // The keys "bookId" and "title" must match what the comment-list page reads; a null
        // bookDetail throws here before anything is pushed.
        bundle.putString("bookId", bookDetail.getId());
        bundle.putString("title", bookDetail.getName());
        fragment.setArguments(bundle);
        startFragment(fragment);
    }


    /**
     * 跳转全部章节
     */
    public void gotoBookChapters(CommonVpFragment fragment) {
        startFragment(fragment);
    }


}
