/*
 * Loads and shows a book's detail page and keeps the local reading record in step with the server.
 * isUpdate, set when the view is created, makes the next onResume fetch the detail once. showViews
 * stores the result in mBookDetail, shows it, and merges the server's reading progress into
 * ReaderDataManager. addToBookShelf and startRead act on the stored detail and do nothing useful
 * until one has loaded.
 */
package com.selmero.reader.bookdetail.presenter;

import android.os.Bundle;
import android.view.View;

import com.selmero.reader.bookdetail.fragment.BookDetailFragment;
import com.selmero.reader.dao.ReaderDataManager;
import com.selmero.reader.dao.bean.ReadRecord_Book;
import com.selmero.reader.data.action.BuryingPointAPI;
import com.selmero.reader.data.action.JsonObject;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.NetInfo;

import detail4.BookDetailPresenter3;

public class BookDetailPresenter extends BookDetailPresenter3 {
    public BookDetailPresenter(BookDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set on every view creation and cleared in onResume, so fetchBookDetail runs once after
        // each creation rather than on every resume.
        isUpdate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUpdate) {
            isUpdate = false;
            fetchBookDetail();
        }
    }

    @Override
    public void showViews(NetInfo<BookDetail> data, boolean isLoadCache) {
        // A null response keeps an already loaded detail on screen and reports an error only when
        // nothing has loaded yet. A response whose data is null replaces mBookDetail with null and
        // always reports an error.
        if (data == null) {
            if (mBookDetail == null) {
                showError();
            }
            return;
        }
        mBookDetail = data.getData();
        if (mBookDetail == null) {
            showError();
            return;
        }
        mBookType = mBookDetail.getBookType();
        mBookVersion = mBookDetail.getVersion();

        PluginRely.addTenantExclusiveBooks(mBookDetail);
        getView().showViews(mBookDetail);

        BookDetail.Progress progress = mBookDetail.getProgress();
        // Server progress goes into the local record only when no record exists for this book,
        // type and version, or when the local record is older by getTime. A local record at the
        // same or a later time is left unchanged.
        if (progress != null) {
            ReadRecord_Book readRecordBook = ReaderDataManager.getInstance().queryReaderRecord(mBookId,
                    mBookDetail.getBookType(), mBookDetail.getVersion());
            if (readRecordBook == null) {
                readRecordBook = new ReadRecord_Book();
                readRecordBook.setBookId(mBookDetail.getId());
                readRecordBook.setBookName(mBookDetail.getName());
                readRecordBook.setBookType(mBookDetail.getBookType());
                readRecordBook.setBookVersion(mBookDetail.getVersion());
                readRecordBook.setChapterId(progress.getChapterId());
                readRecordBook.setParaIndex(progress.getParagraphIndex());
                readRecordBook.setElemIndex(progress.getElementIndex());
                ReaderDataManager.getInstance().insertReadRecord_book(readRecordBook);
            } else if (readRecordBook.getTime() < progress.getTime()) {
                readRecordBook.setChapterId(progress.getChapterId());
                readRecordBook.setParaIndex(progress.getParagraphIndex());
                readRecordBook.setElemIndex(progress.getElementIndex());
                ReaderDataManager.getInstance().updateReadRecord_book(readRecordBook);
            }
        }
    }

    @Override
    public void showError() {
        getView().showError();
    }

    @Override
    public boolean addToBookShelf() {
        // Returns false when no detail has loaded; otherwise returns whatever PluginRely.addShelf
        // reports.
        if (mBookDetail == null) {
            return false;
        } else {
            return PluginRely.addShelf(mBookDetail);
        }
    }

    @Override
    public void startRead(String from) {
        // Without a loaded detail the call does nothing: it neither opens the book nor sends the
        // tracking event.
        if (mBookDetail == null) {
            return;
        }
        PluginRely.openBook(mBookDetail.getUserBookId(), mBookId, mBookDetail.getName(),
                mBookDetail.getAuthors(),mBookDetail.getBookType(),mBookDetail.getVersion(),mBookSource,
                mBookDetail.getCoverUrl(),mBookDetail.getWordCount(),mBookDetail.isGratis(),
                mBookDetail.getGratisChapter(),0,mChainId);
        // The click event records the calling page, the book id, the chain id and the book type
        // under the element name startReader.
        BuryingPointAPI.trackClick(new JsonObject().put("page", from).put("element", "startReader")
                .put("bid", mBookDetail.getId()).put("chainId", mChainId).put("book_type", mBookDetail.getBookType()));
    }
}
