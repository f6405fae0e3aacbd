/*
 * Shows a row with a comment button and a reading-state button, and can swap that row for a panel
 * of three reading-state choices. initView inflates the layout, gives the three choices selector
 * backgrounds, text colours and icons tied to the highlight colour, and reads optional XML
 * attributes for the button texts and the click mode. With click type 0 the second button opens
 * the panel itself, and the panel's back button returns to the row; callers set labels and
 * selection through setRead_comment_state and setRead_comment1_state and get taps through
 * setItemOnClickListener. On the iReader flavour the swap is instant; otherwise it runs a 300 ms
 * fade and slide.
 */
package com.selmero.reader.bookdetail.ui.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.util.ViewUtil;

public class BookCommentStateView extends RelativeLayout implements View.OnClickListener {

    private FrameLayout commentRoot1;
    private View dividerLine;
    private TextView commentText;
    private LinearLayout commentLayout;
    private FrameLayout commentRoot2;
    private TextView readStateText;
    private LinearLayout stateLayout;
    private FrameLayout stateRoot1;
    private FrameLayout stateRoot2;
    private FrameLayout stateRoot3;
    private TextView state1Text;
    private TextView state2Text;
    private TextView state3Text;
    private ImageButton stateButton;
    /**
     * Last code passed to setRead_comment_state and returned by getState; it is stored unchecked,
     * so codes the switch does not handle are kept too.
     */
    private int state;
    /**
     * Read from the bt2_click attribute and 0 when none is given. 0 makes the second button open
     * the state panel; any other value gives that button to the item listener instead. In
     * setRead_comment_state, a value of 1 also changes the label for code 30.
     */
    private int commentClickType = 0;

    public BookCommentStateView(Context context) {
        super(context);
        initView(context,null);
    }

    public BookCommentStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public BookCommentStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * Inflation must come first because every lookup below searches the inflated children; the
     * attribute block must run before the listener wiring at the end, since commentClickType
     * decides who handles the second button.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_detail_book_menu1,this);
        commentLayout = findViewById(R.id.read_comment);
        commentRoot1 = findViewById(R.id.read_root_comment1);
        dividerLine = findViewById(R.id.view_line);
        commentRoot2 = findViewById(R.id.read_root_comment2);
        commentText = findViewById(R.id.read_comment1);
        readStateText = findViewById(R.id.read_comment2);

        stateLayout = findViewById(R.id.read_comment_state);
        state1Text = findViewById(R.id.read_comment_state1);
        state2Text = findViewById(R.id.read_comment_state2);
        state3Text = findViewById(R.id.read_comment_state3);

        stateButton = findViewById(R.id.read_comment_state0);
        stateRoot1 = findViewById(R.id.read_comment_root_state1);
        stateRoot2 = findViewById(R.id.read_comment_root_state2);
        stateRoot3 = findViewById(R.id.read_comment_root_state3);

        stateButton.setOnClickListener(this);
        stateRoot1.setBackground(createStateBackground());
        stateRoot2.setBackground(createStateBackground());
        stateRoot3.setBackground(createStateBackground());
        state1Text.setTextColor(createStateTextColor());
        state2Text.setTextColor(createStateTextColor());
        state3Text.setTextColor(createStateTextColor());
        // Selector-tinted icons switch between the highlight colour and the plain text colour
        // together with setStateSelected.
        setTextDrawableSelected(state1Text,R.mipmap.reader_state1);
        setTextDrawableSelected(state2Text,R.mipmap.reader_state2);
        setTextDrawableSelected(state3Text,R.mipmap.reader_state3);

        // attrs is null only from the one-argument constructor, which keeps the layout's default
        // texts and click type 0.
        if (attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BookCommentStateView);
            String bt1Text = typedArray.getString(R.styleable.BookCommentStateView_bt1_text);
            if (!TextUtils.isEmpty(bt1Text)){
                commentText.setText(bt1Text);
            }
            String bt2Text = typedArray.getString(R.styleable.BookCommentStateView_bt2_text);
            if (!TextUtils.isEmpty(bt2Text)){
                readStateText.setText(bt2Text);
            }

            commentClickType = typedArray.getInteger(R.styleable.BookCommentStateView_bt2_click, 0);

            // The TypedArray is recycled once all three attributes are read; reading from it after
            // this is not allowed.
            typedArray.recycle();
        }
        // with click type 0 the second button toggles the state panel itself
        if (commentClickType == 0){
            commentRoot2.setOnClickListener(this);
        }

    }

    /**
     * Needs at least three values, in the order of the first, second and third choice; fewer
     * throws ArrayIndexOutOfBoundsException. Text and frame are both set so that both of their
     * selectors change state.
     */
    private void setStateSelected(boolean... arg){

        state1Text.setSelected(arg[0]);
        state2Text.setSelected(arg[1]);
        state3Text.setSelected(arg[2]);

        stateRoot1.setSelected(arg[0]);
        stateRoot2.setSelected(arg[1]);
        stateRoot3.setSelected(arg[2]);

    }

    /**
     * A fresh drawable is built for each call, so each of the three frames gets its own instance.
     * The iReader flavour passes a longer argument list with the segment line colour; the other
     * flavour passes the item background colour.
     */
    private Drawable createStateBackground(){
        if (PluginRely.isIReader()){
            return ViewUtil.frameSelectedDrawable(1,
                    10, PluginRely.getHighlightColor(), 0,
                    getResources().getColor(R.color.segment_line_color), 0);
        }
        return ViewUtil.frameSelectedDrawable(1,
                10,PluginRely.getHighlightColor(),30, getResources().getColor(R.color.item_bg_color));
    }

    private ColorStateList createStateTextColor(){
        return ViewUtil.frameSelectedColor(PluginRely.getHighlightColor(), getResources().getColor(R.color.button_other_text_color));
    }

    /**
     * Tints the icon with the fixed secondary text colour, so it does not follow selection.
     * setBounds is needed because setCompoundDrawables draws a drawable at its own bounds, and
     * without them the icon would have zero size.
     */
    public static void setTextDrawableColored(TextView textView ,int res){
        Drawable drawable = ViewUtil.frameImageColor(res, PluginRely.getAppContext().getResources().getColor(R.color.button_other_text_color));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Same as setTextDrawableColored, but with a selector that shows the highlight colour while
     * the TextView is selected.
     */
    public static void setTextDrawableSelected(TextView textView ,int res){
        Drawable drawable = ViewUtil.frameSelectedImageDrawable(res, PluginRely.getHighlightColor(),
                PluginRely.getAppContext().getResources().getColor(R.color.button_other_text_color));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Tints the icon with the highlight colour regardless of selection.
     */
    public static void setTextDrawable(TextView textView ,int res){
        Drawable drawable = ViewUtil.frameImageColor(res, PluginRely.getHighlightColor());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Returns at once when the panel is already fully shown. During an animation the comment row
     * is still VISIBLE, so a second call in that time starts the animations again.
     */
    private void switchToState(){

        if (commentLayout.getVisibility() == GONE && stateLayout.getVisibility() == VISIBLE) {
            return;
        }

        if (PluginRely.isIReader()){
            commentLayout.setVisibility(GONE);
            stateLayout.setVisibility(VISIBLE);
            return;
        }

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                commentLayout.setVisibility(GONE);
                stateLayout.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        // The panel fades in while sliding from one own width to the left into place. It stays
        // disabled until the comment row's fade, which has the same length, ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);
        stateLayout.setVisibility(VISIBLE);
        stateLayout.setEnabled(false);
        stateLayout.startAnimation(animationSet);

        // The listener sits on this fade because an alpha animation without fillAfter leaves the
        // view fully visible when it ends; setting GONE in onAnimationEnd is what keeps the row
        // hidden.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);
        alphaAnimation1.setDuration(300);
        alphaAnimation1.setAnimationListener(listener);
        commentLayout.startAnimation(alphaAnimation1);

    }

    /**
     * Codes 1, 2 and 3 use tinted icons, while 0 uses the untinted default icon. Because default
     * shares the branch with case 1, any other code, for example 5, shows the recommend label.
     */
    private void setComment_state(int comment_state) {
        switch (comment_state) {
            case 0:
                commentText.setText(getResources().getString(R.string.comment_on_this_book));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_comment);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                commentText.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
            default:
                commentText.setText(getResources().getString(R.string.recommend));
                setTextDrawableColored(commentText,R.mipmap.comment_state1);
                break;
            case 2:
                commentText.setText(getResources().getString(R.string.same_as));
                setTextDrawableColored(commentText,R.mipmap.comment_state2);
                break;
            case 3:
                commentText.setText(getResources().getString(R.string.be_not_allowed));
                setTextDrawableColored(commentText,R.mipmap.comment_state3);
                break;
        }
    }

    /**
     * Leaves only the second button visible; nothing in this class shows them again.
     */
    public void hideCommentHeader(){
        commentRoot1.setVisibility(GONE);
        dividerLine.setVisibility(GONE);
    }

    /**
     * Mirrors switchToState. The comment row fades in, and the panel fades out while sliding one
     * width to the left. The listener on the panel's animation sets it GONE at the end, because
     * without fillAfter the panel would reappear.
     */
    public void switchToComment(){

        if (commentLayout.getVisibility() == VISIBLE && stateLayout.getVisibility() == GONE){
            return;
        }

        if (PluginRely.isIReader()){
            commentLayout.setVisibility(VISIBLE);
            stateLayout.setVisibility(GONE);
            return;
        }

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stateLayout.setVisibility(GONE);
                commentLayout.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        commentLayout.setVisibility(VISIBLE);
        commentLayout.setEnabled(false);
        commentLayout.startAnimation(alphaAnimation);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation1);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(listener);
        stateLayout.startAnimation(animationSet);
    }

    public void setRead_comment1_state(int state){
        setComment_state(state);
    }

    /**
     * Maps a reading-state code to the second button's label and icon and selects the matching
     * choice: 10 selects the first, 20 the second, 30 the third, and 0 clears all three. For
     * example, 20 shows the have-read label and selects only the second choice, and getState then
     * returns 20. Code 40 changes the label but leaves the previous selection; other codes change
     * nothing visible but are still stored.
     */
    public void setRead_comment_state(int state){
        switch (state){
            case 0:
                readStateText.setText(getResources().getString(R.string.tab_read_state));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_mark);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                readStateText.setCompoundDrawables(drawable, null, null, null);
                setStateSelected(false, false, false);
                break;
            case 10:
                readStateText.setText(getResources().getString(R.string.rereading));
                setTextDrawableColored(readStateText,R.mipmap.reader_state1);
                setStateSelected(true, false, false);
                break;
            case 20:
                readStateText.setText(getResources().getString(R.string.have_read));
                setTextDrawableColored(readStateText,R.mipmap.reader_state2);
                setStateSelected(false, true, false);
                break;
            case 30:
                if (commentClickType == 1){
                    readStateText.setText(getResources().getString(R.string.already_finish_reading));
                    setTextDrawableColored(readStateText,R.mipmap.icon_mark);
                }else {
                    readStateText.setText(getResources().getString(R.string.finish_reading));
                    setTextDrawableColored(readStateText,R.mipmap.reader_state3);
                }
                setStateSelected(false, false, true);
                break;
            case 40:
                readStateText.setText(getResources().getString(R.string.complete_the_book));
                Drawable drawable3 = ContextCompat.getDrawable(getContext(), R.mipmap.icon_mark);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                readStateText.setCompoundDrawables(drawable3, null, null, null);
                break;
        }
        this.state = state;
    }

    public void setRead_comment1(CharSequence read_comment){
        commentText.setText(read_comment);
    }

    public int getState(){
        return this.state;
    }

    /**
     * Only the second button (when commentClickType is 0) and the panel's back button register
     * this listener, and their ids pick the direction.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.read_root_comment2){
            switchToState();
        }else if (id == R.id.read_comment_state0){
            switchToComment();
        }
    }

    private View.OnClickListener itemClickListener;

    /**
     * Gives the caller taps on the first button and on all three choices. With a nonzero click
     * type it also takes the second button, which then never opens the panel because initView did
     * not attach the internal toggle. Each call replaces the previous listener on these views.
     */
    public void setItemOnClickListener(View.OnClickListener onClickListener){
        this.itemClickListener = onClickListener;
        commentRoot1.setOnClickListener(onClickListener);
        stateRoot1.setOnClickListener(onClickListener);
        stateRoot2.setOnClickListener(onClickListener);
        stateRoot3.setOnClickListener(onClickListener);
        if (commentClickType != 0){
            commentRoot2.setOnClickListener(onClickListener);
        }
    }
}
