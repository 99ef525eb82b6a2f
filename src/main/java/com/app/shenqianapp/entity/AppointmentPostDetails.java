/*
 * Serializable applicant or liker record for an appointment post; the only constructor takes id
 * and userid, so no no-argument construction exists.
 */
package com.app.shenqianapp.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AppointmentPostDetails implements Serializable {
    private Long sourceid;

    private String headPortrait;//申请人头像

    private String name;//申请人姓名

    private Long id;

    private Integer prohibit;//是否被禁用  0 正常  1禁用

    private Long userid;//申请人id

    private Integer state;//是否通过审核

    private String create_time;//申请时间

    private String pictureUrl;

    public AppointmentPostDetails(Long id, Long userid) {
        this.id = id;
        this.userid = userid;
    }
}
