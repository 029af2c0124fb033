/*
 * Shows a swipeable set of images passed in through the Intent, with a page counter in the title
 * bar. initView reads the "photo" string list and the starting "position" extras, attaches
 * MyPagerAdapter over that list and jumps to the start page. setEvent then keeps the counter in
 * step as the user swipes. MyPagerAdapter reads the same stringList field, so the list must be
 * loaded before the adapter is attached.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.ui.fragment.ImageChildFragment;
import com.evretor.luoluo.view.ImgViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseActivity {

    /**
     * These three views are assigned by ImageActivity_ViewBinding, not by this class.
     */
    TextView tvTitle;
    TextView tvTitle1;
    ImgViewPager viewPage;

    private int position;
    private List<String> stringList = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;

    @Override
    protected int setView() {
        return R.layout.activity_image;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        stringList = getIntent().getStringArrayListExtra("photo");
        position = getIntent().getIntExtra("position", 0);

        // The counter is split over two views. With five images and a start position of 2,
        // tvTitle1 shows "/5" and tvTitle shows "3", since the index is shifted to count from one.
        tvTitle1.setText(String.format("/%d", stringList.size()));
        tvTitle.setText(position + 1 + "");

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        viewPage.setAdapter(myPagerAdapter);
        // A limit equal to the image count keeps every page's fragment alive once it has been
        // created, so swiping back does not rebuild it.
        viewPage.setOffscreenPageLimit(stringList.size());
        // This is set after the adapter is attached, because the pager can only move to a page its
        // adapter reports.
        viewPage.setCurrentItem(position);
        myPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setEvent() {
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvTitle.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //设置状态栏字体颜色
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.ll_bar)  //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(false)
                .init();  //必须调用方可应用以上所配置的参数
    }

    /**
     * Serves pages straight from the activity's stringList: the page count is its size, and page i
     * shows entry i.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return stringList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return ImageChildFragment.newInstance(stringList.get(position));
        }
    }
}
