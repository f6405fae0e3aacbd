/*
 * Connects a BaseAiIntroductionFragment to an AiIntroductionModel. View actions are forwarded to
 * the model, and model results come back to the view through showView, showNoData, noMoreData,
 * showError and bindAiDetailContent. initModel creates the model for a book id, and onStart then
 * starts the first load once: either the introduction list or a single theme's detail, depending
 * on from.
 */
package com.selmero.reader.bookdetail.presenter;

import com.selmero.reader.bookdetail.fragment.BaseAiIntroductionFragment;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.AiIntroductionChapterItemInfo;
import com.selmero.reader.mvp.FragmentPresenter;

import java.util.List;

public class BookAiIntroductionPresenter extends FragmentPresenter<BaseAiIntroductionFragment> {
    private AiIntroductionModel model;
    /**
     * Guards onStart so the first load runs only once per presenter, even if the fragment starts
     * again.
     */
    private boolean isRequest = false;
    /**
     * 0 means the paged introduction list is loaded on start; any other value loads the selected
     * theme's detail.
     */
    private final int from;

    public BookAiIntroductionPresenter(BaseAiIntroductionFragment view, int from) {
        super(view);
        this.from = from;
    }

    /**
     * Must run before onStart, because refresh and requestThemeDetail use the model.
     */
    public void initModel(String bookId) {
        AiIntroductionModel model = new AiIntroductionModel(this);
        model.setBookId(bookId);
        this.model = model;
    }

    public void loadMore() {
        model.loadMore();
    }

    public void refresh() {
        model.refresh();
    }

    public void showView(List<Object> data) {
        getView().showView(data);
    }

    public void showNoData() {
        getView().showNoData();
    }

    public void noMoreData(boolean b) {
        getView().noMoreData(b);
    }

    public void showError(String error) {
        getView().showError(error);
    }

    public void setModel(AiIntroductionModel model) {
        this.model = model;
    }

    public AiIntroductionModel getModel() {
        return model;
    }

    public boolean setClickOpenDetail(boolean isAll, int position) {
        return model.setClickOpenDetail(isAll, position);
    }

    public AiIntroductionChapterItemInfo getClickItem() {
        return model.getClickItem();
    }

    public void requestThemeDetail() {
        model.requestThemeDetail();
    }

    public void bindAiDetailContent(String content) {
        getView().bindAiDetailContent(content);
    }

    public List<Object> getOpenData() {
        return model.getOpenData();
    }

    /**
     * Called by the model for each chapter while the first page is expanded. The view scrolls to
     * pos only for the chapter whose id matches the view's start id, and a null start id skips the
     * scroll.
     */
    public void setTopPosition(int pos, AiIntroductionChapterInfo info) {
        String startId = getView().getStartId();
        if (startId != null && startId.equals(info.getId())) {
            getView().topPosition(pos);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isRequest) {
            isRequest = true;
            if (from == 0) {
                refresh();
            } else {
                // requestThemeDetail needs a selected theme in the model, so when from is not 0 a
                // selection has to exist before onStart.
                requestThemeDetail();
            }
        }
    }

    public void removeItems(int start, int count) {
        model.removeItems(start, count);
    }

    public void addItems(int position, List<AiIntroductionChapterItemInfo> itemInfoList) {
        model.addItems(position, itemInfoList);
    }

    /**
     * The content string is inserted into the shown list as a row of its own.
     */
    public void addItem(int position, String content) {
        model.addItem(position, content);
    }
}
