package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;

public class HasNewUserBenefitBean implements Serializable {
    public boolean hasNewUserBenefit;
    /**
     * Boxed Integer, so day is null when not set, not 0.
     */
    public Integer day;
}
