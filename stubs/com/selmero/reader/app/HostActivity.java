// Stand-in for the host app's page activity (the app that loads this plug-in is absent).
package com.selmero.reader.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.router.Router;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Shows the page of the route it is started with, and the pages that page starts, as a stack. */
public class HostActivity extends AppCompatActivity {
    private static WeakReference<HostActivity> top = new WeakReference<>(null);
    private final List<Page> pages = new ArrayList<>();

    /** The activity in front, where the app shows its global progress. */
    public static HostActivity top() {
        return top.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(Router.URL);
        push(Router.page(url, getIntent().getBundleExtra(Router.ARGS)), null, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        top = new WeakReference<>(this);
    }

    /** Shows {@code fragment} above the current page, which pauses until it comes back. */
    public void push(BaseFragment fragment, BaseFragment starter, int requestCode) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!pages.isEmpty()) {
            BaseFragment top = pages.get(pages.size() - 1).fragment;
            transaction.hide(top).setMaxLifecycle(top, Lifecycle.State.STARTED);
        }
        pages.add(new Page(fragment, starter, requestCode));
        transaction.add(android.R.id.content, fragment).commitNow();
    }

    /** Closes {@code fragment}, resumes the page below and hands it the result it asked for. */
    public void pop(BaseFragment fragment) {
        int index = pages.size() - 1;
        while (index >= 0 && pages.get(index).fragment != fragment) index--;
        if (index < 0) return;
        Page page = pages.remove(index);
        if (pages.isEmpty()) {
            setResult(fragment.getResultCode(), fragment.getResultData());
            finish();
            return;
        }
        BaseFragment top = pages.get(pages.size() - 1).fragment;
        getSupportFragmentManager().beginTransaction().remove(fragment)
                .show(top).setMaxLifecycle(top, Lifecycle.State.RESUMED).commitNow();
        if (page.requestCode >= 0) {
            page.starter.onFragmentResult(page.requestCode, fragment.getResultCode(), fragment.getResultData());
        }
    }

    /** The page on top asked for the permissions (through this activity): it gets the answer. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pages.get(pages.size() - 1).fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        pages.get(pages.size() - 1).fragment.finish();
    }

    private static class Page {
        final BaseFragment fragment;
        final BaseFragment starter;
        final int requestCode;

        Page(BaseFragment fragment, BaseFragment starter, int requestCode) {
            this.fragment = fragment;
            this.starter = starter;
            this.requestCode = requestCode;
        }
    }
}
