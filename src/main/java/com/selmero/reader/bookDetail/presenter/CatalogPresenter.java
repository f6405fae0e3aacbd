/*
 * Drives one list page of a book's detail screen, showing either the chapter catalog (index 0) or
 * the user's bookmarks and notes (index 1) in the same RecyclerView. setBook must supply the
 * BookDetail before onCreate, because in bookmark mode onCreate builds the request body from the
 * user book id. onStart then loads data once, and onRefresh reloads it. The catalog arrives in one
 * call into mData, while bookmarks arrive page by page through one reused fetcher into
 * baseRecords, with current holding the last page. Clicking a row opens the reader at the tagged
 * chapter or bookmark position and records a click event.
 */
package com.selmero.reader.bookdetail.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.dao.bean.Chapter_Sign;
import com.selmero.reader.data.action.BuryingPointAPI;
import com.selmero.reader.data.action.JsonObject;
import com.selmero.reader.fetcher.Book;
import com.selmero.reader.fetcher.Catalogue;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.model.CacheMode;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.CatalogueInfo;
import com.selmero.reader.model.bean.Chapter;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.model.bean.NetPagerInfo;
import com.selmero.reader.model.bean.PageParams;
import com.selmero.reader.ui.fragment.common.CommonListFragment;
import com.selmero.reader.ui.fragment.common.presenter.CommonListPresenter;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.DateUtil;

import detail4.BookDetailPresenter3;

import java.util.HashMap;
import java.util.List;

public class CatalogPresenter extends CommonListPresenter implements View.OnClickListener {
    /**
     * Fixed by the constructor; request, item count and holder creation test only for 0, while
     * onCreate builds the bookmark fetcher only for 1.
     */
    private int index; //0目录  1书签
    /**
     * Catalog result: its sort list supplies the rows and the item count, and its chapter list is
     * searched when a row is clicked.
     */
    private CatalogueInfo mData;

    private LayoutInflater inflater;

    private BookDetail detail;
    /**
     * True until the first onStart, so the first request runs once and later restarts of the page
     * don't reload it.
     */
    private boolean isLoad;

    public CatalogPresenter(CommonListFragment view, int index) {
        super(view);
        this.index = index;
        this.isLoad = true;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void request() {
        // Without a book neither request can be built, so the empty view is shown instead of a
        // spinner.
        if (detail == null) {
            getView().showNoData();
            return;
        }

        getView().showLoading();
        if (index == 0) {
            requestCatalog();
        } else {
            // A zero user book id would be sent as the id of the bookmark request, so the detail
            // is fetched again first and its id is written into the request model. If that fails,
            // page 1 is still requested with the old id.
            if (detail.getUserBookId() == 0) {
                Book.updateBookDetail(detail.getId(), new Fetcher.OnFetchFinishListener<NetInfo<BookDetail>>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void showError(int errorCode, String error) {
                        current = 1;
                        requestBookmark(1);
                    }

                    @Override
                    public void showViews(NetInfo<BookDetail> netInfo, boolean isNetWork) {
                        // An empty response takes the failure path, which still requests bookmark
                        // page 1.
                        if (netInfo == null || netInfo.getData() == null) {
                            showError(-1, "");
                            return;
                        }

                        // Replacing detail also changes the ids that later clicks open and report.
                        detail = netInfo.getData();
                        pagerParams.getModel().put("id", detail.getUserBookId());
                        current = 1;
                        requestBookmark(1);
                    }
                });
            } else {
                current = 1;
                requestBookmark(1);
            }
        }
    }

    private void requestCatalog() {
        // The two flags are passed to Catalogue unchanged. The trailing lambda parses a raw
        // response string and sorts it itself; showView sorts again only when isNetWork is true.
        Catalogue.getBookCatalogue(false, true, detail.getId(),
                new Fetcher.OnFetchFinishListener<CatalogueInfo>() {

                    @Override
                    public void showError(int errorCode, String error) {
                        getView().showError();
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void showView(CatalogueInfo catalogueInfo, boolean isNetWork) {
                        // The sort list is what the rows show, so when it is missing or empty the
                        // empty view is shown and the previous mData is kept.
                        if (catalogueInfo.getSortList() == null || catalogueInfo.getSortList().size() == 0) {
                            getView().showNoData();
                            return;
                        }

                        if (isNetWork) {
                            Catalogue.sortData(detail.isGratis(), detail.getGratisChapter(), catalogueInfo);
                        }
                        mData = catalogueInfo;
                        getView().showSuccess();
                        // A full refresh is used because the whole list is replaced at once.
                        getView().getSuperRecycleView().notifyDataSetChanged();
                    }
                }, s -> {
                    NetInfo<CatalogueInfo> info = JSONObject.parseObject(s, new CatalogueInfoTypeReference(CatalogPresenter.this), new Feature[]{});
                    Catalogue.sortData(detail.isGratis(), detail.getGratisChapter(), info.getData());
                    return info;
                });
    }

    @Override
    public int getItemCount() {
        if (index == 0) {
            // Catalog mode counts sort-list rows and bookmark mode counts loaded records; either
            // count is 0 until data has arrived.
            return mData == null ? 0 : mData.getSortList() == null ? 0 : mData.getSortList().size();
        }
        return baseRecords == null ? 0 : baseRecords.size();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        // The list size is passed so that the first row can show the total chapter count in its
        // header.
        if (holder instanceof CatalogueViewHolder) {
            ((CatalogueViewHolder) holder).bindView(p, mData.getSortList().get(p), mData.getSortList().size());
        }
        if (holder instanceof BookmarkViewHolder) {
            BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
            // The row is compared with the row above it in the list, so the chapter heading
            // appears only on the first bookmark of each run of rows from one chapter, in whatever
            // order the rows are bound.
            if (bookmarkViewHolder.bindView(p == 0 ? null : baseRecords.get(p - 1).getChapterId(), baseRecords.get(p))) {
                // Remembers the chapter of the last bound row that showed a heading; it is cleared
                // when page 1 is reloaded.
                currentChapterID = baseRecords.get(p).getChapterId();
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v != null) {
            Object tag = v.getTag();
            // The tag was set by the holder's bind, so its type tells whether a catalog row or a
            // bookmark row was clicked.
            if (tag instanceof Chapter) {
                Chapter chapter = (Chapter) tag;
                //付费且未购买，需要拦截
                if (chapter.getState() == 1 && !PluginRely.openReaderAll(true, detail.getId())) {

                    //刷新详情/刷新目录信息
                    BookDetailPresenter3.isUpdate = true;
                    // The click is consumed without opening the reader.
                    return;
                }

                //根据上下标拿取章节数据
                int index = mData.getChapters().indexOf(chapter);
                // indexOf returns -1 for a chapter that is not in the chapter list, so the reader
                // falls back to the first chapter instead of failing.
                if (index < 0 || index >= mData.getChapters().size()) {
                    index = 0;
                }

                Chapter openedChapter = mData.getChapters().get(index);

                // Opens at the start of the chapter: the two trailing zeros take the place of the
                // start paragraph and start index that the bookmark branch fills from the
                // bookmark.
                PluginRely.openBook(detail.getUserBookId(), detail.getId(), detail.getName(),
                        detail.getAuthors(), detail.getBookType(), detail.getVersion(), 0,
                        detail.getCoverUrl(), detail.getWordCount(), detail.isGratis(),
                        detail.getGratisChapter(), openedChapter.getId(), 0, 0);
                BuryingPointAPI.trackClick(new JsonObject()
                        .put("element", "bookTocClick")
                        .put("bid", openedChapter.getBookId())
                        .put("data", openedChapter.getId())
                        .put("ext", openedChapter.getName())
                );
            }

            // A bookmark row reopens the book at the saved chapter, start paragraph and start
            // index.
            if (tag instanceof Chapter_Sign) {
                Chapter_Sign chapter = (Chapter_Sign) tag;
                PluginRely.openBook(detail.getUserBookId(), detail.getId(), detail.getName(),
                        detail.getAuthors(), detail.getBookType(), detail.getVersion(), 0,
                        detail.getCoverUrl(), detail.getWordCount(), detail.isGratis(),
                        detail.getGratisChapter(), chapter.getChapterId(),
                        chapter.getStartParagraph(), chapter.getStartIndex());
                BuryingPointAPI.trackClick(new JsonObject()
                        .put("element", "bookmarkClick")
                        .put("bid", detail.getId())
                        .put("data", chapter.getChapterId())
                        .put("ext", chapter.getChapterName())
                );
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the bookmark page needs the paged fetcher. initFetcher reads detail, so setBook
        // must already have been called.
        if (index == 1) initFetcher();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (index == 0) {
            // Rows are inflated without a parent, so layout params on the root of the row layout
            // are not applied.
            return new CatalogueViewHolder(inflater.inflate(R.layout.holder_catalogue_layout, null, false), this);
        } else {
            return new BookmarkViewHolder(inflater.inflate(R.layout.holder_chapter_sign_layout, null, false), this);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onLoadMore() {
        // Asks for the page after the last page number the server reported.
        requestBookmark(current + 1);
    }

    @Override
    public void onRefresh() {
        // The end-of-list flag set by a last page is cleared, so a refreshed list can load more
        // pages again.
        getView().getSuperRecycleView().setIsNoMoreData(false);
        request();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isLoad) {
            request();
            isLoad = false;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            view.setBackgroundColor(view.getResources().getColor(R.color.app_theme_color));
        }
    }

    /**
     * Must run before onCreate in bookmark mode and before onStart in either mode; a null book
     * makes request show the empty view.
     */
    public void setBook(BookDetail detail) {
        this.detail = detail;
    }


    /**
     * 目录
     */
    static class CatalogueViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvTitle;

        private FrameLayout mFlHead;
        private FrameLayout mFlItem;

        /**
         * Page margins in pixels: top-level entries are indented by left, nested ones by twice
         * left.
         */
        private int left;
        private int right;

        public CatalogueViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            mFlHead = itemView.findViewById(R.id.fl_head);
            mTvTitle = itemView.findViewById(R.id.tv_title);

            mFlItem = itemView.findViewById(R.id.fl_item);
            mTvName = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(listener);

            left = itemView.getResources().getDimensionPixelSize(R.dimen.page_left_margin);
            right = itemView.getResources().getDimensionPixelSize(R.dimen.page_right_margin);
        }

        public void bindView(int p, Chapter chapter, int size) {

            // Only row 0 shows the header, with the total from size; for example, a size of 120
            // gives "共120章".
            mFlHead.setVisibility(p == 0 ? View.VISIBLE : View.GONE);
            if (p == 0) {
                mTvTitle.setText("共" + size + "章");
            }
            // onClick reads this tag to find the chapter to open.
            itemView.setTag(chapter);

            int spacing = left;
            // Tree grade 0 marks a top-level entry in bold at the plain left margin. Any other
            // grade gets double indent; with a left margin of 16 px, nested chapters start at 32
            // px.
            if (chapter.getTreeGrade() == 0) {
                mTvName.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                spacing *= 2;
                mTvName.setTypeface(Typeface.DEFAULT);
            }
            mFlItem.setPadding(spacing, 0, right, 0);
            mTvName.setText(chapter.getName());

        }
    }

    /**
     * 书签
     */
    static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private final TextView mSignChapterName, mSignContent, mSignChapterContent, mSignTime;
        private final View mSignChapterLine;
        private final IconView mSignIcon;

        public BookmarkViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            mSignChapterName = findViewById(R.id.sign_chapter_name);
            mSignIcon = findViewById(R.id.sign_icon);
            mSignTime = findViewById(R.id.sign_time);
            mSignContent = findViewById(R.id.sign_content);
            mSignChapterContent = findViewById(R.id.sign_chapter_content);
            mSignChapterLine = findViewById(R.id.sign_chapter_line);

            itemView.setOnClickListener(listener);
        }

        @SuppressWarnings("unchecked")
        private <T extends View> T findViewById(int resId) {
            return itemView.findViewById(resId);
        }

        /**
         * Returns whether this row shows the chapter heading. id is the chapter id of the previous
         * row, or null for row 0; equals(null) is false, so row 0 always shows its heading.
         */
        public boolean bindView(String id, Chapter_Sign chapter) {
            itemView.setTag(chapter);
            boolean showsChapterName;
            if (chapter.getChapterId().equals(id)) {
                mSignChapterName.setVisibility(View.GONE);
                showsChapterName = false;
            } else {
                mSignChapterName.setVisibility(View.VISIBLE);
                showsChapterName = true;
                mSignChapterName.setText(chapter.getChapterName());
            }

            mSignContent.setText(chapter.getChapterContent());
            mSignTime.setText(DateUtil.getDateYMDHM(chapter.getClientTime()));
            // The extra views are hidden on every bind because holders are recycled; only type 3
            // turns them back on.
            mSignChapterContent.setVisibility(View.GONE);
            mSignChapterLine.setVisibility(View.GONE);

            // For types other than 1, 2 and 3 the icon keeps whatever text an earlier bind of this
            // recycled holder set.
            int iconId = -1;
            switch (chapter.getType()) {
                case 1:
                    iconId = R.string.icon_action_line;
                    break;
                case 2:
                    iconId = R.string.icon_bookmark;
                    break;
                // Type 3 puts getContent in the main text and moves the chapter content into the
                // extra view, replacing the chapter content set above.
                case 3:
                    mSignChapterContent.setVisibility(View.VISIBLE);
                    mSignChapterLine.setVisibility(View.VISIBLE);
                    mSignContent.setText(chapter.getContent());
                    mSignChapterContent.setText(chapter.getChapterContent());
                    iconId = R.string.icon_sign;
                    break;
            }
            if (iconId != -1) {
                mSignIcon.setText(itemView.getResources().getString(iconId));
            }
            return showsChapterName;
        }
    }

    /**
     * 书签
     */
    private List<Chapter_Sign> baseRecords;
    /**
     * The last page number returned by the server, starting at 1; a value of 1 controls whether
     * empty results fill the whole view.
     */
    private int current = 1;
    /**
     * Page size sent with every bookmark request.
     */
    private int pager_size = 20;
    private String currentChapterID;
    /**
     * Request model: id and type are fixed when the fetcher is built, while current and size
     * change per request before the model is serialized.
     */
    protected PageParams<JSONObject> pagerParams;
    /**
     * Built once in initFetcher and reused for every page; results arrive in the listener built
     * there.
     */
    private Fetcher<NetInfo<NetPagerInfo<Chapter_Sign>>> fetcher;
    private String url;
    /**
     * The fetcher was built with this same map, so rewriting its "params" entry changes the next
     * request without rebuilding the fetcher.
     */
    private HashMap<String, String> params;
    private void initFetcher() {
        // The endpoint is fixed when the fetcher is built; every page is posted to it.
        url = UrlManager.getBasePath() + "/api/front/user/book/notes";

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", detail.getUserBookId());
        jsonObject.put("type", 2);
        pagerParams = new PageParams<>();
        pagerParams.setModel(jsonObject);
        params = new HashMap<>();

        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/json");
        // Every request is sent with a JSON content type header.
        fetcher = new Fetcher.Build<NetInfo<NetPagerInfo<Chapter_Sign>>>()
                .setHeadParams(headMap)
                .setParams(params)
                .setPostParamsType(0)
                .setCacheType(CacheMode.NET_ONLY)
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<NetPagerInfo<Chapter_Sign>>>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void showError(int errorCode, String error) {
                        // A failure on the first page replaces the list with the error view; a
                        // failure on a later page only shows a toast so the loaded rows stay
                        // visible, and the next load more asks for that page again.
                        if (pagerParams.getCurrent() == 1) {
                            if (getView() == null) return;
                            getView().showError();
                        } else {
                            getView().getSuperRecycleView().setLoadingMore(false);
                            PluginRely.showToast(error);
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void showView(NetInfo<NetPagerInfo<Chapter_Sign>> data, boolean isCache) {
                        if (getView() == null) return;
                        NetPagerInfo<Chapter_Sign> netPagerInfo = data.getData();
                        // When the reported page equals the page count, load more is turned off;
                        // for example, pages 3 and current 3 ends the list.
                        if (netPagerInfo.getPages() == netPagerInfo.getCurrent()) {
                            getView().getSuperRecycleView().setIsNoMoreData(true);
                        }
                        // current takes the page number the server returns, not the number that
                        // was requested.
                        current = netPagerInfo.getCurrent();
                        List<Chapter_Sign> records = netPagerInfo.getRecords();

                        if (records == null || records.size() == 0) {
                            // An empty first page shows the empty view; an empty later page leaves
                            // the loaded rows as they are.
                            if (current == 1) getView().showNoData();
                            return;
                        }

                        // The first list received is kept as is. After that, page 1 clears and
                        // refills it, and later pages append, so two pages of 20 give 40 rows.
                        if (baseRecords != null) {
                            if (current == 1) {
                                // Cleared together with the rows so it no longer refers to a row
                                // that is gone.
                                currentChapterID = null;
                                baseRecords.clear();
                            }
                            baseRecords.addAll(records);
                        } else {
                            baseRecords = records;
                        }
                        getView().showSuccess();
                        getView().getSuperRecycleView().notifyDataSetChanged();
                        getView().getSuperRecycleView().setLoadingMore(false);
                    }
                }).build(data -> JSONObject.parseObject(data,  new BookmarkPageTypeReference(CatalogPresenter.this)));
    }

    @SuppressWarnings("unchecked")
    private void requestBookmark(int current) {
        // Page number and size are written into the shared model, and then the whole model is
        // serialized as JSON into the "params" entry. Page 2 sends current 2 and size 20 together
        // with the fixed id and type.
        pagerParams.setCurrent(current);
        pagerParams.setSize(pager_size);

        params.put("params", JSONObject.toJSONString(pagerParams));
        fetcher.fetch_Post(url);
    }
}
