/*
 * Provides named loggers, cached under the upper-cased name, that send each entry both to a
 * LogOutput and to a daily java.util.logging file. The constructor picks the LogOutput first: it
 * creates AndroidOutput by reflection, or falls back to ConsoleLogOutput. It then attaches a file
 * handler, because createLogFile reads the output's directory. Every public logging method goes
 * through the synchronized log method, which maps the type char to a Level. Because the file
 * handler keeps only INFO and above, debug entries reach only the LogOutput.
 */
package com.zenretor.djs.log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 直接文件输出日志. 输出继承输出接口，该类可以通过接口实现控制台或文件根据需要来输出。
 * <h4>输出工具</h4>
 * <p>
 * 现在默认为文件输出，具体的输出工具由属性LogOutput指定，</p>
  */
public final class FileLogger implements Logger2
{
       
    /**
     * 缓存生成的实例
     */
    private final static HashMap  CACHE   = new HashMap();

    /**
     * 日志记录器的开关控制。默认开启
     */
    private        boolean        enabled = true;

    /**
     * 日志导出工具
     */
    private        LogOutput      output;

    /**
     * 文件处理器被设置
     */
    private        boolean        fileReady = true;

    private        String         name  = "ILog";

    /**
     * 创建时的日期，用作日志目录和文件名。日志按天输出。
     */
    private        String         date  = "";

    private        String         separator = "/";

    //文件记录器
    private Logger logger = null;

    
	/**
	 * 获得对应的日志处理器
	 * @param name 
	 *            获取指定名称的日志处理器
	 * @return 对应的日志处理器
	 */
    public final static Logger2 getLogger(String name){
		// Lookup ignores case, so "debug" and "DEBUG" return the same cached instance.
		return obtainLogger(name);
	}
	
    /**
     * 构造
     * 
     * @param name 日志记录器名称
     */
    private FileLogger(final String name ) {
		this.enabled = true;
		this.name = orDefaultName(name);
        
		this.output = null;

        // The date is fixed at construction, so a logger still running after midnight keeps
        // writing to the file of its creation day.
        this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

		// 利用反射寻找并创建AndroidOutput对象
		try {
			// AndroidOutput is looked up in this class's own package; the literal class name is
			// used only when getPackage returns null.
			Package pkg = getClass().getPackage();
			String outputClass = pkg != null
					? pkg.getName() + ".AndroidOutput" 
					: "com.zenretor.djs.comm.log.AndroidOutput";

			// 如果在classpath找不到指定的类型，则不会退出应用，打印一个Console信息
			Class android = Class.forName(outputClass);
			// 使用默认构造器生成输出对象
			this.output = (LogOutput) android.newInstance();
		} catch (Exception ex) {
			// A missing class or a failed instantiation is only printed, and construction
			// continues.
			String message = "加载AndroidOutput类出现异常，原因是：" + ex.toString();
			if (this.enabled) {
				System.out.println(message);
			}
		} finally {
			// This runs in finally so that output is set even after a failed lookup; createLogFile
			// and log both dereference it.
			if(this.output == null){
				//如果没有AndroidOutput则用控制台输出
				this.output = new ConsoleLogOutput();
			}
		}
        
        // logger must be assigned before createFileHandler runs, because that method's failure
        // path logs through log, which uses logger.
        logger = Logger.getLogger(this.name);

		//为内部的文件输出器赋值（控制台与logcat已由output输出，不再经父记录器重复）
		logger.addHandler(createFileHandler());
		logger.setUseParentHandlers(false);
	}
    
    /**
	 * 构建日志文件
	 * 
	 * @return 日志文件路径
	 */
    private String createLogFile() {
		// A blank directory, or one with no separator at all, falls back to the root "/" and keeps
		// the field's default "/" separator.
		String dir = this.output.getDir();
        if (dir == null || "".equals(dir.trim()) || !(dir.contains("\\") || dir.contains("/"))){
			dir = "/";
        }
        else{
            //判断文件路径
			if (dir.contains("\\")) {
				// Any backslash makes backslash the separator, and forward slashes are converted
				// so the path uses one separator throughout.
				separator = "\\";
				dir = dir.replace('/', '\\');
			} else {
				separator = "/";
			}
            
            //路径格式化
			String lastKeyword = dir.substring(dir.length() - 1);
			// A trailing separator is added so that the logger name can be appended directly.
			if (!separator.equals(lastKeyword)){
                dir += separator;
			}
            
            //建立目录
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
        }

        //输出日志的目录
        String directory =  dir + name + separator + date + separator;
        
        //生成必要的目录
        File file = new File(directory);
        // This creates the name and date levels; if they already exist, mkdirs just returns false.
        file.mkdirs();
        
        //获取日期作为文件名称
        String logFile = directory + date +".txt";
        
        file = new File(logFile);
        if(!file.exists()){
			// If creation fails the error is only printed, and FileHandler still tries to open the
			// path.
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
       
        
        // For example, the logger named ERROR with ConsoleLogOutput gives
        // D:\ilog\ERROR\<date>\<date>.txt.
        return logFile;
    }

    /**
     * 从缓存获取指定名称的日志记录器，不存在时创建并缓存
     */
    private static Logger2 obtainLogger(String name) {
		// The first lookup takes no cache lock; on a miss, the lookup is repeated under the CACHE
		// lock so that two threads cannot both construct a logger for one name.
		Logger2 logger = findLogger(name);
		// 首次加载，开启锁，重新检测
		if (logger == null) {
			// 开启同步锁
			synchronized (CACHE) {
				// 重新检测值
				logger = findLogger(name);
				// 值实际不存在，创建并增加静态缓存
				if (logger == null) {
					// The cache key comes from getName, which is already defaulted, so null and
					// blank names share the key ILOG, the same key findLogger builds.
					logger = new FileLogger(name);
					// 赋值到缓存
					CACHE.put(logger.getName().toUpperCase(Locale.CHINA), logger);
				}
			}
		}
		return logger;
    }
    
    /**
     * The handler is opened in append mode, so restarts on the same day add to the same file. On
     * any failure the error goes through log, fileReady becomes false, and a ConsoleHandler is
     * returned instead.
     */
    private Handler createFileHandler(){
        Handler handler;
        try{   
			handler = new FileHandler(createLogFile(),true);
            //设置输出级别
			handler.setLevel(Level.INFO);
            //设置格式化工具
			handler.setFormatter( new LogFormatter(this));

			fileReady = true;
        }
        catch(Exception ex){
            logErrorDetail(name, "初始化日志控制器失败，原因是："+ex.getMessage(),null);
            fileReady = false;
			handler = new ConsoleHandler();
        }
        return handler;
    }
    
    /**
     * 通过日志导出工具进行记录
     * 
     * @param tag
     *            定位字符串
     * @param message
     *            错误信息
     * @param throwable
     *            可空异常
     * @param type
     *            操作类型。
     *            <li>d：调试</li>
     *            <li>i：消息</li>
     *            <li>e：错误</li>
     */
    private synchronized void log(final String tag, final String message,final Throwable throwable, final char type) {
        // The lock is per instance, so for one logger each entry's output line and file line are
        // written before another thread's entry.
        if (enabled) {
            // A blank tag falls back to the logger name, and a null or blank message becomes the
            // empty string.
            String tagValue = tag == null || "".equals(tag.trim()) ? name : tag;
            String messageValue = message == null || "".equals(message.trim()) ? ""
                    : message;

            output.write(tagValue, messageValue, throwable, type);
            // 同时写入当天的日志文件；调试信息（FINE）低于文件处理器的INFO级别，不入文件
            logger.log(type == 'e' ? Level.SEVERE : type == 'd' ? Level.FINE : Level.INFO,
                    tagValue + "(" + type + ")：" + messageValue, throwable);
        }
    }

    /**
     * 从缓存中查找相同名称的对象
     */
    private static Logger2 findLogger(final String name) {
        // 使用忽略大小写的形式去指定名称
		String key = orDefaultName(name).toUpperCase(Locale.CHINA);
        // 以缓存对象作为锁
        synchronized (FileLogger.CACHE) {
            // Reads are taken under the CACHE lock because HashMap itself has no synchronization.
            return (Logger2) CACHE.get(key);
        }
    }
    
    /**
	 * 获得有效的名称，为空时使用"ILog"
	 * 
	 * @param name
	 * @return
	 */
    private static String orDefaultName(final String name){
		// For example, null, "" or "  " all give "ILog".
		return name == null || "".equals(name.trim()) ? "ILog" : name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * 打印错误信息
     */
    @Override
    public final void logError(String message) {
		// Uses the logger's own name as the tag.
		this.logErrorDetail(this.name, message, null);
	}

    /**
     * 在打印错误信息的时候，附带指定异常
     */
    @Override
    public final void logErrorDetail(final String tag, final String message,
			final Throwable throwable) {
        this.log(tag, message, throwable, 'e');
    }

    /**
     * 打印调试信息
     */
    @Override
    public final void logDebug(final String tag, final String message) {
        // Type 'd' maps to FINE, so the entry is not written to the file.
        this.log(tag, message, null, 'd');
    }

    /**
     * 以本记录器名称为标记打印异常信息
     */
    @Override
    public final void logException(final String message, final Throwable throwable) {
        this.logErrorDetail(this.name, message, throwable);
    }
    
    /**
     * 记录消息
     */
    @Override
    public final void logInfo(final String tag, final String message) {
        // Type 'i' maps to INFO and is written to the file.
        this.log(tag, message, null, 'i');
    }
    
    /**
     * 以错误级别记录消息
     */
    @Override
    public final void logWarn(final String tag, final String message) {
        // Warnings are recorded with type 'e', so in the file they appear as SEVERE.
        this.logErrorDetail(tag, message, null);
    }

}
