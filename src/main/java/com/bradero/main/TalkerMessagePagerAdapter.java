/*
 * Supplies a pager with one fragment per entry in the owning ShowTalkerMessageActivity's messages.
 * createFragment hands each position to getMessageFragment, which reads that entry, casts it to
 * MessageToTalk and returns the fragment it creates. When the pager sets its primary item, the
 * current fragment is told through onPagerChanged.
 */
package com.bradero.main;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.bradero.model.MessageToTalk;
import com.bradero.ui.FragmentTabAdapter;

import java.util.Arrays;

public class TalkerMessagePagerAdapter extends FragmentTabAdapter {

    final ShowTalkerMessageActivity activity;

    public TalkerMessagePagerAdapter(
            ShowTalkerMessageActivity context,
            android.support.v4.app.FragmentManager mFragmentManager) {

        super(mFragmentManager, Arrays.asList(new Class[]{ShowTalkerMessageFragment.class}), null);
        this.activity = context;
    }

    protected ShowTalkerMessageFragment getMessageFragment(int position, Class<ShowTalkerMessageFragment> f) {
       // position is used directly as an index into activity.messages, so it must be a valid index
       // there. The element must be a MessageToTalk, or the cast throws ClassCastException.
       return ((MessageToTalk) activity.messages.get(position)).createFragment();
    }

    @Override
    protected Fragment createFragment(int position, Class f) {
        return getMessageFragment(position, f);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object obj) {
        super.setPrimaryItem(container, position, obj);

        // super.setPrimaryItem runs first, so getCurrentFragment reflects its result. When there is no current
        // fragment, nothing is notified. The cast holds for every fragment createFragment returns.
        if(getCurrentFragment() != null) {
            ((ShowTalkerMessageFragment) getCurrentFragment()).onPagerChanged();
        }
    }
}
