/*
 * Declares static native entry points into the ViewData library, which the static initializer
 * loads once when the class is first used.
 */
package com.zenretor.api.ndk;

/**
 * ViewData本地库接口
 * 
 */
public class ViewDataLib {

	// 扩展类库是否可用
	private static boolean loaded = true;

	static {
		try {
			// 载入指定的native类库
			System.loadLibrary("ViewData");
		} catch (Exception | UnsatisfiedLinkError e) {
			// A load failure is caught and printed so the class still initializes, but calls to
			// the native methods cannot then be bound.
			loaded = false;
			e.printStackTrace();
		}
	}

	// 创建ViewData对象
	public static native void createViewDataInterface();

	// 连接服务器
	public static native boolean connectToOwner(final int ownerId);

	// 创建技术指标接口
	public static native void createTechIndex(final String definitions, final String name);

	// 计算技术指标
	public static native String computeTechIndex(final String jsonData);

}
