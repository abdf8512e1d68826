package com.zenretor.djs.app.view;

/**
 * 按钮状态
 */
public enum ButtonState {
	/** 禁用状态 */
	DISABLE,
	/** 启用状态 */
	ENABLE,
	/** 按下状态 */
	DOWN,
	/** 弹起状态 */
	UP;
}
