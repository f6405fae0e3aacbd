/*
 * Builds a screen where the user writes a review of a book, picks one of three recommendation
 * levels and a visibility level, and sends the result. The arguments bundle supplies the book
 * identity and the starting level. onViewCreated binds the views, gives each option its selectable
 * background and colours, and loads the stored visibility setting. The fields state and
 * private_state hold the two choices; the click handler, the visibility dialog callback and the
 * send path all read or change them. Sending packs everything into a Chapter_Sign, serialises it
 * to JSON and posts it through Comment.addComment, and the screen closes after a successful post.
 */
package com.selmero.reader.bookdetail.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.presenter.RecommentStatePresenter;
import com.selmero.reader.dao.ReaderDataManager;
import com.selmero.reader.dao.bean.Chapter_Sign;
import com.selmero.reader.fetcher.Comment;
import com.selmero.reader.fetcher.Config;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.dialog.VisibleSelectDialog;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.ExRelativeLayout;
import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

import detail4.BookDetailPresenter3;

public class RecommentStateFragment extends BaseFragment<RecommentStatePresenter> implements View.OnClickListener, ExRelativeLayout.ViewListener {
    private String bookId;
    private String bookVersion;
    private String bookName;
    /**
     * Chosen recommendation level, 1 to 3, where 0 means none is picked yet. Send refuses to post
     * while it is 0.
     */
    private int state = 0;
    /**
     * Visibility level that is sent with the comment. updateTextViewDrawable gives a label to 1, 2
     * and 3; any other value leaves the label as it was.
     */
    private int private_state;
    private ExRelativeLayout recomment_root;
    private FrameLayout mRecommentRootState0;
    private FrameLayout mRecommentRootState1;
    private FrameLayout mRecommentRootState2;
    private TextView mRecommentState0;
    private TextView mRecommentState1;
    private TextView mRecommentState2;
    private TextView mRecommentIcState0;
    private TextView mRecommentIcState1;
    private TextView mRecommentIcState2;
    private EditText mRecommentEt;
    private TextView mRecommentPrivate;
    private TextView mRecommentClear;
    private TextView mRecommentSend;

    /**
     * The presenter is attached in the constructor, so it already exists before any lifecycle
     * callback runs.
     */
    public RecommentStateFragment() {
        setPresenter(new RecommentStatePresenter(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the book fields stay null and state stays 0. The user must then tap a
        // level before sending.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            bookVersion = bundle.getString("bookVersion");
            bookName = bundle.getString("bookName");
            // If the bundle lacks the key, the default of 1 preselects the first option, so the
            // user can send right away.
            state = bundle.getInt("state", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recomment_state, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBar titleBar = view.findViewById(R.id.public_title);
        recomment_root = view.findViewById(R.id.recomment_root);
        mRecommentRootState0 = view.findViewById(R.id.recomment_root_state_0);
        mRecommentRootState1 = view.findViewById(R.id.recomment_root_state_1);
        mRecommentRootState2 = view.findViewById(R.id.recomment_root_state_2);
        mRecommentState0 = view.findViewById(R.id.recomment_state_0);
        mRecommentState1 = view.findViewById(R.id.recomment_state_1);
        mRecommentState2 = view.findViewById(R.id.recomment_state_2);
        mRecommentIcState0 = view.findViewById(R.id.recomment_ic_state_0);
        mRecommentIcState1 = view.findViewById(R.id.recomment_ic_state_1);
        mRecommentIcState2 = view.findViewById(R.id.recomment_ic_state_2);
        mRecommentEt = view.findViewById(R.id.recomment_et);
        mRecommentPrivate = view.findViewById(R.id.recomment_private);
        mRecommentClear = view.findViewById(R.id.recomment_clear);
        mRecommentSend = view.findViewById(R.id.recomment_send);

        // Each view gets the result of its own selectedDrawable() call rather than one shared
        // Drawable, so each view keeps its own drawable state.
        mRecommentRootState0.setBackground(selectedDrawable());
        mRecommentRootState1.setBackground(selectedDrawable());
        mRecommentRootState2.setBackground(selectedDrawable());
        mRecommentState0.setTextColor(selectedTextColor());
        mRecommentState1.setTextColor(selectedTextColor());
        mRecommentState2.setTextColor(selectedTextColor());
        mRecommentIcState0.setTextColor(selectedTextColor());
        mRecommentIcState1.setTextColor(selectedTextColor());
        mRecommentIcState2.setTextColor(selectedTextColor());
        mRecommentRootState0.setOnClickListener(this);
        mRecommentRootState1.setOnClickListener(this);
        mRecommentRootState2.setOnClickListener(this);
        mRecommentSend.setTextColor(PluginRely.getHighlightColor());

        mRecommentPrivate.setOnClickListener(this);
        mRecommentClear.setOnClickListener(this);
        mRecommentSend.setOnClickListener(this);

        // This must come after all findViewById calls, because selectView toggles those views. It
        // shows the level that came from the arguments.
        selectView(state);
        recomment_root.setViewListener(this);

        titleBar.setImmersive(true);  //设置沉浸
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(v -> {
            finish();
        });
        titleBar.setTitleCenter("点评《" + bookName + "》");

        // Reads the stored "Privacy"/"commentVisible" setting as text, so "2" becomes 2. Any
        // exception, such as an unparsable value or a missing entry that causes a null
        // dereference, falls back to Config.queryTenantVisible().
        try {
            private_state = Integer.parseInt(ReaderDataManager.getInstance().queryReadConfig("Privacy", "commentVisible").getValue());
        } catch (Exception e) {
            private_state = Config.queryTenantVisible();
        }
        // This runs only after private_state is set, so the label and icon match the loaded value.
        updateTextViewDrawable();
    }

    /**
     * Called from onResume, so the keyboard opens for the input field every time the screen
     * returns to the foreground.
     */
    private void requestFocus() {
        mRecommentEt.setFocusableInTouchMode(true);     //设置输入框可聚集
        mRecommentEt.setFocusable(true);                //设置输入框可聚集
        mRecommentEt.requestFocus();                                                    //获取焦点 光标出现
        mRecommentEt.findFocus();
        Util.showInputMethodManagerKeyStore(mRecommentEt, true);
    }

    /**
     * Marks the background, label and icon of exactly one option as selected and clears the other
     * two. Level 1 maps to the views numbered 0, 2 to 1, and 3 to 2. Any other value, such as 0,
     * changes nothing.
     */
    private void selectView(int state) {
        switch (state) {
            case 1:
                mRecommentRootState0.setSelected(true);
                mRecommentRootState1.setSelected(false);
                mRecommentRootState2.setSelected(false);
                mRecommentState0.setSelected(true);
                mRecommentState1.setSelected(false);
                mRecommentState2.setSelected(false);
                mRecommentIcState0.setSelected(true);
                mRecommentIcState1.setSelected(false);
                mRecommentIcState2.setSelected(false);
                break;
            case 2:
                mRecommentState0.setSelected(false);
                mRecommentState1.setSelected(true);
                mRecommentState2.setSelected(false);
                mRecommentRootState0.setSelected(false);
                mRecommentRootState1.setSelected(true);
                mRecommentRootState2.setSelected(false);
                mRecommentIcState0.setSelected(false);
                mRecommentIcState1.setSelected(true);
                mRecommentIcState2.setSelected(false);
                break;
            case 3:
                mRecommentState0.setSelected(false);
                mRecommentState1.setSelected(false);
                mRecommentState2.setSelected(true);
                mRecommentRootState0.setSelected(false);
                mRecommentRootState1.setSelected(false);
                mRecommentRootState2.setSelected(true);
                mRecommentIcState0.setSelected(false);
                mRecommentIcState1.setSelected(false);
                mRecommentIcState2.setSelected(true);
                break;
        }
    }

    /**
     * Both branches use the highlight colour with 1f and 10. Only the non-IReader branch also
     * takes the item_bg_color resource.
     */
    private Drawable selectedDrawable() {
        if (PluginRely.isIReader()) {
            return ViewUtil.frameSelectedDrawable(1f, 10,
                    PluginRely.getHighlightColor(), PluginRely.getHighlightColor(), PluginRely.getHighlightColor(), Color.TRANSPARENT);
        } else {
            return ViewUtil.frameSelectedDrawable(1f, 10,
                    PluginRely.getHighlightColor(), 30, getResources().getColor(R.color.item_bg_color));
        }
    }

    /**
     * Text colours that switch with the selected state. The unselected colour is always
     * button_other_text_color. The selected colour comes from a theme resource on IReader and from
     * the highlight colour otherwise.
     */
    private ColorStateList selectedTextColor() {
        if (PluginRely.isIReader()) {
            return ViewUtil.frameSelectedColor(getResources().getColor(R.color.app_theme_select_color_bg_text_color),
                    getResources().getColor(R.color.button_other_text_color));
        } else {
            return ViewUtil.frameSelectedColor(PluginRely.getHighlightColor(),
                    getResources().getColor(R.color.button_other_text_color));
        }

    }

    /**
     * The checks are separate ifs, but a view matches at most one of them. Option taps update the
     * field and the visuals together, so the value that is sent always matches what is shown.
     */
    @Override
    public void onClick(View v) {
        if (v == mRecommentRootState0) {
            state = 1;
            selectView(1);
        }
        if (v == mRecommentRootState1) {
            state = 2;
            selectView(2);
        }
        if (v == mRecommentRootState2) {
            state = 3;
            selectView(3);
        }
        if (v == mRecommentPrivate) {
            showPrivateDialog();
        }
        // Clear closes the screen without sending anything.
        if (v == mRecommentClear) {
            finish();
        }
        if (v == mRecommentSend) {
            String contentString = mRecommentEt.getText().toString();
            // The text is checked before the level, so empty text gives its message first. Text
            // made only of spaces passes, because isEmpty only tests for length 0.
            if (TextUtils.isEmpty(contentString)) {
                PluginRely.showToast("输入后发送");
                return;
            }
            if (state == 0) {
                PluginRely.showToast("推荐后发送");
                return;
            }
            // The progress dialog shows until a callback arrives; both the success path and the
            // error path hide it.
            showProgressDialog(null);
            Chapter_Sign chapter_sign = new Chapter_Sign();
            chapter_sign.setBookId(bookId);
            chapter_sign.setBookVersion(bookVersion);
            chapter_sign.setContent(contentString);
            // The level goes out as a string such as "2", alongside a fixed type of 4 and the
            // current visibility value.
            chapter_sign.setRecommend(String.valueOf(state));
            chapter_sign.setType(4);
            chapter_sign.setVisible(private_state);
            chapter_sign.setClientTime(System.currentTimeMillis());
            Comment.addComment(false, JSONObject.toJSONString(chapter_sign), new Fetcher.OnFetchFinishListener() {
                public void onFetchSuccess(NetInfo info, boolean isJson) {
                    hideProgressDialog();
                    PluginRely.showToast("发表成功");
                    // The static flag on BookDetailPresenter3 is set only after a successful post.
                    BookDetailPresenter3.isUpdate = true;
                    finish();
                }

                @Override
                public void showError(int cmd, String errorMessage) {
                    hideProgressDialog();
                    PluginRely.showToast(errorMessage);
                }

                @Override
                public void showView(Object result, boolean isJson) {
                    // Sends this result down the success path. The result must be a NetInfo, or
                    // the cast throws ClassCastException.
                    onFetchSuccess((NetInfo) result, isJson);
                }
            });
        }
    }

    @Override
    public boolean keyOtherNoClick() {
        return false;
    }

    @Override
    public void keyOpen(boolean open) {

    }

    /**
     * 0 means the height is not computed yet. The first call to etViewHeight fills it in.
     */
    private int et_root_height = 0;

    /**
     * Converts 90 dp to pixels once and then returns the cached value.
     */
    public int etViewHeight() {
        if (et_root_height == 0) {
            et_root_height = Util.dipToPixel2(90);
        }
        return et_root_height;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestFocus();
    }

    /**
     * Hides the soft keyboard using the window token of the input field.
     */
    public void clearFocusable() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRecommentEt.getWindowToken(), 0);
    }

    /**
     * Puts the given icon on the left and a fixed next arrow on the right. setBounds is needed
     * because setCompoundDrawables does not size drawables itself; each one gets its minimum width
     * and height.
     */
    private void settingDrawable(TextView view, int imgResourceID) {
        Drawable drawableLeft = getResources().getDrawable(imgResourceID);
        Drawable drawableRight = getResources().getDrawable(R.drawable.skin_icon_next);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        view.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    /**
     * Sets only a start drawable that changes with the selected state and removes the other three.
     * It is sized the same way as in settingDrawable.
     */
    private void settingStartPaddingSelectedDrawable(TextView view, int imgResourceID) {
        Drawable drawableStart = ViewUtil.frameSelectedImageDrawable(imgResourceID, PluginRely.getHighlightColor(), getResources().getColor(R.color.button_other_text_color));
        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        view.setCompoundDrawables(drawableStart, null, null, null);
    }

    /**
     * The dialog opens on the current visibility. A pick dismisses it, stores the new value and
     * refreshes the label, and the next send uses that value.
     */
    private void showPrivateDialog() {
        VisibleSelectDialog dialog = new VisibleSelectDialog(getContext(), private_state);
        dialog.setItemClickListener((view, tenantVisible, dialog1) -> {
            dialog1.dismiss();
            private_state = tenantVisible;
            updateTextViewDrawable();
        });
        dialog.show();
    }

    /**
     * 1 shows "公开" (public), 2 shows "机构" (institution) and 3 shows "私密" (private). Levels 2 and 3
     * use the icons reader_private3 and reader_private2, in that order.
     */
    private void updateTextViewDrawable() {
        switch (private_state) {
            case 1:
                mRecommentPrivate.setText("公开");
                settingDrawable(mRecommentPrivate, R.mipmap.reader_private1);
                break;
            case 2:
                mRecommentPrivate.setText("机构");
                settingDrawable(mRecommentPrivate, R.mipmap.reader_private3);
                break;
            case 3:
                mRecommentPrivate.setText("私密");
                settingDrawable(mRecommentPrivate, R.mipmap.reader_private2);
                break;
        }
    }
}
