package com.evretor.luoluo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager (activity_image); ImageActivity uses it as a plain ViewPager.
 */
public class ImgViewPager extends ViewPager {

    /**
     * Layout inflation calls this two-argument constructor for the pager declared in XML.
     */
    public ImgViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
