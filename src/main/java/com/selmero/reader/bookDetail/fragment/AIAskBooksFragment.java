/*
 * Chat screen for asking an AI about books. Questions go to AIAskBooksPresenter, and the answer
 * arrives as chunks that addAnswer queues on a main-thread Handler at growing delays, so they
 * appear one after another. The list uses reverse layout, so position 0 is the newest row and
 * every insert, removal and scroll targets 0. Sending needs both isAllowSend and non-empty input:
 * a send blocks it, and only a "[DONE]" chunk or an error answer reopens it. Row taps route
 * through onItemClick and actionRun for copy, like, dislike, select and resend.
 */
package com.selmero.reader.bookdetail.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.AIFeedbackInfo;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.bookdetail.presenter.AIAskBooksPresenter;
import com.selmero.reader.bookdetail.ui.view.AiFeedbackDialog;
import com.selmero.reader.bookdetail.ui.view.AiMoreDialog;
import com.selmero.reader.bookdetail.ui.widget.SelectableTextView;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.widget.ExRelativeLayout;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.LinearLayoutManager;
import com.selmero.reader.ui.widget.SuperRecycleView;
import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

import detail3.AiAskAdapter;

import java.util.List;

public class AIAskBooksFragment extends BaseFragment<AIAskBooksPresenter> implements OnItemClickListener<AiAskItemInfo> {

    private RelativeLayout mTitleBar;

    private IconView mIvBack;
    private ImageView mIvAiGif;
    private IconView mIvMore;
    private IconView mIvAudioOff;
    private SuperRecycleView mRecyclerView;
    private ExRelativeLayout mEtInputBg;
    private LinearLayout mBottomRoot;
    private LinearLayout mBtAiUntieBook;
    private LinearLayout mBtAiBooklist;
    private LinearLayout mBtAiSpeakBook;
    private IconView mIvAudio;
    private LinearLayout mInputRoot;
    private EditText mEtInput;
    private IconView mIvSend;
    //按顺序延时刷新回答内容
    private final Handler contentAniHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // If no loading row is returned, the chunk is dropped, for example after an error or a
            // resend has already finished that row.
            AiAskItemInfo item = aiAskAdapter.getLoadingItem();
            if (item == null) {
                return;
            }
            AiAskItemInfo info = (AiAskItemInfo) msg.obj;
            String content = info.getContent();
            // State 1 means nothing has been shown yet, so the first chunk replaces the
            // placeholder and sets the item id, type and feedback. State 2 appends streamed chunks,
            // and the "[DONE]" marker moves the item to state 3 and reopens sending.
            if (item.getAskState() == AiAskItemInfo.ask_State_wait) {
                item.setAskState(AiAskItemInfo.ask_State_start);
                item.setId(info.getId());
                item.setContent(content);
                item.setType(info.getType());
                item.setFeedback(info.getFeedback());
                item.setChatData(info.getChatData());
            } else {
                if ("[DONE]".equals(content)) {
                    item.setAskState(AiAskItemInfo.ask_State_end);
                    //显示操作界面
                    item.setShowOther(true);
                    setAllowSend(true);
                    updateSendBt();
                } else {
                    item.setContent(item.getContent() + content);
                }
            }
            // Rebinding the stored holder redraws the visible row in place without a notify call,
            // and the position is then set to -1 as the other paths do after using it.
            if (item.getHolder() != null) {
                item.getHolder().bind(item, item.getPosition());
                item.setPosition(-1);
            }
            // Keeps the newest row, position 0 in the reversed list, in view while the text grows.
            mRecyclerView.scrollToPosition(0);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_ask_book_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs before super.onViewCreated, so the views and the adapter are assigned
        // before the base class's own setup runs.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Chunks still queued would hold this page and touch its views after they are gone.
        contentAniHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    {
        // Instance initializer: the presenter is attached at construction, before any lifecycle
        // callback, so the listeners set up in initView can use mPresenter.
        setPresenter(new AIAskBooksPresenter(this));
    }


    private void initView(View root) {
        View stateBar = root.findViewById(R.id.state_bar);
        mTitleBar = root.findViewById(R.id.title_bar);
        mIvBack = root.findViewById(R.id.iv_back);
        mIvAiGif = root.findViewById(R.id.iv_ai_gif);
        mIvMore = root.findViewById(R.id.iv_more);
        mIvAudioOff = root.findViewById(R.id.iv_audio_off);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mEtInputBg = root.findViewById(R.id.et_input_bg);
        mBottomRoot = root.findViewById(R.id.bottom_root);
        mBtAiUntieBook = root.findViewById(R.id.bt_ai_untie_book);
        mBtAiBooklist = root.findViewById(R.id.bt_ai_booklist);
        mBtAiSpeakBook = root.findViewById(R.id.bt_ai_speak_book);
        mIvAudio = root.findViewById(R.id.iv_audio);
        mInputRoot = root.findViewById(R.id.input_root);
        mEtInput = root.findViewById(R.id.et_input);
        mIvSend = root.findViewById(R.id.iv_send);

        // The spacer view is sized to the status bar height so the title bar sits below it.
        stateBar.getLayoutParams().height = Util.getStatusBarHeight();
        mIvBack.setOnClickListener(v -> finish());

        // One branch gives the input a framed background and hides the animated icon; the other
        // loads the GIF and gives the input a filled theme-colored background.
        if (PluginRely.isIReader()) {
            mInputRoot.setBackground(ViewUtil.frameDrawable3(1, 20,
                    ContextCompat.getColor(getContext(), R.color.segment_line_color)));
            mIvAiGif.setVisibility(View.GONE);
        } else {
            GlideLoader.setCoverPluginGif(mIvAiGif, R.drawable.ic_ai_ask);
            mInputRoot.setBackground(ViewUtil.normalDrawable(20,
                    ContextCompat.getColor(getContext(), R.color.app_theme2_color)));
        }
        mIvSend.setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_select_color_bg_text_color));
        mEtInputBg.setViewListener(new ExRelativeLayout.ViewListener() {
            @Override
            public int etViewHeight() {
                return mBottomRoot.getMeasuredHeight();
            }

            @Override
            public void keyOpen(boolean open) {
                // The list's bottom margin is set to the bottom bar's measured height plus the
                // container's bottom padding, and it scrolls to the newest row only when that
                // margin actually changed, so repeated keyboard events do not scroll again.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
                if (layoutParams.bottomMargin != etViewHeight() + mEtInputBg.getPaddingBottom()) {
                    layoutParams.bottomMargin = etViewHeight() + mEtInputBg.getPaddingBottom();
                    scrollToContent();
                }
            }

            @Override
            public boolean keyOtherNoClick() {
                // A touch outside the input only hides the keyboard.
                clearFocusable();
                return true;
            }
        });
        mEtInputBg.setOtherViewListener(height -> {
            // While the feedback dialog is open, its root is padded at the bottom by the height
            // this listener reports.
            if (aiFeedbackDialog != null) {
                aiFeedbackDialog.getRootView().setPadding(0, 0, 0, height);
            }
        });

        linearLayoutManager = new LinearLayoutManager(getContext());
        // With reverse layout, item 0 is drawn at the bottom, so the newest message sits nearest
        // the input and older history is above it.
        linearLayoutManager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row gets a top gap from the dp_20 dimension and no bottom gap.
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_20);
            }
        });
        aiAskAdapter = new AiAskAdapter(getContext(), mEtInputBg);
        aiAskAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(aiAskAdapter);
        mRecyclerView.setLoadMoreListener(() -> mPresenter.loadMore());
        mIvSend.setOnClickListener(v -> {
            // isAsk is false while an answer is streaming or the box is empty, so a second tap
            // during the 100 ms delay below is ignored because sending is already blocked.
            if (!isAsk()) {
                return;
            }
            String content = mEtInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            clearFocusable();
            mEtInput.setText("");
            // The loading row and the pending row both lose their action bar and are redrawn; -1
            // then clears the stored position.
            AiAskItemInfo item = aiAskAdapter.getLoadingItem();
            if (item != null) {
                item.setShowOther(false);
                mRecyclerView.notifyItemChanged(item.getPosition());
                item.setPosition(-1);
            }
            item = aiAskAdapter.getPendingItem();
            if (item != null) {
                item.setShowOther(false);
                mRecyclerView.notifyItemChanged(item.getPosition());
                item.setPosition(-1);
            }
            setAllowSend(false);
            updateSendBt();
            // The presenter gets the question 100 ms after the tap.
            mRecyclerView.postDelayed(() -> mPresenter.sendContent(content, false), 100);
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // updateSendBt runs only on an empty/non-empty transition: typing "a" into an
                // empty box redraws the button once, and typing "b" next does nothing.
                if (mEtInput.getText().toString().length() > 0) {
                    boolean wasEmpty = isContentEmpty;
                    isContentEmpty = false;
                    if (wasEmpty) {
                        updateSendBt();
                    }
                } else {
                    boolean wasEmpty = isContentEmpty;
                    isContentEmpty = true;
                    if (!wasEmpty) {
                        updateSendBt();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sending starts blocked; within this class only a "[DONE]" chunk or addAnswerError sets
        // it back to true.
        setAllowSend(false);
        updateSendBt();
    }

    private AiAskAdapter aiAskAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * When resend is false, the question row is inserted first and a loading row follows 100 ms
     * later. When it is true, only the loading row is added (used for resend). showTime is reset
     * so the next answer's chunks start from a 100 ms delay again.
     */
    public void addQuestion(String content, boolean resend) {
        showTime = 0;
        if (!resend) {
            aiAskAdapter.addQuestionItem(content);
            mRecyclerView.notifyItemInserted(0);
            scrollToContent();
            // The loading row is added 100 ms after the question row, so it becomes position 0,
            // the newest row, directly below the question.
            mRecyclerView.postDelayed(waitItem, 100);
        } else {
            addWaitItem();
        }
    }

    public void addAnswerError(String error) {
        // The loading row ends as a finished row showing the error text with no action bar, and
        // sending is reopened, after the same 100 ms delay used elsewhere.
        mRecyclerView.postDelayed(() -> {
            AiAskItemInfo item = aiAskAdapter.getLoadingItem();
            if (item == null) {
                return;
            }
            item.setAskState(AiAskItemInfo.ask_State_end);
            item.setShowOther(false);
            item.setContent(error);
            setAllowSend(true);
            updateSendBt();
            if (item.getHolder() != null) {
                item.getHolder().bind(item, item.getPosition());
                item.setPosition(-1);
            }
            mRecyclerView.scrollToPosition(0);
        }, 100);
    }

    /**
     * Cumulative delay for queued chunks: three chunks arriving together fire at 100, 200 and 300
     * ms, so they are shown in order. Only addQuestion resets it to 0.
     */
    private int showTime = 0;

    public void addAnswer(AiAskItemInfo info) {
        // With no loading row, the chunk is not queued at all.
        AiAskItemInfo item = aiAskAdapter.getLoadingItem();
        if (item == null) {
            return;
        }
        showTime += 100;
        // msg.obj carries the chunk, which handleMessage casts back to AiAskItemInfo.
        contentAniHandler.sendMessageDelayed(contentAniHandler.obtainMessage(0, info), showTime);
    }

    private void addWaitItem() {
        // The insert is at 0 because the newest row is position 0 in the reversed list.
        aiAskAdapter.addLoadingItem();
        mRecyclerView.notifyItemInserted(0);
        scrollToContent();
    }

    private boolean isAllowSend = false;
    /**
     * True while the input box is empty; the TextWatcher keeps it current, and isAsk combines it
     * with isAllowSend.
     */
    private boolean isContentEmpty = true;

    public void setAllowSend(boolean isAllowSend) {
        this.isAllowSend = isAllowSend;
    }

    public void clearFocusable() {
        // Only hides the soft keyboard for the input's window; focus is left as it is.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
    }

    public boolean isAsk() {
        return isAllowSend && !isContentEmpty;
    }

    public void updateSendBt() {
        // The enabled state uses the full theme gradient; the disabled state uses the highlight
        // color at 0.35 and 0.25 alpha, top to bottom.
        if (isAsk()) {
            mIvSend.setBackground(ViewUtil.ovalGradientThemeDrawable(GradientDrawable.Orientation.TOP_BOTTOM));
        } else {
            int color1 = ViewUtil.percentageAlphaColor(PluginRely.getHighlightColor(), 0.35f);
            int color2 = ViewUtil.percentageAlphaColor(PluginRely.getHighlightColor(), 0.25f);
            mIvSend.setBackground(ViewUtil.ovalGradientThemeDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color1, color2}));
        }
    }

    public void scrollToContent() {
        // The scroll is posted so it runs after the layout pass that follows an insert or a margin
        // change.
        mRecyclerView.post(() -> mRecyclerView.scrollToPosition(0));
    }

    public void noMoreHistoryData(boolean isNoMoreData) {
        mRecyclerView.setIsNoMoreData(isNoMoreData);
    }

    public void showView(boolean isFirst, List<AiAskItemInfo> list) {
        if (isFirst) {
            // On the first page, rows from index 0 onward get an action bar until the first row
            // whose type differs from row 0, and that row is included. For example, [answer,
            // answer, user, answer] marks the first three, and [user, answer] marks both. A list
            // with only one type is marked entirely, and an empty list marks nothing.
            boolean user = false, guide = false;
            for (int i = 0; i < list.size(); i++) {
                AiAskItemInfo item = list.get(i);
                if ("user".equals(item.getType())) {
                    item.setShowOther(true);
                    if (user) {
                        break;
                    }
                    guide = true;
                }
                if (!"user".equals(item.getType())) {
                    item.setShowOther(true);
                    if (guide) {
                        break;
                    }
                    user = true;
                }
            }
            // The first page replaces the items and scrolls to the newest row; later pages are
            // added and the list is refreshed without scrolling.
            aiAskAdapter.setItems(list);
            mRecyclerView.setLoadingMore(false);
            mRecyclerView.notifyDataSetChanged();
            mRecyclerView.post(() -> mRecyclerView.scrollToPosition(0));
        } else {
            aiAskAdapter.addItems(list);
            mRecyclerView.setLoadingMore(false);
            mRecyclerView.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position, AiAskItemInfo info) {
        // A guide row clears both action bars like the send button does, then sends the suggestion
        // found by using position as an index into getGuideStr().
        if ("guide".equals(info.getType())) {
            clearFocusable();
            AiAskItemInfo item = aiAskAdapter.getLoadingItem();
            if (item != null) {
                item.setShowOther(false);
                mRecyclerView.notifyItemChanged(item.getPosition());
                item.setPosition(-1);
            }
            item = aiAskAdapter.getPendingItem();
            if (item != null) {
                item.setShowOther(false);
                mRecyclerView.notifyItemChanged(item.getPosition());
                item.setPosition(-1);
            }
            setAllowSend(false);
            updateSendBt();
            mRecyclerView.postDelayed(() -> {
                mPresenter.sendContent(info.getGuideStr().get(position), false);
            }, 100);
            return;
        }
        int action = info.getAction();
        // A long press opens the more dialog, and the action chosen there runs through actionRun
        // just like a direct tap.
        if (action == AiAskItemInfo.action_long) {
            new AiMoreDialog(getContext())
                    .bindFeedback(info)
                    .setClickListener((dialog, chosenAction, text) -> {
                        dialog.dismiss();
                        actionRun(view, chosenAction, position, info);
                    })
                    .show();
            return;
        }
        actionRun(view, action, position, info);
    }

    private void actionRun(View view, int action, int position, AiAskItemInfo info) {
        switch (action) {
            case AiAskItemInfo.action_copy: {
                Util.copyText(info.getContent());
                PluginRely.showToast("拷贝到剪切板");
                break;
            }
            case AiAskItemInfo.action_down: {
                // If the answer is already disliked (2), the dislike is posted directly and the
                // like callback toggles it back to 0; any other state is passed to the presenter's
                // noLikeClick.
                if (info.getFeedback() == 2) {
                    PluginRely.showLoading("提交中...");
                    like(position, info, false, null, null);
                } else {
                    mPresenter.noLikeClick(position, info);
                }
                break;
            }
            case AiAskItemInfo.action_up: {
                PluginRely.showLoading("提交中...");
                like(position, info, true, null, null);
                break;
            }
            case AiAskItemInfo.action_select: {
                ((SelectableTextView) view).startSelectionAtTouch();
                break;
            }
            case AiAskItemInfo.action_reset: {
                clearFocusable();
                setAllowSend(false);
                updateSendBt();
                // Resend removes the loading row at position 0 and then re-asks with resend=true,
                // so only a new loading row is added and no question row.
                aiAskAdapter.removeLoadingItem();
                mRecyclerView.notifyItemRemoved(0);
                mRecyclerView.postDelayed(() -> {
                    mPresenter.sendContent(info.getContent(), true);
                }, 100);
                break;
            }
        }
    }

    /**
     * Non-null only while the feedback dialog is open; showFeedDialog uses it to refuse a second
     * dialog, and the keyboard listener pads it.
     */
    private AiFeedbackDialog aiFeedbackDialog;

    public void showFeedDialog(int position, AiAskItemInfo info, AIFeedbackInfo feedbackInfo) {
        if (aiFeedbackDialog != null) {
            return;
        }
        aiFeedbackDialog = new AiFeedbackDialog(getContext())
                .bindInfo(feedbackInfo)
                .setClickListener((dialog, action, text) -> {
                    dialog.dismiss();
                    PluginRely.showLoading("提交中...");
                    // Submitting sends a dislike with the extra text and the selected ids taken
                    // from feedbackInfo at the time of the tap.
                    like(position, info, false, feedbackInfo.getExtFeedBackContent(),
                            feedbackInfo.getExtSelectedIds());
                });
        aiFeedbackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                aiFeedbackDialog = null;
            }
        });
        aiFeedbackDialog.show();
    }

    private void like(int position, AiAskItemInfo info, boolean like, String content, List<Long> ids) {
        mPresenter.like(info.getId(), like, content, ids, new Fetcher.OnFetchFinishListener<NetInfo<Boolean>>() {
            @Override
            public void showViews(NetInfo netInfo, boolean isRefresh) {
                PluginRely.hideLoading();
                // Feedback is toggled: the value chosen again goes back to 0, otherwise it becomes 1
                // for like or 2 for dislike. The local state changes only after the server succeeds.
                if (info.getFeedback() == (like ? 1 : 2)) {
                    info.setFeedback(0);
                } else {
                    info.setFeedback(like ? 1 : 2);
                }
                mRecyclerView.notifyItemChanged(position);
                scrollToContent();
            }

            @Override
            public void showError(int code, String error) {
                // On failure the loading indicator is hidden and the server message is shown; the
                // row's feedback stays unchanged.
                PluginRely.hideLoading();
                PluginRely.showToast(error);
            }
        });
    }

    /**
     * Kept as one field instance, so every delayed post from addQuestion uses the same Runnable
     * object to add the loading row.
     */
    private final Runnable waitItem = () -> AIAskBooksFragment.this.addWaitItem();

}
