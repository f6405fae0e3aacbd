/*
 * Finds where a book is held in libraries. On the first onStart it asks LocationHelp for a
 * location fix through a CollectionLocationListener, which stores the coordinates here and then
 * calls loadConfigMenu. loadConfigMenu posts the coordinates, book name and ISBN to fetch a menu
 * of groups and their children, selects the first of each, then calls loadRecords. loadRecords
 * posts the selected id and flattens the response into one mixed list of title rows, items, "more"
 * rows and text for the fragment. The fragment's permission and activity results are forwarded to
 * the same helper.
 */
package com.selmero.reader.bookdetail.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.bookdetail.model.CollectionConfigItemInfo;
import com.selmero.reader.bookdetail.model.CollectionRecordInfo;
import com.selmero.reader.bookdetail.model.CollectionRecordMoreInfo;
import com.selmero.reader.bookdetail.model.CollectionRecordTitleInfo;
import com.selmero.reader.bookdetail.model.CollectionSingleInfo;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.mvp.FragmentPresenter;
import com.selmero.reader.util.LocationHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 馆藏记录Presenter
 */
public class CollectionRecordPresenter extends FragmentPresenter {
    /**
     * Set on the first onStart so that later starts, such as returning to the fragment, do not ask
     * for a location again.
     */
    private boolean started;

    /**
     * Package-private so CollectionLocationListener can write them; they stay 0.0 until a fix
     * arrives.
     */
    double longitude;
    double latitude;
    private String bookName;
    private String isbn;

    /**
     * Ends true only when the menu has exactly one group with zero or one child; it picks between
     * full and capped item lists and triggers updateSingle.
     */
    private boolean singleGroup = false;
    /**
     * Raw list of CollectionConfigItemInfo, cast on each get; it is null until a non-empty menu
     * response arrives, and selectConfig relies on it being set.
     */
    private List configItems;
    /**
     * The id of selectedChild takes precedence over the group's when loadRecords builds its
     * request.
     */
    private CollectionConfigItemInfo selectedGroup;
    private CollectionConfigItemInfo selectedChild;

    /**
     * Created lazily in requestLocation; until then the permission and activity result forwards do
     * nothing.
     */
    LocationHelp locationHelper;

    public CollectionRecordPresenter(CollectionRecordFragment view) {
        super(view);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, bookName and isbn stay null in both request bodies.
        Bundle bundle = getView().getArguments();
        if (bundle != null) {
            bookName = bundle.getString("bookName");
            isbn = bundle.getString("isbn");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 只有第一次加载页面才请求定位
        if (!started) {
            started = true;
            requestLocation();
        }
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelp(getView().getActivity());
        }
        // A new listener is passed on each call; its success, permission-failure and
        // location-failure callbacks all end in loadConfigMenu.
        locationHelper.start(new CollectionLocationListener(this));
    }

    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (locationHelper != null) {
            locationHelper.permissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 请求配置接口
     */
    public void loadConfigMenu() {
        JSONObject object = new JSONObject();
        // Coordinates stay 0 if location failed, since showLocationServerErrorDialog and
        // showPermissionErrorDialog still call this method.
        object.put("lg", longitude);
        object.put("lt", latitude);
        object.put("name", bookName);
        object.put("isbn", isbn);

        new Fetcher.Build<NetInfo<List<CollectionConfigItemInfo>>>()
                .setDefHeadContent()
                .setJsonParams(object.toJSONString())
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<List<CollectionConfigItemInfo>>>() {
                    public void handleInfo(NetInfo<List<CollectionConfigItemInfo>> info, boolean isCache) {
                        // An empty or missing menu shows the none state with no titles and stops,
                        // so no selection is made and loadRecords is not called.
                        if (info == null || info.getData() == null || info.getData().size() == 0) {
                            ((CollectionRecordFragment) getView()).showNone(null, null);
                            return;
                        }

                        configItems = info.getData();
                        if (configItems.size() == 1) {
                            singleGroup = true;
                        }

                        // 更新菜单
                        ((CollectionRecordFragment) getView()).setMenuConfig(configItems);

                        // The first group, and below its first child, become the default selection
                        // and are marked selected on the items.
                        selectedGroup = (CollectionConfigItemInfo) configItems.get(0);
                        selectedGroup.setSelected(true);

                        // 只有在有子item的情况下才需要设置子item选中
                        List<CollectionConfigItemInfo> children = selectedGroup.getChildren();
                        if (children != null && children.size() > 0) {
                            selectedChild = children.get(0);
                            selectedChild.setSelected(true);

                            // 如果只有一个子item，依然不需要层级
                            if (singleGroup) {
                                // Example: one group with 2 children makes singleGroup true at the
                                // size check, then false here, so the hierarchy is still shown.
                                singleGroup = children.size() == 1;
                            }
                        }

                        // 只有一级并且一级下面只有一个节点的情况下才不需要显示层级关系
                        if (singleGroup) {
                            ((CollectionRecordFragment) getView()).updateSingle();
                        }

                        // 加载更新后面的page数据
                        loadRecords();
                    }

                    // Menu errors have no group or book title to show, so both are passed as null.
                    @Override
                    public void showError(int error_code, String errorMsg) {
                        ((CollectionRecordFragment) getView()).showError(null, null, errorMsg);
                    }

                    // Fresh and cached results both go through handleInfo.
                    @Override
                    public void showViews(NetInfo<List<CollectionConfigItemInfo>> result, boolean isCache) {
                        handleInfo(result, isCache);
                    }
                }).build(result -> JSONObject.parseObject(result, new ConfigInfoTypeReference(CollectionRecordPresenter.this)))
                .fetch_Post(UrlManager.getBasePath() + "/api/front/book/library/local");

    }

    /**
     * 请求馆藏记录
     */
    public void loadRecords() {
        // Records cannot be requested before the menu has set a group.
        if (selectedGroup == null) {
            return;
        }

        // Example: group id 10 with child id 12 selected sends groupId 12.
        long groupId = selectedGroup.getId();
        if (selectedChild != null) {
            groupId = selectedChild.getId();
        }

        JSONObject object = new JSONObject();

        object.put("groupId", groupId);
        object.put("lg", longitude);
        object.put("lt", latitude);
        object.put("name", bookName);
        object.put("isbn", isbn);

        new Fetcher.Build<NetInfo<List<Object>>>()
                .setDefHeadContent()
                .setJsonParams(object.toJSONString())
                .setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<List<Object>>>() {
                    public void handleInfo(NetInfo<List<Object>> info, boolean isCache) {
                        // The data here is already the flattened list built by the parser below,
                        // not the raw record info.
                        List<Object> pList = info.getData();
                        // The list ends up empty when the main and other sections are both missing
                        // or empty, or when every section had no items.
                        if (pList == null || pList.size() == 0) {
                            showNone();
                            return;
                        }
                        ((CollectionRecordFragment) getView()).showViews(selectedGroup.getName(), bookName, pList);
                    }

                    @Override
                    public void showViews(NetInfo<List<Object>> result, boolean isCache) {
                        handleInfo(result, isCache);
                    }

                    public void showNone() {
                        ((CollectionRecordFragment) getView()).showNone(selectedGroup.getName(), bookName);
                    }

                    @Override
                    public void showError(int error_code, String errorMsg) {
                        ((CollectionRecordFragment) getView()).showError(selectedGroup.getName(), bookName, errorMsg);
                    }

                }).build(jsonData -> {
            // The response is parsed as NetInfo<CollectionRecordInfo> and handed to eCopy with
            // newInfo, whose data is then replaced by the flattened list.
            NetInfo<CollectionRecordInfo> orInfo = JSONObject.parseObject(jsonData, new RecordInfoTypeReference(CollectionRecordPresenter.this));
            NetInfo<List<Object>> newInfo = new NetInfo<>();
            orInfo.eCopy(newInfo);

            CollectionRecordInfo recordInfo = orInfo.getData();

            // With no record data, newInfo is returned without setData being called.
            if (recordInfo != null) {
                List<Object> pList = new ArrayList<>();
                List<CollectionSingleInfo> list = recordInfo.getList();
                boolean isNone = false;
                if (list != null && list.size() > 0) {
                    for (int i = 0, size = list.size(); i < size; i++) {
                        CollectionSingleInfo singleInfo = list.get(i);
                        List<?> items = singleInfo.getItems();
                        // A section without items is skipped whole, so it gets no title row
                        // either.
                        if (items == null || items.size() == 0) {
                            continue;
                        }
                        pList.add(new CollectionRecordTitleInfo(singleInfo));

                        // 只有一个馆藏的时候不新增更多按钮
                        if (singleGroup) {
                            // With a single group and child every item is listed and no "more" row
                            // is added.
                            pList.addAll(items);
                        } else {
                            // Otherwise at most 3 items are shown; index is the list position of
                            // the first item. Example: 6 rows before this section's items and 5
                            // items give index 6, items at 6 to 8 and a "more" row at 9.
                            int shown = Math.min(items.size(), 3);
                            int index = pList.size();
                            for (int j = 0; j < shown; j++) {
                                pList.add(items.get(j));
                            }
                            if (items.size() > 3) {
                                pList.add(new CollectionRecordMoreInfo(singleInfo, index));
                            }
                        }
                    }
                } else {
                    // No main sections: a text row names the group and child names joined
                    // together.
                    isNone = true;
                    String tips = "";
                    if (selectedGroup != null) {
                        tips += selectedGroup.getName();
                    }
                    if (selectedChild != null) {
                        tips += selectedChild.getName();
                    }
                    pList.add("未能在“" + tips + "“\n找得到对应纸质图书记录");
                }

                // The other section is flattened the same way, after the main one.
                list = recordInfo.getOther();
                if (list != null && list.size() > 0) {
                    boolean isFirst = true;
                    for (int i = 0, size = list.size(); i < size; i++) {
                        CollectionSingleInfo singleInfo = list.get(i);
                        List<?> items = singleInfo.getItems();
                        if (items == null || items.size() == 0) {
                            continue;
                        }
                        // isFirst only changes on a section that has items, so the heading lands
                        // on the first one shown.
                        if (isFirst) {
                            singleInfo.setOneTitle("其他馆藏信息");
                            isFirst = false;
                        }

                        pList.add(new CollectionRecordTitleInfo(singleInfo));

                        // 只有一个馆藏的时候不新增更多按钮
                        if (singleGroup) {
                            pList.addAll(items);
                        } else {
                            int shown = Math.min(items.size(), 3);
                            int index = pList.size();
                            for (int j = 0; j < shown; j++) {
                                pList.add(items.get(j));
                            }
                            if (items.size() > 3) {
                                pList.add(new CollectionRecordMoreInfo(singleInfo, index));
                            }
                        }
                    }
                } else if (isNone) {
                    // If the other section is also empty, the not-found text is dropped so
                    // handleInfo shows the none state instead.
                    pList.clear();
                }
                newInfo.setData(pList);
            }

            return newInfo;
        }).fetch_Post(UrlManager.getBasePath() + "/api/front/book/library/record");
    }


    /**
     * index -1 means the group has no child to pick; the previous selectedChild is then cleared,
     * so its id is not sent for the group.
     */
    public void selectConfig(int indexParent, int index) {
        // Only the selection changes here; nothing is fetched until loadRecords runs, and the
        // items' selected flags are left as they are.
        selectedGroup = (CollectionConfigItemInfo) configItems.get(indexParent);
        selectedChild = null;
        if (index != -1) {
            selectedChild = (CollectionConfigItemInfo) selectedGroup.getChildren().get(index);
        }
    }


    /**
     * Returns false when there is no helper yet, otherwise whatever the helper reports for this
     * result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return locationHelper != null && locationHelper.activityResult(requestCode, resultCode, data);
    }
}
