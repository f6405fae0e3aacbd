/*
 * Carries the full generic type of a paged bookmark response so fastjson can parse it; the
 * presenter passed in is only stored.
 */
package com.selmero.reader.bookdetail.presenter;

import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.dao.bean.Chapter_Sign;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.model.bean.NetPagerInfo;

class BookmarkPageTypeReference extends TypeReference<NetInfo<NetPagerInfo<Chapter_Sign>>>{
    final CatalogPresenter presenter;

    BookmarkPageTypeReference(CatalogPresenter presenter) {
        this.presenter = presenter;
    }
}
