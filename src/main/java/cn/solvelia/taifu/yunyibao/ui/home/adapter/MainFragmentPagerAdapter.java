/*
 * Serves a view pager's pages from a fragment list the caller builds. Page i is the list's element
 * i and the count is the list's size, so the list's order is the page order.
 */
package cn.solvelia.taifu.yunyibao.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 首页三个页面：首页、消息、个人中心
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    public MainFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
