/*
 * Keeps a list of fragment classes parallel to the tabs: addFragmentTab appends one class and one
 * tab at the same index, so tab position i maps to fragmentClasses.get(i). Callers set the
 * container, fragment manager and saved state before build(), which registers this layout as its
 * own selection listener and selects tab 0 on a fresh start. Each selection runs one transaction
 * that adds or shows the chosen fragment, hides the others, and then reports the new and old index
 * to the listener.
 */
package com.app.shenqianapp.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: each tab shows its fragment in the container and hides the others. Fragments are
 * created on first selection and found again by tag, also after the activity is recreated.
 */
public class HomeTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {
    private int containerId;
    private Bundle savedInstanceState;
    private FragmentManager fragmentManager;
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private OnTabChangedListener tabChangedListener;
    /**
     * -1 until the first selection, so the first onTabChanged call gets -1 as oldIndex.
     */
    private int currentIndex = -1;

    public interface OnTabChangedListener {
        void onTabChanged(int index, int oldIndex);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTabLayout setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public HomeTabLayout setSavedInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    public HomeTabLayout setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public HomeTabLayout addFragmentTab(HomeTabItemView itemView, Class<? extends Fragment> fragmentClass) {
        fragmentClasses.add(fragmentClass);
        addTab(newTab().setCustomView(itemView), false);
        return this;
    }

    public HomeTabLayout setOnTabChangedListener(OnTabChangedListener listener) {
        this.tabChangedListener = listener;
        return this;
    }

    // Shows the first tab; after recreation the caller selects the saved one instead
    public void build() {
        addOnTabSelectedListener(this);
        if (savedInstanceState == null && getTabCount() > 0) {
            getTabAt(0).select();
        }
    }

    @Override
    public void onTabSelected(Tab tab) {
        int index = tab.getPosition();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentClasses.size(); i++) {
            // Looking fragments up by their class-name tag lets the ones the manager restores
            // after recreation be found and reused instead of added twice.
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentClasses.get(i).getName());
            if (i == index && fragment == null) {
                transaction.add(containerId, fragmentManager.getFragmentFactory().instantiate(
                        getContext().getClassLoader(), fragmentClasses.get(i).getName()), fragmentClasses.get(i).getName());
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Lets a tab switch go through even after the activity's state is saved; if the activity
        // is then recreated, that change can be lost.
        transaction.commitAllowingStateLoss();
        int oldIndex = currentIndex;
        currentIndex = index;
        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(index, oldIndex);
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
    }

    @Override
    public void onTabReselected(Tab tab) {
    }
}
