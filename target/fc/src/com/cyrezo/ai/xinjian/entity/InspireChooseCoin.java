package com.cyrezo.ai.xinjian.entity;

/**
 * Fields are public and also have accessors, so both routes change the same value.
 */
public class InspireChooseCoin {
    public String coincount;
    public String getCoincount() {
        return coincount;
    }
    public void setCoincount(String coincount) {
        this.coincount = coincount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String content;
}
