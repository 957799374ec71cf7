package com.pelnenia.beidaotrip.events;

/**
 * @Desc JS返回到首页
 */
public class EventJSBackToIndex {
}
