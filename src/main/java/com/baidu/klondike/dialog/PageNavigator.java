/*
 * Paging callbacks used by PageButton: visibility, availability and the move for each direction.
 */
package com.baidu.klondike.dialog;

public interface PageNavigator {
    boolean isPreviousVisible();
    boolean canGoPrevious();
    void goPrevious();

    boolean isNextVisible();
    boolean canGoNext();
    void goNext();
}
