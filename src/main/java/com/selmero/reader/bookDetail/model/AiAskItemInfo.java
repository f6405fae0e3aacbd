/*
 * One entry in an AI ask conversation, holding its chat id, raw returned JSON, display content,
 * database id, ask state, feedback value, guide texts and last action. The `ask_State_*` constants
 * name the values of `askState`, and the `action_*` constants name the values of `action`. The
 * setters accept any int, so nothing here keeps either field within those values. The entry also
 * keeps a reference to the `AiAskHolder2` that was set on it.
 */
package com.selmero.reader.bookdetail.model;

import com.selmero.reader.bookdetail.holder.AiAskHolder2;

import java.util.List;

public class AiAskItemInfo {

    /**
     * Values 0 to 3 for `askState`; a newly made item starts at 0 (`ask_State_normal`), since int
     * fields default to 0.
     */
    public static final int ask_State_normal = 0; //正常文本
    public static final int ask_State_wait = 1;  //等待
    public static final int ask_State_start = 2;  //开始
    public static final int ask_State_end = 3;   //结束


    private String chatId;
    private String chatData; //返回的json数据
    private String content; //显示最终内容
    private long id; //数据库id
    private int position;
    private String type;
    private int askState; //问答状态

    private int feedback;
    /**
     * Null until set; the getter hands back the stored list, not a copy.
     */
    private List<String> guideStr; //引导文本

    private boolean showOther;


    /**
     * The codes 1 to 8 match the list on `action`; a new item's `action` is 0, which matches none
     * of them.
     */
    public static final int action_copy = 1;
    public static final int action_up = 2;
    public static final int action_down = 3;
    public static final int action_share = 4;
    public static final int action_audio = 5;
    public static final int  action_long = 6;
    public static final int  action_select = 7;
    public static final int  action_reset = 8;

    private int action; //1复制, 2有用, 3无用, 4分享, 5朗读, 6长按, 7文本选择, 8重新生成

    public int getAction() {
        return action;
    }

    public int getAskState() {
        return askState;
    }

    public String getChatData() {
        return chatData;
    }

    public String getChatId() {
        return chatId;
    }

    public String getContent() {
        return content;
    }

    public int getFeedback() {
        return feedback;
    }

    public List<String> getGuideStr() {
        return guideStr;
    }

    public long getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public boolean isShowOther() {
        return showOther;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAskState(int askState) {
        this.askState = askState;
    }

    public void setChatData(String chatData) {
        this.chatData = chatData;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public void setGuideStr(List<String> guideStr) {
        this.guideStr = guideStr;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowOther(boolean showOther) {
        this.showOther = showOther;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only set and read through the two accessors below; nothing in this class clears it.
     */
    private AiAskHolder2 holder;

    public AiAskHolder2 getHolder() {
        return holder;
    }

    public void setHolder(AiAskHolder2 holder) {
        this.holder = holder;
    }
}
