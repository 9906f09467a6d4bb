package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class UserGuideBean {
    public Tip userGuidance;
    public Config pageOne;
    public Config pageTwo;
    public Config pageThree;

    /**
     * time is an int, and its unit is not stated here.
     */
    public static class Tip {
        public String info;
        public String like;
        public int time;
        public String closeButtonName;
    }

    /**
     * Shared by pageOne, pageTwo and pageThree. minSelect and maxSelect default to 0 when not set.
     */
    public static class Config {
        public String title;
        public String title2;
        public int maxSelect;
        public int minSelect;
        public String buttonName;
        public String content;
        public String inputPrompt;
        public ArrayList<Gender> genders;
        public ArrayList<String> hobbies;
    }

    public static class Gender {
        public String title;
        public String code;
    }
}
