/*
 * Lets a clickable actor claim a click. ClickHandler dispatches a DismissAction only when
 * consumesClick() returns false.
 */
package com.baidu.klondike.ui;

/**
 * 点击事件过滤器
 *
 */
public interface ClickFilter {
	boolean consumesClick();
}
