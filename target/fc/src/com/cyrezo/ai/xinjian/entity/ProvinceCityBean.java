package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

/**
 * One province and the names of its cities.
 */
public class ProvinceCityBean {

    public String province;
    public ArrayList<String> cities;
}
