/*
 * Pages a book's AI introduction from the server and keeps it in three lists for a collapsible
 * view. mCloseData holds the top-level entries, mOpenData holds every row fully expanded, and
 * mData holds the rows currently shown. request posts the page parameters, and the fetch listener
 * turns each page into rows through setData (first page) or addData (later pages) before pushing
 * mData to the presenter. When the first page fails, a locally cached introduction file is used
 * instead. The view later edits mData with addItem, addItems and removeItems, while mOpenData
 * keeps the expanded indexes, and requestThemeDetail loads the text of the selected theme, also
 * falling back to the cache.
 */
package com.selmero.reader.bookdetail.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.selmero.reader.app.PathHelper;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.pool.ThreadPool;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.AiIntroductionChapterItemInfo;
import com.selmero.reader.model.bean.AiIntroductionInfo;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.model.bean.PageParams;
import com.selmero.reader.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class AiIntroductionModel {
    private BookAiIntroductionPresenter presenter;
    private String bookId;
    private final PageParams<String> params;
    /**
     * Last page that returned intros. It only advances on a response with intros, so a failed or
     * empty loadMore asks for the same page number again next time.
     */
    private long current = 1;
    private final Fetcher<NetInfo<AiIntroductionInfo>> fetcher;
    /**
     * Rows currently handed to the view. It starts as a copy of mOpenData and is then edited in
     * place by the view's fold operations, so its indexes can differ from mOpenData's.
     */
    private final List<Object> mData = new ArrayList<>();
    private final List<Object> mOpenData = new ArrayList<>();
    /**
     * Only the top-level entries as received (header and chapters), without summary or theme rows.
     */
    private final List<Object> mCloseData = new ArrayList<>();
    /**
     * Theme row currently selected; setClickOpenDetail compares it by identity.
     */
    private AiIntroductionChapterItemInfo clickOpenDetail = null;

    public AiIntroductionModel(BookAiIntroductionPresenter presenter) {
        setPresenter(presenter);
        params = new PageParams<>();
        // Page size 20 is also the end-of-list threshold: a page with fewer intros marks no more
        // data.
        params.setSize(20);
        fetcher = new Fetcher.Build<NetInfo<AiIntroductionInfo>>()
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<AiIntroductionInfo>>() {
                    @Override
                    public void showViews(NetInfo<AiIntroductionInfo> netInfo, boolean b) {
                        if (netInfo != null && netInfo.getData() != null) {
                            AiIntroductionInfo introductionInfo = netInfo.getData();
                            if (introductionInfo.getIntros() != null) {
                                current = params.getCurrent();
                                if (current == 1) {
                                    getPresenter().noMoreData(false);
                                }
                                // Example: a first page with 20 intros leaves noMoreData(false) so
                                // loadMore stays possible, while a first page with 7 intros first
                                // clears the flag and then sets noMoreData(true).
                                if (introductionInfo.getIntros().size() < params.getSize()) {
                                    getPresenter().noMoreData(true);
                                }
                                // The first page is prefixed with the whole AiIntroductionInfo so
                                // setData emits it as a header row followed by its summary.
                                if (current == 1) {
                                    List<Object> objects = new ArrayList<>();
                                    objects.add(introductionInfo);
                                    objects.addAll(introductionInfo.getIntros());
                                    setData(objects);
                                } else {
                                    addData(introductionInfo.getIntros());
                                }
                                getPresenter().showView(mData);
                            } else {
                                // A response without intros ends paging. Only an empty first page
                                // shows the no-data state; an empty later page leaves the earlier
                                // rows on screen.
                                getPresenter().noMoreData(true);
                                if (params.getCurrent() == 1) {
                                    getPresenter().showNoData();
                                }

                            }
                        } else {
                            getPresenter().noMoreData(true);
                            if (params.getCurrent() == 1) {
                                getPresenter().showNoData();
                            }

                        }
                    }

                    @Override
                    public void showError(int i, String error) {
                        // Paging stops on any error. Later pages report nothing else, and only the
                        // first page tries the cache before the error reaches the view.
                        getPresenter().noMoreData(true);
                        if (params.getCurrent() == 1) {
                            // fall back to the locally cached introduction
                            ThreadPool.submit(() -> {
                                // The file read and JSON parse run on ThreadPool, and the results
                                // reach the presenter only through runOnUiThread.
                                String cachedJson = FileUtil.read(PathHelper.getBookAiIntroductionFile(bookId));
                                if (!TextUtils.isEmpty(cachedJson)) {
                                    try {
                                        AiIntroductionInfo data = JSONObject.parseObject(cachedJson, new TypeReference<AiIntroductionInfo>() {
                                        });
                                        List<Object> objects = new ArrayList<>();
                                        objects.add(data);
                                        // A cached file that parses but has no intros throws
                                        // here, and that exception sends the flow on to the
                                        // error shown below.
                                        objects.addAll(data.getIntros());
                                        PluginRely.runOnUiThread(() -> {
                                            // Gives the same row layout as a network first page:
                                            // the header, then the intros, expanded by setData.
                                            setData(objects);
                                            getPresenter().showView(mData);
                                        });
                                        // Returning here skips showError: the cached guide is
                                        // shown instead.
                                        return;
                                    } catch (Exception e) {
                                    }
                                }
                                PluginRely.runOnUiThread(() -> getPresenter().showError(error));
                            });
                        }
                    }
                }).setDefHeadContent().build(s -> JSONObject.parseObject(s, new TypeReference<NetInfo<AiIntroductionInfo>>() {
                }));
    }

    public void loadMore() {
        // Requests the page after the last successful one; see current.
        request(current + 1);
    }

    public void refresh() {
        request(1);
    }

    public void setPresenter(BookAiIntroductionPresenter presenter) {
        this.presenter = presenter;
    }

    public BookAiIntroductionPresenter getPresenter() {
        return presenter;
    }

    /**
     * Rebuilds both derived lists from scratch. Each AiIntroductionInfo is followed by its summary
     * row and each chapter by its themes, and every header and chapter is marked open. openIndex
     * tracks the position of the next row in mOpenData, and each theme stores its own position and
     * its parent chapter. Example: [info, chapA with 2 themes, chapB] gives info 0, summary 1,
     * chapA 2, themes 3 and 4, chapB 5, with setTopPosition called as (2, chapA) and (5, chapB).
     */
    public void setData(List<?> data) {
        mCloseData.clear();
        mCloseData.addAll(data);
        mOpenData.clear();
        int size = mCloseData.size();
        int openIndex = 0;
        for (int i = 0; i < size; i++) {
            Object obj = mCloseData.get(i);
            mOpenData.add(obj);
            openIndex++;
            if (obj instanceof AiIntroductionInfo) {
                AiIntroductionInfo info = (AiIntroductionInfo) obj;
                mOpenData.add(info.getSummary());
                info.setOpen(true);
                openIndex++;
            }
            if (obj instanceof AiIntroductionChapterInfo) {
                AiIntroductionChapterInfo info = (AiIntroductionChapterInfo) obj;
                info.setOpen(true);
                // openIndex was already incremented for this chapter, so openIndex-1 is the
                // chapter's own row.
                getPresenter().setTopPosition(openIndex-1, info);
                List<AiIntroductionChapterItemInfo> themes = info.getThemes();
                if (themes != null && !themes.isEmpty()) {
                    for (int j = 0; j < themes.size(); j++) {
                        themes.get(j).setOpenIndex(openIndex);
                        themes.get(j).setParent(info);
                        openIndex++;
                    }
                    mOpenData.addAll(themes);
                }
            }
        }
        // The shown list restarts fully expanded.
        mData.clear();
        mData.addAll(mOpenData);
    }

    /**
     * Appends a later page using the same expansion as setData. openIndex starts at the current
     * mOpenData size, so with 6 rows already open a chapter with one theme lands at 6 and its
     * theme gets openIndex 7. setTopPosition is not called here, so only the first page can
     * trigger the jump to the start chapter. New rows go to the end of both mOpenData and mData,
     * whatever has been folded in mData.
     */
    public void addData(List<?> data) {
        mCloseData.addAll(data);
        int size = data.size();
        int openIndex = mOpenData.size();
        List<Object> objects = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Object obj = data.get(i);
            objects.add(obj);
            openIndex++;
            if (obj instanceof AiIntroductionInfo) {
                AiIntroductionInfo info = (AiIntroductionInfo) obj;
                objects.add(info.getSummary());
                info.setOpen(true);
                openIndex++;
            }
            if (obj instanceof AiIntroductionChapterInfo) {
                AiIntroductionChapterInfo info = (AiIntroductionChapterInfo) obj;
                info.setOpen(true);
                List<AiIntroductionChapterItemInfo> themes = info.getThemes();
                if (themes != null && !themes.isEmpty()) {
                    for (int j = 0; j < themes.size(); j++) {
                        themes.get(j).setOpenIndex(openIndex);
                        themes.get(j).setParent(info);
                        openIndex++;
                    }
                    objects.addAll(themes);
                }
            }
        }
        mOpenData.addAll(objects);
        mData.addAll(objects);
    }

    /**
     * The page number is stored in params before the post because the listener reads it back
     * through params.getCurrent() to choose between setData and addData. bookId is sent as the
     * model field, so setBookId has to run before the first request.
     */
    public void request(long current) {
        params.setCurrent(current);
        params.setModel(bookId);
        // The whole PageParams object is serialized by fastjson as the POST body.
        fetcher.build.setJsonParams(JSONObject.toJSONString(params));
        fetcher.fetch_Post(UrlManager.getBasePath() + "/api/meta-ai/book/intro/query");
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Requires a selection made through setClickOpenDetail. The request sends the parent chapter
     * id and the theme id, and on success the returned string goes straight to
     * bindAiDetailContent.
     */
    public void requestThemeDetail() {
        AiIntroductionChapterItemInfo clickOpenDetail = getClickItem();
        String id = clickOpenDetail.getParent().getId();
        String themeId = clickOpenDetail.getThemeId();
        new Fetcher.Build<NetInfo<String>>()
                .setParams("id", id)
                .setParams("themeId", themeId)
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<String>>() {
                    @Override
                    public void showView(NetInfo<String> data, boolean b) {
                        getPresenter().bindAiDetailContent(data.getData());
                    }

                    @Override
                    public void showError(int i, String error) {
                        // look the theme content up in the locally cached introduction
                        ThreadPool.submit(() -> {
                            // In the cache, only the first chapter whose id matches is searched
                            // for the theme, and the search stops after that chapter even if the
                            // theme is absent there. No match, or a null content, falls through to
                            // a toast with the network error.
                            String cachedJson = FileUtil.read(PathHelper.getBookAiIntroductionFile(bookId));
                            if (!TextUtils.isEmpty(cachedJson)) {
                                try {
                                    AiIntroductionInfo data = JSONObject.parseObject(cachedJson, new TypeReference<AiIntroductionInfo>() {
                                    });
                                    List<AiIntroductionChapterInfo> intros = data.getIntros();
                                    if (intros != null && intros.size() > 0) {
                                        int size = intros.size();
                                        String result = null;
                                        for (int k = 0; k < size; k++) {
                                            if (id.equals(intros.get(k).getId())) {
                                                List<AiIntroductionChapterItemInfo> themes = intros.get(k).getThemes();
                                                for (int j = 0; j < themes.size(); j++) {
                                                    if (themeId.equals(themes.get(j).getThemeId())) {
                                                        result = themes.get(j).getContent();
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        if (result != null) {
                                            String themeContent = result;
                                            PluginRely.runOnUiThread(() -> getPresenter().bindAiDetailContent(themeContent));
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                            PluginRely.runOnUiThread(() -> PluginRely.showToast(error));
                        });
                    }
                }).build(s -> JSONObject.parseObject(s, new TypeReference<NetInfo<String>>() {
                })).fetch_Get(UrlManager.getBasePath() + "/api/meta-ai/book/intro/info");
    }

    /**
     * Returns the live list, not a copy, so callers that change it change the model's state.
     */
    public List<Object> getOpenData() {
        return mOpenData;
    }

    /**
     * isAll picks the index space: positions in mOpenData (fully expanded) or in mData (as shown).
     * The method returns false without changes when the same object is already selected. Otherwise
     * the previous item is deselected and its showState set to 1, and the row at position becomes
     * the selection. That row has to be a theme item, because it is cast to
     * AiIntroductionChapterItemInfo.
     */
    public boolean setClickOpenDetail(boolean isAll, int position) {
        if (clickOpenDetail == (isAll ? mOpenData : mData).get(position)) {
            return false;
        }
        if (clickOpenDetail != null) {
            clickOpenDetail.setSelected(false);
            clickOpenDetail.setShowState(1);
        }
        clickOpenDetail = (AiIntroductionChapterItemInfo) (isAll ? mOpenData : mData).get(position);
        clickOpenDetail.setSelected(true);
        return true;
    }

    public AiIntroductionChapterItemInfo getClickItem() {
        return clickOpenDetail;
    }

    /**
     * Only flips the open flags on the header and chapter objects; no rows are added to or removed
     * from any list.
     */
    public void settingAll(boolean open) {
        int size = mOpenData.size();
        for (int i = 0; i < size; i++) {
            Object obj = mOpenData.get(i);
            if (obj instanceof AiIntroductionInfo) {
                ((AiIntroductionInfo) obj).setOpen(open);
            }
            if (obj instanceof AiIntroductionChapterInfo) {
                ((AiIntroductionChapterInfo) obj).setOpen(open);
            }
        }
    }

    public List<Object> getCloseData() {
        return mCloseData;
    }

    /**
     * Removing at the same index each time takes out the contiguous rows start to start+count-1.
     * For example, start 3 and count 2 remove the rows that were at 3 and 4. Only mData changes.
     */
    public void removeItems(int start, int count) {
        for (int i = 0; i < count; i++) {
            mData.remove(start);
        }
    }

    /**
     * Inserts into mData only; mOpenData and mCloseData keep their full contents.
     */
    public void addItems(int position, List<AiIntroductionChapterItemInfo> itemInfoList) {
        mData.addAll(position, itemInfoList);
    }

    public void addItem(int position, Object any) {
        mData.add(position, any);
    }
}
