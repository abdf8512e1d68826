/*
 * Contract of a tabbed container: turns swiping on or off and reports whether it is at the top.
 */
package com.lorsaren.taxis;

/**
 * 带选项卡的页面容器.
 */
public interface TabContainer {

	void setSwipeEnabled(boolean enabled);

	/** 刷新当前选项卡页面. */
	boolean isAtTop();
}
