/*
 * Shows or hides a progress menu item. A show request made before any item is set is remembered
 * and replayed once setMenuItem supplies one.
 */
package com.bradero.main;

import android.view.MenuItem;

public class ProgressActivityHelper {

	private MenuItem menuItem;
	private boolean pendingShow = false;

	public void setMenuItem(MenuItem mi) {
		menuItem = mi;
		if (pendingShow) {
			pendingShow = false;
			showProgress2(0);
		}
	}

	public void showProgress2(int progress) {
		App.log("ProgressActivityHelper - showProgress(): " + Boolean.toString(menuItem != null),
				LogType.LOG_TYPE_D);
		if (menuItem != null) {
			menuItem.setVisible(true);
		} else {
			pendingShow = true;
		}
	}

	public void hideProgress2() {
		App.log("ProgressActivityHelper - hideProgress(): " + Boolean.toString(menuItem != null),
				LogType.LOG_TYPE_D);
		if (menuItem != null) {
			menuItem.setVisible(false);
		} else {
			// Without an item, hiding only cancels any remembered show request.
			pendingShow = false;
		}
	}

}
