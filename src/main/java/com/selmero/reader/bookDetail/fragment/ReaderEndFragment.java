/*
 * Shows the end-of-book screen: reading figures from the book's end data, the user's own
 * recommendation and reading state in a BookCommentStateView, and a short list of other readers'
 * comments. The constructor attaches a ReaderEndPresenter, which is reached through mPresenter for
 * navigation and state requests. onViewCreated binds every view and wires the clicks, so showViews
 * and updateReaderState rely on it having run first. showViews stores the user's recommendation in
 * userRecommendState, and onClick later passes that value back to the presenter.
 */
package com.selmero.reader.bookdetail.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.adapter.DetailComment1Adapter;
import com.selmero.reader.bookdetail.base.BaseBookFragment;
import com.selmero.reader.bookdetail.model.RelateBook;
import com.selmero.reader.bookdetail.presenter.ReaderEndPresenter;
import com.selmero.reader.bookdetail.ui.item.BookCommentStateView;
import com.selmero.reader.bookdetail.ui.widget.ExpandCollpaseTextView;
import com.selmero.reader.bookdetail.ui.widget.SmallVerticalListView;
import com.selmero.reader.font.FontManager;
import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.util.ArrayUtil;

public class ReaderEndFragment extends BaseBookFragment implements View.OnClickListener {

	private LinearLayout mLlTitle;
	private TextView mTvD1;
	private View mViewStrut;
	private LinearLayout mViewInfo1;
	private TextView mReaderTv1T;
	private TextView mReaderTv1B;
	private RelativeLayout mViewInfo2;
	private TextView mReaderTv2T;
	private TextView mReaderTv2T1;
	private TextView mReaderTv2T2;
	private TextView mReaderTv2T3;
	private TextView mReaderTv2B;
	private RelativeLayout mViewInfo3;
	private TextView mReaderTv3T;
	private TextView mReaderTv3T1;
	private TextView mReaderTv3B;
	private View mCommentLayout;
	private BookCommentStateView mDetailBookMenuLayout;
	private LinearLayout mDetailBookCommentLinear;
	private TextView mDetailBookCommentNum;
	private SmallVerticalListView<BookDetail.Comment, DetailComment1Adapter.DetailComment1ViewHolder> mDetailVBookCommentRecycler;

	private TitleBar mPublicTitle;

	/**
	 * The user's own recommendation value, set from the review in showViews and sent unchanged to
	 * the presenter when the first menu item is tapped; it stays 0 until a BookDetail arrives.
	 */
	private int userRecommendState;
	private DetailComment1Adapter mCommentAdapter;

	public ReaderEndFragment() {
		userRecommendState = 0;
		// The presenter is set in the constructor so it already exists when the lifecycle
		// callbacks and click handlers reach mPresenter.
		setPresenter(new ReaderEndPresenter(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reader_end, null, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mPublicTitle = view.findViewById(R.id.public_title);
		mLlTitle = view.findViewById(R.id.ll_title);
		mTvD1 = view.findViewById(R.id.tv_d1);
		mViewStrut = view.findViewById(R.id.view_strut);
		mViewInfo1 = view.findViewById(R.id.view_info1);
		mReaderTv1T = view.findViewById(R.id.reader_tv1_t);
		mReaderTv1B = view.findViewById(R.id.reader_tv1_b);
		mViewInfo2 = view.findViewById(R.id.view_info2);
		mReaderTv2T = view.findViewById(R.id.reader_tv2_t);
		mReaderTv2T1 = view.findViewById(R.id.reader_tv2_t1);
		mReaderTv2T2 = view.findViewById(R.id.reader_tv2_t2);
		mReaderTv2T3 = view.findViewById(R.id.reader_tv2_t3);
		mReaderTv2B = view.findViewById(R.id.reader_tv2_b);
		mViewInfo3 = view.findViewById(R.id.view_info3);
		mReaderTv3T = view.findViewById(R.id.reader_tv3_t);
		mReaderTv3T1 = view.findViewById(R.id.reader_tv3_t1);
		mReaderTv3B = view.findViewById(R.id.reader_tv3_b);
		mCommentLayout = view.findViewById(R.id.detail_book_comment_layout);
		mDetailBookMenuLayout = view.findViewById(R.id.detail_book_menu_layout);
		mDetailBookCommentLinear = view.findViewById(R.id.detail_book_comment_linear);
		mDetailBookCommentNum = view.findViewById(R.id.detail_book_comment_num);
		mDetailVBookCommentRecycler = view.findViewById(R.id.detail_v_book_comment_recycler);

		// The comment header is hidden here, and showViews checks the same flag again to hide the
		// whole comment block.
		if (PluginRely.isHideDetailsComment()) {
			mDetailBookMenuLayout.hideCommentHeader();
		}

		mPublicTitle.setImmersive(true);
		mPublicTitle.setNavigationIconDefault();
		mPublicTitle.setNavigationOnClickListener(v -> finish());
		mReaderTv1T.setTypeface(FontManager.getNumTypeface(getResources()));
		mReaderTv1T.setTypeface(FontManager.getNumTypeface(getResources()));
		mReaderTv2T.setTypeface(FontManager.getNumTypeface(getResources()));
		mReaderTv2T2.setTypeface(FontManager.getNumTypeface(getResources()));
		mReaderTv3T.setTypeface(FontManager.getNumTypeface(getResources()));

		// The adapter has to be attached before showViews calls setData on the list; otherwise the
		// rows have nothing to bind to.
		mCommentAdapter = new DetailComment1Adapter(getContext());
		mDetailVBookCommentRecycler.setAdapter(mCommentAdapter);
		// 1001: related book clicked, 1002: comment clicked
		mDetailVBookCommentRecycler.setOnItemClickLister((type, view1, object) -> {
			switch (type) {
				case 1001:
					mPresenter.gotoBookDetail((RelateBook) object);
					break;
				case 1002:
					mPresenter.gotoCommentDetail((BookDetail.Comment) object);
					break;
			}
		});
		// The menu layout routes its item clicks to this fragment's onClick, which tells the items
		// apart by view id.
		initListener();
	}

	private void initListener() {
		mDetailBookMenuLayout.setItemOnClickListener(this);
	}

	/**
	 * Fills one comment row: avatar, nickname and expandable text, plus a recommendation label
	 * coloured with the highlight colour whose text and icon depend on comment.getRecommend().
	 */
	public void bindComment(ImageView read_iv_comment, TextView read_tv_title, TextView read_tv_recommendState, ExpandCollpaseTextView read_etv_content, BookDetail.Comment comment) {
		GlideLoader.setCoverCircle(read_iv_comment, comment.getAuthor().getAvatar());
		read_tv_title.setText(comment.getAuthor().getNickName());
		read_etv_content.setExpandTextColor(PluginRely.getHighlightColor());
		read_etv_content.setContent(comment.getContent());
		read_tv_recommendState.setTextColor(PluginRely.getHighlightColor());
		// 0 hides the label; 1, and any value not matched below, shows the first label and icon; 2
		// and 3 each have their own text and icon.
		switch (comment.getRecommend()) {
			case 0:
				read_tv_recommendState.setVisibility(View.GONE);
				break;
			case 1:
			default:
				read_tv_recommendState.setVisibility(View.VISIBLE);
				read_tv_recommendState.setText("推荐");
				BookCommentStateView.setTextDrawable(read_tv_recommendState, R.mipmap.comment_state1);
				break;
			case 2:
				read_tv_recommendState.setVisibility(View.VISIBLE);
				read_tv_recommendState.setText("一般");
				BookCommentStateView.setTextDrawable(read_tv_recommendState, R.mipmap.comment_state2);
				break;
			case 3:
				read_tv_recommendState.setVisibility(View.VISIBLE);
				read_tv_recommendState.setText("不行");
				BookCommentStateView.setTextDrawable(read_tv_recommendState, R.mipmap.comment_state3);
				break;
		}
	}

	@Override
	public void showViews(@NonNull BookDetail bookDetail) {
		BookDetail.End endInfo = bookDetail.getEnd();
		// When the book has no end data, a placeholder text is shown and the reading-time views
		// below keep whatever they already held.
		mReaderTv1T.setText(endInfo == null ? "暂无数据" : endInfo.getStartTime());
		if (endInfo != null) {
			int readerTime = endInfo.getReaderTime();
			// Reading time is split by 60 into h and m; for example 135 gives h = 2 and m = 15,
			// and 45 gives h = 0 and m = 45.
			int h = readerTime / 60;
			int m = readerTime % 60;
			// When h is 0, the first number and the text view after it are hidden, so only the m
			// value is shown.
			if (h > 0) {
				mReaderTv2T.setVisibility(View.VISIBLE);
				mReaderTv2T1.setVisibility(View.VISIBLE);
				mReaderTv2T.setText(String.valueOf(h));
				mReaderTv2T2.setText(String.valueOf(m));
			} else {
				mReaderTv2T.setVisibility(View.GONE);
				mReaderTv2T1.setVisibility(View.GONE);
				mReaderTv2T2.setText(String.valueOf(m));
			}
		}
		mReaderTv3T.setText("100");
		// A missing end section and a read status of 0 are both treated as 40 before the state is
		// passed to the menu layout.
		int readerState = endInfo == null ? 0 : endInfo.getReadStatus();
		if (readerState == 0) {
			readerState = 40;
		}
		mDetailBookMenuLayout.setRead_comment_state(readerState);

		BookDetail.Review review = bookDetail.getReview();
		// With no review the state falls back to 0, which is the value onClick will later send.
		userRecommendState = review != null ? review.getRecommend() : 0;
		mDetailBookMenuLayout.setRead_comment1_state(userRecommendState);

		// The comment block is shown only when there is at least one comment and comments are not
		// switched off; in both other cases the whole layout is gone.
		if (ArrayUtil.isEmpty(bookDetail.getComments()) || PluginRely.isHideDetailsComment()) {
			mCommentLayout.setVisibility(View.GONE);
		} else {
			mCommentLayout.setVisibility(View.VISIBLE);
			mDetailBookCommentNum.setText(bookDetail.getCommentCount() + "个");
			// A new footer view is built on every showViews call that has comments, and it is set
			// before the data is handed to the list.
			mDetailVBookCommentRecycler.setFootView(getFootView());
			mDetailVBookCommentRecycler.setData(bookDetail.getComments());
		}
	}

	/**
	 * Builds the footer below the comment list: bold centred text, full width, 44dp high with a
	 * 12dp bottom margin, and a tap opens the full comment list through the presenter.
	 */
	private TextView getFootView() {
		TextView textView = new TextView(getContext());
		textView.setText("查看更多精彩点评");
		textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_two_level_color));
		textView.setTextSize(15);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_item));
		int viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
		int viewHeight = getResources().getDimensionPixelSize(R.dimen.dp_44);
		int viewMarginBot = getResources().getDimensionPixelSize(R.dimen.dp_12);
		// LinearLayout.LayoutParams are used so that the bottom margin is kept when the footer is
		// placed in the list.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
		lp.bottomMargin = viewMarginBot;
		textView.setLayoutParams(lp);
		textView.setOnClickListener(v -> mPresenter.gotoRecommentList());
		return textView;
	}

	@Override
	public void updateReaderState(int state) {
		// -1 means no new state, so the menu keeps the value it already shows.
		if (state != -1) {
			mDetailBookMenuLayout.setRead_comment_state(state);
		}
	}

	@Override
	public void showError() {
		PluginRely.showToast("网络错误");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both ids belong to items inside the menu layout, which passes their clicks here through
		// initListener.
		if (id == R.id.read_root_comment1) {
			mPresenter.gotoRecommentState(userRecommendState);
		} else if (id == R.id.read_root_comment2) {
			// Tapping the second item toggles the requested state: 40 asks for 30, and any other
			// current state asks for 40. The menu only changes once the presenter calls
			// updateReaderState.
			if (mDetailBookMenuLayout.getState() == 40) {
				mPresenter.requestReaderState(30);
			} else {
				mPresenter.requestReaderState(40);
			}
		}
	}

}
