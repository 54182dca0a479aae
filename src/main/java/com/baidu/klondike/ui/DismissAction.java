package com.baidu.klondike.ui;

import com.badlogic.gdx.f.a.c_2;

/**
 * 点击后派发的事件
 *
 */
public class DismissAction extends c_2 {
	// no implementation required
}
