package com.zenretor.djs.log;

/**
 * 日志输出接口.
 * 
 * <h4>使用</h4>
 * 
 * <pre>
 * <code>
 * //日志输出
 * Logger2.ERROR.logError(&quot;错误啊&quot;);
 * Logger2.ERROR.logErrorDetail(tag, &quot;错误抛异常了&quot;, e);
 * Logger2.DEBUG.logDebug(tag, &quot;这只是个调试&quot;);
 * Logger2.DEBUG.logException(&quot;未知方法调用了&quot;, new NullPointerException());
 * </code>
 * </pre>
 */
public interface Logger2
{

    /**
     * 名称为ERROR的日志记录器
     */
    static final Logger2	ERROR	= FileLogger.getLogger("ERROR");

    /**
     * 名称为DEBUG的日志记录器
     */
    static final Logger2	DEBUG	= FileLogger.getLogger("DEBUG");

    /**
     * 以日志记录器的名称为标记打印错误信息
     * 
     * @param error
     *            错误信息
     */
    void logError(String error);

    /**
     * 打印调试信息
     * 
     * @param tag
     *            标记
     * @param message
     *            信息
     */
    void logDebug(String tag,String message);

    /**
     * 打印异常信息
     * @param tag 标记
     * @param message 信息
     * @param t 异常
     */
    void logErrorDetail(String tag,String message, Throwable t);

    /**
     * 以日志记录器的名称为标记打印异常信息，并带调用堆栈跟踪
     * 
     * @param message
     *            描述信息
     * @param throwable
     *            已经被捕捉的异常信息
     */
    void logException(String message, Throwable throwable);

    /**
     * 记录消息
     * 
     * @param tag
     *            标记
     * @param message
     *            具体的消息。
     */
    void logInfo(String tag, String message);

    /**
     * 以错误级别记录消息
     * 
     * @param tag
     *            标记
     * @param message
     *            具体的消息
     */
    void logWarn(String tag, String message);

    /**
     * 获得日志记录器名称.
     * 
     * @return 日志记录器的名称
     */
	String getName();

    static void d(String tag, String message) { DEBUG.logDebug(tag, message); }

    static void debug(String tag, String message) { DEBUG.logDebug(tag, message); }

    static void debug(String tag, String message, Throwable t) { DEBUG.logErrorDetail(tag, message, t); }

    static void log(String tag, String message) { DEBUG.logDebug(tag, message); }

    static void log(String tag, String message, Throwable t) { DEBUG.logErrorDetail(tag, message, t); }

    static void trace(String tag, String message) { DEBUG.logDebug(tag, message); }

    static void info(String tag, String message) { DEBUG.logInfo(tag, message); }

    static void warn(String tag, String message) { DEBUG.logWarn(tag, message); }

    static void error(String tag, String message, Throwable t) { ERROR.logErrorDetail(tag, message, t); }
}
