/*
 * Base for models; toString shows the detail, or the class name plus :null when detail is null.
 */
package com.zenretor.djs.app.view;

/**
 * 数据模型基类
 */
public abstract class ModelBase {
	/** 服务端返回的明细信息 */
	public QuoteClientHead detail;

	@Override
	public String toString() {
		if (detail != null)
			return detail.toString();
		return new StringBuilder().append(getClass().getName())
				.append(":null").toString();
	}
	
	
}
