package com.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Stand-in for the animation library's end listener: a(animator) runs when the animation ends. */
public abstract class b extends AnimatorListenerAdapter {
	public abstract void a(a_2 animator);

	@Override
	public void onAnimationEnd(Animator animator) {
		a((a_2) animator);
	}
}
