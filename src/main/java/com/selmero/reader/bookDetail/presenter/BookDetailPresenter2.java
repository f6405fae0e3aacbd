/*
 * Builds and maintains the flat row list for a book-detail screen. showViews rebuilds two lists
 * from a fetched BookDetail: mData holds the rows shown, and mLeftData holds head rows that
 * updateDataHead splices into the front of mData or pulls out again, depending on the device and
 * screen type. A second POST then returns extra data, or cached data after a failure, and
 * addOtherData inserts those rows at remembered positions. A later library-holdings response is
 * spliced in by addCollectionData. The positions aiSummaryIndex and collectionIndex are shared
 * across these steps and shifted by updateDataHead, so the order showViews, then updateDataHead,
 * then addOtherData, then addCollectionData matters. The rest handles reading, subscribing, local
 * progress sync and opening follow-up pages.
 */
package com.selmero.reader.bookdetail.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.app.PathHelper;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.fragment.AIAskBooksFragment;
import com.selmero.reader.bookdetail.fragment.BookAiIntroductionFragment;
import com.selmero.reader.bookdetail.fragment.BookDetailFragment2;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.bookdetail.model.BookOtherInfo;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.bookdetail.model.CollectionInfo;
import com.selmero.reader.bookdetail.model.CollectionItemInfo;
import com.selmero.reader.bookdetail.model.CollectionSingleInfo;
import com.selmero.reader.dao.AccountPermissionManager;
import com.selmero.reader.dao.ReaderDataManager;
import com.selmero.reader.dao.bean.ReadRecord_Book;
import com.selmero.reader.data.action.BuryingPointAPI;
import com.selmero.reader.data.action.JsonObject;
import com.selmero.reader.fetcher.Book;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.pool.ThreadPool;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IMapLocationListener;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.AiIntroductionInfo;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.BookDetail.Progress;
import com.selmero.reader.model.bean.BookDetailsTwo;
import com.selmero.reader.model.bean.BookListInfo;
import com.selmero.reader.model.bean.MapLocation;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.model.bean.UpdateRecommendInfo;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.router.Router;
import com.selmero.reader.ui.dialog.CenterCommentDialog;
import com.selmero.reader.ui.fragment.common.CommonListFragment;
import com.selmero.reader.ui.fragment.common.CommonVpFragment;
import com.selmero.reader.ui.fragment.common.presenter.CommonVpPresenter;
import com.selmero.reader.util.Device;
import com.selmero.reader.util.FileUtil;
import com.selmero.reader.util.LocationHelp;

import detail4.BookDetailPresenter3;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the base presenter for mBookDetail, mBookId, mBookSource, mBookType, mBookVersion,
 * type, mChainId, isUpdate and the start/fetch helpers. mBookSource values 4 and 5 switch several
 * behaviours below.
 */
public class BookDetailPresenter2 extends BookDetailPresenter3 {

    /** 全部数据 */
    private List<Object> mData=new ArrayList<>();
    /** 左侧数据 */
    private List<Object> mLeftData=new ArrayList<>();

    /**
     * Created lazily by the no-argument requestCollectionInfo and kept, so result and
     * permissionsResult can forward activity and permission callbacks to it.
     */
    private LocationHelp locationHelper;

    /** 是否添加了左侧数据 */
    private int headState=-1;
    /** 添加到AI总结前 */
    private int aiSummaryIndex;
    /** 添加到图书馆数据前 */
    private int collectionIndex;

    public BookDetailPresenter2(BookDetailFragment2 fragment) {
        super(fragment);
    }

    @Override
    public List<Object> getData() {
        // Returns the live list that every method here mutates, not a copy, so the positions
        // passed to the view's update calls index into this same list.
        return mData;
    }

    @Override
    public void updateReaderState(int state) {
        // A missing Progress is created and attached to mBookDetail so the new read status is kept
        // on the detail object for later use.
        Progress progress = mBookDetail.getProgress();
        if(progress == null){
            progress = new Progress();
            mBookDetail.setProgress(progress);
        }
        progress.setReadStatus(state);
        // Only the first BookDetailsItemInfo with itemType 8 is refreshed. showViews adds none for
        // comics or when mBookSource is 4, and in that case no view update happens.
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            Object item=mData.get(i);
            if(item instanceof BookDetailsItemInfo && ((BookDetailsItemInfo) item).itemType == 8){
                index=i;
                break;
            }
        }
        if(index !=-1) {
            getView().updateReaderState(index);
        }
    }

    @Override
    public void showViews(NetInfo<BookDetail> response, boolean isLocal) {
        // A null response keeps whatever is already shown. The error state appears only when no
        // detail has been loaded before.
        if(response == null){
            if(mBookDetail == null){
                showError();
            }
            return;
        }
        mBookDetail = response.getData();
        // A response without data shows the empty state using the server message.
        if(mBookDetail == null){
            showNull(response.getMsg());
            return;
        }
        // -1 matches neither state 0 nor state 1, so the updateDataHead call below always runs
        // after a rebuild. An index of 0 means "no pending insert position" everywhere in this
        // class.
        headState=-1;
        aiSummaryIndex=0;
        collectionIndex=0;
        mBookType = mBookDetail.getBookType();
        mBookVersion = mBookDetail.getVersion();
        PluginRely.addTenantExclusiveBooks(mBookDetail);
        // Both lists are rebuilt from scratch for every response, whether it came from the local
        // cache or the network.
        mData.clear();
        mLeftData.clear();

        // The type-1 row is always first in mLeftData. Left rows reach mData only through
        // updateDataHead, never by direct add here.
        mLeftData.add(new BookDetailsItemInfo(1, mBookDetail, mBookSource,0));

        if (!PluginRely.isComic()) {
            if(!isEmpty(mBookDetail.getColumns()) ||
                    mBookDetail.getRanking()!=null){
                mLeftData.add(new BookDetailsItemInfo(2,mBookDetail,0));
            }
            // The last argument becomes 0 only when the source is not 4 and the book state is
            // exactly "onShelf". Otherwise it is 1.
            boolean shelved=(mBookSource != 4 && "onShelf".equals(mBookDetail.getBookState()));
            mLeftData.add(new BookDetailsItemInfo(7,mBookDetail,shelved?0:1));

            if(!TextUtils.isEmpty(mBookDetail.getRecommendedWords())){
                mData.add(new BookDetailsItemInfo(13, mBookDetail,0));
            }
        }

        if(!TextUtils.isEmpty(mBookDetail.getSummary())){
            mData.add(new BookDetailsItemInfo(3, mBookDetail,0));
        }

        // Screen types 1, 3 and 5 on phone or pad keep the left rows out of mData. Every other
        // case puts them in front. Example: a phone with screen type 2 and three left rows ends
        // with those three rows before the summary row.
        if (PluginRely.isPhone() || PluginRely.isPad()){
            int type=Device.deviceScreenType();
            if(type==1 || type==3 || type==5){
                updateDataHead(false);
            }else{
                updateDataHead(true);
            }
        }else{
            updateDataHead(true);
        }

        // Records the position just after the head and summary rows. The extra rows from
        // addOtherData are inserted here, ahead of the type-8 row and the comment rows. Example:
        // three left rows plus recommended-words and summary rows gives 5.
        aiSummaryIndex=mData.size();
        if(!PluginRely.isComic()){
            if (mBookSource != 4) {
                mData.add(new BookDetailsItemInfo(8, mBookDetail,0));
            }
            if (!isEmpty(mBookDetail.getComments()) && !PluginRely.isHideDetailsComment()) {
                // At most three comment rows are added, with child indices 0 to 2. A type-10 row
                // with parent type 9 follows only when there are more than three comments.
                int size=Math.min(mBookDetail.getComments().size(),3);
                for (int i = 0; i < size; i++) {
                    mData.add(new BookDetailsItemInfo(9, mBookDetail,i));
                }
                if (mBookDetail.getComments().size() > 3) {
                    mData.add(new BookDetailsItemInfo(10, mBookDetail,0).setParentType(9));
                }
            }
        }

        // The view is drawn from the basic rows first. The extra rows from requestOtherBookInfo
        // arrive afterwards through updateOtherData.
        getView().showViews(mBookDetail);

        // Server reading progress, when present, is merged into the local read record.
        Progress progress = mBookDetail.getProgress();
        if (progress != null) {
            syncLocal(progress);
        }

        // For comics and local responses the extra request is skipped. Resetting aiSummaryIndex
        // there stops updateDataHead from shifting a position that will not be used.
        if(PluginRely.isComic() || isLocal){
            aiSummaryIndex=0;
        }else{
            requestOtherBookInfo();
        }
    }


    /**
     * Sends the book id and type as a JSON body. The success path renders the response; the
     * failure path rebuilds a partial result from files cached per book id.
     */
    private void requestOtherBookInfo() {
        JSONObject bodyData=new JSONObject();
        bodyData.put("id",mBookId);
        bodyData.put("type",type);
        new Fetcher.Build().setDefHeadContent().setJsonParams(bodyData.toJSONString())
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<BookOtherInfo>>() {
                    @Override
                    public void showView(NetInfo<BookOtherInfo> response, boolean isLocal) {
                        // A response without data adds nothing.
                        BookOtherInfo info=response.getData();
                        if(info != null){
                            addOtherData(info);
                        }
                    }

                    @Override
                    public void showError(int errorCode, String msg) {
                        // The cache files are read on a pool thread, and the result is posted back
                        // to the UI thread because addOtherData mutates mData and calls the view.
                        ThreadPool.submit(()->{
                            String aiSummaryStr=FileUtil.read(PathHelper.getBookAiSummaryFile(mBookId));
                            BookOtherInfo cachedInfo = null;
                            if(!TextUtils.isEmpty(aiSummaryStr)){
                                cachedInfo=new BookOtherInfo();
                                cachedInfo.setAiSummary(aiSummaryStr);
                            }
                            String aiIntroductionStr=FileUtil.read(PathHelper.getBookAiIntroductionFile(mBookId));
                            if(!TextUtils.isEmpty(aiIntroductionStr)){
                                try {
                                    // Any parse failure is ignored. In that case only the cached
                                    // summary text, if any, is shown.
                                    AiIntroductionInfo aiIntroductionInfo=JSONObject.parseObject(aiIntroductionStr, new TypeReference<AiIntroductionInfo>() {});
                                    if(cachedInfo == null){
                                        cachedInfo=new BookOtherInfo();
                                    }
                                    List<AiIntroductionChapterInfo> list=aiIntroductionInfo.getIntros();
                                    if(list != null){
                                        // The cached introduction keeps at most its first two
                                        // chapters. Because of that, the more-than-two branch in
                                        // addOtherData never adds a "more" entry for cached data.
                                        cachedInfo.setAiIntroduction(list.size()>2?list.subList(0,2):list);
                                    }
                                }catch (Exception e){
                                    // 缓存内容无法解析时忽略
                                }
                            }
                            if(cachedInfo != null){
                                BookOtherInfo info=cachedInfo;
                                // Copied into a local variable so the lambda can capture it.
                                PluginRely.runOnUiThread(()-> addOtherData(info));
                            }

                        });
                    }
                }).build((data)->{
                    // Parsing runs inside the fetcher's converter. A non-empty summary is written
                    // to the cache file here so the failure path can show it later. Only the
                    // summary is written at this step.
                    NetInfo<BookOtherInfo> response= JSONObject.parseObject(data, new TypeReference<NetInfo<BookOtherInfo>>() {});
                    if(response != null && response.getData() != null){
                        BookOtherInfo info=response.getData();
                        if(!TextUtils.isEmpty(info.getAiSummary())){
                            FileUtil.writePathContent(PathHelper.getBookAiSummaryFile(mBookId),info.getAiSummary());
                        }
                    }
                    return response;
                }).fetch_Post(UrlManager.getBasePath() + "/api/front/book/extend");
    }

    private void addOtherData(BookOtherInfo info){
        if(info.isRobot()){
            // The robot flag only toggles a view element and does not affect the row list.
            getView().showRobot();
        }
        // enterIndex is where the view starts refreshing. It begins at the old list end and moves
        // back to where an AI row is placed in the middle of the list.
        int enterIndex=mData.size();
        // Counts the rows added. Its value is not read in the rest of this method.
        int addIndex=0;

        int libraryType=info.getLibraryType();
        // Library type 1 appends a titled type-15 row at the current end of mData, before the
        // appended groups below.
        if(libraryType == 1){
            BookOtherItemInfo<Object> item=new BookOtherItemInfo<>();
            item.setItemType(15);
            item.setItemTitle("馆藏纸质图书");
            mData.add(item);
            addIndex++;
        }

        // The summary row and then the introduction row are inserted at consecutive positions
        // starting here, so the introduction follows the summary. Example: aiSummaryIndex 5 and
        // size 9 put the summary at 5 and the introduction at 6, and enterIndex becomes 5.
        int index = aiSummaryIndex;
        if (!TextUtils.isEmpty(info.getAiSummary())) {
            BookOtherItemInfo<Object> item = new BookOtherItemInfo<>();
            item.setTitle(info.getAiSummary());
            item.setItemType(4);
            mData.add(index, item);
            // The library row, if any, was appended at the end, so the refresh starts here.
            if (index < enterIndex) {
                enterIndex = index;
            }
            addIndex++;
            index++;
        }

        if(info.getAiIntroduction() != null && !info.getAiIntroduction().isEmpty()){
            BookOtherItemInfo<Object> item=new BookOtherItemInfo<>();
            item.setTitle("AI导读");
            item.setItemType(5);
            // With more than two chapters, an entry with id "more" is appended to the info's own
            // list. gotoAiIntroductionDetails treats that id as "no specific chapter".
            if(info.getAiIntroduction().size()>2){
                AiIntroductionChapterInfo more=new AiIntroductionChapterInfo();
                more.setId("more");
                info.getAiIntroduction().add(more);
            }
            item.setData(info.getAiIntroduction());
            mData.add(index, item);
            if(index < enterIndex){
                enterIndex=index;
            }
        }

        //添加当前位置的数据
        if(info.getLibraryType() == 2){
            // For library type 2 the current end is remembered, so the holdings rows fetched below
            // are inserted before the other-version, book-list and related-book rows appended
            // next.
            collectionIndex=mData.size();
        }else{
            collectionIndex=0;
        }

        BookOtherItemInfo<BookDetailsTwo> otherVersion=info.getOtherVersion();
        if(otherVersion != null && !isEmpty(otherVersion.getData())){
            // Data type 1 is what the private gotoMoreBooks maps to moreType 1.
            otherVersion.setItemType(11);
            otherVersion.setDataType(1);
            otherVersion.setItemTitle("本书的其他版本");
            otherVersion.setItemSubTitle("根据本书籍查询");
            mData.add(otherVersion);
        }

        BookOtherItemInfo<BookListInfo> bookList=info.getBookList();
        if(bookList != null && !isEmpty(bookList.getData())){
            // At most three type-12 rows are added. The first reuses bookList itself and carries
            // the group title. The others are new objects that share the same data list and differ
            // only by child index. A type-10 row pointing at bookList follows only when there are
            // more than three lists.
            int size=bookList.getData().size();
            int imax=Math.min(size,3);
            for(int i=0;i<imax;i++){
                BookOtherItemInfo<BookListInfo> item =null;
                if(i==0){
                    bookList.setItemTitle("延展书单");
                    item=bookList;
                }
                if(item == null){
                    item=new BookOtherItemInfo<>();
                    item.setData(bookList.getData());
                }
                item.setItemType(12);
                item.setDataType(3);
                item.setItemChildIndex(i);
                mData.add(item);
            }
            if(size>3){
                mData.add(new BookDetailsItemInfo(10, null,0).setParentType(12).setParentObject(bookList));
            }
        }

        // 只有第一个延展阅读分组显示标题
        int readIndex=0;
        // Data type 2 is handled by gotoMoreBooks as in-place paging rather than opening a new
        // page.
        BookOtherItemInfo<BookDetailsTwo> similarBook=info.getSimilarBook();
        if(similarBook != null && !isEmpty(similarBook.getData())){
            similarBook.setItemType(11);
            similarBook.setDataType(2);
            similarBook.setItemTitle("延展阅读");
            similarBook.setItemSubTitle("根据本书籍推荐");
            mData.add(similarBook);
            readIndex++;
        }

        BookOtherItemInfo<BookDetailsTwo> authorBook=info.getAuthorBook();
        if(authorBook != null && !isEmpty(authorBook.getData())){
            authorBook.setItemType(11);
            authorBook.setDataType(3);
            // The group title appears only on the first related-book group that is present. Here,
            // that is when no similar-book row was added.
            if(readIndex==0){
                authorBook.setItemTitle("延展阅读");
            }
            // The subtitle shows the author's work count from getNumber, which is separate from
            // how many items the data list holds.
            authorBook.setItemSubTitle("本书作者 · "+authorBook.getNumber()+"个作品");
            mData.add(authorBook);
            readIndex++;
        }
        BookOtherItemInfo<BookDetailsTwo> publisherBook=info.getPublisherBook();
        if(publisherBook != null && !isEmpty(publisherBook.getData())){
            publisherBook.setItemType(11);
            publisherBook.setDataType(4);
            // As with the author group, the title is set only when neither earlier related group
            // was added.
            if(readIndex==0){
                publisherBook.setItemTitle("延展阅读");
            }
            publisherBook.setItemSubTitle("本书出版方 · "+publisherBook.getNumber()+"个作品");
            mData.add(publisherBook);
        }

        // The pending position is used up, so reset it to stop a later updateDataHead from
        // shifting it.
        this.aiSummaryIndex=0;
        // Refreshes from enterIndex to the new end. Example: with no summary or introduction rows,
        // an old size of 12 and 4 appended rows give updateOtherData(12, 4).
        getView().updateOtherData(enterIndex,mData.size()-enterIndex);

        if(info.getLibraryType() == 2){
            // For library type 2 the holdings request is made right away with coordinates 0,0,
            // without asking for location.
            requestSingleCollectionInfo(0,0);
        }
    }

    public boolean isEmpty(List<?> list){
        // Treats null and empty the same, so callers can skip separate null checks on server
        // lists.
        return list == null || list.isEmpty();
    }

    private void addCollectionData(CollectionInfo info){
        int libraryType=info.getLibraryType();
        // Type 0, or an empty or missing list for type 1 or type 2, leaves mData unchanged. Any
        // other nonzero type goes to the single-library branch.
        if(libraryType == 0){
            return;
        }
        if(libraryType==1 && (info.getLibraryMore() == null || info.getLibraryMore().isEmpty())){
            return;
        }else if(libraryType == 2 && (info.getLibrarySingle() == null || info.getLibrarySingle().isEmpty())){
            return;
        }
        List<Object> rows=new ArrayList<>();
        if(libraryType == 1){
            List<CollectionSingleInfo> data=info.getLibraryMore();
            int size=data.size();
            for (int i = 0; i < size; i++) {
                CollectionSingleInfo item=data.get(i);
                // Null entries are skipped, but child indices still match positions in the shared
                // data list. If entry 0 is null, no row carries the "馆藏记录" title.
                if(item == null){
                    continue;
                }
                // Each entry receives the request coordinates so its row can use them.
                item.setLatitude(info.getLatitude());
                item.setLongitude(info.getLongitude());
                BookOtherItemInfo<Object> row = new BookOtherItemInfo<>();
                row.setTitle(i==0?"馆藏记录":null);
                row.setItemType(16);
                row.setData(data);
                row.setItemChildIndex(i);
                rows.add(row);
            }
            // Type 1 adds every entry and then a type-10 row whenever there are three or more
            // entries. This threshold differs from the single-library branch, which needs more
            // than three.
            if (size >= 3) {
                rows.add(new BookDetailsItemInfo(10, null,0).setParentType(16).setParentObject(info));
            }
        }else {
            List<CollectionItemInfo> data=info.getLibrarySingle();
            int size=data.size();
            // Only the first three entries become visible rows. Example: 5 entries give rows for
            // indices 0 to 2, and indices 3 and 4 go into the hidden extList.
            int imax=Math.min(size,3);
            for (int i = 0; i < imax; i++) {
                CollectionItemInfo item=data.get(i);
                if(item == null){
                    continue;
                }
                item.setLatitude(info.getLatitude());
                item.setLongitude(info.getLongitude());
                BookOtherItemInfo<Object> row = new BookOtherItemInfo<>();
                row.setTitle(i==0?"馆藏记录":null);
                row.setItemType(17);
                row.setData(data);
                row.setItemChildIndex(i);
                rows.add(row);
            }
            if (size > 3) {
                List<BookOtherItemInfo<Object>> extList=new ArrayList<>();
                for (int i = 3; i < size; i++) {
                    CollectionItemInfo item=data.get(i);
                    if(item == null){
                        continue;
                    }
                    item.setLatitude(info.getLatitude());
                    item.setLongitude(info.getLongitude());
                    BookOtherItemInfo<Object> row = new BookOtherItemInfo<>();
                    row.setTitle(null);
                    row.setItemType(17);
                    row.setData(data);
                    row.setItemChildIndex(i);
                    extList.add(row);
                }
                info.setMoreTitle("展开剩余馆藏");
                // The remaining rows travel inside the type-10 row's ext list, together with the
                // expand title set on the info.
                rows.add(new BookDetailsItemInfo(10, null,0).setParentType(17).setParentObject(info).setExtLists(extList));
            }
        }

        // Inserts at the remembered position, or appends when that position equals the list end.
        // The position is then cleared so it is used only once.
        if(collectionIndex==mData.size()){
            mData.addAll(rows);
        }else{
            mData.addAll(collectionIndex,rows);
        }

        collectionIndex=0;
        // Unlike addOtherData, this passes -1 and 0 rather than the inserted range.
        getView().updateOtherData(-1,0);
    }

    /**
     * Coordinates go out as "lg" for longitude and "lt" for latitude, along with the book name and
     * ISBN.
     */
    private void requestSingleCollectionInfo(double latitude,double longitude){
        JSONObject postData=new JSONObject();
        postData.put("lg",longitude);
        postData.put("lt",latitude);
        postData.put("name",mBookDetail.getName());
        postData.put("isbn",mBookDetail.getIsbn());
        new Fetcher.Build().setDefHeadContent().setJsonParams(postData.toJSONString())
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<List<CollectionItemInfo>>>() {
                    @Override
                    public void showView(NetInfo<List<CollectionItemInfo>> response, boolean isLocal) {
                        // The plain list response is wrapped as a type-2 CollectionInfo so it
                        // follows the single-library path. A null list makes addCollectionData
                        // return without changes.
                        CollectionInfo info=new CollectionInfo();
                        info.setLatitude(latitude);
                        info.setLongitude(longitude);
                        info.setLibraryType(2);
                        info.setLibrarySingle(response.getData());
                        addCollectionData(info);
                    }
                }).build((data)->JSONObject.parseObject(data, new TypeReference<NetInfo<List<CollectionItemInfo>>>() {}))
                .fetch_Post(UrlManager.getBasePath()+"/api/front/book/library/single");
    }

    //region 请求馆藏信息
    private void requestCollectionInfo(double latitude,double longitude){
        // Same request body as the single-library call, but sent to the record endpoint, whose
        // response is already a CollectionInfo.
        JSONObject postData=new JSONObject();
        postData.put("lg",longitude);
        postData.put("lt",latitude);
        postData.put("name",mBookDetail.getName());
        postData.put("isbn",mBookDetail.getIsbn());
        new Fetcher.Build().setDefHeadContent().setJsonParams(postData.toJSONString())
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<CollectionInfo>>() {
                    @Override
                    public void showView(NetInfo<CollectionInfo> response, boolean isLocal) {
                        CollectionInfo info=response.getData();
                        if(info == null){
                            return;
                        }
                        // Overwrites any coordinates in the response with the ones used for the
                        // request.
                        info.setLatitude(latitude);
                        info.setLongitude(longitude);
                        addCollectionData(info);
                    }
                }).build((data)->JSONObject.parseObject(data, new TypeReference<NetInfo<CollectionInfo>>() {}))
                .fetch_Post(UrlManager.getBasePath()+"/api/front/book/library/record");
    }

    /** 请求馆藏信息 */
    private void requestCollectionInfo(){
        // Stops before any location work when account permissions hide the collection section.
        if(!AccountPermissionManager.getInstance().show("meta_bookDetails/collection",false)){
            return;
        }
        if(locationHelper == null){
            locationHelper=new LocationHelp(getView().getActivity());
        }
        // The listener drives the whole flow: a location fix triggers the holdings request, start
        // and stop show and hide a progress dialog, and a location-service error still requests
        // holdings with 0,0.
        locationHelper.start(new IMapLocationListener() {

            @Override
            public void onLocationChanged(MapLocation location) {
                requestCollectionInfo(location.getLatitude(),location.getLongitude());
            }

            @Override
            public void startLocation() {
                getView().showProgressDialog("定位中...");
            }

            @Override
            public void stopLocation() {
                getView().hideProgressDialog();
            }

            @Override
            public void showPermissionErrorDialog() {
                // A permission failure only shows a toast and requests no holdings.
                PluginRely.showToast("获取权限失败");
            }

            @Override
            public void showLocationServerErrorDialog() {
                PluginRely.showToast("获取定位失败");
                requestCollectionInfo(0,0);
            }

            @Override
            public void showBeforePermissionDialog() {
                // Shown before the system permission request. Only the right button goes on to
                // request location permission.
                new CenterCommentDialog(getView().getContext())
                        .setTitle("允许“书苑”使用你的位置？")
                        .setContent("书苑将在搜索、书籍详情等页面查询最近图书馆信息")
                        .setLeft("不允许").right((right)->{
                            right.setText("允许");
                            right.setTextColor(PluginRely.getHighlightColor());
                        })
                        .setOnDialogClickListener((dialog, pos, view) -> {
                            // pos==0 is the left "不允许" button, which only dismisses. Any other value
                            // asks for location permission.
                            if(pos==0){
                                // Dismissing here asks for nothing further, so no holdings request
                                // follows this choice.
                                dialog.dismiss();
                            }else{
                                dialog.dismiss();
                                locationHelper.requestEmpower();
                            }
                        }).show();
            }
        });
    }
    //endregion

    @Override
    public void showError() {
        getView().showError();
    }

    private void showNull(String msg) {
        getView().showNull(msg);
    }

    @Override
    public boolean addToBookShelf() {
        // Returns false without calling the shelf helper while no detail has loaded.
        if(mBookDetail == null){
            return false;
        }
        return PluginRely.addShelf(mBookDetail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated sets the flag, so the first resume after the view is created triggers one
        // detail fetch. The flag is then cleared until the view is created again.
        if (isUpdate) {
            isUpdate = false;
            fetchBookDetail();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isUpdate = true;
    }

    @Override
    public boolean result(int requestCode, int resultCode, Intent data) {
        // The location helper gets first claim on activity results, and only unhandled results go
        // to the base presenter.
        if(locationHelper!=null && locationHelper.activityResult(requestCode,resultCode,data)){
            return true;
        }
        return super.result(requestCode, resultCode, data);
    }

    @Override
    public void permissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location helper receives permission results. The base presenter's handler is
        // not called.
        if(locationHelper!=null){
            locationHelper.permissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void updateDataHead(boolean update) {
        // headState is 1 when the left rows are in mData and 0 when they are not. Asking for the
        // current state again returns early, so the rows are never added twice.
        if((update?1:0)==this.headState){
            return;
        }
        this.headState=update?1:0;
        if(update){
            // Adding rows at the front pushes every pending position back by the head size. Only
            // positive positions shift, because 0 means none is pending. Example: aiSummaryIndex 2
            // with three left rows becomes 5.
            mData.addAll(0,mLeftData);
            int temp=aiSummaryIndex;
            if(temp>0){
                aiSummaryIndex=temp + mLeftData.size();
            }
            temp=collectionIndex;
            if(temp>0){
                collectionIndex=temp+ mLeftData.size();
            }
        }else {
            // removeAll drops every element of mData equal to a left row. Pending positions move
            // forward again by the head size, so 5 becomes 2 in the example above.
            mData.removeAll(mLeftData);
            int temp=aiSummaryIndex;
            if(temp>0){
                aiSummaryIndex=temp - mLeftData.size();
            }
            temp=collectionIndex;
            if(temp>0){
                collectionIndex=temp- mLeftData.size();
            }
        }
    }

    @Override
    public void startRead(String from) {
        if(mBookDetail == null){
            return;
        }
        // Sources 4 and 5 never open the book from here. They request a subscription, with origin
        // code 30 or 50, when not yet subscribed, and open the subscription page otherwise.
        if(mBookSource==4){
            if(!mBookDetail.isSubscribed()){
                subscribed(30);
            }else{
                gotoSubscribed();
            }
            return;
        }
        if(mBookSource==5){
            if(!mBookDetail.isSubscribed()){
                subscribed(50);
            }else{
                gotoSubscribed();
            }
            return;
        }
        // For other sources, a book not "onShelf" is requested with code 20 instead of being
        // opened.
        if(!"onShelf".equals(mBookDetail.getBookState())){
            subscribed(20);
            return;
        }
        PluginRely.openBook(mBookDetail.getUserBookId(),mBookId,mBookDetail.getName(),
                mBookDetail.getAuthors(),mBookDetail.getBookType(),mBookDetail.getVersion(),
                mBookSource,mBookDetail.getCoverUrl(),mBookDetail.getWordCount(),
                mBookDetail.isGratis(),mBookDetail.getGratisChapter(),0,mChainId);
        // The click is tracked only after the book was actually opened, with the caller's page
        // name.
        BuryingPointAPI.trackClick(new JsonObject().put("page",from)
                .put("element","startReader")
                .put("bid",mBookDetail.getId())
                .put("chainId",mChainId)
                .put("book_type",mBookDetail.getBookType()));
    }

    @Override
    public void subscribed(int whereFrom) {
        // On success the detail is marked subscribed and its subscriber count goes up by one
        // locally, without refetching. On failure the server message is shown.
        getView().showProgressDialog("荐书中...");
        Book.userBookRecommend(whereFrom, mBookDetail.getId(),null,null,null,new Fetcher.OnFetchFinishListener<NetInfo<Object>>() {
            @Override
            public void showError(int errorCode, String msg) {
                getView().hideProgressDialog();
                PluginRely.showToast(msg);
            }

            @Override
            public void showView(NetInfo<Object> response, boolean isLocal) {
                getView().hideProgressDialog();
                mBookDetail.setSubscribed(true);
                mBookDetail.setSubscribers(mBookDetail.getSubscribers()+1);
                getView().stateView(true,mBookDetail);
            }
        });
    }

    //region 详情页方法

    private void gotoMoreBooks(BookOtherItemInfo<BookDetailsTwo> info) {
        // Data types 1, 3 and 4 map to moreType 1, 2 and 3. Data type 2 does not arrive here from
        // the public overload, which pages those items in place.
        CommonListFragment fragment = new CommonListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBg", true);
        bundle.putBoolean("isShowSubTitle", true);
        bundle.putInt("pageType", BookOthersPresenter.pageType_books);
        bundle.putString("id", mBookId);
        bundle.putString("showTitleText", mBookDetail.getName());
        bundle.putString("showSubTitleText", "其他版本共" + info.getNumber() + "本书");
        if(info.getDataType()==1) {
            bundle.putInt("moreType", 1);
        }
        if(info.getDataType()==3){
            bundle.putInt("moreType", 2);
        }
        if(info.getDataType()==4){
            bundle.putInt("moreType", 3);
        }
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        fragment.setPresenter(new BookOthersPresenter(fragment));
        startFragment(fragment);
    }

    /**
     * Collects the id of every recommended book seen. Entries are only appended, so each refill
     * sends all earlier ids as well.
     */
    List<String> bookRecommendIds =new ArrayList<>();

    @Override
    public void gotoMoreBooks(int position, BookOtherItemInfo<BookDetailsTwo> bookOtherItemInfo) {
        // Related books are paged four at a time by moving the row's child index. Example: with 12
        // books, indices 0, 4 and 8 are shown locally. From 8 the next index 12 plus 4 exceeds 12,
        // so new books are requested instead.
        if(bookOtherItemInfo.getDataType()==2){
            //更新推荐
            List<BookDetailsTwo> bookList=bookOtherItemInfo.getData();
            int size=bookList.size();
            int limit=4;
            int index=bookOtherItemInfo.getItemChildIndex() + limit;
            if(index + limit<=size){
                bookOtherItemInfo.setItemChildIndex(index);
                getView().updateOtherData(position,1);
            }else{
                for (int i = 0; i <bookList.size(); i++) {
                    bookRecommendIds.add(bookList.get(i).getBookId());
                }
                requestRecommend(limit, bookRecommendIds, position, bookOtherItemInfo);
            }
        }else{
            gotoMoreBooks(bookOtherItemInfo);
        }
    }

    public void requestRecommend(int count, List<String> books, int refreshIndex, BookOtherItemInfo<BookDetailsTwo> bookOtherItemInfo) {
        getView().showProgressDialog("加载中...");
        Book.bookRecommend(null, "extendBookCard", count, mBookDetail.getId(),
                books, new Fetcher.OnFetchFinishListener<NetInfo<UpdateRecommendInfo>>() {
                    @Override
                    public void showError(int errorCode, String msg) {
                        getView().hideProgressDialog();
                        PluginRely.showToast(msg);
                    }

                    @Override
                    public void showView(NetInfo<UpdateRecommendInfo> response, boolean isLocal) {
                        getView().hideProgressDialog();
                        if(response.getData() == null || isEmpty(response.getData().getBooks())){
                            PluginRely.showToast("暂无数据");
                            return;
                        }
                        // The row's data is replaced in place and paging restarts at index 0. Only
                        // that one row is refreshed.
                        bookOtherItemInfo.setData(response.getData().getBooks());
                        bookOtherItemInfo.setItemChildIndex(0);
                        getView().updateOtherData(refreshIndex, 1);
                    }
                });
    }

    @Override
    public void gotoSubscribed() {
        // The subscription page's presenter comes from the router for the mine plugin URL and is
        // then opened as a common view-pager page.
        String url= Router.makePluginUrl("meta_mine")+"/subscribe";
        BaseFragment fragment=new CommonVpFragment();
        CommonVpPresenter presenter= (CommonVpPresenter) Router.getPluginPresenter(url,fragment);
        fragment.setPresenter(presenter);
        Bundle bundle=new Bundle();
        bundle.putBoolean("newActivity",true);
        bundle.putInt("isShowTitlePosition",1);
        bundle.putString("showTitleText","我的订阅");
        fragment.setArguments(bundle);

        url= Router.makePageUrl("CommonVpFragment");
        startFragment(url,fragment);
    }

    @Override
    public void gotoAiIntroductionDetails(AiIntroductionChapterInfo item) {
        if(mBookDetail == null){
            return;
        }
        // The synthetic "more" entry opens the introduction page without a chapter id.
        String id="more".equals(item.getId())?null:item.getId();
        BookAiIntroductionFragment fragment=new BookAiIntroductionFragment();
        fragment.setBookDetails(mBookDetail);
        Bundle bundle=new Bundle();
        if(id!=null) {
            bundle.putString("id", id);
        }
        fragment.setArguments(bundle);
        startFragment(fragment);
    }

    @Override
    public void gotoAIAskBooks() {
        // The fragment is cached under the plugin URL before startUrl, with the same bundle passed
        // both ways.
        String url= Router.makePluginUrl("meta_bookDetail")+ "/AIAskBooks";
        BaseFragment fragment=new AIAskBooksFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("newActivity",true);
        bundle.putString("bookId",mBookDetail.getId());
        fragment.setArguments(bundle);
        Router.cacheStartFragment(url,fragment);
        startUrl(url,bundle);
    }

    @Override
    public void gotoMoreBooklists(BookOtherItemInfo<BookListInfo> info) {
        CommonListFragment fragment=new CommonListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("showTitleText",mBookDetail.getName());
        // Left and right padding are passed in pixels from the same dimension resource.
        bundle.putInt("leftPadding",getView().getResources().getDimensionPixelSize(R.dimen.dp_12));
        bundle.putInt("rightPadding",getView().getResources().getDimensionPixelSize(R.dimen.dp_12));
        bundle.putBoolean("isShowBg",true);
        bundle.putBoolean("isShowSubTitle", true);
        bundle.putString("showSubTitleText", info.getNumber() + "个相关书单");
        bundle.putInt("pageType", BookOthersPresenter.pageType_booklists);
        bundle.putString("id", mBookId);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        fragment.setPresenter(new BookOthersPresenter(fragment));
        startFragment(fragment);
    }

    @Override
    public void gotoBookListDetails(BookOtherItemInfo<BookListInfo> info) {
        Intent intent=new Intent();
        // Every row of a book-list group shares one data list, so the tapped list is chosen by the
        // row's child index.
        BookListInfo bookList=info.getData().get(info.getItemChildIndex());
        intent.putExtra("href","meta_bookstore/bookListDetail?id="+bookList.getId());
        PluginRely.jump(7, intent);
    }

    //endregion

    private void syncLocal(Progress progress) {
        // Looks up the local record by book id, type and version.
        ReadRecord_Book book = ReaderDataManager.getInstance().queryReaderRecord(mBookId, mBookDetail.getBookType(), mBookDetail.getVersion());
        if (book != null) {
            // Server progress overwrites the local chapter, paragraph and element only when its
            // time is later than the local record's time.
            if (book.getTime() < progress.getTime()) {
                book.setChapterId(progress.getChapterId());
                book.setParaIndex(progress.getParagraphIndex());
                book.setElemIndex(progress.getElementIndex());
                ReaderDataManager.getInstance().updateReadRecord_book(book);
            }
        } else {
            // Without a local record, one is created from the detail and the server progress.
            book = new ReadRecord_Book();
            book.setBookId(mBookDetail.getId());
            book.setBookName(mBookDetail.getName());
            book.setBookType(mBookDetail.getBookType());
            book.setBookVersion(mBookDetail.getVersion());
            book.setChapterId(progress.getChapterId());
            book.setParaIndex(progress.getParagraphIndex());
            book.setElemIndex(progress.getElementIndex());
            ReaderDataManager.getInstance().insertReadRecord_book(book);
        }
    }

}
