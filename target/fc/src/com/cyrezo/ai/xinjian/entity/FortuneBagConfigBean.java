package com.cyrezo.ai.xinjian.entity;

/**
 * Primitive ints, so each reads 0 when never set.
 */
public class FortuneBagConfigBean {
    public int redPacketMaxAmount; // 红包最大金额
    public int redPacketMaxNumber; // 红包最大份数
    public int goldCount; // 金币数量
}
