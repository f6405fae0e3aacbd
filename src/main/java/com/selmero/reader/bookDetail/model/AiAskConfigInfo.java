/*
 * A data holder for the AI ask feature's configuration: random questions, `rebotName`,
 * `rebotAvatar`, default prompts, and a list of apps. It has no logic or defaults, so any field
 * left unset stays null.
 */
package com.selmero.reader.bookdetail.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class AiAskConfigInfo {
    private List<String> randomQuestion;
    private String rebotName;
    private String rebotAvatar;
    private String defaultPrompts;

    /**
     * Apps are kept as fastjson `JSONObject`s rather than a typed class, so callers read their
     * keys by string.
     */
    private List<JSONObject> apps;

    public List<JSONObject> getApps() {
        return apps;
    }

    public String getDefaultPrompts() {
        return defaultPrompts;
    }

    public List<String> getRandomQuestion() {
        return randomQuestion;
    }

    public String getRebotAvatar() {
        return rebotAvatar;
    }

    public String getRebotName() {
        return rebotName;
    }

    public void setApps(List<JSONObject> apps) {
        this.apps = apps;
    }

    public void setDefaultPrompts(String defaultPrompts) {
        this.defaultPrompts = defaultPrompts;
    }

    public void setRandomQuestion(List<String> randomQuestion) {
        this.randomQuestion = randomQuestion;
    }

    public void setRebotAvatar(String rebotAvatar) {
        this.rebotAvatar = rebotAvatar;
    }

    public void setRebotName(String rebotName) {
        this.rebotName = rebotName;
    }
}
