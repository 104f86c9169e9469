/*
 * Callback that receives OffsetSeekBar progress already shifted by min.
 */
package com.bradero.ui.widgets;

public interface OnRangeProgressListener {
	public void onRangeProgressChanged(OffsetSeekBar seekBar, int progress, boolean fromUser);
}
