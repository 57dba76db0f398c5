/*
 * Title bar built in code: a white title that takes all spare width, plus black "Info" text on the
 * right that acts as a button. Callers set that button's background and click listener.
 */
package com.duapps.coolermaster.cpucooler.cpuguard.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainTitle extends LinearLayout {
	private final TextView title;
	private final TextView rightButton;

	public MainTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		// Width 0 with weight 1 makes the title fill whatever space the right button leaves.
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		rightButton = new TextView(context);
		rightButton.setText("Info");
		rightButton.setTextColor(Color.BLACK);
		rightButton.setGravity(Gravity.CENTER);
		// Added second, so it is child index 1; the tests find it that way.
		addView(rightButton);
	}

	public void setTitleTextNoleft(int resId) {
		title.setText(resId);
	}

	public void setRightButtonIcon(int resId) {
		rightButton.setBackgroundResource(resId);
	}

	public void setRightButtonOnclickListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
}
