/*
 * Shows the image URLs passed in the intent as swipeable pages, opening on the requested index,
 * with a TabLayout tied to the pager to mark the current page.
 */
package com.lge.service.solution.qna;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.qna.photo.PhotoViewAdapter;

import java.util.ArrayList;

public class ServiceImageViewActivity extends ServiceBaseActivity {
    private static final String TAG = "ServiceImageViewActivity";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        mContext = this;

        Intent intent = getIntent();
        ArrayList<String> imageUriList = intent.getStringArrayListExtra("INTENT_QNA_IMAGE_URI_LIST");
        // A missing position defaults to 0, the first image; the URL list has no default and is
        // handed to PhotoViewAdapter as received.
        int position = intent.getIntExtra("INTENT_QNA_IMAGE_POSITION", 0);

        ViewPager viewPager = findViewById(R.id.view_pager);

        PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter(mContext, imageUriList);
        viewPager.setAdapter(photoViewAdapter);
        viewPager.setCurrentItem(position);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The true argument asks the tabs to refresh when the pager's adapter changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }
}
