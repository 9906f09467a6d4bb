package com.cyrezo.ai.xinjian.entity.chatdetail;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field's type must be serializable too, including the Tag elements of
 * tags.
 */
public class ChatDetailAgentInfo implements Serializable {

    public String username;
    public String createUser;
    public String userIcon;
    public String id;
    public String imUserId;
    public String name;
    public String userId;
    public String gender;
    public String introduction;
    public String role;
    public String category;
    public String supplementarySettings;
    public String description;
    public String prologue;
    public String dialogueCase;
    public String expectedRelation;
    public String initMemory;
    public String initRelation;
    /**
     * audit starts at 1 rather than the int default, so an unset audit reads 1 while status reads
     * 0.
     */
    public int audit = 1;
    public int status = 0;
    public boolean hasConv;
    public int isPublic;
    public int isOperation;
    public String lastChatTime;
    public int chatPersonNum;
    public String lastChatMsg;
    public List<Tag> tags;
    public String convId;
    public String avatar;
    public String rawAvatar;
    public String titleForUser;
    public String genderForUser;
    public String userStory;
    public boolean friend;
    /**
     * Unlike the other booleans, canAgentUsable starts true.
     */
    public boolean canAgentUsable = true;
    public int canDialogueAd;
    public int canHelpQuestionFee;
    public int supportVoice;
    public String aliVoice;
    public String voiceType;
    public String chatBackground;
    public Integer charmRank;
    public Integer charmValue;

    /**
     * Tag is a non-static inner class, so each instance holds a reference to its enclosing
     * ChatDetailAgentInfo and is created as outer.new Tag().
     */
    public class Tag implements Serializable {
        public String id;
        public String content;
    }

}
