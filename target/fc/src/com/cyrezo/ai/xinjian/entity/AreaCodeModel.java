package com.cyrezo.ai.xinjian.entity;

/**
 * 区号
 */
public class AreaCodeModel {

    public int groupType;

    /**
     * Stored as a String, so leading zeros and a plus sign are kept.
     */
    public String tel;
    public String name;
    public String letters;


}
