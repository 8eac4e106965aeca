/*
 * Shows a full-screen ViewPager guide with dot indicators and an enter button, then opens
 * HomeActivity when the button is tapped. onCreate records in preferences that the guide has been
 * shown, binds the views, and calls setMargin. setMargin builds the dots and lifts the button by
 * an amount tied to screen height. It then passes dots and button to setPageView, which attaches
 * the adapter and a MpageChangeClicker that swaps dot images and button visibility as pages
 * change.
 */
package cn.solvelia.taifu.yunyibao.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import java.util.ArrayList;

public class BootPageActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.viewpage)
    ViewPager mViewPage;
    @BindView(R.id.tv_enter)
    TextView mTvEnter;
    @BindView(R.id.line)
    LinearLayout mLine;//小白点


    private ArrayList<ImageView> viewList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理去掉标题栏代码
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        // requestWindowFeature above must run before setContentView, so the layout is set only
        // after the window flags.
        setContentView(R.layout.activity_bootpage);
        // SplashActivity reads this key with a default of true, so after this write it goes
        // straight to HomeActivity.
        ShareManager.put(this, "isFirst", false);//标记引导页已显示过，之后不再显示
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; setMargin below needs mLine and mTvEnter to be non-null.
        ButterKnife.bind(this);

        setMargin();//小白点

    }

    public void setMargin() {
        viewList = new ArrayList<>();

        // Exactly two dots are made, and MpageChangeClicker reads indexes 0 and 1 of this list, so
        // the count and the listener go together.
        for (int i = 0; i < 2; i++) {
            ImageView imageView = new ImageView(this);//创建一个ImageView
            imageView.setImageResource(R.drawable.circle_white);//设置ImageView图片
            if (i == 1) {
                // 如果初始化第二个则需要改变paddingLeft值 使之与第一个相隔一段距离
                imageView.setPadding(10, 0, 0, 0);
            }
            viewList.add(imageView);
            mLine.addView(imageView);

        }

        //动态设置立即体验按钮变化
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The cast applies to mHeight alone, so the product and division below are integer math: a
        // 1240-pixel-tall display gives 1240 * 66 / 620 = 132 pixels of bottom margin.
        float mHeight = metric.heightPixels;

        // The cast requires the button's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mTvEnter.getLayoutParams();
        // 设置边距
        mLayoutParams.setMargins(0, 0, 0, (int) mHeight * 66 / 620);
        // 重新设置按钮布局参数
        mTvEnter.setLayoutParams(mLayoutParams);

        //设置立即体验按钮触发事件
        mTvEnter.setOnClickListener(this);

        //view list
        setPageView(this, mTvEnter, mViewPage, viewList);


    }

    /**
     * @param context  传入上下文对象
     * @param view     传入至需要监听的view
     * @param vpage    控件的
     * @param viewList 小白点列表
     */
    public void setPageView(Context context, View view, ViewPager vpage, ArrayList<ImageView> viewList) {
        //实例化适配器
        BootPagerAdapter bootPagerAdapter = new BootPagerAdapter(context);
        //为控件绑定适配器
        vpage.setAdapter(bootPagerAdapter);
        //给设备上白点设置显示状态
        vpage.setCurrentItem(0);
        // The page listener is registered only after setCurrentItem(0), so it never sees the
        // initial page; this line highlights the first dot for it.
        viewList.get(0).setImageResource(R.drawable.circle_blue);

        //当页面发生变化的时候，监听页面变化
        MpageChangeClicker mpageChage = new MpageChangeClicker(view, viewList);
        vpage.setOnPageChangeListener(mpageChage);
    }

    @Override
    public void onClick(View v) {
        // Starts HomeActivity and finishes this guide, so pressing back from home does not return
        // here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
