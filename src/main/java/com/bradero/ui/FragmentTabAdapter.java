package com.bradero.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.bradero.main.App;

import java.util.List;
import java.util.WeakHashMap;

/**
 * A generic pager adapter for fragments.
 * Created fragments are cached by position in a {@link WeakHashMap}.
 *
 */
public class FragmentTabAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<Class<T>> fragmentClasses;
    private final WeakHashMap<Integer, T> fragmentCache;
    private final PageCallbacks<T> callbacks;
    private T currentFragment;

    /**
     * Constructs an adapter for the given
     * {@link FragmentManager}, with a number
     * of pages determined by the number of classes fed
     * through the second parameter.
     * @param fragmentManager an instance of {@link FragmentManager}
     * @param fragmentClasses a list of classes representing
     *                       fragments that this adapter will hold.
     *                       The index parameter used in different methods
     *                       throughout operation follows the
     *                       order of this list.
     * @param callbacks an instance of {@link PageCallbacks}, may be null
     */
    public FragmentTabAdapter(FragmentManager fragmentManager,
                              List<Class<T>> fragmentClasses,
                              PageCallbacks<T> callbacks) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragmentClasses = fragmentClasses;
        this.fragmentCache = new WeakHashMap<Integer, T>(fragmentClasses.size());
        this.callbacks = callbacks;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return callbacks == null? "" : callbacks.getPageTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: support dynamic insertion/deletion of fragments
        return -2;
    }

    /**
     * Returns the cached fragment for index, or creates one from the class at that index. The
     * index must be within the class list. The callback fires on every call, not only on creation.
     */
    @Override
    public Fragment getItem(int index) {
        if (fragmentCache.get(index) == null) {
            Class<T> fragmentClass = fragmentClasses.get(index);
            fragmentCache.put(index, createFragment(index, fragmentClass));
        }

        if (callbacks != null) callbacks.onFragmentInstantiated(index, fragmentCache.get(index));

        return fragmentCache.get(index);
    }

    /**
     * Creates a fragment out of a given fragment class, with an
     * empty arguments bundle. Derived implementations may override this
     * to supply their own arguments.
     * @param index the index/position of the fragment in the context of this adapter
     * @param fragmentClass the class used to generate the fragment.
     * @return the created fragment.
     */
    protected T createFragment(int index, Class<T> fragmentClass) {
        // The cast is unchecked. It holds because the name comes from a Class<T>.
        return (T) Fragment.instantiate(
                App.getContext(),
                fragmentClass.getName(),
                new Bundle());
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    public T getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {
        super.setPrimaryItem(container, position, object);
        // Tracks the page currently set as primary. The callback runs on every call, even when the
        // page is unchanged.
        currentFragment = (T) object;
        if (callbacks != null) callbacks.onPrimaryFragmentChanged(currentFragment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records whatever fragment the superclass returns, so the cache matches the attached
        // pages.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, (T) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Once the entry is dropped, the next request for this position creates a new fragment.
        fragmentCache.remove(position);
    }
}
