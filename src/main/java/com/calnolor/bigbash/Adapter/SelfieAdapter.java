/*
 * Feeds a list widget one row per SelfieProperty, showing its name and a circular image loaded
 * with Picasso. getView reuses a recycled row's ViewHolder from its tag when one is offered and
 * inflates selfie_layout otherwise. It then rebinds the name and image from the caller's list,
 * which the adapter reads by reference.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnolor.bigbash.Model.SelfieProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SelfieAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<SelfieProperty> selfieList = new ArrayList<>();

    /**
     * The list passed in as newsList becomes selfieList; getCount, getItem and getView all read
     * that same object.
     */
    public SelfieAdapter(Activity activity, ArrayList<SelfieProperty> newsList) {
        this.activity = activity;
        this.selfieList = newsList;
    }

    @Override
    public int getCount() {
        return selfieList.size();
    }

    @Override
    public Object getItem(int i) {
        return selfieList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions are used as ids, so an item's id shifts when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.selfie_layout, viewGroup, false);

            holder.txtTeamName = (TextView) convertView.findViewById(R.id.txtTeamName);
            holder.imgSelfie = (CircleImageView) convertView.findViewById(R.id.imgSelfie);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both tags are reset to the current position on every bind, so a recycled row's tags
        // match the item now shown.
        holder.txtTeamName.setTag(position);
        holder.imgSelfie.setTag(position);

        holder.txtTeamName.setText(selfieList.get(position).getName());

        // An empty image string skips the Picasso load, shows no_image and cancels any load still
        // pending for the recycled row. A null one throws NullPointerException.
        if (!selfieList.get(position).getImage().equals("")) {
            Picasso.with(activity)
                    .load(selfieList.get(position).getImage())
                    .placeholder(R.drawable.no_image)
                    .into(holder.imgSelfie);
        } else {
            Picasso.with(activity).cancelRequest(holder.imgSelfie);
            holder.imgSelfie.setImageResource(R.drawable.no_image);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView txtTeamName;
        CircleImageView imgSelfie;
    }
}
