/*
 * Shows the detail page of one AI reading item: a header with the parent theme, the clicked item's
 * title and one tappable row per source chapter, a markdown body, and a horizontal strip of the
 * items the presenter returns from getOpenData. Tapping a strip item asks the presenter to switch
 * the clicked item; when it agrees, the strip, header and body are refreshed and both scroll
 * positions reset. The body text arrives separately through bindAiDetailContent. Chapter rows open
 * the book at their chapter only after setBookDetails has supplied a book whose state is onShelf.
 */
package com.selmero.reader.bookdetail.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.holder.AiChapterHolder;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.AiIntroductionChapterItemInfo;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.LinearLayoutManager;
import com.selmero.reader.ui.widget.SuperRecycleView;

import detail3.AiIntroductionAdapter;

import java.util.List;

public class AiIntroductionDetailFragment extends BaseAiIntroductionFragment implements OnItemClickListener<Object> {
    private TitleBar mTitleBar;
    private NestedScrollView scrollView;
    private TextView mTvTitle, mTvSubTitle, mTvContent;
    private LinearLayout mFromRoot;
    private SuperRecycleView mRecyclerView;
    private AiIntroductionAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Book used by chapter row clicks; it is read at click time, so it may be set after the rows
     * are built, and rows do nothing while it is null.
     */
    private BookDetail bookDetails;

    /**
     * This and getRecyclerView let the anonymous layout listener in initView reach the private
     * fields through a static call.
     */
    static LinearLayoutManager getLinearLayoutManager(AiIntroductionDetailFragment fragment) {
        return fragment.linearLayoutManager;
    }

    static SuperRecycleView getRecyclerView(AiIntroductionDetailFragment fragment) {
        return fragment.mRecyclerView;
    }

    /**
     * Finds the views, wires the back button to finish, fills the header, then sets up the
     * horizontal strip. The strip gets its items at once, but the jump to the open item waits for
     * the first layout pass.
     */
    private void initView(View view) {
        this.scrollView = view.findViewById(R.id.scrollView);
        this.mTitleBar = view.findViewById(R.id.title_bar);
        this.mTvTitle = view.findViewById(R.id.tv_title);
        this.mTvSubTitle = view.findViewById(R.id.tv_subTitle);
        this.mTvContent = view.findViewById(R.id.tv_content);
        this.mFromRoot = view.findViewById(R.id.from_root);
        this.mRecyclerView = view.findViewById(R.id.recycler_view);
        this.mTitleBar.setImmersive(true);
        this.mTitleBar.setNavigationIconDefault();
        this.mTitleBar.setNavigationOnClickListener(v -> finish());
        bindHead(view.getContext());
        this.linearLayoutManager = new LinearLayoutManager(getContext());
        this.linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.mRecyclerView.setLayoutManager(this.linearLayoutManager);

        this.adapter = new AiIntroductionAdapter(2);
        this.adapter.setOnItemClickListener(this);
        this.mRecyclerView.setAdapter(this.adapter);
        // Leaves a 12dp gap to the right of every AiChapterHolder item; any other holder type gets
        // no gap.
        this.mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                if (recyclerView.findContainingViewHolder(view) instanceof AiChapterHolder) {
                    rect.right = AiIntroductionDetailFragment.this.getResources().getDimensionPixelSize(R.dimen.dp_12);
                } else {
                    rect.right = 0;
                }
            }
        });
        this.adapter.setItems(this.mPresenter.getOpenData());
        // Waits for the strip's first global layout, then moves the clicked item's open index to
        // the strip's start with offset 0. The listener removes itself, so later layouts, such as
        // those after notifyDataSetChanged, do not pull the strip back.
        this.mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AiIntroductionDetailFragment.getLinearLayoutManager(AiIntroductionDetailFragment.this).scrollToPositionWithOffset(AiIntroductionDetailFragment.this.getPresenter().getClickItem().getOpenIndex(), 0);
                AiIntroductionDetailFragment.getRecyclerView(AiIntroductionDetailFragment.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Reads the clicked item and its parent from the presenter, so the presenter must already hold
     * a clicked item. Old rows are removed first because onItemClick calls this again; an empty
     * chapter list leaves the row container empty. Each chapter entry is cast to a JSONObject and
     * read by its chapterId and chapterName keys.
     */
    private void bindHead(Context context) {
        AiIntroductionChapterItemInfo clickItem = getPresenter().getClickItem();
        AiIntroductionChapterInfo parent = clickItem.getParent();
        this.mTvTitle.setText(parent.getTheme());
        this.mTvSubTitle.setText(clickItem.getTitle());
        List<?> chapters = parent.getChapters();
        this.mFromRoot.removeAllViews();
        for (int i = 0; i < chapters.size(); i++) {
            JSONObject chapter = (JSONObject) chapters.get(i);
            this.mFromRoot.addView(createFromView(context, chapter.getString("chapterId"), chapter.getString("chapterName")));
        }
    }

    /**
     * Builds one full-width chapter row: the chapter name, at most two lines and cut with an
     * ellipsis, plus an arrow icon, both centred vertically. The text has 20dp of end padding, so
     * an arrow no wider than that sits in the padding rather than over the words.
     */
    private View createFromView(Context context, final String chapterId, String chapterName) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        TextView textView = new TextView(context);
        textView.setTextSize(14.0f);
        textView.setTextColor(ContextCompat.getColor(context, R.color.two_level_color));
        textView.setText(chapterName);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_20), 0);
        textView.setId(R.id.tv_content);
        relativeLayout.addView(textView, layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_END lines the arrow up with the end of the text.
        layoutParams2.addRule(RelativeLayout.ALIGN_END, R.id.tv_content);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        IconView iconView = new IconView(context);
        iconView.setTextSize(14.0f);
        iconView.setTextColor(ContextCompat.getColor(context, R.color.two_level_color));
        iconView.setText(getResources().getString(R.string.icon_arrow_right));
        relativeLayout.addView(iconView, layoutParams2);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The tap does nothing unless bookDetails is set and its state is onShelf; in that case
        // the book opens at this row's chapterId.
        relativeLayout.setOnClickListener(view -> {
            BookDetail bookDetail = bookDetails;
            if (bookDetail != null && "onShelf".equals(bookDetail.getBookState())) {
                PluginRely.openBook(bookDetails.getUserBookId(), bookDetails.getId(), bookDetails.getName(), bookDetails.getAuthors(), bookDetails.getBookType(), bookDetails.getVersion(), 0, bookDetails.getCoverUrl(), bookDetails.getWordCount(), bookDetails.isGratis(), bookDetails.getGratisChapter(), chapterId);
            }

        });
        return relativeLayout;
    }

    @Override
    public void bindAiDetailContent(String content) {
        // Renders the given text as markdown into the body view through PluginRely.
        PluginRely.setMarkDown(this.mTvContent, content);
    }


    /**
     * Only when setClickOpenDetail(true, position) returns true does this redraw the strip,
     * rebuild the header for the new clicked item, request its theme detail, scroll the tapped
     * item to the strip's start and return the page to the top. A false result leaves the screen
     * unchanged.
     */
    @Override
    public void onItemClick(View view, int position, Object item) {
        if (getPresenter().setClickOpenDetail(true, position)) {
            this.mRecyclerView.notifyDataSetChanged();
            bindHead(getContext());
            getPresenter().requestThemeDetail();
            this.linearLayoutManager.scrollToPositionWithOffset(position, 0);
            this.scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_ai_introduction_detail_layout, viewGroup, false);
    }

    /**
     * initView runs before super.onViewCreated, so the views, adapter and header already exist
     * when the base class's handling runs.
     */
    public void onViewCreated(View view, Bundle bundle) {
        initView(view);
        super.onViewCreated(view, bundle);
    }

    public void setBookDetails(BookDetail bookDetail) {
        this.bookDetails = bookDetail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets result code 888 as soon as the fragment is created, before any user action.
        setResult(888);
    }
}
