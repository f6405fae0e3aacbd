// Stand-in for the host app's presenter of a tabbed page (the app that loads this plug-in is absent).
package com.selmero.reader.ui.fragment.common.presenter;

import android.os.Bundle;

import com.selmero.reader.model.bean.ChannelPage;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.mvp.FragmentPresenter;
import com.selmero.reader.ui.fragment.common.CommonVpFragment;

import java.util.ArrayList;
import java.util.List;

/** Names the tabs and makes the page of each. */
public class CommonVpPresenter extends FragmentPresenter<CommonVpFragment> {
    public CommonVpPresenter(CommonVpFragment view) {
        super(view);
    }

    public List<ChannelPage> getChannelPage() {
        return new ArrayList<>();
    }

    /** Called once for each tab, when it first shows. */
    public BaseFragment<?> initFragment(int position, Bundle savedInstanceState) {
        return null;
    }
}
