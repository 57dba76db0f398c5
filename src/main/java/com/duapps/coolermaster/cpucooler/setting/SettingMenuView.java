/*
 * Overlay whose only entry opens LockScreenSettingActivity; a tap anywhere on the overlay, the
 * entry included, hides it.
 */
package com.duapps.coolermaster.cpucooler.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.booster.master.cooler.R;
import com.duapps.coolermaster.cpucooler.lockscreen.LockScreenSettingActivity;

public class SettingMenuView extends FrameLayout implements View.OnClickListener {
	private final TextView lockScreenEntry;

	public SettingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lockScreenEntry = new TextView(context);
		lockScreenEntry.setText(R.string.lock_screen_setting);
		lockScreenEntry.setTextColor(Color.BLACK);
		lockScreenEntry.setBackgroundColor(Color.WHITE);
		lockScreenEntry.setPadding(32, 32, 32, 32);
		// The entry sits in the top-right corner at its natural size.
		addView(lockScreenEntry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		lockScreenEntry.setOnClickListener(this);
		// The overlay listens too, so tapping outside the entry dismisses the menu.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Hidden first whatever the source of the tap, so opening the setting also leaves the menu
		// closed.
		setVisibility(GONE);
		if (view == lockScreenEntry) {
			getContext().startActivity(new Intent(getContext(), LockScreenSettingActivity.class));
		}
	}
}
