/*
 * Feeds a ViewPager with one new ImageView per page, which Glide fills from the string list. The
 * view itself serves as the page key that the pager hands back to isViewFromObject and
 * destroyItem.
 */
package com.lge.service.solution.qna.photo;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per image. Like the attachment lists, an entry with an http(s) scheme is loaded as a
 * URL and one without a scheme as a local file path.
 */
public class PhotoViewAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> mImageUriList;

    public PhotoViewAdapter(Context context, ArrayList<String> imageUriList) {
        mContext = context;
        // A null list gives a pager with no pages.
        mImageUriList = imageUriList != null ? imageUriList : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mImageUriList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        String image = mImageUriList.get(position);
        Uri uri = Uri.parse(image);
        // An entry without a scheme, such as an absolute path, is loaded as a File; any entry with
        // a scheme, such as content, file or http, is loaded as a Uri.
        if (uri.getScheme() == null) {
            Glide.with(mContext).load(new File(image)).into(imageView);
        } else {
            Glide.with(mContext).load(uri).into(imageView);
        }

        // Each page fills the pager.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
