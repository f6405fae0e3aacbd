/*
 * Runs an AI question-and-answer screen for its fragment: it loads a chat config, pages through
 * earlier messages, streams answers to new questions and sends like or dislike feedback. onCreate
 * reads the bookId argument and picks book chat or general chat, writing that choice into both the
 * history and the send request bodies. The first onStart loads the config. When the config loads,
 * the presenter stores the guide data, requests history for the current page and lets the view
 * send. The counter current, guideInfo and the two JSON bodies are shared state that later
 * requests reuse.
 */
package com.selmero.reader.bookdetail.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.bookdetail.fragment.AIAskBooksFragment;
import com.selmero.reader.bookdetail.model.AIFeedbackInfo;
import com.selmero.reader.bookdetail.model.AiAskConfigInfo;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.model.bean.NetPagerInfo;
import com.selmero.reader.model.bean.PageParams;
import com.selmero.reader.mvp.FragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class AIAskBooksPresenter extends FragmentPresenter<AIAskBooksFragment> {

    /**
     * Paging wrapper whose model is paramJson, so the keys onCreate puts there go out with every
     * history request. Its page size of 10 matches the short-page check in the history callback.
     */
    private final PageParams<JSONObject> params;
    /**
     * Starts at 1 and is then set to the page number the server returns, and loadMore asks for the
     * page after it.
     */
    private int current = 1;
    private final Fetcher<NetInfo<NetPagerInfo<AiAskItemInfo>>> historyFetcher;

    private final JSONObject paramJson;


    /**
     * Stays null until the config request succeeds, and guideItem returns null while it is.
     */
    private AiAskConfigInfo guideInfo = null;

    private final Fetcher<AiAskItemInfo> sendFetcher;

    /**
     * The bizType and bookId keys are set once in onCreate, while text and chatId are overwritten
     * on each send.
     */
    private final JSONObject sendParamJson;
    /**
     * Also decides the bizType sent with the config request.
     */
    private boolean isAsk = false;  //true 问答

    /**
     * Builds both reusable fetchers but sends nothing; their request bodies are set just before
     * each post.
     */
    public AIAskBooksPresenter(AIAskBooksFragment view) {
        super(view);
        params = new PageParams<>();
        params.setCurrent(current);
        params.setSize(10L);
        paramJson = new JSONObject();
        params.setModel(paramJson);

        historyFetcher = new Fetcher.Build<NetInfo<NetPagerInfo<AiAskItemInfo>>>()
                .setDefHeadContent()
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<>() {
                    @Override
                    public void showError(int code, String msg) {

                    }

                    @Override
                    public void showViews(NetInfo<NetPagerInfo<AiAskItemInfo>> data, boolean isCache) {
                        NetPagerInfo<AiAskItemInfo> info = data.getData();
                        // A page with no body or no records gets the same handling: history is
                        // marked complete and only the guide entry is shown.
                        if (info == null) {
                            getView().noMoreHistoryData(true);
                            List<AiAskItemInfo> list = new ArrayList<>();
                            list.add(guideItem());
                            // With no records the view still gets a single guide entry; asking for
                            // page 1 tells the view to replace its list rather than add older
                            // entries to it.
                            getView().showView(params.getCurrent() == 1, list);
                        } else {
                            List<AiAskItemInfo> list = info.getRecords();
                            if (list == null || list.isEmpty()) {
                                getView().noMoreHistoryData(true);
                                List<AiAskItemInfo> guideList = new ArrayList<>();
                                guideList.add(guideItem());
                                getView().showView(params.getCurrent() == 1, guideList);
                            } else {
                                // For example, if the server returns page 2 with 10 records, the
                                // next loadMore asks for page 3.
                                current = info.getCurrent();
                                // Page 1 clears any "no more history" flag left from an earlier
                                // load.
                                if (current == 1) {
                                    getView().noMoreHistoryData(false);
                                }
                                // A page shorter than the 10 requested counts as the oldest one.
                                // With 7 records, the flag is set and the guide entry is added
                                // after them.
                                if (list.size() < 10) {
                                    //没有更多历史记录了
                                    getView().noMoreHistoryData(true);
                                    list.add(guideItem());
                                }
                                // Passing true for page 1 tells the view to replace its list
                                // rather than add older entries.
                                getView().showView(current == 1, list);
                            }
                        }
                    }
                })
                .build(json -> JSONObject.parseObject(json, new TypeReference<NetInfo<NetPagerInfo<AiAskItemInfo>>>() {

                }));

        sendParamJson = new JSONObject();


        // Set up as an event stream, so each parsed piece of the answer reaches addAnswer as it
        // arrives, and errors go to addAnswerError with the server message.
        sendFetcher = new Fetcher.Build<AiAskItemInfo>()
                .setDefHeadContent()
                .setEventStream()
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<>() {
                    @Override
                    public void showError(int code, String msg) {
                        getView().addAnswerError(msg);
                    }

                    @Override
                    public void showViews(AiAskItemInfo data, boolean finish) {
                        getView().addAnswer(data);
                    }
                })
                .build(json -> JSONObject.parseObject(json, new TypeReference<AiAskItemInfo>() {

                }));

    }

    /**
     * Builds a local entry of type "guide" from the config's default prompts and a random
     * question.
     */
    private AiAskItemInfo guideItem() {
        if (guideInfo == null)
            return null;
        AiAskItemInfo itemInfo = new AiAskItemInfo();
        itemInfo.setType("guide");
        itemInfo.setContent(guideInfo.getDefaultPrompts());
        itemInfo.setGuideStr(guideInfo.getRandomQuestion());
        return itemInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, neither body gets a bizType. A missing or empty bookId means general
        // chat with no bookId key. These keys must be set before onStart sends the first requests.
        Bundle bundle = getView().getArguments();
        if (bundle != null) {
            String bookId = bundle.getString("bookId");
            if (TextUtils.isEmpty(bookId)) {
                isAsk = true;
                paramJson.put("bizType", "meta-chat");
                sendParamJson.put("bizType", "meta-chat");
            } else {
                paramJson.put("bookId", bookId);
                paramJson.put("bizType", "book-chat");
                sendParamJson.put("bookId", bookId);
                sendParamJson.put("bizType", "book-chat");
            }
        }
    }

    /**
     * Makes sure the config and first history load run only on the first onStart, not each time
     * the fragment starts again.
     */
    private boolean isRequestInit = false;

    @Override
    public void onStart() {
        super.onStart();
        if (!isRequestInit) {
            isRequestInit = true;
            requestConfig();
        }
    }

    public void noLikeClick(int pos, AiAskItemInfo item) {
        likeConfig(pos, item);
    }

    /**
     * Loads the feedback options for this message id with type "chat". Both outcomes hide the
     * loading indicator, and on success the dialog gets the position and item so the answer can be
     * matched to that row.
     */
    private void likeConfig(int pos, AiAskItemInfo item) {
        PluginRely.showLoading("获取配置中...");
        new Fetcher.Build<NetInfo<AIFeedbackInfo>>()
                .setParams("type", "chat")
                .setParams("id", String.valueOf(item.getId()))
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<AIFeedbackInfo>>() {
                    @Override
                    public void showError(int code, String msg) {
                        PluginRely.hideLoading();
                        PluginRely.showToast(msg);
                    }

                    @Override
                    public void showViews(NetInfo<AIFeedbackInfo> data, boolean isCache) {
                        PluginRely.hideLoading();
                        getView().showFeedDialog(pos, item, data.getData());
                    }
                })
                .build(json -> JSONObject.parseObject(json, new TypeReference<NetInfo<AIFeedbackInfo>>() {

                })).fetch_Get(UrlManager.getBasePath() + "/api/meta-ai/feedback");
    }


    //获取配置信息
    private void requestConfig() {
        // On success, guideInfo is stored before history is requested so the history callback can
        // build the guide entry. Sending is only enabled after this, so after an error the view
        // never gets permission to send.
        getView().showProgressDialog("加载配置中...");
        new Fetcher.Build<NetInfo<AiAskConfigInfo>>()
                .setParams("bizType", isAsk ? "meta-chat" : "book-chat")
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<AiAskConfigInfo>>() {
                    @Override
                    public void showError(int code, String msg) {
                        getView().hideProgressDialog();
                        PluginRely.showToast(msg);
                    }

                    @Override
                    public void showView(NetInfo<AiAskConfigInfo> data, boolean isCache) {
                        getView().hideProgressDialog();
                        guideInfo = data.getData();
                        requestHistory(current);
                        getView().setAllowSend(true);
                    }
                })
                .build(json -> JSONObject.parseObject(json, new TypeReference<NetInfo<AiAskConfigInfo>>() {

                })).fetch_Get(UrlManager.getBasePath() + "/api/meta-ai/book/chat/config");
    }

    /**
     * Serializes the whole paging object, so the current paramJson keys go out with the page
     * number.
     */
    private void requestHistory(int page) {
        params.setCurrent(page);
        historyFetcher.build.setJsonParams(JSONObject.toJSONString(params));
        historyFetcher.fetch_Post(UrlManager.getBasePath() + "/api/meta-ai/messages/history");
    }


    public void loadMore() {
        requestHistory(current + 1);
    }

    /**
     * The question is shown before the request goes out. The chatId is the platform string
     * followed by the current time in milliseconds, so each send gets a new id.
     */
    public void sendContent(String content, boolean addView) {
        getView().addQuestion(content, addView);
        sendParamJson.put("text", content);
        sendParamJson.put("chatId", PluginRely.getPlatform() + System.currentTimeMillis());
        sendFetcher.build.setJsonParams(sendParamJson.toJSONString());
        sendFetcher.fetch_Post(UrlManager.getBasePath() + "/api/meta-ai/book/chat");
    }


    /**
     * Posts the verdict, free text and tag ids to the same path likeConfig reads with GET, and the
     * result goes to the caller's listener instead of the view.
     */
    public void like(long id, boolean like, String disLikeContent, List<Long> disLikeIds, Fetcher.OnFetchFinishListener<NetInfo<Boolean>> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("like", like);
        jsonObject.put("content", disLikeContent);
        jsonObject.put("tags", disLikeIds);//标签id列表
        new Fetcher.Build<NetInfo<Boolean>>()
                .setDefHeadContent()
                .setJsonParams(jsonObject.toJSONString())
                .setOnFetchListener(listener)
                .build(json -> JSONObject.parseObject(json, new TypeReference<NetInfo<Boolean>>() {

                })).fetch_Post(UrlManager.getBasePath() + "/api/meta-ai/feedback");
    }
}
