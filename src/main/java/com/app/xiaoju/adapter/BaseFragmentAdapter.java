/*
 * Feeds a ViewPager from a list of fragment and title pairs. getItem, getCount and getPageTitle
 * all index the same models list, so a page's fragment and its tab title always share one
 * position.
 */
package com.app.xiaoju.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; page titles come from the models.
 */
public class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    /**
     * Held as passed in, not copied. A position outside 0 to size minus one makes get() throw
     * IndexOutOfBoundsException.
     */
    private List<ViewPagerFragmentModel> models;

    public BaseFragmentAdapter(FragmentManager fm, List<ViewPagerFragmentModel> models) {
        super(fm);
        this.models = models;
    }

    @Override
    public Fragment getItem(int position) {
        return models.get(position).fragment;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return models.get(position).title;
    }

    /**
     * Pairs one page's fragment with its tab title; the outer adapter reads the private fields
     * directly.
     */
    public static class ViewPagerFragmentModel {
        private Fragment fragment;
        private String title;

        public ViewPagerFragmentModel(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }
}
