/*
 * Fastjson type token used to parse the menu response as a NetInfo holding a list of
 * CollectionConfigItemInfo, keeping a presenter reference.
 */
package com.selmero.reader.bookdetail.fragment;

import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.bookdetail.model.CollectionConfigItemInfo;
import com.selmero.reader.model.bean.NetInfo;

import java.util.List;

class ConfigInfoTypeReference extends TypeReference<NetInfo<List<CollectionConfigItemInfo>>> {
    final CollectionRecordPresenter presenter;
    ConfigInfoTypeReference(CollectionRecordPresenter presenter) {
        this.presenter = presenter;
    }
}
