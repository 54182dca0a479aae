/*
 * The click listener behind Button and ButtonLabel. On each click it asks its filter whether the
 * click was consumed, and otherwise dispatches a DismissAction.
 */
package com.baidu.klondike.ui;

import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.utils.r;

public class ClickHandler extends com.badlogic.gdx.f.a.c.b {
	private ClickFilter filter;

	public ClickHandler() {
		// no implementation required
	}

	public ClickHandler(ClickFilter filter) {
		this.filter = filter;
	}

	@Override
	public void b(f event, float x, float y) {
		// With a null filter, as the no-argument constructor leaves it, every click dispatches.
		// The filter's side effects, such as closing a dialog, run here.
		if (filter == null || !filter.consumesClick()) {
			// The action is taken from r.b(), passed to event.e().a(), then handed back through
			// r.a().
			DismissAction action = r.b(DismissAction.class);
			event.e().a(action);
			r.a(action);
		}
	}
}
