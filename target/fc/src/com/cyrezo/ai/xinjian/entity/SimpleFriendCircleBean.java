package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class SimpleFriendCircleBean {
    /**
     * Defaults to false, and images stays null when not set.
     */
    public boolean friendCircleIsEmpty;
    public ArrayList<String> images;
}
