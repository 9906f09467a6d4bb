package com.cyrezo.ai.xinjian.entity.friendcircle;

import com.cyrezo.ai.xinjian.entity.UserAndAgentFriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draft of a friend-circle post: text, picked images, friends to remind and a visibility range.
 */
public class FriendCircleCache {

    public String content;
    public List<ImageItem> imgList;
    public ArrayList<UserAndAgentFriendBean.Friend> remindList;
    public int visibleRange; //朋友圈可见范围

    public static class ImageItem {
        public final static int TYPE_IMG = 0;
        public final static int TYPE_ADD_BUTTON = 1;
        public int type;
        public String imgPath;
        public String imgUrl;
        public int isAudit;

        /**
         * Only type and imgPath are set here; imgUrl stays null and isAudit 0 until assigned.
         */
        public ImageItem(int type, String imgPath) {
            this.type = type;
            this.imgPath = imgPath;
        }

    }



}
