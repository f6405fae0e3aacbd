/*
 * Drives a screen that lists where a book is held in libraries near the user. On the first start
 * it asks for the device location. A location fix, a location server error and a permission
 * failure each end in a POST for local library configs. The first group and its first child are
 * then selected, and a second POST fetches records for that selection. parseRecords flattens the
 * grouped records into title, item and "more" rows for the fragment. Both requests and the parser
 * read the same shared fields: selection, coordinates, book name, ISBN and the showAll flag.
 */
package detail5;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.selmero.reader.bookdetail.fragment.CollectionRecordFragment;
import com.selmero.reader.bookdetail.model.CollectionConfigItemInfo;
import com.selmero.reader.bookdetail.model.CollectionRecordInfo;
import com.selmero.reader.bookdetail.model.CollectionRecordMoreInfo;
import com.selmero.reader.bookdetail.model.CollectionRecordTitleInfo;
import com.selmero.reader.bookdetail.model.CollectionSingleInfo;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IMapLocationListener;
import com.selmero.reader.model.bean.MapLocation;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.mvp.FragmentPresenter;
import com.selmero.reader.ui.dialog.CenterCommentDialog;
import com.selmero.reader.util.LocationHelp;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

public class CollectionRecordPresenter extends FragmentPresenter
{
    /**
     * Current selection: a group from configs and optionally one of its children. fetchRecords
     * sends the child's id when a child is set, otherwise the group's id.
     */
    private CollectionConfigItemInfo groupItem, childItem;
    /**
     * Configs from the last non-empty local-library response; selectItem indexes into this list,
     * so it must be loaded before any selection.
     */
    private List configs;

    /**
     * Set only by onLocationChanged; if no fix arrived they keep their zero defaults and are sent
     * that way.
     */
    private double latitude, longitude;
    private String bookName, isbn;
    /**
     * When true, parseRecords keeps every item of each entry instead of the first three plus a
     * "more" row.
     */
    private boolean showAll = false;

    public CollectionRecordPresenter(CollectionRecordFragment fragment)
    {
        super(fragment);
    }

    /**
     * Static so the fetch's parse lambda can call it; the presenter supplies the selection and
     * showAll state and the enclosing instance for RecordNetInfoType. Each non-empty entry of list
     * becomes a title row plus item rows, and an empty list becomes a single message row.
     * Non-empty entries of other follow after that, with a section heading set on the first one.
     */
    public static NetInfo parseRecords(CollectionRecordPresenter presenter, String json)
    {
        // RecordNetInfoType is a non-static inner class, so it needs presenter as its enclosing
        // instance; the subclass carries the generic type to fastjson.
        NetInfo<CollectionRecordInfo> value = JSONObject.parseObject(json, presenter.new RecordNetInfoType(), new Feature[]{});
        // The returned NetInfo is a separate object filled by eCopy; its data is replaced with the
        // flattened rows only when the parsed data is non-null.
        NetInfo copy = new NetInfo();
        value.eCopy(copy);
        CollectionRecordInfo data = value.getData();
        boolean showNone = false;
        if (data != null)
        {
            List<Object> finalData = new ArrayList<>();
            List<CollectionSingleInfo> list = data.getList();
            //第一部分
            if (list != null && list.size() > 0)
            {
                for (int i = 0, len = list.size(); i < len; i++)
                {
                    CollectionSingleInfo singleInfo = list.get(i);
                    List infos = singleInfo.getItems();
                    // Entries with no items add no title row either.
                    if (infos == null || infos.size() == 0)
                    {
                        continue;
                    }
                    finalData.add(new CollectionRecordTitleInfo(singleInfo));
                    if (presenter.showAll)
                    {
                        finalData.addAll(infos);
                    } else
                    {
                        // only the first three items are shown, followed by a "more" entry
                        int len2 = Math.min(infos.size(), 3);
                        // index is the row of the first shown item. Example: with 2 rows already
                        // present and 5 items, the title goes at row 2, index is 3, the items fill
                        // rows 3 to 5, and the "more" row at 6 carries index 3.
                        int index = finalData.size();
                        for (int j = 0; j < len2; j++)
                        {
                            finalData.add(infos.get(j));
                        }
                        // Exactly three items give no "more" row; only a fourth item or beyond
                        // adds one.
                        if (infos.size() > 3)
                        {
                            finalData.add(new CollectionRecordMoreInfo(singleInfo, index));
                        }
                    }
                }
            } else
            {
                // Marks that the message row stands alone, so it can be dropped when other is
                // empty too.
                showNone = true;
                String content = "";
                if (presenter.groupItem != null)
                {
                    content = content + presenter.groupItem.getName();
                }
                if (presenter.childItem != null)
                {
                    content = content + presenter.childItem.getName();
                }
                // The group and child names are concatenated into the message, and either one is
                // left out when it is null.
                finalData.add("未能在“" + content + "“\n找得到对应纸质图书记录");
            }
            //处理第二部分
            boolean haveTitle = true;
            list = data.getOther();
            if (list != null && list.size() > 0)
            {
                for (int i = 0, len = list.size(); i < len; i++)
                {
                    CollectionSingleInfo singleInfo = list.get(i);
                    List infos = singleInfo.getItems();
                    if (infos == null || infos.size() == 0)
                    {
                        continue;
                    }
                    // Only the first non-empty entry of other gets the section heading through
                    // setOneTitle.
                    if (haveTitle)
                    {
                        haveTitle = false;
                        singleInfo.setOneTitle("其他馆藏信息");
                    }
                    finalData.add(new CollectionRecordTitleInfo(singleInfo));
                    if (presenter.showAll)
                    {
                        finalData.addAll(infos);
                    } else
                    {
                        int len2 = Math.min(infos.size(), 3);
                        int index = finalData.size();
                        for (int j = 0; j < len2; j++)
                        {
                            finalData.add(infos.get(j));
                        }
                        if (infos.size() > 3)
                        {
                            finalData.add(new CollectionRecordMoreInfo(singleInfo, index));
                        }
                    }
                }
            } else if (showNone)
            {
                // With both parts empty the rows end up empty; handleRecordsFetched then shows the
                // empty state instead of the message.
                finalData.clear();
            }
            copy.setData(finalData);
        }
        return copy;
    }

    public static NetInfo parseConfigs(CollectionRecordPresenter presenter, String json)
    {
        return JSONObject.parseObject(json, presenter.new ConfigNetInfoType(), new Feature[]{});
    }

    private LocationHelp locationHelper;
    /**
     * Ensures the location request runs on the first onStart only, not each time the fragment
     * starts again.
     */
    private boolean started;

    private void requestLocation()
    {
        if (locationHelper == null)
        {
            // Created lazily from the fragment's activity and kept for the later permission and
            // activity results.
            locationHelper = new LocationHelp(((CollectionRecordFragment) getView()).getActivity());
        }
        locationHelper.start(new LocationCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = ((CollectionRecordFragment) getView()).getArguments();
        if (arguments != null)
        {
            bookName = arguments.getString("bookName");
            isbn = arguments.getString("isbn");
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (!started)
        {
            started = true;
            requestLocation();
        }
    }


    /**
     * Forwards permission results to the helper; they are ignored if no location request has run
     * yet.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (locationHelper != null)
        {
            locationHelper.permissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns false when the helper was never created, otherwise the helper's own answer.
     */
    public boolean handleLocationResult(int requestCode, int resultCode, Intent data)
    {
        if (locationHelper == null)
        {
            return false;
        }
        return locationHelper.activityResult(requestCode, resultCode, data);
    }

    /**
     * Routes location events to the fragment and to the presenter's fields; getView resolves
     * against the enclosing presenter.
     */
    class LocationCallback implements IMapLocationListener
    {

        CollectionRecordPresenter presenter;

        LocationCallback(CollectionRecordPresenter presenter)

        {
            this.presenter = presenter;
        }

        @Override
        public void startLocation()
        {
            ((CollectionRecordFragment) getView()).showProgressDialog("定位中...");
        }

        @Override
        public void stopLocation()
        {
            ((CollectionRecordFragment) getView()).hideProgressDialog();
        }

        @Override
        public void showLocationServerErrorDialog()
        {
            // A location server error still loads libraries, using whatever coordinates are
            // stored.
            PluginRely.showToast("获取定位失败");
            fetchLocalLibraries();
        }

        @Override
        public void showBeforePermissionDialog()
        {
            // The left button (pos 0) only dismisses, so nothing is fetched from this path. The
            // other button dismisses and asks the helper to request permission.
            Dialog centerDialog = new CenterCommentDialog(((CollectionRecordFragment) getView()).getContext())
                    .setTitle("允许“元阅”使用你的位置？")
                    .setContent("元阅将在搜索、书籍详情等页面查询最近图书馆信息")
                    .setLeft("不允许")
                    .right(v ->
                    {
                        v.setText("允许");
                        v.setTextColor(PluginRely.getHighlightColor());
                    })
                    .setOnDialogClickListener((dialog, pos, type) ->
                    {
                        if (pos == 0)
                        {
                            dialog.dismiss();
                        } else
                        {
                            dialog.dismiss();
                            presenter.locationHelper.requestEmpower();
                        }
                    });
            centerDialog.show();
        }

        @Override
        public void onLocationChanged(MapLocation location)
        {
            // Coordinates are stored first because fetchLocalLibraries reads them from the fields.
            presenter.latitude = location.getLatitude();
            presenter.longitude = location.getLongitude();
            fetchLocalLibraries();
        }

        @Override
        public void showPermissionErrorDialog()
        {
            PluginRely.showToast("获取权限失败");
            // Without the permission, libraries are loaded as after a failed location.
            fetchLocalLibraries();
        }
    }

    /**
     * Posts longitude as lg, latitude as lt, plus the book name and ISBN.
     */
    public void fetchLocalLibraries()
    {
        JSONObject object = new JSONObject();
        object.put("lg", longitude);
        object.put("lt", latitude);
        object.put("name", bookName);
        object.put("isbn", isbn);
        // Inside the build lambda, this is the presenter rather than the listener, which is what
        // parseConfigs needs.
        new Fetcher.Build().setDefHeadContent()
                .setJsonParams(object.toJSONString())
                .setOnFetchListener(new Fetcher.OnFetchFinishListener()
                {
                    @Override
                    public void showViews(Object data, boolean fromCache)
                    {
                        handleLibrariesFetched((NetInfo<List<CollectionConfigItemInfo>>) data, fromCache);
                    }

                    void handleLibrariesFetched(NetInfo<List<CollectionConfigItemInfo>> data, boolean fromCache)
                    {
                        // A null response, missing data or an empty list shows the empty state
                        // with no group or book name.
                        if (data != null && data.getData() != null && data.getData().size() != 0)
                        {
                            configs = data.getData();
                            // showAll ends true only for a single group with no children or
                            // exactly one child; a single group with two children gives false.
                            // With several groups it keeps its previous value, which starts as
                            // false.
                            if (configs.size() == 1)
                            {
                                showAll = true;
                            }
                            ((CollectionRecordFragment) getView()).setMenuConfig(configs);
                            // The first group, and its first child if it has any, are preselected
                            // and marked as selected.
                            groupItem = (CollectionConfigItemInfo) configs.get(0);
                            groupItem.setSelected(true);
                            List<CollectionConfigItemInfo> children = groupItem.getChildren();
                            if (children != null && children.size() > 0)
                            {
                                childItem = children.get(0);
                                childItem.setSelected(true);
                                if (showAll)
                                {
                                    showAll = children.size() == 1;
                                }
                            }
                            if (showAll)
                            {
                                ((CollectionRecordFragment) getView()).updateSingle();
                            }
                            // Records for this default selection are requested right away.
                            fetchRecords();
                        } else
                        {
                            ((CollectionRecordFragment) getView()).showNone(null, null);
                        }
                    }


                    @Override
                    public void showError(int reason, String msg)
                    {
                        ((CollectionRecordFragment) getView()).showError(null, null, msg);
                    }
                })
                .build(input -> CollectionRecordPresenter.parseConfigs(this, (String) input))
                .fetch_Post(UrlManager.getBasePath() + "/api/front/book/library/local");
    }

    public void fetchRecords()
    {
        // Returns when no library config has loaded yet, since there is nothing selected.
        if (groupItem == null) return;
        long groupId = groupItem.getId();
        if (childItem != null)
        {
            // A selected child's id replaces the group id in the request.
            groupId = childItem.getId();
        }
        JSONObject object = new JSONObject();
        object.put("groupId", groupId);
        object.put("lg", longitude);
        object.put("lt", latitude);
        object.put("name", bookName);
        object.put("isbn", isbn);
        new Fetcher.Build().setDefHeadContent()
                .setJsonParams(object.toJSONString())
                .setOnFetchListener(new Fetcher.OnFetchFinishListener()
                {
                    @Override
                    public void showViews(Object data, boolean fromCache)
                    {
                        handleRecordsFetched((NetInfo) data, fromCache);
                    }

                    void handleRecordsFetched(NetInfo data, boolean fromCache)
                    {
                        // Rows come from parseRecords; an empty list, including the case where
                        // both parts were empty, shows the empty state.
                        List result = (List) data.getData();
                        if (result != null && result.size() != 0)
                        {
                            ((CollectionRecordFragment) getView()).showViews(groupItem.getName(), bookName, result);
                        } else
                        {
                            showNone();
                        }
                    }

                    @Override
                    public void showNone()
                    {
                        ((CollectionRecordFragment) getView()).showNone(groupItem.getName(), bookName);
                    }

                    @Override
                    public void showError(int reason, String msg)
                    {
                        ((CollectionRecordFragment) getView()).showError(groupItem.getName(), bookName, msg);
                    }
                })
                .build(input -> CollectionRecordPresenter.parseRecords(this, (String) input))
                .fetch_Post(UrlManager.getBasePath() + "/api/front/book/library/record");
    }

    /**
     * A childPos of -1 selects the group alone: the earlier child is cleared, so its id is not
     * sent for the group.
     */
    public void selectItem(int pos, int childPos)
    {
        // Neither fetches nor updates the selected flags; records for the new selection load only
        // when fetchRecords runs. pos and childPos must be valid indices into configs and the
        // group's children.
        groupItem = (CollectionConfigItemInfo) configs.get(pos);
        childItem = null;
        if (childPos != -1)
        {
            childItem = groupItem.getChildren().get(childPos);
        }
    }

    /**
     * Subclassing TypeReference keeps the full generic type, so fastjson can build the NetInfo
     * together with its typed list elements.
     */
    class ConfigNetInfoType extends TypeReference<NetInfo<List<CollectionConfigItemInfo>>> {
    }

    class RecordNetInfoType extends TypeReference<NetInfo<CollectionRecordInfo>> {
    }
}
