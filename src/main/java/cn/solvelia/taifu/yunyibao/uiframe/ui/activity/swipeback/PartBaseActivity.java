/*
 * Activity extending the base one that calls setStatusBar again after the base onCreate has
 * already run it. Its override only delegates to the base.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.activity.swipeback;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

public class PartBaseActivity extends BaseActivity
{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
    }
}
