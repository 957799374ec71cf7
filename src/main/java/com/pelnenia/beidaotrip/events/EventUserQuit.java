package com.pelnenia.beidaotrip.events;

/**
 * @Desc 用户退出
 */
public class EventUserQuit {
}
