/*
 * Supplies the pages of a ViewPager, one per PhotoGridProperty, each showing a zoomable image
 * loaded by Picasso over a subtitle. instantiateItem builds a page, adds it to the pager and
 * returns the page view itself as the key object. isViewFromObject matches by identity and
 * destroyItem removes that same view, so the three methods depend on the key being the page view.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnolor.bigbash.Extra.TouchImageView;
import com.calnolor.bigbash.Model.PhotoGridProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {

    private Activity _activity;
    private ArrayList<PhotoGridProperty> photoGrid;

    public SliderAdapter(Activity activity, ArrayList<PhotoGridProperty> photoGrid) {
        this._activity = activity;
        this.photoGrid = photoGrid;
    }

    @Override
    public int getCount() {
        return this.photoGrid.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the key to be a RelativeLayout, so slide_image_layout's root must be
        // one or this throws ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.slide_image_layout, container,
                false);

        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        TextView subTitle = (TextView) viewLayout.findViewById(R.id.sub_title);

        ((ViewPager) container).addView(viewLayout);

        subTitle.setText(photoGrid.get(position).getSubtitle());

        Picasso.with(_activity)
                .load(photoGrid.get(position).getImage())
                .placeholder(R.drawable.no_image)
                .into(imgDisplay);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
