/*
 * Holds one friend-list result for the current user: two pending counts and a VIP total alongside
 * a list of Friend entries, each entry a separate nested record. Data only goes in through the
 * setters and comes out through the getters. Nothing is computed or checked, so every field stays
 * null until it is set.
 */
package com.app.shenqianapp.entity;

import java.util.List;

public class MyFriend {
    private Integer autonym;//待认证数量
    private Integer friend;//待审核数量
    private Long id;//当前用户id
    /**
     * getMyFriend hands back this same list reference, so a caller that adds or removes entries
     * changes what this object holds.
     */
    private List<Friend> myFriend;//用户列表
    private Integer sumVip;//vip总数

    public Integer getAutonym() {
        return autonym;
    }

    public Integer getFriend() {
        return friend;
    }

    public Long getId() {
        return id;
    }

    public List<Friend> getMyFriend() {
        return myFriend;
    }

    public Integer getSumVip() {
        return sumVip;
    }

    public void setAutonym(Integer autonym) {
        this.autonym = autonym;
    }

    public void setFriend(Integer friend) {
        this.friend = friend;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMyFriend(List<Friend> myFriend) {
        this.myFriend = myFriend;
    }

    public void setSumVip(Integer sumVip) {
        this.sumVip = sumVip;
    }

    /**
     * 好友实体类
     */
    public static class Friend {
        /**
         * Friend is a static nested class, so an entry can be built on its own without a MyFriend.
         * Its authentication and privilege fields are Integer, so they read as null, not 0, when
         * the source left them out.
         */
        private Integer authentication;//是否认证成功 1认证成功，0认证失败
        private String create_time;//创建时间
        private Long id;//id
        private String name;//名称
        private Integer privilege;//是否是会员

        public Integer getAuthentication() {
            return authentication;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getPrivilege() {
            return privilege;
        }

        public void setAuthentication(Integer authentication) {
            this.authentication = authentication;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrivilege(Integer privilege) {
            this.privilege = privilege;
        }
    }
}
