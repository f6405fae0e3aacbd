/*
 * Carries the generic type NetInfo<CatalogueInfo> so fastjson can parse catalog responses; the
 * presenter passed in is only stored.
 */
package com.selmero.reader.bookdetail.presenter;

import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.model.bean.CatalogueInfo;
import com.selmero.reader.model.bean.NetInfo;

class CatalogueInfoTypeReference extends TypeReference<NetInfo<CatalogueInfo>>{
    final CatalogPresenter presenter;

    CatalogueInfoTypeReference(CatalogPresenter presenter) {
        this.presenter = presenter;
    }
}
