package com.lorsaren.util;

import android.os.Message;

import com.lorsaren.AbstractActivity;

/**
 * Activity方法调用机制.
 */
public final class ActivityDispatcher {

    /**
     * 静态Activity实例.
     */
    public static AbstractActivity activity = null;

    /**
     * 执行动作.
     *
     * @param actionId actionId
     */
    public static void runAction(final int actionId) {
        // Every method here forwards to the static activity field, which starts as null; calling
        // one before it is assigned throws NullPointerException.
        activity.runAction(actionId);
    }

    /**
     * 显示文字提示.
     *
     * @param text 文字
     * @param code 代码
     */
    public static void showTextWithCode(final String text, final int code) {
        activity.showTextWithCode(text, code);
    }

    /**
     * 显示提示信息.
     *
     * @param text 文字
     */
    public static void showText(final String text) {
        activity.showText(text);
    }

    /**
     * 发送消息.
     *
     * @param msg 消息
     */
    public static void handleMessage(final Message msg) {
        // A direct call on the current thread, with no Handler in between.
        activity.handleMessage(msg);
    }

    /**
     * Activity提示显示.
     *
     * @param code 代码
     */
    public static void showTip(final int code) {
        activity.showTip(code);
    }

}
