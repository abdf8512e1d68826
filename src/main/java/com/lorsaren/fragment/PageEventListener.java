package com.lorsaren.fragment;

/**
 * 页面事件回调.
 */
public interface PageEventListener {

    /**
     * 执行事件id和消息.
     *
     * @param eventId 事件类型编号
     * @param msg     消息
     */
    void onEvent(int eventId, Object msg);
}
