/*
 * Callback that receives the component name of an extension that changed.
 */
package com.alralio.extensions;

import android.content.ComponentName;

public interface ExtensionChangeListener {
	void onExtensionChanged(ComponentName component);
}
