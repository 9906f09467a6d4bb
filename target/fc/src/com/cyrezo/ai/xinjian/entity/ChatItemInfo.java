package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;

/**
 * chatContent is private and this class has no getter or setter for it.
 */
public class ChatItemInfo implements Serializable {

    private String chatContent;

}
