/*
 * Describes content to share, built by one of two constructors that fill different sets of fields.
 * Only the image bytes can change afterwards, because imageBytes is the only field with a setter.
 */
package com.app.shenqianapp.entity;

/**
 * 分享内容实体类
 */
public class ShareInfo {

    private int shareType;//分享的类型   1 链接 2 文本 3 图片

    private String transaction;//注册唯一标识（是否复写分享）
    private String title;//标题
    private String description;//文本内容
    /**
     * The array reference is stored and returned as is, so later changes to the caller's array
     * show up here too.
     */
    private byte[] imageBytes;//图片资源

    private String webpageUrl;//web资源地址


    private String sumary;   //简介
    private String targetUrl; //区分view
    private String imageUrl; //图片网络地址
    private String appName;  //app名称


    public String getAppName() {
        return appName;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public String getSumary() {
        return sumary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTransaction() {
        return transaction;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    /**
     * toString prints only the five fields the first constructor fills. An instance from the
     * second constructor therefore prints its title and null for the other four.
     */
    @Override
    public String toString() {
        return "ShareInfo{" +
                "title='" + title + '\'' +
                ", sumary='" + sumary + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }

    /**
     * Fills the text, link and app fields; transaction, description, imageBytes and webpageUrl
     * stay null.
     */
    public ShareInfo(String title, String sumary, String targetUrl, String imageUrl,
                     String appName, int shareType) {
        this.title = title;
        this.sumary = sumary;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.appName = appName;
        this.shareType = shareType;
    }

    /**
     * Fills the web-page share fields; sumary, targetUrl, imageUrl and appName stay null.
     */
    public ShareInfo(int shareType, String webpageUrl, String description, String transaction, String title, byte[] imageBytes) {
        this.shareType = shareType;
        this.transaction = transaction;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
        this.imageBytes = imageBytes;
    }
}
