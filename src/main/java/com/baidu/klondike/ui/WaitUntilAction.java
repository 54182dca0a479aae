/*
 * An action that finishes on the first frame isSatisfied() returns true. After that it reports
 * done without asking again until a() clears the flag.
 */
package com.baidu.klondike.ui;

import com.badlogic.gdx.f.a.a_2;

/**
 * 直到某一条件满足时结束的动作
 *
 */
public abstract class WaitUntilAction extends a_2 {
	/**
	 * Once set, later frames skip isSatisfied(); only a() clears it.
	 */
	private boolean finished;

	@Override
	public boolean a(float delta) {
		if (finished) {
			return true;
		}

		if (isSatisfied(delta)) {
			finished = true;
			return true;
		}

		return false;
	}

	@Override
	public void a() {
		finished = false;
	}

	/**
	 * 条件是否满足
	 * @param offset 本帧经过的时间
	 * @return boolean 是否满足
	 */
	protected abstract boolean isSatisfied(float offset);
}
