/*
 * Models one user in a single object: login data, profile, location, visibility flags, wallet
 * figures, VIP data and paging values. Almost every member is a plain getter or setter. The
 * exceptions are getLat and getLng, which turn a missing coordinate into 0, and four constructors
 * that fill the login fields, the id, the phone number, or nothing. Because the class implements
 * Serializable, an instance can be written with Java serialization, which also needs the list
 * stored in albums to be serializable.
 */
package com.app.shenqianapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户实体类
 */

public class UserBean implements Serializable {
    /**
     * accid is a separate identifier from id and unionid. Each is set on its own and none is
     * derived from another.
     */
    private String accid;//网易ID
    private Integer age;         //年龄
    /**
     * albums is declared as a List, so the concrete list passed to setAlbums decides whether
     * serialization succeeds. getAlbums returns that same reference.
     */
    private List<String> albums;        //相册列表
    private String appointmentExpect; //预约要求
    private String appointmentProgram; //预约方案
    private String appointmentRange; //预约范围
    private Integer authentication;//是否认证 1认证成功 ，0为认证失败
    /**
     * birthday and create_time stay strings. Nothing here parses them or checks the pattern, and
     * age is a separate field that is not computed from birthday.
     */
    private String birthday; //生日       格式：yyyy-mm-dd HH:MM:SS
    private String city; //城市
    private String create_time;          //注册时间  格式：yyyy-mm-dd HH:MM:SS
    /**
     * datum and datumPrice are independent Integer fields, and either may be null. Setting the
     * visibility code does not change the price.
     */
    private Integer datum;//资料费 1：表示不可见 ，2：表示对我可见，3：表示对我不可见
    private Integer datumPrice;   //资料费
    /**
     * distance and drange are independent: one is Integer, the other Double, and neither setter
     * updates the other.
     */
    private Integer distance;        //距离
    private Double drange; //距离 double 型
    private String endtime;//会员到期时间
    private String follow; //是否已关注
    private Integer ftype;          //店家标识
    /**
     * gender and wxsex use different code schemes according to their comments, and nothing here
     * maps one to the other.
     */
    private Integer gender;          //性别 1男，2女
    private String headPortrait;        //头像
    private String height;       //身高
    private Integer hide;//隐藏距离 1不隐藏，0隐藏
    private Integer history; //历史
    private Long id;                           //id
    /**
     * lat and lng are Double wrappers, but the setters take a primitive double, so once a setter
     * runs the field is non-null. They stay null only on an instance never given a coordinate, and
     * getLat and getLng then report 0.
     */
    private Double lat; //纬度
    private Double lng; //经度
    /**
     * money and price carry the same description, but they are separate fields and changing one
     * does not change the other.
     */
    private Integer money; //钱包余额
    private String name;          //昵称
    private String occupation; //职业
    private Long othersid; //接收者的id
    private Integer pageNum; //当前页码
    private Integer pageSize; //每页条数
    private String password;
    private String personalDesc; //个人描述
    private Integer photo; //是否显示图片  0隐藏图片  1不隐藏
    /**
     * photo and pictures both control image visibility with different conventions. photo takes 0
     * or 1, while pictures uses null for hidden, so a check on pictures must test for null, not 0.
     */
    private Integer pictures;        //是否相册公开标识  ( null隐藏图片 ，  1不隐藏 )
    private String pnumber;           //手机号码
    private Integer postPrice;        //发布费用
    private Integer price;   //钱包余额
    private Integer prohibit;//禁止推送消息 0禁止  1不禁止
    private String qq; //qq
    private Integer see; //是否查看过自己的资料，0为新消息，1为无新消息
    private String token; //token
    private String unionid; //唯一id
    private Integer usercount; //用户排名
    /**
     * vip holds the level as text, so any comparison against a level is a string comparison.
     */
    private String vip;                   //等级 普通、贵族、皇室
    private String weight; //体重
    private String weixin; //微信号
    private Integer wxsex; //0女1男

    /**
     * vCode is filled only by the three-argument constructor or by setvCode.
     */
    private String vCode;//验证码

    /**
     * Fills only the phone, password and verification code: phone goes into pnumber, and every
     * other field stays null.
     */
    public UserBean(String phone, String password, String vCode) {
        this.pnumber = phone;
        this.password = password;
        this.vCode = vCode;
    }

    /**
     * The primitive long is boxed into the Long id, so this constructor can never leave id null.
     */
    public UserBean(long id) {
        this.id = id;
    }

    public String getAccid() {
        return accid;
    }

    public Integer getAge() {
        return age;
    }

    public List<String> getAlbums() {
        return albums;
    }

    public String getAppointmentExpect() {
        return appointmentExpect;
    }

    public String getAppointmentProgram() {
        return appointmentProgram;
    }

    public String getAppointmentRange() {
        return appointmentRange;
    }

    public Integer getAuthentication() {
        return authentication;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Integer getDatum() {
        return datum;
    }

    public Integer getDatumPrice() {
        return datumPrice;
    }

    public Integer getDistance() {
        return distance;
    }

    public Double getDrange() {
        return drange;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFollow() {
        return follow;
    }

    public Integer getFtype() {
        return ftype;
    }

    public Integer getGender() {
        return gender;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getHeight() {
        return height;
    }

    public Integer getHide() {
        return hide;
    }

    public Integer getHistory() {
        return history;
    }

    public Long getId() {
        return id;
    }

    /**
     * Unboxes lat and returns 0 when it is null, so new UserBean(5L).getLat() gives 0.0 instead of
     * throwing. A caller cannot tell an unset coordinate from a real 0.
     */
    public double getLat() {
        return lat == null ? 0 : lat;
    }

    /**
     * Applies the same null-to-0 rule as getLat, this time to lng.
     */
    public double getLng() {
        return lng == null ? 0 : lng;
    }

    public Integer getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getOccupation() {
        return occupation;
    }

    public Long getOthersid() {
        return othersid;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public Integer getPhoto() {
        return photo;
    }

    public Integer getPictures() {
        return pictures;
    }

    public String getPnumber() {
        return pnumber;
    }

    public Integer getPostPrice() {
        return postPrice;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getProhibit() {
        return prohibit;
    }

    public String getQq() {
        return qq;
    }

    public Integer getSee() {
        return see;
    }

    public String getToken() {
        return token;
    }

    public String getUnionid() {
        return unionid;
    }

    public Integer getUsercount() {
        return usercount;
    }

    public String getVip() {
        return vip;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeixin() {
        return weixin;
    }

    public Integer getWxsex() {
        return wxsex;
    }

    /**
     * The lowercase v after get keeps the JavaBeans property name as vCode.
     */
    public String getvCode() {
        return vCode;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAlbums(List<String> albums) {
        this.albums = albums;
    }

    public void setAppointmentExpect(String appointmentExpect) {
        this.appointmentExpect = appointmentExpect;
    }

    public void setAppointmentProgram(String appointmentProgram) {
        this.appointmentProgram = appointmentProgram;
    }

    public void setAppointmentRange(String appointmentRange) {
        this.appointmentRange = appointmentRange;
    }

    public void setAuthentication(Integer authentication) {
        this.authentication = authentication;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDatum(Integer datum) {
        this.datum = datum;
    }

    public void setDatumPrice(Integer datumPrice) {
        this.datumPrice = datumPrice;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setDrange(Double drange) {
        this.drange = drange;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setFtype(Integer ftype) {
        this.ftype = ftype;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHide(Integer hide) {
        this.hide = hide;
    }

    public void setHistory(Integer history) {
        this.history = history;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Takes a primitive double and boxes it, so this setter can never put lat back to null.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOthersid(Long othersid) {
        this.othersid = othersid;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public void setPhoto(Integer photo) {
        this.photo = photo;
    }

    public void setPictures(Integer pictures) {
        this.pictures = pictures;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public void setPostPrice(Integer postPrice) {
        this.postPrice = postPrice;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setProhibit(Integer prohibit) {
        this.prohibit = prohibit;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSee(Integer see) {
        this.see = see;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUsercount(Integer usercount) {
        this.usercount = usercount;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWxsex(Integer wxsex) {
        this.wxsex = wxsex;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    /**
     * Fills only pnumber; every other field stays null.
     */
    public UserBean(String pnumber) {
        this.pnumber = pnumber;
    }

    /**
     * Java adds no default constructor once other constructors are declared. This explicit one is
     * therefore what lets reflection-based tools create an empty instance and fill it through the
     * setters.
     */
    public UserBean() {
    }
}
