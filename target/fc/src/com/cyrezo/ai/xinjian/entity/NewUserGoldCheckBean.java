package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;

/**
 * All fields are String or boolean and serialize as they are.
 */
public class NewUserGoldCheckBean implements Serializable {
    public String roomType;
    public String fetchPicUrl;
    public String gotoCpPicUrl;
    public String targetId;
    public boolean fetched;
}
