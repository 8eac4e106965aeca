package cn.solvelia.taifu.widget.astuetz;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 顶部标签栏，标题取自ViewPager的适配器
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
