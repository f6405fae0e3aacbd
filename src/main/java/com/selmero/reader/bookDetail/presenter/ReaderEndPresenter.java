package com.selmero.reader.bookdetail.presenter;

import android.os.Bundle;
import android.view.View;

import com.selmero.reader.bookdetail.base.BaseBookFragment;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.NetInfo;

import detail4.BookDetailPresenter3;

/**
 * Presenter for the page shown at the end of a book. It reuses the book detail presenter and
 * starts its own fetch.
 */
public class ReaderEndPresenter extends BookDetailPresenter3 {
    public ReaderEndPresenter(BaseBookFragment view) {
        super(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The book's detail, which carries the reader's end figures, review and comments, is
        // requested once the view exists, so the fragment can show the result.
        fetchBookDetail();
    }

    @Override
    public void showError() {
        getView().showError();
    }


    @Override
    public void showViews(NetInfo<BookDetail> response, boolean isCache) {
        mBookDetail = response.getData();
        // A reply with no data counts as an error, not an empty page.
        if (mBookDetail == null){
            showError();
            return;
        }
        getView().showViews(mBookDetail);
    }


}
