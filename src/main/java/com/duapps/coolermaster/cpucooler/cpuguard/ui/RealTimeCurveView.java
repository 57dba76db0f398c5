/*
 * Custom view that registers itself with CpuTempRecorder when constructed, redraws whenever a
 * temperature is recorded and passes each reading to an optional listener. Drawing reads the
 * recorder's list directly, so the view keeps no copy of the data.
 */
package com.duapps.coolermaster.cpucooler.cpuguard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.duapps.coolermaster.cpucooler.cpuguard.CpuTempRecorder;

import java.util.List;

/** Draws the temperatures that CpuTempRecorder keeps, 0 to 100 degrees from bottom to top. */
public class RealTimeCurveView extends View {

	public interface CpuStatusChangeListener {
		void onCpuTempChanged(double currentTemp);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CpuStatusChangeListener listener;
	private boolean hidden;

	public RealTimeCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		// The recorder holds only one view, so the most recently constructed curve view replaces
		// any earlier one.
		CpuTempRecorder.getInstance().setCurveView(this);
	}

	public void setCpuStatusChangeListener(CpuStatusChangeListener listener) {
		this.listener = listener;
	}

	public void hideCurve() {
		hidden = true;
		invalidate();
	}

	public void resetCurve() {
		hidden = false;
		invalidate();
	}

	public void onTemperatureRecorded(int temperature) {
		invalidate();
		if (listener != null) {
			listener.onCpuTempChanged(temperature);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		List<Integer> temperatures = CpuTempRecorder.getInstance().getTemperatures();
		if (hidden || temperatures.isEmpty()) {
			return;
		}
		// Spacing is fixed by MAX_COUNT, not by the current count: on a 290 px wide view the step
		// is 10, so a partly filled list draws only over the left part.
		float step = getWidth() / (float) (CpuTempRecorder.MAX_COUNT - 1);
		Path path = new Path();
		for (int i = 0; i < temperatures.size(); i++) {
			// Maps 0 degrees to the bottom and 100 to the top: 40 degrees on a 200 px high view
			// gives y = 120.
			float y = getHeight() * (1 - temperatures.get(i) / 100f);
			if (i == 0) {
				// The first point starts the path at x 0; the lineTo to the same spot right after
				// it draws nothing.
				path.moveTo(0, y);
			}
			path.lineTo(i * step, y);
		}
		canvas.drawPath(path, paint);
	}
}
