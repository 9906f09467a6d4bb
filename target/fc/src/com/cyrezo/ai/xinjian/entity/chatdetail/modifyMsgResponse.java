package com.cyrezo.ai.xinjian.entity.chatdetail;

import java.util.List;

public class modifyMsgResponse {
    /**
     * Public list with no accessors, null until assigned.
     */
    public List<String> lines;
}
