/*
 * Hooks a pager adapter calls as fragments are created, shown and titled.
 */
package com.bradero.ui;

import android.support.v4.app.Fragment;

public interface PageCallbacks<T extends Fragment> {
    public void onFragmentInstantiated(int position, Fragment fragment);
    public void onPrimaryFragmentChanged(T selected);
    public String getPageTitle(int index);
}
