/*
 * Holds one flow as FlowManager builds it: its FlowItem list, id, FlowMode and an extras Bundle.
 * The fields are final, yet the getters hand out the same list and Bundle objects, not copies.
 */
package com.bradero.model.flowmanager;

import android.os.Bundle;

import com.bradero.model.FlowItem;

import java.util.List;

/**
 * A flow: its items, id, mode and the extras it carries.
 */
public class FlowData {

	private final List<FlowItem> items;
	private final long flowId;
	private final FlowMode mode;
	private final Bundle flowExtras;

	public FlowData(List<FlowItem> items, long flowId, FlowMode mode, Bundle flowExtras) {
		this.items = items;
		this.flowId = flowId;
		this.mode = mode;
		this.flowExtras = flowExtras;
	}

	public List<FlowItem> getItems() {
		return items;
	}

	public long getFlowId() {
		return flowId;
	}

	public FlowMode getMode() {
		return mode;
	}

	public Bundle getFlowExtras() {
		return flowExtras;
	}
}
