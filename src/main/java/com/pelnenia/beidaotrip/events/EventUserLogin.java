package com.pelnenia.beidaotrip.events;

/**
 * @Desc 用户登录
 */
public class EventUserLogin {
}
