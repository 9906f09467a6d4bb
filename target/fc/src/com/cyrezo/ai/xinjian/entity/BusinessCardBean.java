package com.cyrezo.ai.xinjian.entity;

public class BusinessCardBean {
     public String id; // 对象ID
     public String name; // 对象昵称
     public String avatar; // 对象头像
     /**
      * A primitive boolean, so it reads false when never set.
      */
     public boolean agent; // 是否为AI智能体
}
