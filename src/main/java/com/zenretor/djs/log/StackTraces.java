/*
 * Converts a throwable's stack trace into a string for log output, and returns the empty string
 * for null.
 */
package com.zenretor.djs.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 调用栈处理器
 */
public final class StackTraces
{

    /**
     * 把异常的调用栈信息（包括错误信息）转换成字符串，异常为null时返回空串
     */
    public static String stackTraceToString(final Throwable exception)
    {
        String result;
        if (exception == null)
        {
            // ConsoleLogOutput checks for this empty string to leave out the trace line.
            result = "";
        } else
        {
            // If printStackTrace itself throws, the trace is rebuilt from toString and
            // getStackTrace. The rebuilt trace has one frame per CRLF-separated line, no trailing
            // line break, and no causes.
            try
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                exception.printStackTrace(pw);
                result = sw.toString();
            } catch (Exception ex)
            {
				// 打印异常堆栈的时候，出现了异常
				StackTraceElement[] stackElements = exception.getStackTrace();
				int length = stackElements.length;
				StringBuffer buffer = new StringBuffer(exception.toString());
				buffer.append("\r\n");
				for (int index = 0; index < length; index++) {
					buffer.append(stackElements[index].toString());
					if (index != length - 1) {
						// 加上回车，最后一个不处理回车
						buffer.append("\r\n");
					}
				}
				result = buffer.toString();
            }
        }
        return result;
    }
}
