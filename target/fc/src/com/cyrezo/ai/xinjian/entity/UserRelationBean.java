package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class UserRelationBean {
    public String userName;
    public ArrayList<Relation> relationShipRespList;

    /**
     * One relation type with its entries; maxNumber defaults to 0 when not set.
     */
    public static class Relation {
        public String type;
        public String typeDesc;
        public String colorLabel;
        public int maxNumber;
        public ArrayList<Ship> relationShipVOList;
    }

    /**
     * isAgent defaults to false and itemType to 0 when not set.
     */
    public static class Ship {
        public String id;
        public String friendId;
        public String name;
        public String relationType;
        public String createTime;
        public String friendType;
        public boolean isAgent;
        public String avatar;
        public int itemType;
    }
}
