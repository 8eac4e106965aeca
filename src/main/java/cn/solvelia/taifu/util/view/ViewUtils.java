package cn.solvelia.taifu.util.view;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void setViewMarginsTop(View view, int px) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = px;
        view.setLayoutParams(params);
    }

    public static void setViewMarginsLeft(View view, int px) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = px;
        view.setLayoutParams(params);
    }

    public static void setViewMarginsRight(View view, int px) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = px;
        view.setLayoutParams(params);
    }

    public static void setViewMarginsBottom(View view, int px) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = px;
        view.setLayoutParams(params);
    }

    /**
     * 按宽高比设置高度：高 = 屏幕宽 * hRatio / wRatio
     */
    public static void setLayoutHeight(View view, int wRatio, int hRatio, int screenWidth) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = screenWidth * hRatio / wRatio;
        view.setLayoutParams(params);
    }

    /**
     * 按宽高比设置宽度：宽 = 屏幕高 * wRatio / hRatio
     */
    public static void setLayoutWidht(View view, int wRatio, int hRatio, int screenHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenHeight * wRatio / hRatio;
        view.setLayoutParams(params);
    }
}
