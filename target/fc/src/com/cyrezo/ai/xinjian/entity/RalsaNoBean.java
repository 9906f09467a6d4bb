package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class RalsaNoBean {
    public ArrayList<Enum> expectedRelation;
    public ArrayList<Enum> initRelation;
    /**
     * Inside this class the simple name Enum means this nested class, not java.lang.Enum.
     */
    public static class Enum {
        public String desc;
        public String type;
    }
}
