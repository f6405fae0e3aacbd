package com.selmero.reader.bookdetail.model;

/**
 * Generic holder that pairs a comments payload of any type T with three independent long tallies:
 * notGood, ordinary and recommend. No total is kept, so a caller that needs one adds the three
 * itself; for example, 2 + 5 + 10 gives 17.
 */
public class CommentCount<T> {
    private T comments;
    private long notGood;
    private long ordinary;
    private long recommend;

    public T getComments() {
        return comments;
    }

    public long getNotGood() {
        return notGood;
    }

    public long getOrdinary() {
        return ordinary;
    }

    public long getRecommend() {
        return recommend;
    }

    public void setComments(T comments) {
        this.comments = comments;
    }

    public void setNotGood(long notGood) {
        this.notGood = notGood;
    }

    public void setOrdinary(long ordinary) {
        this.ordinary = ordinary;
    }

    public void setRecommend(long recommend) {
        this.recommend = recommend;
    }
}
