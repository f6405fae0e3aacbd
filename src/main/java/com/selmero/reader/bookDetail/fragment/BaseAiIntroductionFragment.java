/*
 * Base fragment bound to BookAiIntroductionPresenter. Every view callback here is an empty no-op
 * and getStartId returns null, so subclasses override only the callbacks they need.
 */
package com.selmero.reader.bookdetail.fragment;

import com.selmero.reader.bookdetail.presenter.BookAiIntroductionPresenter;
import com.selmero.reader.mvp.BaseFragment;

import java.util.List;

/**
 * ai解读
 */
public class BaseAiIntroductionFragment extends BaseFragment<BookAiIntroductionPresenter> {

    public String getStartId() {
        return null;
    }

    public void showView(List<Object> list) {

    }

    public void noMoreData(boolean isNoMoreData) {

    }

    public void showNoData() {

    }

    public void showError(String msg) {

    }

    public void topPosition(int topPosition) {

    }

    public void bindAiDetailContent(String content) {

    }
}
