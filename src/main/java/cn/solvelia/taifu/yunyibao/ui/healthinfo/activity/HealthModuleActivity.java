/*
 * Shows health-info categories as swipeable tabs. onCreate binds views and asks
 * HealthModulePresenter for the module list; setData, the HealthModuleView callback, builds one
 * HealthModuleFragment per module and only then attaches the ViewPager adapter and tab strip,
 * since the adapter reads fragmentlist and entity. The adapter keeps fragments attached by hiding
 * and showing them instead of detaching. The back button is the only click source, so any click
 * finishes the activity.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.widget.astuetz.PagerSlidingTabStrip;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.healthinfo.presenter.HealthModulePresenter;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.HealthModuleEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.fragment.HealthModuleFragment;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.view.HealthModuleView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资讯分类页面
 */
public class HealthModuleActivity extends BaseActivity implements View.OnClickListener, HealthModuleView {
    /**
     * Tab titles, filled by getPageTitle rather than by setData.
     */
    private List<String> title;

    @BindView(R.id.img_backAdd)
    ImageView mImgBack;

    @BindView(R.id.tv_text)
    TextView mTvText;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    /**
     * Module list last passed to setData; getPageTitle reads its titles.
     */
    private HealthModuleEntity entity;
    /**
     * One fragment per module, in module order; getItem, getCount and destroyItem index into it,
     * so it has to be filled before the adapter is attached.
     */
    private ArrayList<HealthModuleFragment> fragmentlist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resarticle_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title = new ArrayList<>();
        mTvText.setText(getString(R.string.health_info));
        mImgBack.setOnClickListener(this);
        // The activity itself is handed to the presenter as its HealthModuleView; the request
        // starts before showDialog runs.
        HealthModulePresenter presenter = new HealthModulePresenter(this);
        presenter.getHealthModule();
        showDialog();
    }


    @Override
    public void onClick(View v) {
        // Only mImgBack registers this listener, so the clicked view is not checked.
        finish();
    }

    @Override
    public void setData(HealthModuleEntity result) {
        entity = result;
        fragmentlist = new ArrayList<>();
        // Each module becomes a fragment whose arguments carry its id and title; three modules
        // give three pages at positions 0 to 2, and an empty module list gives an adapter with
        // zero pages.
        for (int i = 0; i < result.module.size(); i++) {
            HealthModuleFragment fragment = new HealthModuleFragment();
            Bundle bundle = new Bundle();
            HealthModuleEntity.ModuleEntity moduleEntity = result.module.get(i);
            bundle.putString("id", moduleEntity.id);
            bundle.putString("title", moduleEntity.title);
            fragment.setArguments(bundle);
            fragmentlist.add(fragment);
        }
        // Attached only after fragmentlist is complete, because getCount and getItem read it as
        // soon as the pager asks for pages.
        mViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager()));
        // The tab strip takes its tabs from the pager's adapter, so it is linked after setAdapter.
        mTabs.setViewPager(mViewPager);
        setColor();
    }


    @SuppressLint("InlinedApi")
    public void setColor() {
        mTabs.setBackgroundColor(getResources().getColor(R.color.white));
        mTabs.setTextSize(16);
        mTabs.setIndicatorColorResource(android.R.color.holo_blue_light);
        mTabs.setTextColorResource(R.color.text_black);
        mTabs.setIndicatorHeight(10);
        mTabs.setUnderlineColorResource(android.R.color.holo_blue_light);
        // Style 0 is Typeface.NORMAL, so tabs use the default face without bold or italic.
        mTabs.setTypeface(Typeface.DEFAULT, 0);
        mTabs.setUnderlineHeight(2);
        // All three callbacks are empty, so page changes trigger nothing here.
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Empty, as are showContentView, showErrView and showEmptyView, so none of these states
     * changes the screen.
     */
    @Override
    public void showLoadingView() {

    }


    @Override
    public void showContentView() {

    }

    /**
     * Overrides instantiateItem and destroyItem so pages are shown and hidden through fManager
     * instead of detached, keeping each created fragment attached.
     */
    class ViewPageAdapter extends FragmentPagerAdapter {
        private FragmentManager fManager;

        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
            fManager = fm;
        }

        @Override
        public Fragment getItem(int position) {//显示第position的控件
            return fragmentlist.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Appends every module title on each call and then indexes; the first
            // entity.module.size() entries follow module order, so title.get(position) is the
            // title of the module at position.
            for (int i = 0; i < entity.module.size(); i++) {
                title.add(entity.module.get(i).title);
            }
            return title.get(position);
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) { // 实例化第position的控件并显示
            // super reuses the fragment already added for this position or adds the one from
            // getItem; the extra transaction makes it visible again after destroyItem hid it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Hides the fragment instead of calling super, so it stays attached when its page
            // scrolls out of range.
            Fragment fragment = fragmentlist.get(position);
            fManager.beginTransaction().hide(fragment).commit();
        }
    }

    @Override
    public void showErrView() {

    }

    @Override
    public void showEmptyView() {

    }
}
