/*
 * Empty subclass of the push SDK's common service that adds no behaviour.
 */
package com.app.shenqianapp.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService{}
