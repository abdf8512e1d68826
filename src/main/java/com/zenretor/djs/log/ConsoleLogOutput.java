/*
 * Writes each log entry to standard output as tag(type)：message, and adds the stack trace on a new
 * line when a throwable is given.
 */
package com.zenretor.djs.log;

/**
 * 日志的控制台输出器，找不到AndroidOutput时作为默认输出使用。
 */
public final class ConsoleLogOutput implements LogOutput
{

    @Override
    public final String getDir()
    {
        // This directory contains a backslash, so FileLogger.createLogFile uses backslash as its
        // path separator.
        return "D:\\ilog\\";
    }

    @Override
    public final void write(final String tag, final String message,
            final Throwable throwable, final char type)
    {
        String trace = StackTraces.stackTraceToString(throwable);
        String extra = "".equals(trace) ? "" : "\r\n" + trace;
        System.out.println(tag + "(" + type + ")：" + message + extra);
    }
}
