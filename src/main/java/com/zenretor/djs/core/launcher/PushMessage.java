/*
 * Reads a push notification's fields from an incoming Bundle and rebuilds a fresh Bundle from them
 * for getBundle. toString gives a line-per-field text dump. All work happens in the constructor,
 * and no setters exist, so the fields do not change afterward.
 */
package com.zenretor.djs.core.launcher;

import android.os.Bundle;

public final class PushMessage {
    private int type;
    private String pushId;
    private String startFlag;
    private String infoId;
    private String infoType;
    private String createTime;
    private String title;
    private String content;
    private String market;
    private String code;
    private String sender;
    private boolean showAppName;
    private Bundle bundle;

    public PushMessage() {
        // The empty Bundle is non-null, so every string field ends up null, pushId included, while
        // type stays 1 and showAppName false.
        this(new Bundle());
    }
    
    public PushMessage(Bundle bundle) {
        type = 1;
        pushId = "1";
        startFlag = null;
        infoId = null;
        infoType = null;
        createTime = null;
        title = null;
        content = null;
        market = null;
        code = null;
        sender = null;
        showAppName = false;
        this.bundle = null;

        // Only a null argument keeps the defaults of type 1 and pushId "1". With a non-null
        // bundle, a missing context key sets pushId to null, since getString returns null for
        // absent keys.
        if (bundle != null) {
            type = bundle.getInt("iType", 1);
            startFlag = bundle.getString("start_flag");
            infoId = bundle.getString("info_id");
            infoType = bundle.getString("info_type");
            createTime = bundle.getString("create_time");
            title = bundle.getString("titles");
            content = bundle.getString("content");
            market = bundle.getString("market");
            code = bundle.getString("code");
            sender = bundle.getString("sender");
            // getBoolean returns false when showAppName is absent.
            showAppName = bundle.getBoolean("showAppName");
            pushId = bundle.getString("context");
        }
        // The rebuilt Bundle carries every field except infoType, which is kept only for toString,
        // so readers of getBundle see no info_type key.
        this.bundle = new Bundle();
        this.bundle.putInt("iType", this.type);
        this.bundle.putString("start_flag", startFlag);
        this.bundle.putString("info_id", infoId);
        this.bundle.putString("create_time", createTime);
        this.bundle.putString("titles", title);
        this.bundle.putString("content", content);
        this.bundle.putString("market", market);
        this.bundle.putString("code", code);
        this.bundle.putString("sender", sender);
        this.bundle.putBoolean("showAppName", showAppName);
        this.bundle.putString("context", pushId);
    }

    public final Bundle getBundle() {
        return bundle;
    }

    @Override
    public final String toString() {
        // Uses CRLF line endings between bracketed header and footer lines, and leaves out
        // startFlag and sender.
        StringBuilder builder = new StringBuilder();
        builder.append("【PushBundle】\r\n");
        builder.append("type:").append(type).append("\r\n");
        builder.append("info_id:").append(infoId).append("\r\n");
        builder.append("info_type:").append(infoType).append("\r\n");
        builder.append("title:").append(title).append("\r\n");
        builder.append("content:").append(content).append("\r\n");
        builder.append("create_time:").append(createTime).append("\r\n");
        builder.append("market:").append(market).append("\r\n");
        builder.append("code:").append(code).append("\r\n");
        builder.append("showapp:").append(showAppName).append("\r\n");
        builder.append("push_id:").append(pushId).append("\r\n");
        builder.append("【/PushBundle】\r\n");
        return builder.toString();
    }
}
