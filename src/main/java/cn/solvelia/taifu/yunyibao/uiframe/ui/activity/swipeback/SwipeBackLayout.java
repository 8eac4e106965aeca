/*
 * A FrameLayout subclass with no behaviour of its own, only the constructors used from code and
 * from XML inflation.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.activity.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * SwipeBackActivityBase的返回类型，没有实现者
 */
public class SwipeBackLayout extends FrameLayout {

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
