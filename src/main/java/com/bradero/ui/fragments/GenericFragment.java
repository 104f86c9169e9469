/*
 * Declares an empty support-library Fragment subclass that adds no behavior of its own.
 */
package com.bradero.ui.fragments;

import android.support.v4.app.Fragment;

public class GenericFragment extends Fragment {
}
