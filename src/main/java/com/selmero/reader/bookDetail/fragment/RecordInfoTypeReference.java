/*
 * Fastjson type token used to parse the record response as a NetInfo holding CollectionRecordInfo,
 * keeping a presenter reference.
 */
package com.selmero.reader.bookdetail.fragment;

import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.bookdetail.model.CollectionRecordInfo;
import com.selmero.reader.model.bean.NetInfo;

class RecordInfoTypeReference extends TypeReference<NetInfo<CollectionRecordInfo>> {
    final CollectionRecordPresenter presenter;
    RecordInfoTypeReference(CollectionRecordPresenter presenter) {
        this.presenter = presenter;
    }
}
