package com.zenretor.djs.app.view;

import java.io.Serializable;

/**
 * 颜色配置参数
 */
public final class ColorScheme implements Serializable {
	/** 默认颜色 */
	private int color = 0xFF333333;
	/** 占位字符 */
	private String placeholder = " -";
	/** 是否启用 */
	private boolean enabled = false;
	/** 颜色模式 */
	private int mode = 0;
	
	
	/**
	 * 构造函数
	 */
	public ColorScheme() {
	}
	
	/**
	 * 获取占位符
	 * @return
	 */
	public String getPlaceholder() {
		return placeholder;
	}

	/**
	 * 根据模式指定颜色
	 * @param mode 目标模式值
	 */
	public void setMode(int mode) {
		this.mode = mode;
		// Mode 1 is red, 2 green and 0 the default grey. Any other mode is stored, but the colour
		// keeps its previous value.
		switch(mode) {
		case 1:
			//红色
			this.color = 0xFFFC3C2C;
			break;
			
		case 2:
			//绿色
			this.color = 0xFF00B049;
			break;
			
		case 0:
			//默认颜色
			this.color = 0xFF333333;
			break;
		}
	}

	/**
	 * 指定占位字符
	 * @param placeholder 占位字符，默认为" -"
	 */
	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	/**
	 * 获取颜色
	 * @return
	 */
	public int getColor() {
		return this.color;
	}

	/**
	 * 获取颜色模式
	 * @return
	 */
	public int getMode() {
		return this.mode;
	}
}
