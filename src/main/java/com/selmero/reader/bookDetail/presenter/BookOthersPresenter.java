/*
 * Loads a paged list from the server for one book and shows it in a RecyclerView, as either
 * related book entries or book lists, depending on the pageType argument. onCreate reads the
 * fragment arguments, builds the shared request params and one Fetcher for the chosen type;
 * onViewCreated, onRefresh and onLoadMore then call requestData, which posts params to the
 * matching endpoint. The fetch callbacks merge each page into books or bookLists, update current
 * and the view's loading, empty and no-more-data state. The adapter methods and onItemClick read
 * whichever list matches pageType.
 */
package com.selmero.reader.bookdetail.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.holder.BookListHolder;
import com.selmero.reader.bookdetail.holder.BookItemHolder;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetailsTwo;
import com.selmero.reader.model.bean.BookListInfo;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.model.bean.NetPagerInfo;
import com.selmero.reader.model.bean.PageParams;
import com.selmero.reader.ui.fragment.common.CommonListFragment;
import com.selmero.reader.ui.fragment.common.presenter.CommonListPresenter;
import com.selmero.reader.ui.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一本书的不同解析的版本
 */
public class BookOthersPresenter extends CommonListPresenter implements OnItemClickListener<Object> {
    public static final int pageType_books = 1;//关联书籍
    public static final int pageType_booklists = 0;//书单
    /**
     * Selects the list, holder, fetcher, endpoint and click action used by every method. It is set
     * once in onCreate, and Bundle.getInt yields 0 for a missing key, so an absent "pageType"
     * means book lists.
     */
    private int pageType = pageType_booklists;
    private Fetcher<NetInfo<NetPagerInfo<BookDetailsTwo>>> booksFetcher;
    private Fetcher<NetInfo<NetPagerInfo<BookListInfo>>> bookListFetcher;
    /**
     * Both lists stay null until the first page with records arrives; isEmpty and getItemCount
     * treat null as empty.
     */
    private List<BookDetailsTwo> books;
    /**
     * Request body shared by both fetchers and re-serialized on each request, so setCurrent in
     * requestData must come before toJSONString.
     */
    private PageParams<JSONObject> params;
    private List<BookListInfo> bookLists;
    /**
     * Page number the server last reported, not the one requested. It starts at 1 so the first
     * request asks for page 1, and onLoadMore asks for current + 1.
     */
    private int current = 1;
    public BookOthersPresenter(CommonListFragment view) {
        super(view);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Only book lists get spacing: 12dp above the first row and 12dp below every row, so three
        // rows give four 12dp gaps.
        if(pageType==pageType_booklists){
            return new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The adapter position can be RecyclerView.NO_POSITION (-1) for a view being
                    // removed; then only the bottom offset is applied.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.top = getView().getResources().getDimensionPixelSize(R.dimen.dp_12);
                    }
                    outRect.bottom = getView().getResources().getDimensionPixelSize(R.dimen.dp_12);
                }
            };
        }
        return super.getItemDecoration();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder picks the holder class from pageType, so the instanceof check also
        // selects the list that index i reads from.
        if (viewHolder instanceof BookItemHolder) {
            BookItemHolder holder = (BookItemHolder) viewHolder;
            holder.bind(books.get(i),i);
        }else if(viewHolder instanceof BookListHolder){
            ((BookListHolder)viewHolder).bindBookList(bookLists.get(i),i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is only one view type per page; a pageType other than the two constants falls back
        // to an empty placeholder view.
        if (pageType == pageType_books) {
            return BookItemHolder.create(viewGroup.getContext(), this);
        }else if(pageType == pageType_booklists){
            return BookListHolder.create(viewGroup.getContext(),this);
        }
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {

        };
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list onBindViewHolder reads, so both stay in step; a null
        // list gives 0 rows.
        if (pageType == pageType_books) {
            return books == null ? 0 : books.size();
        }else if (pageType == pageType_booklists){
            return bookLists == null ? 0 : bookLists.size();
        }
        return super.getItemCount();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getView().getArguments();
        if (arguments != null) {
            pageType = arguments.getInt("pageType");
            int moreType = arguments.getInt("moreType");
            String id = arguments.getString("id");
            String type = arguments.getString("type");
            // params is only created when arguments exist; requestData relies on it and on the
            // fetcher built below.
            this.params = new PageParams<>();
            // The page size is sent to the server and also compared with the returned record count
            // to detect the last page.
            this.params.setSize(20L);
            JSONObject model = new JSONObject();
            this.params.setModel(model);
            // The related-books request sends id, type and moreType, while the book-list request
            // sends the same id under "bookId" only.
            if(pageType==pageType_books){
                model.put("id",id);
                model.put("type",type);
                model.put("moreType",moreType);
                booksFetcher = new Fetcher.Build()
                        .setDefHeadContent()
                        .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<NetPagerInfo<BookDetailsTwo>>>() {
                            @Override
                            public void showError(int i, String s) {
                                // An error replaces the screen only on the first page with nothing
                                // shown yet; load-more errors and refresh errors keep the existing
                                // rows, and the next load-more asks for the page again.
                                getView().getSuperRecycleView().setLoadingMore(false);
                                if (params.getCurrent() == 1) {
                                    if (isEmpty(books)) {
                                        getView().showError();
                                    }
                                }
                            }

                            @Override
                            public void showViews(NetInfo<NetPagerInfo<BookDetailsTwo>> pageNetInfo, boolean b) {
                                if (pageNetInfo != null && pageNetInfo.getData() != null) {
                                    NetPagerInfo<BookDetailsTwo> data = pageNetInfo.getData();
                                    List<BookDetailsTwo> records = data.getRecords();
                                    if (records != null) {
                                        // A short page ends paging. With a size of 20, a page of
                                        // 12 records turns load-more off, while a full page of 20
                                        // leaves it on.
                                        if (records.size() < data.getSize()) {
                                            getView().getSuperRecycleView().setIsNoMoreData(true);
                                        }
                                        // Taking the page number from the response makes the next
                                        // load-more continue after the page the server actually
                                        // returned.
                                        current = data.getCurrent();
                                        if(books==null){
                                            books = new ArrayList<>();
                                        }
                                        // Page 1 replaces the list, as on refresh; later pages are
                                        // appended after the existing rows.
                                        if(current==1){
                                            books.clear();
                                        }
                                        books.addAll(records);
                                        getView().showSuccess();
                                        getView().getSuperRecycleView().notifyDataSetChanged();
                                        getView().getSuperRecycleView().setLoadingMore(false);
                                    }else{
                                        // Null records also end paging. The empty view appears
                                        // only when the requested page is 1 and nothing is shown
                                        // yet, so earlier rows survive a failed refresh.
                                        getView().getSuperRecycleView().setIsNoMoreData(true);
                                        // The empty check uses the requested page in params, not
                                        // current, because current was not updated on this path.
                                        if (params.getCurrent() == 1) {
                                            if (isEmpty(books)) {
                                                getView().showNoData();
                                            }
                                        }
                                    }
                                } else {
                                    getView().getSuperRecycleView().setIsNoMoreData(true);
                                    if (params.getCurrent() == 1) {
                                        if (isEmpty(books)) {
                                            getView().showNoData();
                                        }
                                    }
                                }
                            }
                        })
                        .build(s -> JSONObject.parseObject(s,new TypeReference<NetInfo<NetPagerInfo<BookDetailsTwo>>>(){}));
            }if(pageType==pageType_booklists){
                model.put("bookId",id);
                bookListFetcher = new Fetcher.Build()
                        .setDefHeadContent()
                        .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<NetPagerInfo<BookListInfo>>>() {
                            @Override
                            public void showError(int i, String s) {
                                // This mirrors the related-books error handling: the loading
                                // indicator stops, and the error view appears only for a first
                                // page with no rows shown.
                                getView().getSuperRecycleView().setLoadingMore(false);
                                if (params.getCurrent() == 1) {
                                    if (isEmpty(bookLists)) {
                                        getView().showError();
                                    }
                                }
                            }

                            @Override
                            public void showViews(NetInfo<NetPagerInfo<BookListInfo>> pageNetInfo, boolean b) {
                                if (pageNetInfo != null && pageNetInfo.getData() != null) {
                                    NetPagerInfo<BookListInfo> data = pageNetInfo.getData();
                                    List<BookListInfo> records = data.getRecords();
                                    if (records != null) {
                                        // The same last-page rule applies here: fewer records than
                                        // the page size turns off load-more.
                                        if (records.size() < data.getSize()) {
                                            getView().getSuperRecycleView().setIsNoMoreData(true);
                                        }
                                        current = data.getCurrent();
                                        if(bookLists==null){
                                            bookLists = new ArrayList<>();
                                        }
                                        // As for books, a response for page 1 clears the old lists
                                        // before the new records are added.
                                        if(current==1){
                                            bookLists.clear();
                                        }
                                        bookLists.addAll(records);
                                        getView().showSuccess();
                                        getView().getSuperRecycleView().notifyDataSetChanged();
                                        getView().getSuperRecycleView().setLoadingMore(false);
                                    }else{
                                        getView().getSuperRecycleView().setIsNoMoreData(true);
                                        if (params.getCurrent() == 1) {
                                            if (isEmpty(bookLists)) {
                                                getView().showNoData();
                                            }
                                        }
                                    }
                                } else {
                                    getView().getSuperRecycleView().setIsNoMoreData(true);
                                    if (params.getCurrent() == 1) {
                                        if (isEmpty(bookLists)) {
                                            getView().showNoData();
                                        }
                                    }
                                }
                            }
                        })
                        .build(s -> JSONObject.parseObject(s,new TypeReference<NetInfo<NetPagerInfo<BookListInfo>>>(){}));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load uses current, which is still 1 when the view is created.
        requestData(current);
    }
    private void requestData(int page) {
        // A first-page request re-enables load-more, which an earlier short or empty page may have
        // turned off.
        if (page==1) {
            getView().getSuperRecycleView().setIsNoMoreData(false);
        }
        // The requested page goes into the shared params, and the fetch callbacks read it back for
        // their empty and error checks.
        params.setCurrent(page);
        if(pageType==pageType_books){
            booksFetcher.build.setJsonParams(JSONObject.toJSONString(params));
            booksFetcher.fetch_Post(UrlManager.getBasePath() + "/api/front/book/other/version");
        }else if(pageType==pageType_booklists){
            bookListFetcher.build.setJsonParams(JSONObject.toJSONString(params));
            bookListFetcher.fetch_Post(UrlManager.getBasePath() + "/api/front/book-list/book/extend");
        }
    }

    /**
     * Treats a null list like an empty one, so callbacks can test lists that have not been created
     * yet.
     */
    public boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one the server returned. If current is 3, page 4 is
        // requested.
        requestData(current+1);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes showViews clear the current list before adding the new records.
        requestData(1);
    }

    @Override
    public void onItemClick(View view, int pos, Object data) {
        if(pageType==pageType_books){
            BookDetailsTwo book = (BookDetailsTwo) data;
            // A null extTag opens the book's detail page. Otherwise the item is added to the
            // shelf, marked as joined and only its row is redrawn.
            if(book.getExtTag()==null){
                PluginRely.openBookDetail(book.getBookId(),book.getBookVersion(),book.getBookType());
            }else{
                PluginRely.addShelf(book.toDetail());
                book.setJoinShelf(true);
                getView().getSuperRecycleView().notifyItemChanged(pos);
            }
        }else if(pageType==pageType_booklists){//书单
            BookListInfo bookList = (BookListInfo) data;
            Intent i = new Intent();
            // The target is a route string carrying the book list id as a query parameter; it is
            // handed to PluginRely.jump with code 7.
            i.putExtra("href","meta_bookstore/bookListDetail?id="+bookList.getId());
            PluginRely.jump(7,i);
        }
    }
}
