/*
 * Plain data holder pairing a picture resource id with an item type.
 */
package com.example.smallfatcat.zx.bean;

/**
 * 功能描述：3中类型数据集合
 */
public class MoreTypeBean {

    public int pic;
    public int type;
}
