/*
 * A ViewPager subclass that adds no behaviour; its two constructors let it be created in code or
 * inflated from layout XML.
 */
package com.lge.service.solution.qna.photo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the full-screen image viewer (activity_image_view).
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
