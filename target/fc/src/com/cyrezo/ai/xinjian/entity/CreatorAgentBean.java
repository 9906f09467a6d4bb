package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

/**
 * total is a separate field; nothing here ties it to data.size().
 */
public class CreatorAgentBean {

    public ArrayList<CreatorAgentDetailBean> data;
    public int total;

}
