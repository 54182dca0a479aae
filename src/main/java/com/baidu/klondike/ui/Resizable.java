package com.baidu.klondike.ui;

/**
 * 响应游戏屏幕大小变化
 *
 */
public interface Resizable {
	/**
	 * 游戏屏幕大小变化时触发
	 */
	public void onResize();
}
