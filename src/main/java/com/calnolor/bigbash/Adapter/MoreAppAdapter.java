/*
 * Lists other apps, each row showing an icon loaded by Picasso, a name and a link. Tapping the
 * link text hands its URL to the system as an ACTION_VIEW intent; a failure to start it shows the
 * exception text in a toast rather than crashing.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnolor.bigbash.Model.MoreAppProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoreAppAdapter extends BaseAdapter {
    Activity activity;
    /**
     * The constructor swaps in the caller's list, so changes to that list show after the next
     * notifyDataSetChanged.
     */
    ArrayList<MoreAppProperty> moreAppList = new ArrayList<>();

    public MoreAppAdapter(Activity activity, ArrayList<MoreAppProperty>moreAppList) {
        this.activity = activity;
        this.moreAppList=moreAppList;

    }

    @Override
    public int getCount() {
        return moreAppList.size();
    }

    @Override
    public Object getItem(int position) {
        return moreAppList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; the position serves as the id.
        return position;
    }

    private static class ViewHolder {
        TextView txtAppName, txtAppUrl;
        ImageView appImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate only for a new row; a recycled row returns its cached holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.more_app_layout, parent, false);
            viewHolder.txtAppName = convertView.findViewById(R.id.txtAppName);
            viewHolder.txtAppUrl = convertView.findViewById(R.id.txtAppUrl);
            viewHolder.appImage = convertView.findViewById(R.id.appImage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txtAppName.setTag(position);
        viewHolder.txtAppUrl.setTag(position);
        viewHolder.appImage.setTag(position);
        String appicon = moreAppList.get(position).getAppicon();
        // Loads the icon with no placeholder or resizing, so the image is decoded at its full
        // size.
        Picasso.with(activity).load(appicon).into(viewHolder.appImage);
        viewHolder.txtAppName.setText(moreAppList.get(position).getAppname());
        viewHolder.txtAppUrl.setText(moreAppList.get(position).getAppUrl());
        // A new listener is set on each bind so it captures this bind's position rather than the
        // one the recycled row showed before.
        viewHolder.txtAppUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Uri.parse does no validation; a string that no installed app can open makes
                    // startActivity throw, which the catch below reports.
                    i.setData(Uri.parse(moreAppList.get(position).getAppUrl()));
                    activity.startActivity(i);
                } catch (Exception e) {
                    // No installed activity handles the URL, so say so instead of crashing.
                    Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        return convertView;
    }
}
