package com.selmero.reader.bookdetail.fragment;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IMapLocationListener;
import com.selmero.reader.model.bean.MapLocation;
import com.selmero.reader.ui.dialog.CenterCommentDialog;

/**
 * Bridges location callbacks to the presenter. A successful fix, a location service failure and a
 * refused permission all go on to load the config menu.
 */
class CollectionLocationListener implements IMapLocationListener {
    final CollectionRecordPresenter presenter;
    CollectionLocationListener(CollectionRecordPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onLocationChanged(MapLocation location) {
        // Coordinates are written before loadConfigMenu because that request reads them at once.
        presenter.latitude = location.getLatitude();
        presenter.longitude = location.getLongitude();
        presenter.loadConfigMenu();
    }

    @Override
    public void showPermissionErrorDialog() {
        // Permission failure shows a toast and, like a location failure, still loads the menu.
        PluginRely.showToast("获取权限失败");
        presenter.loadConfigMenu();
    }

    @Override
    public void showLocationServerErrorDialog() {
        PluginRely.showToast("获取定位失败");
        presenter.loadConfigMenu();
    }

    @Override
    public void showBeforePermissionDialog() {
        new CenterCommentDialog(presenter.getView().getContext()).setTitle("允许“墨书”使用你的位置？")
        .setContent("墨书将在搜索、书籍详情等页面查询最近图书馆信息")
        .setLeft("不允许")
        .right(textView -> {
            textView.setText("允许");
            textView.setTextColor(PluginRely.getHighlightColor());
        })
        .setOnDialogClickListener((customDialog, type, textView) -> {
            // type 0 is the left "don't allow" button; any other type requests permission through
            // the helper.
            if (type == 0) {
                customDialog.dismiss();
            } else {
                customDialog.dismiss();
                presenter.locationHelper.requestEmpower();
            }
        }).show();
    }

    @Override
    public void startLocation() {
        presenter.getView().showProgressDialog("定位中...");
    }

    @Override
    public void stopLocation() {
        presenter.getView().hideProgressDialog();
    }
}
