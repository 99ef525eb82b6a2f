/*
 * Serializable notice data covering a release (edition, download link, version name), a message
 * title and details, a force flag, a share type, an image, and activity status with its page. It
 * also holds a nested Official config. SnapChatAction restores an Official from JSON stored in
 * preferences and reads only its traffic value to decide whether a picked image is screened before
 * sending. Most fields have plain getters and setters. The activity pair has only getters, and img
 * has only a setter.
 */
package com.netease.nim.uikit.bean;

import java.io.Serializable;

public class SysNotice implements Serializable {

    /**
     * Nested config object. It stays null unless it is set or filled from data.
     */
    private Official official;

    /**
     * 最新版本
     */
    private String edition;
    /**
     * 下载地址
     */
    private String link;

    /**
     * 版本名称
     */
    private String name;

    /**
     * 信息
     */
    private String title;
    /**
     * 内容
     */
    private String details;

    private int force;

    /**
     * 分享类型 "share" 或 "invite"
     */
    private String type;

    private String img;

    /**
     * 1 while an activity runs; activityurl is its page
     */
    private int activitstatus;

    private String activityurl;

    /**
     * There is no setter for activitstatus or activityurl. Their values come only from code that
     * writes the fields directly, and both stay 0 or null otherwise.
     */
    public int getActivitstatus() {
        return activitstatus;
    }

    public String getActivityurl() {
        return activityurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Official getOfficial() {
        return official;
    }

    public void setOfficial(Official official) {
        this.official = official;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    /**
     * Serializable nested config. SnapChatAction parses it from the preference string under
     * SAVE_DOC_KEY, and there a traffic value of "1" makes the image check run before sending.
     */
    public static class Official implements Serializable {
        private String burse;

        private String below;

        private String belows;

        private String traffic;

        /**
         * This is a boxed Integer, so unlike the int fields of the outer class it can be null when
         * unset.
         */
        private Integer shot;

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Integer getShot() {
            return shot;
        }

        public void setShot(Integer shot) {
            this.shot = shot;
        }

        public String getTraffic() {
            return traffic;
        }

        public void setTraffic(String traffic) {
            this.traffic = traffic;
        }

        public String getBelows() {
            return belows;
        }

        public void setBelows(String belows) {
            this.belows = belows;
        }

        public String getBelow() {
            return below;
        }

        public void setBelow(String below) {
            this.below = below;
        }

        public String getBurse() {
            return burse;
        }

        public void setBurse(String burse) {
            this.burse = burse;
        }
    }
}
