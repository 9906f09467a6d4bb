package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class GenderBean {
    public ArrayList<Enum> genderEnumList;

    /**
     * This nested Enum shadows java.lang.Enum inside GenderBean; it is a plain class.
     */
    public static class Enum {
        public String type;
        public int code;
    }
}
