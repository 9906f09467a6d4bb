package com.cyrezo.ai.xinjian.entity;

/**
 * The data of a login reply; the login flow reads the user from UserInfoBean instead.
 */
public class Login {
}
