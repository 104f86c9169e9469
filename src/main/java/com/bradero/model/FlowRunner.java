package com.bradero.model;

import android.content.Intent;

import com.bradero.main.App;
import com.commonsware.cwac.wakeful.WakefulService;

import java.util.List;

/**
 * Runs the items of a flow in order, each as a wakeful service start, then tells the callback.
 */
public class FlowRunner {

	private final List<FlowItem> flowItems;
	private final FlowCallback callback;
	private final Intent intent;

	public FlowRunner(List<FlowItem> flowItems, FlowCallback callback, Intent intent) {
		this.flowItems = flowItems;
		this.callback = callback;
		this.intent = intent;
	}

	public void start() {
		for (FlowItem item : flowItems) {
			WakefulService.startWakeful(App.getContext(), item.getIntent());
		}
		callback.onFinished(flowItems, intent);
	}
}
