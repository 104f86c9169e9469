package com.bradero.model;

import android.content.Intent;

import java.util.List;

/**
 * Told by a FlowRunner when it has run its items, with the intent that started the flow.
 */
public interface FlowCallback {

	void onFinished(List<FlowItem> flowItems, Intent intent);

}
