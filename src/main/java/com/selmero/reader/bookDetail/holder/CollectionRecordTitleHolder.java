/*
 * Binds an expandable library entry showing a name, an optional subtitle and, when open, the
 * address, hours, phone and distance. One View.OnClickListener serves the row and the phone views.
 * Tapping the phone icon, text or copy icon copies the number and shows a toast, while tapping the
 * row flips the info's open flag and rebinds in place. The open state lives on the
 * CollectionRecordTitleInfo, so it lasts as long as that object does, across recycling.
 */
package com.selmero.reader.bookdetail.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.CollectionRecordTitleInfo;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.Util;

public class CollectionRecordTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView oneTitleView;
    private TextView nameView;
    private IconView expandIcon;
    private TextView addressView;
    private LinearLayout detailLayout;
    private IconView businessHoursIcon;
    private TextView businessHoursView;
    private IconView telephoneIcon;
    private TextView telephoneView;
    private IconView copyIcon;
    private IconView distanceIcon;
    private TextView distanceView;
    private CollectionRecordTitleInfo info;
    /**
     * Kept from bind only so the toggle can call bind again with the same value.
     */
    private int position;

    public CollectionRecordTitleHolder(View itemView) {
        super(itemView);
        oneTitleView = itemView.findViewById(R.id.book_collection_record_title_item_one_title);
        nameView = itemView.findViewById(R.id.item_title);
        expandIcon = itemView.findViewById(R.id.book_collection_record_title_item_expand);
        addressView = itemView.findViewById(R.id.book_collection_record_title_item_address);
        detailLayout = itemView.findViewById(R.id.other_layout);
        businessHoursIcon = itemView.findViewById(R.id.collection_info_icon1);
        businessHoursView = itemView.findViewById(R.id.collection_info_text1);
        telephoneIcon = itemView.findViewById(R.id.collection_info_icon2);
        telephoneView = itemView.findViewById(R.id.collection_info_text2);
        copyIcon = itemView.findViewById(R.id.collection_info_icon3);
        distanceIcon = itemView.findViewById(R.id.collection_info_icon4);
        distanceView = itemView.findViewById(R.id.collection_info_text4);
        // The phone icon, phone text and copy icon share this one handler with the item view.
        itemView.setOnClickListener(this);
        telephoneIcon.setOnClickListener(this);
        telephoneView.setOnClickListener(this);
        copyIcon.setOnClickListener(this);
    }

    public void bind(CollectionRecordTitleInfo info, int position) {
        this.info = info;
        this.position = position;
        nameView.setText(info.getInfo().getName());
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing subtitle
        // hides its view.
        if (TextUtils.isEmpty(info.getInfo().getOneTitle())) {
            oneTitleView.setVisibility(View.GONE);
        } else {
            oneTitleView.setVisibility(View.VISIBLE);
            oneTitleView.setText(info.getInfo().getOneTitle());
        }
        // The detail texts are refreshed only when open; a closed row just hides those views and
        // leaves their old text in place.
        if (info.isOpen()) {
            expandIcon.setText(super.itemView.getResources().getString(R.string.icon_arrow_up));
            Util.showViews(addressView, detailLayout);
            // The address is shown after a fixed label.
            addressView.setText("地址：" + info.getInfo().getAddress());
            businessHoursView.setText(info.getInfo().getBusinessHours());
            telephoneView.setText(info.getInfo().getTelephone());
            // A null or empty distance hides both the icon and its text.
            if (TextUtils.isEmpty(info.getInfo().getDistance())) {
                Util.hideViews(distanceIcon, distanceView);
            } else {
                Util.showViews(distanceIcon, distanceView);
                distanceView.setText(info.getInfo().getDistance());
            }
        } else {
            expandIcon.setText(super.itemView.getResources().getString(R.string.icon_arrow_down));
            Util.hideViews(addressView, detailLayout);
        }
    }


    @Override
    public void onClick(View view) {
        // Clicks on the phone row copy the number; a click on the item toggles the details
        if (view == telephoneIcon || view == telephoneView || view == copyIcon) {
            // This branch returns, so a tap on the phone views never reaches the toggle below.
            if (info == null) return;
            Util.copyText(info.getInfo().getTelephone());
            PluginRely.showToast("电话号码已复制");
            return;
        }
        // Child views with their own listeners take their own taps, so this branch runs only for
        // taps on the row outside them.
        if (view == super.itemView) {
            if (info == null) return;
            // Flipping the model and rebinding redraws only this row, without going through the
            // adapter; for example, a closed row becomes open, the arrow points up and the detail
            // views appear.
            info.setOpen(!info.isOpen());
            bind(info, position);
        }
    }
}
