/*
 * Loads a book's comments page by page and keeps them in a list that the fragment reads, then
 * applies taps on a row: open its detail, like it or delete it. onCreate reads the book id and
 * title from the fragment arguments and builds one reusable fetcher. requestData puts the page
 * number, page size, book id and comment type into that fetcher's POST body. The fetch listener
 * appends each page to infos, or replaces the list on page 1, and tells the view what to show.
 * selectType, refresh and requestMore all go through requestData. Changes made on the detail
 * screen come back through result, using the row that gotoOther remembered.
 */
package com.selmero.reader.bookdetail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.selmero.reader.bookdetail.fragment.BookCommentListFragment;
import com.selmero.reader.bookdetail.model.CommentCount;
import com.selmero.reader.bookdetail.model.DynamicInfo;
import com.selmero.reader.fetcher.Comment;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.model.CacheMode;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.model.bean.NetPagerInfo;
import com.selmero.reader.model.bean.PageParams;
import com.selmero.reader.mvp.FragmentPresenter;
import com.selmero.reader.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateDynamicPresenter extends FragmentPresenter<BookCommentListFragment> {
    /**
     * Read by the view's accessors and written by fetch callbacks, so every access goes through
     * lock; the list is null until onCreate runs.
     */
    public List<DynamicInfo> infos;
    /**
     * A zero-length array used only as the monitor for infos.
     */
    public final Object[] lock = new Object[0];
    /**
     * One fetcher is reused for every page; before each fetch requestData rewrites the "params"
     * entry of initParams, the map it was built with.
     */
    private Fetcher<NetInfo<CommentCount<NetPagerInfo<DynamicInfo>>>> initFetcher;
    private HashMap<String,String> initParams;
    private PageParams<JSONObject> initPagerParams;
    private JSONObject initPostParams;
    public PrivateDynamicPresenter(BookCommentListFragment view) {
        super(view);
    }
    /**
     * After each response this holds the page number the server reported, not the one requested;
     * requestMore asks for the page after it.
     */
    private int current_pager = 1 ; //当前页数
    private final long pager_size = 20;
    private String bookId ;
    private String title ;

    /**
     * 评论类型，作为 recommend 参数提交
     */
    private int commentType = 0 ;

    /**
     * Row opened through gotoOther type 1, kept until result applies the detail screen's outcome;
     * reset to -1 and null afterwards.
     */
    private int selectIndex ;
    private DynamicInfo selectInfo ;
    /**
     * No range check here, unlike getDataFromIndex, so callers must pass a row index that exists.
     */
    private DynamicInfo indexToInfo(final  int index){
        synchronized (lock) {
            return infos.get(index);
        }
    }
    private void removePosition(final int index){
        synchronized (lock){
            infos.remove(index);
        }
    }


    /**
     * Gives -1 when the list is empty.
     */
    public  int dataLastIndex(){
        synchronized (lock){
            return infos.size() - 1 ;
        }

    }

    public DynamicInfo getDataFromIndex(final int index){
        synchronized (lock) {
            // Returns null before onCreate, for the -1 "no row" index, and past the end of the
            // list.
            if (infos == null||index == -1||index >= infos.size()) return null;
            return infos.get(index);
        }
    }

    public String getTitle() {
        return title;
    }

    public int dataCount() {
        synchronized (lock){
            return infos == null ? 0 : infos.size();
        }
    }

    /**
     * 是否正在加载中
     */
    private boolean isLoading = false ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infos = new ArrayList<>() ;
        Bundle bundle = getView().getArguments() ;
        // Without arguments nothing else is set up, so the fetcher and its parameters stay null.
        if (bundle == null) return ;
        bookId = bundle.getString("bookId") ;
        title = bundle.getString("title") ;
        initParams = new HashMap<>();
        initPagerParams = new PageParams<>() ;
        initPostParams = new JSONObject() ;
        // The comment type is sent as "recommend"; selectType overwrites the same key in this
        // object.
        initPostParams.put("recommend",commentType);
        initPostParams.put("bookId",bookId) ;
        // The post object becomes the model of the page parameters, so each serialization in
        // requestData carries the current book id and type.
        initPagerParams.setModel(initPostParams) ;

        HashMap<String,String> head = new HashMap<>() ;
        head.put("Content-Type","application/json");
        // The response text is parsed with fastjson through a TypeReference, so the nested generic
        // types reach DynamicInfo records.
        initFetcher = new Fetcher.Build()
                .setHeadParams(head)
                .setParams(initParams)
                .setPostParamsType(0)
                .setCacheType(CacheMode.NET_ONLY)
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<CommentCount<NetPagerInfo<DynamicInfo>>>>() {
                    @Override
                    public void showError(int code, String msg) {
                        // Cleared on both outcomes so selectType accepts a new type after a failed
                        // load.
                        isLoading = false ;
                        Logger.e("meta_group:PrivateDynamicPresenter--code:"+code+",msg:"+msg);
                        // A failed later page is only logged and the rows already shown stay.
                        if (current_pager == 1) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void showView(NetInfo<CommentCount<NetPagerInfo<DynamicInfo>>> data, boolean isCache) {
                        isLoading = false ;
                        CommentCount<NetPagerInfo<DynamicInfo>> countPagerInfo = data.getData() ;
                        if (countPagerInfo == null) {
                            //数据为空 提示无数据
                            if (current_pager == 1) {
                                getView().showNone();
                            }
                            return;
                        }

                        NetPagerInfo<DynamicInfo> pagerInfo = countPagerInfo.getComments();

                        // 判断当前的这一页的数据是否是最后一页
                        if (pagerInfo.getPages() == pagerInfo.getCurrent()) {
                            // The last page was reached when the total page count equals the
                            // returned page, e.g. pages 3 and current 3, so further loading stops.
                            getView().loadEnd(true);
                        }
                        // The server's page number becomes current_pager, so requestMore asks for
                        // the page after the one actually returned.
                        current_pager = pagerInfo.getCurrent();

                        // The counts bar is bound only from a first page fetched with type 0.
                        if (PrivateDynamicPresenter.this.commentType == 0 && current_pager == 1) {
                            /* 类型为 0 且是第一页时绑定统计信息 */
                            getView().bindBtTypeView(countPagerInfo);
                        }

                        List<DynamicInfo> currentPageInfo = pagerInfo.getRecords() ;

                        // current_pager has already taken the returned number, so an empty later
                        // page still moves the next request forward.
                        if (currentPageInfo == null || currentPageInfo.size() == 0) {
                            //显示空白页
                            if (current_pager == 1) {
                                getView().showNone();
                            }
                            return;
                        }

                        synchronized (lock) {
                            // Page 1 replaces the list, so a refresh after three pages of 20
                            // clears 60 rows and keeps the new 20; later pages append.
                            if (PrivateDynamicPresenter.this.current_pager == 1) {
                                PrivateDynamicPresenter.this.infos.clear(); //清除数据
                            }
                            PrivateDynamicPresenter.this.infos.addAll(currentPageInfo);
                        }

                        getView().showViews();//显示内容
                    }
                })
                .build(json -> JSONObject.parseObject(json, new TypeReference<NetInfo<CommentCount<NetPagerInfo<DynamicInfo>>>>(){}, new Feature[0])) ;
    }

    @Override
    public void onStart() {
        super.onStart();
        //发起初始化请求
        // A page started again, e.g. back from a comment's detail, keeps the rows it has.
        if (dataCount() == 0) {
            // Starts with page 1 on first start, since current_pager begins at 1.
            requestData(current_pager);
        }
    }

    /**
     * 切换评论类型并重新加载
     */
    public boolean selectType(int type) {
        // Returns false while a request is running so the caller can keep the old tab selected.
        if (isLoading) {
            PluginRely.showToast("请稍后，加载中!");
            return false;
        }
        commentType = type ;
        initPostParams.put("recommend",commentType);
        current_pager = 1 ;
        synchronized (lock) {
            // The old type's rows are cleared and the adapter updated before the new request, so
            // they are not shown under the new type.
            infos.clear();
        }
        getView().updateAdapter();
        requestData(current_pager);

        return true ;
    }

    /**
     * 刷新评论列表
     */
    public void refresh() {
        // current_pager is not reset here; it drops to 1 when the server answers with page 1.
        requestData(1);
    }

    /**
     * 请求数据
     * @param pagerIndex 要请求的页码
     */
    public void requestData(int pagerIndex) {
        // Stays true until either listener callback runs.
        isLoading = true ;
        // Only a first-page request resets the end-of-list flag and shows the loading state.
        if (pagerIndex == 1) {
            //如果开启刷新 需要将view 加载置为显示
            getView().loadEnd(false);
            getView().showLoading();
        }

        initPagerParams.setCurrent(pagerIndex);
        initPagerParams.setSize(pager_size);

        // The whole page object is sent as JSON under "params", e.g. current 2 and size 20
        // together with the book id and recommend value.
        initParams.put("params", JSONObject.toJSONString(initPagerParams));
        initFetcher.fetch_Post(UrlManager.getBasePath() + "/api/front/book/comments");
    }


    /**
     * 开启下一页加载
     */
    public void requestMore() {
        // With current_pager 2 this asks for page 3.
        requestData(current_pager + 1);
    }

    public void result(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_FIRST_USER answer to request 888, the code gotoCommentDetail starts with,
        // is applied, and only while a row is remembered.
        if (resultCode == Activity.RESULT_FIRST_USER && requestCode == 888 && data != null && selectInfo != null) {
            //这里处理action 为要做的动作
            int action = data.getIntExtra("type",0) ;
            switch (action) {
                case 1 :
                    //删除列表中的数据
                    synchronized (lock) {
                        // Action 1 means the comment was deleted on the detail screen, so the
                        // remembered row is dropped.
                        infos.remove(selectIndex);
                    }
                    getView().removeNotifyPosition(selectIndex);
                    break;
                case 2 :
                    //更新评论数和点赞数
                    int commentCount = data.getIntExtra("commentCount",-1) ;
                    // Negative values, i.e. the -1 default for a missing extra, leave the stored
                    // counts as they are.
                    if (commentCount >= 0) {
                        selectInfo.setCommentsCount(commentCount);
                    }
                    int likesCount = data.getIntExtra("likeCount",-1);
                    if (likesCount >= 0) {
                        selectInfo.setLikesCount(likesCount);
                    }
                    getView().notifyPosition(selectIndex);
                    break;
            }
        }

        // The selection is cleared whatever the result, so a later result cannot touch a stale
        // row.
        selectIndex = -1 ;
        selectInfo = null ;
    }

    public void gotoCommentDetail(long noteId) {
        Bundle bundle = new Bundle() ;
        bundle.putBoolean("newActivity",true);
        bundle.putLong("noteId",noteId);
        bundle.putBoolean("isShowFinishAnim", true);
        // 888 is the request code that result checks for.
        startUrl(makePageUrl("CommentDetailFragment"), bundle, 888);
    }

    public void gotoOther(final int type, final int position) {
        if (type == 1) {
            // The detail page opens only when openCommunity(true) returns true; otherwise no row
            // is remembered.
            if (PluginRely.openCommunity(true)) {
                //跳转详情页

                selectInfo = indexToInfo(position);
                selectIndex = position ;
                gotoCommentDetail(selectInfo.getNoteId());
            }
        }else if (type == 2){
            /** 提交点赞请求 */
            getView().showProgressDialog(null);
            DynamicInfo info = indexToInfo(position);

            // Requests the opposite of the current like state; the local row is changed only after
            // the server succeeds.
            Comment.likeStar(info.getNoteId(), 0, 1, !info.isLike(), new Fetcher.OnFetchFinishListener<NetInfo<Boolean>>() {
                @Override
                public void showError(int code, String msg) {
                    PluginRely.showToast(msg);
                    getView().hideProgressDialog();
                }

                @Override
                public void showView(NetInfo<Boolean> data, boolean isCache) {
                    getView().hideProgressDialog();

                            /* 更新当前列表数据 */
                    info.setLike(!info.isLike());

                    // The count follows the new state and never drops below zero, e.g. liked with
                    // 0 likes becomes unliked with 0.
                    if (info.isLike()) {
                        info.setLikesCount(info.getLikesCount() + 1);
                    }else {
                        info.setLikesCount(info.getLikesCount() != 0  ? info.getLikesCount() - 1 : 0);
                    }
                    getView().notifyPosition(position);
                }
            });

        }else if (type == 3) {

            DynamicInfo dynamicInfo = indexToInfo(position);
            getView().showProgressDialog(null);
            // The delete body is a JSON array holding this one note id.
            JSONArray postInfo = new JSONArray();
            postInfo.add(dynamicInfo.getNoteId()) ;

            //这里不是表单提交 而是json提交 移到body中
            Map<String,String> params = new HashMap<>() ;
            Map<String,String> head = new HashMap<>() ;
            head.put("Content-Type","application/json");
            params.put("params", JSON.toJSONString(postInfo));

            new Fetcher.Build<NetInfo<Boolean>>()
                    .setParams(params)
                    .setPostParamsType(0)
                    .setHeadParams(head)
                    .setCacheType(CacheMode.NET_ONLY)
                    .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<Boolean>>() {
                        @Override
                        public void showError(int code, String msg) {
                            PluginRely.showToast(msg);
                            getView().hideProgressDialog();
                        }

                        @Override
                        public void showView(NetInfo<Boolean> data, boolean isCache) {
                            getView().hideProgressDialog();
                            // The row leaves the list only after the server confirms the delete.
                            removePosition(position);
                            getView().notifyRemovePosition(position);
                        }
                    })
                    .build(Comment.DeleteCommentFetcher.class)
                    .fetch_Delete(UrlManager.getBasePath() + "/api/front/books/note/delete");
        }
    }
}
