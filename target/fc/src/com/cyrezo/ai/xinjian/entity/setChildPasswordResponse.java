package com.cyrezo.ai.xinjian.entity;

/**
 * Has no fields, so an instance carries no data of its own.
 */
public class setChildPasswordResponse {
}
