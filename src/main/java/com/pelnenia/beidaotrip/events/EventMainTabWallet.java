package com.pelnenia.beidaotrip.events;

/**
 * @Desc 首页切换到钱包页
 */
public class EventMainTabWallet {
}
