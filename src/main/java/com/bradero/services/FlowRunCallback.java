/*
 * Continues a flow after FlowRunner finishes. It rebuilds FlowData from the returned items with
 * the original flow id and extras, sets FlowMode.NONE, and passes the ConditionCheckerService to
 * FlowManager.continueFlow. The intent argument is not used.
 */
package com.bradero.services;

import android.content.Intent;

import com.bradero.model.FlowCallback;
import com.bradero.model.FlowItem;
import com.bradero.model.flowmanager.FlowData;
import com.bradero.model.flowmanager.FlowManager;
import com.bradero.model.flowmanager.FlowMode;

import java.util.List;

class FlowRunCallback implements FlowCallback {
	final ConditionCheckerService service;
	private final FlowData flowData;

	FlowRunCallback(ConditionCheckerService service, FlowData flowData) {
		this.service = service;
		this.flowData = flowData;
	}

	@Override
	public void onFinished(List<FlowItem> flowItems, Intent intent) {
		FlowData fields = new FlowData(flowItems, flowData.getFlowId(), FlowMode.NONE,
				flowData.getFlowExtras());
		new FlowManager(fields).continueFlow(service);
	}
}
