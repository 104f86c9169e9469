package com.bradero.model.flowmanager;

import android.os.Bundle;

import com.bradero.model.FlowItem;
import com.commonsware.cwac.wakeful.WakefulService;

import java.util.ArrayList;

/**
 * Reads a flow from the extras of a start_from_flow_manager intent and moves it on after its
 * items have run.
 */
public class FlowManager {

	private final FlowData flowData;

	public FlowManager(Bundle extras) {
		ArrayList<FlowItem> items = extras.getParcelableArrayList("flow_items");
		this.flowData = new FlowData(items, extras.getLong("flow_id"),
				FlowMode.values()[extras.getInt("flow_mode")], extras.getBundle("flow_extras"));
	}

	public FlowManager(FlowData flowData) {
		this.flowData = flowData;
	}

	public FlowData getFlowData() {
		return flowData;
	}

	/**
	 * With FlowMode.NONE nothing follows: the service that ran the flow lets go of its wake lock
	 * and stops.
	 */
	public void continueFlow(WakefulService service) {
		if (flowData.getMode() == FlowMode.NONE) {
			service.release();
			service.stopSelf();
		}
	}
}
