package com.zenretor.djs.log;

/**
 * 日志输出工具接口
 * 
 * @see com.zenretor.djs.log.FileLogger
  */
public interface LogOutput
{
    
    /**
	 * 获得日志创建的目录路径
	 * 
	 * @return
	 */
    String getDir();

    /**
     * 输出一条日志
     * @param tag
     * @param message
     * @param exception
     * @param type
     */
    void write(final String tag, final String message,
            final Throwable exception, final char type);
}
