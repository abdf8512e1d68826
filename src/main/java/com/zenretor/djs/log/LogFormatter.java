/*
 * Formats each file record as HH:mm:ss in GMT+8, a space, the message and CRLF. The time is taken
 * when format runs, and the record's throwable is not printed.
 */
package com.zenretor.djs.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * 日志内容的格式化工具
 * 
 */
final class LogFormatter extends Formatter {

	final FileLogger owner;

	LogFormatter(FileLogger owner) {
		this.owner = owner;
	}

	/**
	 * 日志格式内容：&lt;时间戳&gt; &lt;消息&gt;
	 */
	@Override
	public final String format(final LogRecord record) {
		// 时间格式，使用GMT+8时区
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
		// The time zone is fixed, so the timestamps do not depend on the device's zone.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// 时间戳的内容
		String timeStr = dateFormat.format(new Date()) + "";
		// 拼装内容
		String result = timeStr + " " + record.getMessage() + "\r\n";

		return result;
	}
};
