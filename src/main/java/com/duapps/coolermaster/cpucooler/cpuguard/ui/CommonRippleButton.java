/*
 * A plain Button subclass that adds nothing, usable from XML through the two-argument constructor.
 */
package com.duapps.coolermaster.cpucooler.cpuguard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CommonRippleButton extends Button {
	public CommonRippleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
