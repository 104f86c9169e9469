package com.bradero.model.flowmanager;

/**
 * How a flow goes on once its items have run. NONE: nothing follows.
 */
public enum FlowMode {
	NONE
}
