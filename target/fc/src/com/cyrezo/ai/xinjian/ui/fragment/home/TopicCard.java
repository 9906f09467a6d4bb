package com.cyrezo.ai.xinjian.ui.fragment.home;

import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;

import java.util.ArrayList;

/**
 * Implemented by home cards. An implementation may ignore either setter.
 */
public interface TopicCard {
    void setShareMessages(ArrayList<cpShareMessage> shareMessageController);

    void setCardData(FragmentHomeCardInfoBean item);
}
