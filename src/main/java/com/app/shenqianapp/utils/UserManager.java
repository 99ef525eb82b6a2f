/*
 * Keeps the logged-in user in a static cache backed by SPUtils preferences, where the user is
 * stored as JSON. getCurrentUser loads the cache lazily from storage, saveUser writes both the
 * cache and storage, and clearUser removes the stored keys and empties the cache. Most user
 * getters go through getCurrentUser, so they see stored data even before anything is set in this
 * process. The class also persists notices, the account number, notification switches, location
 * and a recommender id, and offers zodiac, MD5 and date helpers.
 */
package com.app.shenqianapp.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.login.ui.LoginMainActivity;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserManager {
    /**
     * Null means either not loaded yet or no user; getCurrentUser fills it on demand.
     */
    private static UserBean currentUser;
    private static final String USER_BEAN_KEY = "user_bean";//用户信息
    private static final String USER_TOKEN_KEY = "user_token";//用户token

    private static final String USER_ACCOUNT_KEY = "user_account";//用户手机
    private static final String USER_HEAD_KEY = "user_head";//手机登录头像
    private static final String USER_WX_HEAD_KEY = "user_wx_head";//微信登录头像

    private static final String USER_PWD_KEY = "user_pwd";//用户密码

    private static final String USER_LATITUDE_KEY = "user_latitude";//纬度
    private static final String USER_LONGITUDE_KEY = "user_longitude";//经度


    private static final String RECOMMEND_KEY = "recommend";//推荐记录

    private static final String MSG_SWITCH_KEY = "MSG_SWITCH";//通知消息开关
    private static final String PRAISE_SWITCH_KEY = "PRAISE_SWITCH";//动态点赞通知开关
    private static final String COMMENT_SWITCH_KEY = "COMMENT_SWITCH";//动态评论通知开关
    private static final String APPLY_SWITCH_KEY = "APPLY_SWITCH";//申请开关


    /**
     * These keys have the same string values as the switch keys above, so both names read and
     * write the same preference entries.
     */
    private static final String USER_APPLY_SWITCH_KEY = "APPLY_SWITCH";
    private static final String USER_PRAISE_SWITCH_KEY = "PRAISE_SWITCH";
    private static final String USER_COMMENT_SWITCH_KEY = "COMMENT_SWITCH";

    private static final String APPOINT_READ_KEY = "APPOINT_READ";
    /**
     * 是否第一次启动App
     */
    private static final String FIRST_RUN_KEY = "FIRST_RUN_KEY";

    /**
     * 保存公告信息的key
     */
    private static final String SAVE_DOC_KEY = "SAVE_DOC_KEY";
    private static final String SAVE_NOTICE_KEY = "SAVE_NOTICE";

    /**
     * 是否是第一次启动应用
     *
     * @return 首次调用返回true，之后返回false
     */
    public static boolean isFirstRun() {
        // A missing key counts as true, and false is written at once, so only the first call
        // returns true until the preferences are cleared.
        boolean firstRun = SPUtils.getInstance().getBoolean(FIRST_RUN_KEY, true);
        SPUtils.getInstance().put(FIRST_RUN_KEY, false);
        return firstRun;
    }

    /*
    保存公告数据
     */
    public static void saveNotice(SysNotice notice) {
        // A null notice is ignored, and the previously saved value stays.
        if (notice!=null){
        String serialize = GsonUtils.toJsonString(notice);
        SPUtils.getInstance().put(SAVE_NOTICE_KEY, serialize);
        }
    }
    public static void saveOfficialDoc(SysNotice.Official official) {
        if (official!=null){
            String serialize = GsonUtils.toJsonString(official);
            SPUtils.getInstance().put(SAVE_DOC_KEY, serialize);
        }
    }
    /**
     * Returns a new empty SysNotice rather than null when nothing is saved; getOfficialDoc does
     * the same for Official.
     */
    public static SysNotice getSavedNotice() {
        String jsonData = SPUtils.getInstance().getString(SAVE_NOTICE_KEY);
        if (!TextUtils.isEmpty(jsonData)) {
            return GsonUtils.jsonToBean(jsonData, SysNotice.class);
        }
        return new SysNotice();
    }
    public static SysNotice.Official getOfficialDoc() {
        String jsonData = SPUtils.getInstance().getString(SAVE_DOC_KEY);
        if (!TextUtils.isEmpty(jsonData)) {
            return GsonUtils.jsonToBean(jsonData, SysNotice.Official.class);
        }
        return new SysNotice.Official();
    }

    public static void saveAccount(String mobile, String password) {
        SPUtils.getInstance().put(USER_ACCOUNT_KEY, mobile);
        // The password is not kept in the preferences; one an earlier version kept is removed.
        SPUtils.getInstance().remove(USER_PWD_KEY);
    }

    public static String getAccount() {
        return SPUtils.getInstance().getString(USER_ACCOUNT_KEY, "");
    }


    public static void setCurrentUser(UserBean userBean) {
        currentUser = userBean;
        saveUser(userBean);
    }

    /**
     * Uses the library's GsonUtils here, while notices use the app's GsonUtils. The avatar is
     * stored only when non-empty, so an empty value never overwrites an earlier saved head.
     */
    public static void saveUser(@NonNull UserBean userData) {
        currentUser = userData;
        String jsonDataString = com.blankj.utilcode.util.GsonUtils.toJson(userData);
        SPUtils.getInstance().put(USER_BEAN_KEY, jsonDataString);
        if (userData.getHeadPortrait() != null && !TextUtils.isEmpty(userData.getHeadPortrait())) {
            saveHeadPortrait(userData.getHeadPortrait());
        }
    }

    /**
     * Has an empty body, so calls to it have no effect.
     */
    public static void notifyUserChanged(UserBean userBean) {
    }


    public static void setMsgSwitch(boolean isOn) {
        SPUtils.getInstance().put(MSG_SWITCH_KEY, isOn);
    }

    /**
     * Reads as on (true) when never set.
     */
    public static boolean isMsgSwitchOn() {
        return SPUtils.getInstance().getBoolean(MSG_SWITCH_KEY, true);
    }

    /**
     * 设置用户点赞开关
     *
     * @param isOn
     */
    public static void setPraiseSwitch(boolean isOn) {
        SPUtils.getInstance().put(PRAISE_SWITCH_KEY, isOn);
    }

    public static void setPraiseSwitchEnabled(boolean isOn) {
        SPUtils.getInstance().put(PRAISE_SWITCH_KEY, isOn);
    }

    /**
     * Same key as isPraiseSwitchSet but with the opposite default. The two differ only when
     * nothing was stored.
     */
    public static boolean isPraiseSwitchOn() {
        return SPUtils.getInstance().getBoolean(PRAISE_SWITCH_KEY, true);
    }

    public static boolean isPraiseSwitchSet() {
        return SPUtils.getInstance().getBoolean(PRAISE_SWITCH_KEY, false);
    }

    /**
     * 用户评论开关
     *
     * @param isOn
     */
    public static void setCommentSwitch(boolean isOn) {
        SPUtils.getInstance().put(COMMENT_SWITCH_KEY, isOn);
    }

    public static void setCommentSwitchEnabled(boolean isOn) {
        SPUtils.getInstance().put(COMMENT_SWITCH_KEY, isOn);
    }

    /**
     * Defaults to false, while isCommentSwitchEnabled on the same key defaults to true.
     */
    public static boolean isCommentSwitchOn() {
        return SPUtils.getInstance().getBoolean(COMMENT_SWITCH_KEY, false);
    }

    public static boolean isCommentSwitchEnabled() {
        return SPUtils.getInstance().getBoolean(COMMENT_SWITCH_KEY, true);
    }

    public static void setApplySwitch(boolean isOn) {
        SPUtils.getInstance().put(APPLY_SWITCH_KEY, isOn);
    }

    public static void setApplySwitchValue(boolean isOn) {
        SPUtils.getInstance().put(APPLY_SWITCH_KEY, isOn);
    }

    /**
     * Defaults to true, while isApplySwitchSet on the same key defaults to false.
     */
    public static boolean isApplySwitchOn() {
        return SPUtils.getInstance().getBoolean(APPLY_SWITCH_KEY, true);
    }

    public static boolean isApplySwitchSet() {
        return SPUtils.getInstance().getBoolean(APPLY_SWITCH_KEY, false);
    }


    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        UserManager.notificationConfig = notificationConfig;
    }




    /**
     * Held only in memory: it is not persisted and stays null until setNotificationConfig is
     * called.
     */
    private static StatusBarNotificationConfig notificationConfig;


    public static void saveToken(String token) {
        SPUtils.getInstance().put(USER_TOKEN_KEY, token);
    }

    public static void saveHeadPortrait(String head) {
        SPUtils.getInstance().put(USER_HEAD_KEY, head);
    }
    public static void saveWxHead(String head) {
        SPUtils.getInstance().put(USER_WX_HEAD_KEY, head);
    }

    /**
     * Changes only the cached object. The stored JSON is not rewritten, so a reload from storage
     * brings back the old name.
     */
    public static void updateUserName(String name) {
        if (getCurrentUser() != null) {
            currentUser.setName(name);
            notifyUserChanged(currentUser);
        }
    }

    /**
     * Values are stored as strings and parsed back by the getters. When nothing was saved, the
     * default "0" yields 0.0.
     */
    public static void saveLocation(double longitude, double latitude) {
        SPUtils.getInstance().put(USER_LONGITUDE_KEY, String.valueOf(longitude));
        SPUtils.getInstance().put(USER_LATITUDE_KEY, String.valueOf(latitude));
    }

    public static double getLatitude() {
        return Double.valueOf(SPUtils.getInstance().getString(USER_LATITUDE_KEY, "0"));
    }

    public static double getLongitude() {
        return Double.valueOf(SPUtils.getInstance().getString(USER_LONGITUDE_KEY, "0"));
    }

    /**
     * 清除推荐记录
     */
    public static void clearRecommend() {
        SPUtils.getInstance().remove(RECOMMEND_KEY);
    }


    public static String getPassword() {
        return SPUtils.getInstance().getString(USER_PWD_KEY, "");
    }


    public static String getUserName() {
        if (getCurrentUser() != null) {
            return currentUser.getName();
        }
        return "";
    }

    public static String getPhoneNumber() {
        if (getCurrentUser() != null) {
            return currentUser.getPnumber();
        }
        return "";
    }


    /**
     * 获取推荐记录
     *
     * @return 保存的推荐值
     */
    public static Long getRecommenderId() {
        return SPUtils.getInstance().getLong(RECOMMEND_KEY);
    }

    /**
     * Ids below 10000 are not stored. For example, 9999 is dropped and any earlier value stays.
     */
    public static void saveRecommenderId(long recommendUserId) {
        if (recommendUserId >= 10000) {
            SPUtils.getInstance().put(RECOMMEND_KEY, recommendUserId);
        }
    }

    /**
     * Account, location, switches and recommender id survive this call. Since currentUser becomes
     * null, the next getCurrentUser rereads storage and finds nothing.
     */
    public static void clearUser() {
        SPUtils.getInstance().remove(USER_BEAN_KEY);
        SPUtils.getInstance().remove(USER_TOKEN_KEY);
        SPUtils.getInstance().remove(USER_HEAD_KEY);
        SPUtils.getInstance().remove(USER_WX_HEAD_KEY);
        currentUser = null;
    }

    /**
     * If storage holds no user, the cache stays null and storage is read again on every call.
     */
    public static UserBean getCurrentUser() {
        if (currentUser == null) {
            currentUser = loadUserFromStorage();
        }
        return currentUser;
    }

    /**
     * 从本地存储中读取用户信息
     *
     * @return 用户信息，未保存时为null
     */
    private static UserBean loadUserFromStorage() {
        String userString = SPUtils.getInstance().getString(USER_BEAN_KEY, "");
        if (TextUtils.isEmpty(userString)) {
            return null;
        }
        return com.blankj.utilcode.util.GsonUtils.fromJson(userString, UserBean.class);
    }

    /**
     * The WeChat head wins whenever it is non-empty. Otherwise the phone-login head is returned,
     * or "" when neither is stored.
     */
    public static String getAvatarUrl() {
        return SPUtils.getInstance().getString(USER_WX_HEAD_KEY, "") != null && !"".equals(SPUtils.getInstance().getString(USER_WX_HEAD_KEY, "")) ?
                SPUtils.getInstance().getString(USER_WX_HEAD_KEY, ""):SPUtils.getInstance().getString(USER_HEAD_KEY, "");
    }

    /**
     * Returns -1 when there is no user.
     */
    public static long getUserId() {
        if (getCurrentUser() != null) {
            return currentUser.getId();
        }
        return -1;
    }

    /**
     * Taken from the user bean, not from the value saveToken writes under USER_TOKEN_KEY.
     */
    public static String getToken() {
        if (getCurrentUser() != null) {
            return currentUser.getToken();
        }
        return "";
    }

    /**
     * Requires a user, an id other than -1 and a non-empty token from the user bean.
     */
    public static boolean isLoggedIn() {
        UserBean user = getCurrentUser();
        return user != null && user.getId() != -1 && !TextUtils.isEmpty(getToken());
    }

    /**
     * A current user must exist: getCurrentUser returns null when none is stored, and this call
     * then throws NullPointerException.
     */
    public static boolean isVip() {
        return !TextUtils.isEmpty(getCurrentUser().getVip());
    }


    /**
     * 验证是否登录
     *
     * @param context
     * @param needLaunchLoginActivity 是否需要登录,false只判断是否登录 true并且没登录则会跳转到登录界面
     * @param needMobile              是否需要验证手机
     * @return 是否登录
     */
    //登录验证
    public static boolean checkLogin(Context context, boolean needLaunchLoginActivity, boolean needMobile) {
        // Unlike isLoggedIn, this check does not require a token, only a user whose id is not -1.
        boolean checkResult = false;
        UserBean user = getCurrentUser();
        if (user != null && (user.getId() != -1)) {
            checkResult = true;
        }
        if (!checkResult && needLaunchLoginActivity) {
            context.startActivity(new Intent(context, LoginMainActivity.class));
        }
        return checkResult;
    }

    /**
     * MONTH is zero-based, and a day before that month's boundary belongs to the previous sign.
     * For example, Jan 15 gives month 0, and 15 < 20 gives -1, which wraps to index 11. Feb 25
     * gives month 1, and 25 ≥ 19 gives index 1.
     */
    public static String zodiacOf(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH);
        if (calendar.get(Calendar.DAY_OF_MONTH) < ZODIAC_BOUNDARY_DAYS[month]) {
            month = month - 1;
        }
        if (month >= 0) {
            return ZODIAC_NAMES[month];
        } else {
            return ZODIAC_NAMES[11];
        }
    }

    // 星座名称数组
    private static final String[] ZODIAC_NAMES =
            { "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座", };

    // 星座分割日期数组
    private static final int[] ZODIAC_BOUNDARY_DAYS = { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 };

    /**
     * Parses yyyy-MM-dd with the default lenient formatter. A parse failure still returns " · "
     * with an empty sign, and only a null or empty birthday returns "".
     */
    public static String getZodiacSign(String birthday) {//星座计算
        String constellation = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        if (birthday != null && !birthday.equals("")) {
            try {
                calendar.setTime(formatter.parse(birthday));
                constellation = zodiacOf(calendar);
                System.out.println("星座：" + constellation);

                return " · " + constellation;
            } catch (ParseException e) {
                e.printStackTrace();
                return " · " + constellation;
            }
        } else {
            return "";
        }
    }




    /**
     * 计算字符串的MD5十六进制摘要
     *
     * @return 摘要，失败时为null
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            // A null string throws inside the try, so it is caught and the method returns null.
            md5.update(string.getBytes("utf-8"));

            StringBuffer hexString = new StringBuffer();
            hash = md5.digest();

            for (byte anHash : hash) {
                // Masking with 0xFF keeps negative bytes as two hex digits, so byte -1 becomes
                // 255, which prints as "ff". The 16 digest bytes give 32 characters.
                String hex = String.format("%02x", 0xFF & anHash);
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

   public static boolean isFutureDate(String dataStr){
       // 按 DATE_PATTERN_SECOND 解析 dataStr，与今天按 DATE_PATTERN_DAY 得到的日期比较
    if (TextUtils.isEmpty(dataStr))return false;
    Date dataSetDate = TimeUtils.string2Date(dataStr, AppUtils.DATE_PATTERN_SECOND);
    Date currentDate = TimeUtils.string2Date(TimeUtils.date2String(new Date()), AppUtils.DATE_PATTERN_DAY);
    // 判断日期是否大于当前日期
    return dataSetDate.after(currentDate);
   }
}
