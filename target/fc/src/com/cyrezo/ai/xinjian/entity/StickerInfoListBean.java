package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class StickerInfoListBean {
    /**
     * The list is null until set, so check it before iterating.
     */
    public ArrayList<StickerInfoBean> data;
}
