/*
 * Shows photos in a grid, one image per cell, loaded by Picasso, scaled to fit the cell and
 * showing no_image until the picture arrives.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnolor.bigbash.Model.PhotoGridProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<PhotoGridProperty> photoGrid = new ArrayList<>();

    public PhotoGridAdapter(Activity activity, ArrayList<PhotoGridProperty> photoGrid) {
        this.activity = activity;
        this.photoGrid = photoGrid;

    }

    public int getCount() {
        return photoGrid.size();
    }

    public Object getItem(int position) {
        return photoGrid.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        ImageView photo;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.photo_grid_layout, parent, false);
            // The layout's image view id is photu, as written here.
            viewHolder.photo = convertView.findViewById(R.id.photu);

            // The holder is kept on the cell so a recycled cell skips the lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // fit() waits until the cell is measured and then scales the picture to its bounds; the
        // placeholder also covers whatever a recycled cell showed before.
        Picasso.with(activity).load(photoGrid.get(position).getImage()).fit().placeholder(R.drawable.no_image).into(viewHolder.photo);


        return convertView;
    }


}
