/*
 * Serves as the base presenter for a book detail fragment. onCreate reads the book id, version,
 * type, source and chain id from the fragment's arguments and turns the source into the type code
 * that fetchBookDetail sends. Both fetch methods route their results into the abstract showViews
 * and showError, which subclasses implement, and the empty goto and hook methods are there to be
 * overridden. The navigation and reader-state methods that use mBookDetail return early while it
 * is null, and this class never sets it itself.
 */
package detail4;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.bookdetail.base.BaseBookFragment;
import com.selmero.reader.bookdetail.fetcher.CommentBooleanFetcher;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.bookdetail.model.RelateBook;
import com.selmero.reader.bookdetail.presenter.CatalogVpPresenter;
import com.selmero.reader.data.action.BuryingPointAPI;
import com.selmero.reader.data.action.JsonObject;
import com.selmero.reader.fetcher.Book;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.model.CacheMode;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.BookDetailsTwo;
import com.selmero.reader.model.bean.BookListInfo;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.mvp.FragmentPresenter;
import com.selmero.reader.ui.fragment.common.CommonVpFragment;
import com.selmero.reader.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BookDetailPresenter3 extends FragmentPresenter<BaseBookFragment> {

    /**
     * 书籍类型
     */
    public String type = "10";
    public String mBookId;//书本id
    public BookDetail mBookDetail; //书本详情
    /**
     * Read from the "bookSource" argument. onCreate maps 4 to type "20", 5 to type "30" and
     * anything else to "10".
     */
    public int mBookSource;  //书本来源(从哪里跳转过来的)
    public String mBookVersion; //书本版本
    /**
     * Read without a default, so it stays null when the argument is absent; the other string
     * arguments default to an empty string.
     */
    public String mChainId;
    public String mBookType; // 书本类型
    /**
     * Static, so a single value is shared by every instance of this class and its subclasses.
     */
    public static boolean isUpdate;

    public BookDetailPresenter3(BaseBookFragment view) {
        super(view);
    }

    public BookDetail getBookDetail() {
        return mBookDetail;
    }

    /**
     * Requests the detail for mBookId using the current type code, passing both boolean flags
     * unchanged to Book.bookDetail. Success goes to the abstract showViews and failure to
     * showError, and the error code and message are dropped.
     */
    public void fetchBookDetail() {
        Book.bookDetail(false, true, mBookId, type, new Fetcher.OnFetchFinishListener<NetInfo>() {

            @Override
            public void showViews(NetInfo info, boolean isLoadCache) {
                BookDetailPresenter3.this.showViews(info, isLoadCache);
            }

            @Override
            public void showError(int code, String message) {
                BookDetailPresenter3.this.showError();
            }
        });

    }

    public void fetchBookEnd() {
        // The end-page list result goes through a raw NetInfo cast into the same showViews used
        // for the detail. A subclass's showViews therefore receives both kinds of payload and has
        // to tell them apart.
        Book.bookEndInfo(mBookId, new Fetcher.OnFetchFinishListener<NetInfo<List<BookDetailsTwo>>>() {
            @Override
            public void showView(NetInfo<List<BookDetailsTwo>> listNetInfo, boolean isLoadCache) {
                BookDetailPresenter3.this.showViews((NetInfo) listNetInfo, isLoadCache);
            }

            @Override
            public void showError(int code, String message) {
                BookDetailPresenter3.this.showError();

            }
        });
    }


    /**
     * Receives the results of both fetch methods, together with the flag saying whether the data
     * came from cache.
     */
    public abstract void showViews(NetInfo<BookDetail> info, boolean isLoadCache);

    public abstract void showError();

    /**
     * The no-op hooks below let subclasses add behaviour. Where a value is expected, the defaults
     * return false or null.
     */
    public void updateDataHead(boolean update) {}

    public void startRead(String from) {}

    public void subscribed(int whereFrom) {}

    public boolean addToBookShelf() {
        return false;
    }

    public List<Object> getData() {
        return null;
    }

    public void gotoAiIntroductionDetails(AiIntroductionChapterInfo info) {}

    public void gotoSubscribed() {}

    public void gotoMoreBooks(int position, BookOtherItemInfo<BookDetailsTwo> item) {}

    public void gotoBookListDetails(BookOtherItemInfo<BookListInfo> item) {}

    public void gotoMoreBooklists(BookOtherItemInfo<BookListInfo> item) {}

    public void gotoAIAskBooks() {}


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle bundle = getView().getArguments();
        // Without arguments the fields keep their current values, so mBookSource stays 0 and the
        // type becomes "10".
        if (bundle != null) {
            mBookId = bundle.getString("bookId", "");
            mBookVersion = bundle.getString("bookVersion", "");
            mBookType = bundle.getString("bookType", "");
            mBookSource = bundle.getInt("bookSource", 0);
            mChainId = bundle.getString("chainId");
        }
        // Example: bookSource 4 sets type "20", 5 sets "30", and 0 or any other value resets it to
        // "10".
        switch (mBookSource) {
            case 4:
                type = "20";
                break;
            case 5:
                type = "30";
                break;
            default:
                type = "10";
                break;
        }
    }

    public void updateReaderState(int readerState) {
        getView().updateReaderState(readerState);
    }

    /**
     * Does nothing unless the reader-state feature is open and the detail has been loaded. The
     * progress dialog shown here is hidden again on both the success path and the error path.
     */
    public void requestReaderState(int readerState) {
        if (!PluginRely.openReaderState(true) || mBookDetail == null) {
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        getView().showProgressDialog(null);
        Map<String, Object> params = new HashMap<>();
        // The book id, version and requested status are serialised as one JSON string and sent
        // under the single parameter key "params", with a JSON content-type header.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bookId", mBookDetail.getId());
        jsonObject.put("bookVersion", mBookDetail.getVersion());
        jsonObject.put("readStatus", readerState);

        params.put("params", jsonObject.toJSONString());


        new Fetcher.Build().setParams(params).setHeadParams(headers)
                .setPostParamsType(0)
                .setCacheType(CacheMode.NET_ONLY)
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo>() {
                    @Override
                    public void showView(NetInfo netInfo, boolean isLoadCache) {
                        // On success the requested state is passed to the fragment; on failure, -1
                        // is passed instead.
                        updateReaderState(readerState);
                        getView().hideProgressDialog();

                    }

                    @Override
                    public void showError(int code, String message) {
                        Logger.e("meta_bookDetail:BaseBookPresenter--code:" + code + ",msg:" + message);
                        updateReaderState(-1);
                        getView().hideProgressDialog();

                    }
                }).build(CommentBooleanFetcher.class)
                .fetcher("/api/front/user/read/status");
    }


    public void gotoBookChapters(String source) {
        if (mBookDetail == null) {
            return;
        }
        // Builds a catalog page whose presenter holds the current detail, then hands it to the
        // fragment to show. The click is tracked afterwards, with source as the page name.
        CommonVpFragment fragment = new CommonVpFragment();
        fragment.setPageTag(getView().getPageTag());
        CatalogVpPresenter presenter = new CatalogVpPresenter(fragment);
        presenter.setBook(mBookDetail);
        fragment.setPresenter(presenter);
        fragment.setArguments(new Bundle());
        getView().gotoBookChapters(fragment);
        BuryingPointAPI.trackClick(new JsonObject()
                .put("page", source)
                .put("element", "bookTocBtn")
                .put("bid", mBookDetail.getId())
                .put("book_type", mBookDetail.getBookType()));

    }

    public void gotoRecommentState(int tab) {
        if (!PluginRely.openCommunity(true) || mBookDetail == null) {
            return;
        }
        // Opens the community recommendation page in a new activity, with tab passed as "state"
        // alongside the book's name, id and version.
        String url = makePluginUrl("meta_bookDetail") + "/RecommentStateFragment";
        Bundle bundle = new Bundle();
        bundle.putString("bookName", mBookDetail.getName());
        bundle.putString("bookId", mBookDetail.getId());
        bundle.putString("bookVersion", mBookDetail.getVersion());
        bundle.putInt("state", tab);
        bundle.putBoolean("newActivity", true);
        bundle.putBoolean("isShowFinishAnim", true);
        startUrl(url, bundle);
    }

    public void gotoRecommentList() {
        if (mBookDetail == null) {
            return;
        }
        getView().gotoRecommentList(mBookDetail);
    }

    public void gotoCommentDetail(BookDetail.Comment comment) {
        // Only opens when community is enabled; comment must not be null because getNoteId is called
        // on it.
        if (!PluginRely.openCommunity(true)) {
            return;
        }
        String url = makePageUrl("CommentDetailFragment");
        Bundle bundle = new Bundle();
        bundle.putLong("noteId", comment.getNoteId());
        bundle.putBoolean("newActivity", true);
        startUrl(url, bundle);

    }

    /**
     * book must not be null, because its getters are called without a check. Unlike the other
     * routes, this one passes the fragment's activity to startUrl.
     */
    public void gotoBookDetail(RelateBook book) {
        String url = makePluginUrl("meta_bookDetail") + "/BookDetailFragment";
        Bundle bundle = new Bundle();
        bundle.putString("bookId", book.getBookId());
        bundle.putString("bookName", book.getBookName());
        startUrl(getView().getActivity(), url, bundle);
    }

    /**
     * By default no result is consumed, so this returns false; a subclass that handles a result
     * overrides it.
     */
    public boolean result(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Empty by default, so permission results are ignored unless a subclass overrides this method.
     */
    public void permissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
