package com.dalretec.push;

import cn.jpush.android.service.JCommonService;

/**
 * JPushService 极光推送服务
 */

public class PushService extends JCommonService {
}
