/*
 * Binds a RecommentStateFragment to the base fragment presenter and adds no behaviour of its own.
 */
package com.selmero.reader.bookdetail.presenter;

import com.selmero.reader.bookdetail.fragment.RecommentStateFragment;
import com.selmero.reader.mvp.FragmentPresenter;

public class RecommentStatePresenter extends FragmentPresenter<RecommentStateFragment> {
    public RecommentStatePresenter(RecommentStateFragment view) {
        super(view);
    }
}
