package com.cyrezo.ai.xinjian.entity.chatdetail;

import com.cyrezo.ai.xinjian.entity.personchat.ChatPersonInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the elements of personList and agentList must be serializable as well.
 */
public class ChatDetailChatroomInfo implements Serializable {
    public String cpId;
    public String cpStatus;
    public String cpCreator;
    public String convId;
    public String title;
    public String message;
    public List<ChatPersonInfo> personList;
    public List<ChatDetailAgentInfo> agentList;
    public boolean supportImage;
    public boolean helpQuestionPay;
    public boolean canAgentUsable = true;
    /**
     * inTop is a String here, while ChatListItem holds it as an int.
     */
    public String inTop;
    public String shareId;
    public Boolean manager;
    public Boolean shutUp;
    /**
     * The String fields preset to "" give empty text when unset, while the boxed manager, shutUp
     * and noDisturb stay null.
     */
    public String notice = "";
    public String noticeUrl = "";//公告封面链接
    public String author;
    public Boolean noDisturb;
    public int cpPublicState;
    public String shutUpEndTime = "";
    public int canDialogueAd;
    public int canHelpQuestionFee;
    public String cosplayAgentId = "";
    public String cosplayAgentName = "";
    public String cosplayAgentAvatar = "";
    /**
     * Boxed but preset to false, so it is null only if set to null.
     */
    public Boolean cosplayHelpQuestionButton = false;
    public Integer charmRank;
    public Integer charmValue;
    public String backgroundUrl = "";
}
