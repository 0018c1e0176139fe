/*
 * Lists photos, each row showing a title, a date and an image loaded by Picasso with no_image
 * shown until it arrives. Rows are recycled through a ViewHolder kept in the row view's tag.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.bigbash.Model.PhotoListProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * The constructor swaps in the caller's list, so the adapter reads that list directly.
     */
    ArrayList<PhotoListProperty> photo_list = new ArrayList<>();

    public PhotoListAdapter(Activity activity, ArrayList<PhotoListProperty> photo_list) {
        this.activity = activity;
        this.photo_list = photo_list;

    }

    public int getCount() {
        return photo_list.size();
    }

    public Object getItem(int position) {
        return photo_list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView title,date;
        ImageView photo;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate and look up the three views only for a new row; a recycled row brings back its
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.photo_list_layout, parent, false);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.photo = convertView.findViewById(R.id.photo);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each view's tag records the position it was last bound to.
        viewHolder.title.setTag(position);
        viewHolder.date.setTag(position);
        viewHolder.photo.setTag(position);
        viewHolder.title.setText(photo_list.get(position).getTitle());
        viewHolder.date.setText(photo_list.get(position).getDate());
        // fit() defers the load until the image view is measured and scales to its bounds; the
        // placeholder replaces a recycled row's old picture while loading.
        Picasso.with(activity).load(photo_list.get(position).getImage()).fit().placeholder(R.drawable.no_image).into(viewHolder.photo);


        return convertView;
    }


}
