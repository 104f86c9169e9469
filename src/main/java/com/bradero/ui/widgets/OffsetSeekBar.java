/*
 * Seek bar that maps an integer range with any lower bound onto the platform's 0-based progress.
 * setMinMax stores the lower bound in min and sets the bar's max to the span. setProgress and
 * getProgressMin convert between range values and raw progress, and setRangeListener reports
 * progress already shifted by min.
 */
package com.bradero.ui.widgets;

import android.content.Context;
import android.view.ViewDebug;
import android.widget.SeekBar;

public class OffsetSeekBar extends SeekBar {

	int min = 0;
	private int range = 100;
	OnRangeProgressListener listener;

	public OffsetSeekBar(Context context) {
		super(context);
	}

	@Override
	@Deprecated
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		super.setOnSeekBarChangeListener(l);
	}

	public void setRangeListener(OnRangeProgressListener listener) {
		this.listener = listener;
		setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (OffsetSeekBar.this.listener != null) {
					// The raw progress is shifted up by min, so the listener sees range values.
					OffsetSeekBar.this.listener.onRangeProgressChanged(
							OffsetSeekBar.this, min + progress, fromUser);
				}
			}
		});
	}

	public void setMinMax(int min, int max) {
		this.min = min;
		// For setMinMax(5, 20) the bar runs from 0 to 15, and a raw progress of 7 stands for 12.
		range = max - min;
		setMax(range);
	}

	@Override
	public synchronized void setProgress(int progress) {
		// This takes a range value, so with min 5, setProgress(12) stores raw 7.
		super.setProgress(progress - min);
	}

	@Override
	@ViewDebug.ExportedProperty(category = "progress")
	public synchronized int getProgress() {
		return super.getProgress();
	}

	public synchronized int getProgressMin() {
		return getProgress() + min;
	}

	/**
	 * Returns the bar's 0-based minimum; the offset from setMinMax is kept in min.
	 */
	@Override
	public int getMin() {
		return 0;
	}
}
