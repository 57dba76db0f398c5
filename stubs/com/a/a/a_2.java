package com.a.a;

import android.animation.ValueAnimator;

/** Stand-in for the animation library's animator, on the platform's ValueAnimator. */
public class a_2 extends ValueAnimator {
	public a_2(int from, int to) {
		setIntValues(from, to);
	}
}
