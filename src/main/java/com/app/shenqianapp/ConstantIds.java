package com.app.shenqianapp;

/**
 * Only id 0 exists; it is the id mapped to "_all" in AppDataBinderMapper.
 */
public class ConstantIds {
    public static final int allId = 0;
}
