/*
 * Serializable appointment post with Lombok accessors covering author, place, time, content,
 * review and visibility flags, counters, files, comments, applicants and likers. It also serves as
 * an entry for a multi-type list adapter, and it carries pageNum and pageSize for paged requests.
 */
package com.app.shenqianapp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor(access = AccessLevel.PUBLIC)
public class AppointmentBean implements Serializable, MultiItemEntity {

    private Long appointmentid;//帖子id

    private String name;//发布人姓名

    private String headPortrait;//发布人头像

    private String addressAppointment;//地点

    private String dateAppointment;//时间

    private String contentAppointment;//内容

    private String otherContent;

    private Integer state;//是否通过审核

    private Integer see;//是否仅自己可见 0 公开  1仅自己可见

    private Integer prohibit;//是否被禁用  0 正常  1禁用

    private String content;//帖子评论

    private String expect;//期待

    private String create_time;//发布时间

    private Integer applys;//发布人是否申请

    private Integer applauds;//发布人是否点赞

    private Integer countApply;//申请总数

    private Integer countApplaud;//申请点赞

    private Integer gender;//0女 1男

    private Integer comment;//用户评论数

    private String   date;//发布日期

    private List<FileBean> fileInfos;

    private Long userid;//发布人id

    private Long sourceid;

    private List<AppointmentBean.AppointmentPostComment>  postcomment;//评论数组

    private List<AppointmentPostDetails> apply;

    private List<AppointmentPostDetails> applaud;

    private Integer pic;//是否有图片

    private Integer pageNum;

    /**
     * itemType is only set through setItemType; this class never derives it from pic or from these
     * constants.
     */
    public static final int NONE_IMG_TYPE = 0;//没有图片
    public static final int HAVE_IMG_TYPE = 1;//有图片

    private Integer beginEnd;//1开始   0结束

    private Integer authentication;//1认证  0未认证

    private Integer pageSize;

    private Long id;

    private int itemType;

    /**
     * Fills only userid, which suits requests keyed by the publisher.
     */
    public AppointmentBean(Long userid) {
        this.userid = userid;
    }

    @Override
    public int getItemType() {
        // The field defaults to 0, which equals NONE_IMG_TYPE when it was never set.
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Getter
    @Setter
    public class AppointmentPostComment implements Serializable {
        private long id;

        private String name;//用户名称

        private long appointmentid; //帖子id

        private long userid; //评论者id

        private String content;//评论内容

        private int state;//是否发送成功

        private Integer prohibit;//是否被禁用  0 正常  1禁用
    }

}
