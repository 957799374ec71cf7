package com.pelnenia.beidaotrip.events;

/**
 * @Desc 用户信息更新
 */
public class EventUserMessageUpdate {
}
