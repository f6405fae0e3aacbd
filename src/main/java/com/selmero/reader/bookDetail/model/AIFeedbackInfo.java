/*
 * A plain data holder for feedback on an AI answer: a `Feedback` with text and selectable items, a
 * list of tags, and separate ext fields for selected ids and content. It has no logic; each getter
 * returns the stored list itself, so callers that change it change this object's state.
 */
package com.selmero.reader.bookdetail.model;

import java.util.List;

public class AIFeedbackInfo {

    private Feedback feedback;
    private List<SelectedItemInfo> tags;
    /**
     * These ext fields are independent of `feedback`; setting one never touches the other.
     */
    private List<Long> extSelectedIds;
    private String extFeedBackContent;

    public String getExtFeedBackContent() {
        return extFeedBackContent;
    }

    public List<Long> getExtSelectedIds() {
        return extSelectedIds;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public List<SelectedItemInfo> getTags() {
        return tags;
    }

    public void setExtFeedBackContent(String extFeedBackContent) {
        this.extFeedBackContent = extFeedBackContent;
    }

    public void setExtSelectedIds(List<Long> extSelectedIds) {
        this.extSelectedIds = extSelectedIds;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public void setTags(List<SelectedItemInfo> tags) {
        this.tags = tags;
    }

    /**
     * A nested static class, so it can be created on its own; it pairs free text with its own list
     * of `SelectedItemInfo`, separate from the outer `tags`.
     */
    public static class Feedback{
        private String content;
        private List<SelectedItemInfo> feedbacks;

        public String getContent() {
            return content;
        }

        public List<SelectedItemInfo> getFeedbacks() {
            return feedbacks;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFeedbacks(List<SelectedItemInfo> feedbacks) {
            this.feedbacks = feedbacks;
        }
    }
}
