package com.alralio.commons.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * Generic fragment which extends the support package's {@link android.support.v4.app.Fragment}.
 */
public class MindMeFragment extends Fragment {
}
