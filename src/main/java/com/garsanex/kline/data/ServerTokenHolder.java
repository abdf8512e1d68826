/*
 * A single static slot, shared by every reader, for the latest reply's value.
 */
package com.garsanex.kline.data;

/**
 * 最近一次应答的服务器时间。
 */
public final class ServerTokenHolder {
    public static int token;
}
