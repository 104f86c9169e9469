package com.alralio.commons.ui.fragments.wizards;

import android.support.v4.app.ListFragment;

/**
 * Base of the wizard's list pages: a support ListFragment whose layout the pages inflate
 * themselves (with android.R.id.list in it).
 */
public class CustomListFragment extends ListFragment {
}
