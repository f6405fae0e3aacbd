// Stand-in for the host app's page base (the app that loads this plug-in is absent).
package com.selmero.reader.mvp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selmero.reader.app.HostActivity;

/** A page of the app: forwards its lifecycle to its presenter and lives on the host's page stack. */
public abstract class BaseFragment<P extends FragmentPresenter> extends Fragment {
    protected P mPresenter;
    protected String pageTag = getClass().getSimpleName();
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData;
    private ProgressDialog progressDialog;

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void setPageTag(String tag) {
        pageTag = tag;
    }

    public String getPageTag() {
        return pageTag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mPresenter != null) mPresenter.onAttach((Activity) context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) mPresenter.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onResume();
    }

    /** Whether the app sends its own page event for this page; a page that sends its own returns false. */
    public boolean parentSend() {
        return true;
    }

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public void startFragment(BaseFragment fragment) {
        host().push(fragment, this, -1);
    }

    public CustomFragmentManager getCustomFragmentManager() {
        return new CustomFragmentManager();
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public void setResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getResultData() {
        return resultData;
    }

    /** Called on the page that started another one for a result, when that one finishes. */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    /** Closes this page: pops it from the stack, or ends the activity when it is the last one. */
    public void finish() {
        host().pop(this);
    }

    public void showProgressDialog(String message) {
        hideProgressDialog();
        progressDialog = ProgressDialog.show(getContext(), null, message == null ? "加载中..." : message);
    }

    public void hideProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    private HostActivity host() {
        return (HostActivity) getActivity();
    }

    public class CustomFragmentManager {
        public void startFragmentForResult(BaseFragment fragment, int requestCode) {
            host().push(fragment, BaseFragment.this, requestCode);
        }
    }
}
