// Stand-in for the pages of the app's other parts (comment detail, subscriptions, the reader, ...):
// they are not in this plug-in, so this page shows the route it was opened with and its arguments.
package com.selmero.reader.router;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.mvp.FragmentPresenter;

import java.util.TreeSet;

public class OtherPartPage extends BaseFragment<FragmentPresenter> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(getArguments().keySet())) {
            text.append(key).append(": ").append(getArguments().get(key)).append('\n');
        }
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }
}
