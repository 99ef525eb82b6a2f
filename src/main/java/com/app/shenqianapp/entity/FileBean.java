/*
 * Serializable user file record with Lombok accessors; each constructor fills only what a request
 * needs: owner and type, id alone, path alone, or path with visibility. No no-argument constructor
 * is declared.
 */
package com.app.shenqianapp.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class FileBean implements Serializable {
    private long id;
    private long userid;
    private String code;
    private String real_name;
    private String real_path;
    private long sourceid;
    private String uuid;
    private Integer ftype; //用户文件类型 0默认头像  1预览图  2视频  3微聊背景图  7声音鉴定
    private Integer see;//是否可见  0不可见  1可见
    /**
     * Package-private, yet the class-level Lombok annotations still generate a public getter and
     * setter for it.
     */
    Integer state;//是否用户今日上传   0不是最新   1最新

    public FileBean(long userid, Integer ftype) {
        this.userid = userid;
        this.ftype = ftype;
    }

    public FileBean(long id) {
        this.id = id;
    }
    public FileBean(String real_path) {
        this.real_path = real_path;
    }

    public FileBean(String real_path, Integer see) {
        this.real_path = real_path;
        this.see = see;
    }

}
