/*
 * Keeps the dot indicators and the start button in step with the selected pager page. On page 1 it
 * shows the button and highlights the second dot. On any other page it hides the button and
 * highlights the first dot.
 */
package cn.solvelia.taifu.yunyibao.ui.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.solvelia.taifu.yunyibao.R;

import java.util.ArrayList;

public class MpageChangeClicker implements ViewPager.OnPageChangeListener {

    public View mBtnStart;//立即开始按钮   view

    /**
     * This is the same list BootPageActivity fills. It must hold at least two images, or
     * onPageSelected throws IndexOutOfBoundsException.
     */
    private ArrayList<ImageView> viewList;

    public MpageChangeClicker(View view, ArrayList<ImageView> viewList) {
        mBtnStart = view;
        this.viewList = viewList;
    }

    /**
     * Scroll progress and scroll state are ignored; only the settled selection changes the UI.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position 是当前选中的页面

        if (position == 1) {
            //按钮显示
            mBtnStart.setVisibility(View.VISIBLE);
            viewList.get(0).setImageResource(R.drawable.circle_white);
            viewList.get(1).setImageResource(R.drawable.circle_blue);

        } else {
            //按钮隐藏
            mBtnStart.setVisibility(View.GONE);
            viewList.get(0).setImageResource(R.drawable.circle_blue);
            viewList.get(1).setImageResource(R.drawable.circle_white);


        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
