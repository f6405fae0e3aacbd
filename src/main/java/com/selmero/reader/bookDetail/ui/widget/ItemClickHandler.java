/*
 * Turns row taps and selected-row binds from the picker's two lists into changes to the selection
 * state on CollectionSelectedView. Type 0 with a view is a tap on an unselected group: it moves
 * the group highlight, drops the child choice and confirms at once when the new group has no
 * children. Type 0 with a null view comes from binding a selected group row, and it loads that
 * group's children into the second list or shows an empty state. Type 1 is a tap on an unselected
 * child: it moves the child highlight and then confirms.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.view.View;

import com.selmero.reader.bookdetail.model.CollectionConfigItemInfo;
import com.selmero.reader.callback.OnItemClickListener;

import java.util.List;

class ItemClickHandler implements OnItemClickListener {
    final CollectionSelectedView owner;

    ItemClickHandler(CollectionSelectedView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int type, Object arg) {
        // The view holders pass the row position boxed as the Object argument.
        handleClick(view, type, (Integer) arg);
    }

    public void handleClick(View view, int type, Integer pos) {
        if (type == 0) { //选中一级条目
            if (view != null) {
                CollectionConfigItemInfo item = (CollectionConfigItemInfo)
                        owner.primaryAdapter.getItems().get(owner.selectedGroup);
                item.setSelected(false);

                // 并且取消二级的选中
                List<CollectionConfigItemInfo> children = item.getChildren();
                if (children != null && children.size() > 0) {
                    for (int i = 0; i < children.size(); i++) {
                        CollectionConfigItemInfo child = children.get(i);
                        child.setSelected(false);
                    }
                }
                // 更新条目
                // The row below is rebound too, since its rounded corner followed this row.
                owner.primaryAdapter.notifyItemRangeChanged(owner.selectedGroup,
                        owner.selectedGroup < owner.primaryAdapter.getItems().size() - 1 ? 2 : 1);

                // 取消记录
                owner.selectedChild = -1;

                //选中内容
                CollectionConfigItemInfo groupItem = (CollectionConfigItemInfo) owner.primaryAdapter.getItems().get(pos);
                // Rebinding this row through the range notify below makes its bind call back here
                // with a null view, which fills the second list with this group's children.
                groupItem.setSelected(true);
                if (pos < owner.primaryAdapter.getItems().size() - 1) { //同时刷新下一个条目
                    owner.primaryAdapter.notifyItemRangeChanged(pos, 2);
                } else {
                    owner.primaryAdapter.notifyItemChanged(pos);
                }
                owner.selectedGroup = pos;

                // With no children there is nothing left to pick, so the group alone is confirmed;
                // selectedChild is already -1, so -1 becomes the confirmed child.
                List<CollectionConfigItemInfo> subItems = groupItem.getChildren();
                if (subItems == null || subItems.size() == 0) {
                    owner.confirmSelection();
                }
            } else {
                // This branch only loads children and leaves selectedGroup and the flags
                // untouched.
                CollectionConfigItemInfo level1 = (CollectionConfigItemInfo) owner.primaryAdapter.getItems().get(pos);
                List<CollectionConfigItemInfo> datas = level1.getChildren();
                if (datas != null && datas.size() != 0) {
                    owner.emptyView.handleEmptyView(0, null);
                    owner.secondRecycler.setVisibility(View.VISIBLE);
                    owner.secondaryAdapter.setItems(datas);
                    // Posted so the notify runs after the current bind and layout pass rather than
                    // inside it.
                    owner.secondRecycler.post(() -> owner.secondaryAdapter.notifyDataSetChanged());
                } else {
                    owner.emptyView.handleEmptyView(-2, "暂无数据");
                    owner.secondRecycler.setVisibility(View.GONE);
                }
            }
        } else { //选中二级条目
            CollectionConfigItemInfo item = (CollectionConfigItemInfo) owner.secondaryAdapter.getItems().get(pos);
            item.setSelected(true);
            owner.secondaryAdapter.notifyItemChanged(pos);
            // selectedChild is -1 right after a group switch, so there is no previous child to
            // clear then; nor is there when the tapped child is the selected one.
            if (owner.selectedChild != -1 && owner.selectedChild != pos) {
                CollectionConfigItemInfo selected = (CollectionConfigItemInfo) owner.secondaryAdapter.getItems().get(owner.selectedChild);
                selected.setSelected(false);
                owner.secondaryAdapter.notifyItemChanged(owner.selectedChild);
            }
            owner.selectedChild = pos;
            owner.confirmSelection();
        }
    }
}
