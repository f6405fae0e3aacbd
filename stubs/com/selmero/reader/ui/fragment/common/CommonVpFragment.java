// Stand-in for the host app's tabbed page (the app that loads this plug-in is absent).
package com.selmero.reader.ui.fragment.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.ChannelPage;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.fragment.common.presenter.CommonVpPresenter;
import com.selmero.reader.ui.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/** A title bar ({@code showTitleText}), a row of tabs named by the presenter, and the page of the chosen tab, which the presenter makes when it first shows. */
public class CommonVpFragment extends BaseFragment<CommonVpPresenter> {
    private final List<TextView> tabs = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    private int container;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TitleBar titleBar = new TitleBar(getContext());
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(v -> finish());
        titleBar.setTitleCenter(getArguments() == null ? null : getArguments().getString("showTitleText"));
        root.addView(titleBar);
        LinearLayout tabRow = new LinearLayout(getContext());
        List<ChannelPage> channels = mPresenter == null ? new ArrayList<>() : mPresenter.getChannelPage();
        for (int i = 0; i < channels.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(channels.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            int position = i;
            tab.setOnClickListener(v -> select(position));
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            pages.add(null);
        }
        root.addView(tabRow);
        FrameLayout content = new FrameLayout(getContext());
        container = View.generateViewId();
        content.setId(container);
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!tabs.isEmpty()) select(0);
    }

    private void select(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? PluginRely.getHighlightColor() : 0xFF666666);
            tabs.get(i).setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (i != position && pages.get(i) != null) transaction.hide(pages.get(i));
        }
        if (pages.get(position) == null) {
            BaseFragment<?> page = mPresenter.initFragment(position, null);
            pages.set(position, page);
            transaction.add(container, page);
        } else {
            transaction.show(pages.get(position));
        }
        transaction.commitNow();
    }
}
