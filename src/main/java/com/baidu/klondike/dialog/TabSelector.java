/*
 * Shared current-tab state that tab buttons read while drawing and change when clicked.
 */
package com.baidu.klondike.dialog;

public interface TabSelector {
    public int getCurrentTab();
    public void setCurrentTab(int tabIndex);
}
