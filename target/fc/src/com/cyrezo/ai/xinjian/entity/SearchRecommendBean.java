package com.cyrezo.ai.xinjian.entity;

/**
 * One suggested search term, with content holding its text.
 */
public class SearchRecommendBean {
    public String id;
    public String content;
}
