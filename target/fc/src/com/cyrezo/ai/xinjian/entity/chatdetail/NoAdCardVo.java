package com.cyrezo.ai.xinjian.entity.chatdetail;

import java.util.List;

/**
 * remainGold is boxed and may be null; endTime is kept as text and never parsed here.
 */
public class NoAdCardVo {
    private String endTime;
    private List<String> priceList;
    private Integer remainGold;

    public String getEndTime() {
        return this.endTime;
    }

    public List<String> getPriceList() {
        return this.priceList;
    }

    public Integer getRemainGold() {
        return this.remainGold;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Stores the list reference as given.
     */
    public void setPriceList(List<String> list) {
        this.priceList = list;
    }

    public void setRemainGold(Integer remainGold) {
        this.remainGold = remainGold;
    }
}
