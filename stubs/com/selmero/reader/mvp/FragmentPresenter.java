// Stand-in for the host app's presenter base (the app that loads this plug-in is absent).
package com.selmero.reader.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.selmero.reader.router.Router;

/** A page's presenter: gets the page's lifecycle from {@link BaseFragment} and navigates for it. */
public class FragmentPresenter<V extends BaseFragment> {
    private final V view;

    public FragmentPresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void startFragment(BaseFragment fragment) {
        view.startFragment(fragment);
    }

    /** Opens this fragment instance as the page of {@code url}. */
    public void startFragment(String url, BaseFragment fragment) {
        Router.cacheStartFragment(url, fragment);
        startUrl(url, fragment.getArguments());
    }

    public void startUrl(String url, Bundle bundle) {
        startUrl(view.getActivity(), url, bundle);
    }

    /** The result comes back to the page's own {@code onActivityResult}. */
    public void startUrl(String url, Bundle bundle, int requestCode) {
        view.startActivityForResult(Router.intent(view.getContext(), url, bundle), requestCode);
    }

    public void startUrl(Activity activity, String url, Bundle bundle) {
        Router.startActivityOrFragment(activity, url, bundle);
    }

    public String makePluginUrl(String pluginName) {
        return Router.makePluginUrl(pluginName);
    }

    public String makePageUrl(String pageName) {
        return Router.makePageUrl(pageName);
    }
}
