/*
 * Feeds a ViewPager from a caller-owned list of fragments, one page per entry in list order. The
 * list is kept by reference, not copied, so later changes to it change what getCount and getItem
 * return.
 */
package com.seldetix.waimaibiz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
