/*
 * Presenter for the collection detail fragment, passing that fragment to the base presenter.
 */
package com.selmero.reader.bookdetail.fragment;

import com.selmero.reader.mvp.FragmentPresenter;

/**
 * 馆藏记录详情Presenter
 */
public class CollectionDetailPresenter extends FragmentPresenter {
    public CollectionDetailPresenter(CollectionDetailFragment view) {
        super(view);
    }
}
