package com.cyrezo.ai.xinjian.entity.chatdetail;

/**
 * Timestamps are kept as plain strings and ids as boxed Longs, so any of them is null when absent.
 */
public class buyNoAdVo {
    private Long accountId;
    private String createTime;
    /**
     * Boxed Integer; no meaning is assigned to its values in this class.
     */
    private Integer deleteFlag;
    private String endTime;
    private Long id;
    private String updateTime;

    public Long getAccountId() {
        return this.accountId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Integer getDeleteFlag() {
        return this.deleteFlag;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
