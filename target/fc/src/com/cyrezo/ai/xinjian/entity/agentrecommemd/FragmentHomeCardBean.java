package com.cyrezo.ai.xinjian.entity.agentrecommemd;

import java.util.List;

/**
 * The card counts are held as Strings, so arithmetic on them needs parsing first.
 */
public class FragmentHomeCardBean {
    public String cardNum;
    public String totalcardNum;
    public String cardsType;
    public String cardsID;
    public String cardsName;
    public List<FragmentHomeCardDataBean> cardData;

    public class FragmentHomeCardDataBean {
        public int order;
        public String cardID;
        public String cardTitle;
    }
}
