/*
 * Vertical pair of a large percentage number and a description line, where animateTo() counts the
 * number from its current value to a target over 800 ms.
 */
package com.duapps.coolermaster.cpucooler.cpuguard.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class NumProgressView extends LinearLayout {
	private final TextView number;
	private final TextView description;
	private AnimatorListenerAdapter animatorListener;
	/**
	 * Last value shown; each animation starts from it, so a second call continues from wherever
	 * the first one reached.
	 */
	private int value;

	public NumProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		number = new TextView(context);
		number.setTextColor(Color.WHITE);
		number.setTextSize(28);
		number.setText("0%");
		addView(number);
		description = new TextView(context);
		description.setTextColor(Color.WHITE);
		addView(description);
	}

	public void setDescriptionText(int resId) {
		description.setText(resId);
	}

	public void setAnimatorListener(AnimatorListenerAdapter listener) {
		animatorListener = listener;
	}

	public void animateTo(int target) {
		// Going from 40 to 75, the text runs from 40% up to 75% in whole numbers.
		ValueAnimator animator = ValueAnimator.ofInt(value, target);
		animator.setDuration(800);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Stored before it is displayed, so a call made mid-animation begins from the
				// value on screen.
				value = (Integer) animation.getAnimatedValue();
				number.setText(value + "%");
			}
		});
		if (animatorListener != null) {
			// The same listener object is attached to every animation started, so it hears the end
			// of each one.
			animator.addListener(animatorListener);
		}
		animator.start();
	}
}
