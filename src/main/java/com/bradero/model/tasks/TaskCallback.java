/*
 * Notified by a task once it has finished processing a step.
 */
package com.bradero.model.tasks;

public interface TaskCallback {
	void onComplete();
}
