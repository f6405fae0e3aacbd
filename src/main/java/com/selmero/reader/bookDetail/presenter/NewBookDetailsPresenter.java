/*
 * Loads one book's detail for a detail fragment and provides actions on the loaded book. onCreate
 * reads href and id from the fragment arguments and builds a path from id when href is empty. It
 * also builds a fetcher whose callbacks set mBookDetail and update the view; the fragment parses
 * the raw response. onStart sends the first request once. Shelving, listening and reading act only
 * while mBookDetail is set, and it is cleared by every error or empty response.
 */
package com.selmero.reader.bookdetail.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.selmero.reader.bookdetail.fragment.NewBookDetailsFragment;
import com.selmero.reader.data.action.BuryingPointAPI;
import com.selmero.reader.data.action.JsonObject;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.mvp.FragmentPresenter;

public class NewBookDetailsPresenter extends FragmentPresenter<NewBookDetailsFragment> {
    private String href, id;
    /**
     * Set by the first onStart so later starts don't request again; requestData can still be
     * called directly to reload.
     */
    private boolean isRequest = false;

    /**
     * Null until a response with data arrives, and again after an error or an empty response.
     */
    public BookDetail mBookDetail;
    private Fetcher<NetInfo<BookDetail>> fetcher;


    public NewBookDetailsPresenter(NewBookDetailsFragment view) {
        super(view);
    }

    /**
     * 添加到书架
     */
    public boolean addToBookShelf() {
        if (mBookDetail == null) {
            return false;
        }
        return PluginRely.addShelf(mBookDetail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getView().getArguments();
        if (arguments != null) {
            href = arguments.getString("href");
            id = arguments.getString("id");
        }
        // With no href argument, the info endpoint is queried by id; an id of "42" gives
        // /api/front/cms/fusion/info?id=42.
        if(TextUtils.isEmpty(href)){
            href = "/api/front/cms/fusion/info" + "?id=" + id;
        }

        fetcher = new Fetcher.Build<NetInfo<BookDetail>>()
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<BookDetail>>() {
                    @Override
                    public void showError(int errorCode, String error) {
                        // Cleared so that the actions do nothing after a failed load instead of
                        // using a book from an earlier load.
                        mBookDetail = null;
                        getView().showError(error);
                    }

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void showView(NetInfo<BookDetail> bookDetailNetInfo, boolean isCache) {

                        // Cleared first so an empty response also leaves no book for the actions.
                        mBookDetail = null;
                        if (bookDetailNetInfo == null || bookDetailNetInfo.getData() == null) {
                            getView().showNoData();
                            return;
                        }

                        mBookDetail = bookDetailNetInfo.getData();
                        getView().showView(mBookDetail);
                    }
                }).build(s -> getView().parse(s));
    }

    @Override
    public void onStart() {
        super.onStart();
        //首次执行请求
        if (!isRequest) {
            isRequest = true;
            requestData();
        }
    }

    /**
     * 请求页面内容
     */
    public void requestData() {
        // onCreate always sets href, so this stops only calls made before onCreate.
        if (href == null) return;

        //请求
        fetcher.fetch_Get(UrlManager.getBasePath() + href);
    }

    //开始听书
    public void startListening() {
        if (mBookDetail == null) {
            return;
        }

        // Uses the audio id of the book, not the book id, with two fixed string arguments.
        PluginRely.openBookDetail(mBookDetail.getAudioId(), "1.0", "mp3");
    }

    /**
     * from is used only as the page value in the click event; the book opened always comes from
     * mBookDetail.
     */
    public void startRead(String from) {
        if (mBookDetail == null) return;
        // Opens the book without a chapter or position, unlike a click on a catalog or bookmark
        // row.
        PluginRely.openBook(mBookDetail.getUserBookId(),
                mBookDetail.getId(),
                mBookDetail.getName(),
                mBookDetail.getAuthors(),
                mBookDetail.getBookType(),
                mBookDetail.getVersion(), 0,
                mBookDetail.getCoverUrl(),
                mBookDetail.getWordCount(),
                mBookDetail.isGratis(),
                mBookDetail.getGratisChapter());

        BuryingPointAPI.trackClick(new JsonObject()
                .put("page", from)
                .put("element", "startReader")
                .put("bid", mBookDetail.getId())//当前书籍的id
                .put("book_type", mBookDetail.getBookType())//书籍类型
        );
    }
}
