/*
 * Supplies a ViewPager with two full-screen image pages. Each page is built from a fixed array of
 * drawables when the pager asks for it, and is removed when the pager discards it.
 */
package cn.solvelia.taifu.yunyibao.ui.splash;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.solvelia.taifu.yunyibao.R;

/**
 * 引导页的两张图片
 */
public class BootPagerAdapter extends PagerAdapter {

    /**
     * Page order and page count both come from this array, so adding a drawable here adds a page.
     */
    private int[] mImages = {R.drawable.guide_one, R.drawable.guide_two};
    private Context mContext;

    public BootPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call builds a fresh ImageView with no recycling. The view itself is returned as the
        // page key, which is why isViewFromObject compares by identity and destroyItem casts the
        // key back to a View.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(mImages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
