// Stand-in for the host app's router (the app that loads this plug-in is absent).
package com.selmero.reader.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selmero.reader.app.HostActivity;
import com.selmero.reader.model.bean.ChannelPage;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.adapter.IPluginAdapter;
import com.selmero.reader.mvp.FragmentPresenter;
import com.selmero.reader.ui.fragment.common.CommonVpFragment;
import com.selmero.reader.ui.fragment.common.presenter.CommonVpPresenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Maps routes to pages and starts them: in a new activity when asked ({@code newActivity}), else on the current stack. */
public final class Router {
    public static final String URL = "url";
    public static final String ARGS = "args";
    private static final String PLUGIN = "plugin://";
    private static final String PAGE = "page://";
    private static final Map<String, BaseFragment> started = new HashMap<>();

    private Router() {
    }

    public static String makePluginUrl(String pluginName) {
        return PLUGIN + pluginName;
    }

    public static String makePageUrl(String pageName) {
        return PAGE + pageName;
    }

    /** The next start of {@code url} shows this instance. */
    public static void cacheStartFragment(String url, BaseFragment fragment) {
        started.put(url, fragment);
    }

    /** The list adapter that another part of the app hands over for {@code url}: here one that shows each item's title. */
    public static IPluginAdapter getPluginAdapter(Context context, String url) {
        return new OtherPartAdapter();
    }

    /**
     * The presenter that another part of the app gives for a tabbed page of its own, such as
     * {@code meta_mine/subscribe}: that part is not here, so its one tab is the page standing in
     * for it.
     */
    public static FragmentPresenter getPluginPresenter(String url, BaseFragment fragment) {
        return new CommonVpPresenter((CommonVpFragment) fragment) {
            @Override
            public List<ChannelPage> getChannelPage() {
                return Collections.singletonList(new ChannelPage(url, url));
            }

            @Override
            public BaseFragment<?> initFragment(int position, Bundle savedInstanceState) {
                return page(url, null);
            }
        };
    }

    public static void startActivityOrFragment(Activity activity, String url, Bundle bundle) {
        if (activity instanceof HostActivity && (bundle == null || !bundle.getBoolean("newActivity"))) {
            ((HostActivity) activity).push(page(url, bundle), null, -1);
        } else {
            activity.startActivity(intent(activity, url, bundle));
        }
    }

    public static Intent intent(Context context, String url, Bundle bundle) {
        return new Intent(context, HostActivity.class).putExtra(URL, url).putExtra(ARGS, bundle);
    }

    /**
     * The page of a route: this plug-in's pages by class name ({@code AIAskBooks} is
     * {@code AIAskBooksFragment}); the pages of the app's other parts are not here, so a page
     * that shows their route and arguments stands in for them.
     */
    public static BaseFragment page(String url, Bundle args) {
        BaseFragment page = started.remove(url);
        String plugin = makePluginUrl("meta_bookDetail") + "/";
        if (page == null && url.startsWith(plugin)) {
            String name = url.substring(plugin.length());
            try {
                page = (BaseFragment) Class.forName("com.selmero.reader.bookdetail.fragment."
                        + (name.equals("AIAskBooks") ? "AIAskBooksFragment" : name)).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no page " + url, e);
            }
        }
        if (page == null) {
            page = new OtherPartPage();
            page.setArguments(new Bundle());
            page.getArguments().putString(URL, url);
        }
        if (page.getArguments() == null) page.setArguments(new Bundle());
        if (args != null) page.getArguments().putAll(args);
        return page;
    }
}
