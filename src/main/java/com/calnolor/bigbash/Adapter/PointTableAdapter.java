/*
 * Feeds a list widget one row per PointTableProperty, each row showing a team's name, image and
 * table figures. The caller's list is kept by reference and read by getCount, getItem and getView,
 * so the list widget sees its current contents whenever it asks for rows. getView inflates
 * point_table_layout only when no recycled row is offered. Otherwise it reuses the ViewHolder
 * stored as that row's tag, then rebinds every field from the item at that position.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.bigbash.Model.PointTableProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PointTableAdapter extends BaseAdapter {

    Activity activity;
    /**
     * The constructor replaces this empty list with the caller's, so the adapter reads the same
     * list object the caller holds.
     */
    ArrayList<PointTableProperty> pointList = new ArrayList<>();

    public PointTableAdapter(Activity activity, ArrayList<PointTableProperty> pointList) {
        this.activity = activity;
        this.pointList = pointList;
    }

    @Override
    public int getCount() {
        return pointList.size();
    }

    @Override
    public Object getItem(int i) {
        return pointList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null convertView means nothing can be recycled; the new row is inflated against the
        // parent for its layout params but not attached, since the list widget adds it itself.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.point_table_layout, viewGroup, false);

            holder.match = (TextView) convertView.findViewById(R.id.match);
            holder.teamName = (TextView) convertView.findViewById(R.id.teamName);
            holder.won = (TextView) convertView.findViewById(R.id.won);
            holder.lost = (TextView) convertView.findViewById(R.id.lost);
            holder.NR = (TextView) convertView.findViewById(R.id.NR);
            holder.pts = (TextView) convertView.findViewById(R.id.pts);
            holder.nrr = (TextView) convertView.findViewById(R.id.nrr);
            holder.teamImage = (ImageView) convertView.findViewById(R.id.teamImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each child's tag is overwritten with the current position on every bind, so after
        // recycling it names the row now shown, not the one it was first made for.
        holder.match.setTag(position);
        holder.teamName.setTag(position);
        holder.won.setTag(position);
        holder.lost.setTag(position);
        holder.NR.setTag(position);
        holder.pts.setTag(position);
        holder.nrr.setTag(position);
        holder.teamImage.setTag(position);

        holder.teamName.setText(pointList.get(position).getTeamname());
        holder.match.setText(pointList.get(position).getMatch());
        holder.won.setText(pointList.get(position).getWon());
        holder.lost.setText(pointList.get(position).getLost());
        holder.NR.setText(pointList.get(position).getNR());
        holder.pts.setText(pointList.get(position).getPts());
        holder.nrr.setText(pointList.get(position).getNRR());

        // Picasso is only called when the image string is non-empty; an empty one shows no_image
        // and cancels any load still pending for the recycled row. A null image string throws
        // NullPointerException here.
        if (!pointList.get(position).getTeamimage().equals("")) {
            Picasso.with(activity)
                    .load(pointList.get(position).getTeamimage())
                    .placeholder(R.drawable.no_image)
                    .into(holder.teamImage);
        } else {
            Picasso.with(activity).cancelRequest(holder.teamImage);
            holder.teamImage.setImageResource(R.drawable.no_image);
        }
        return convertView;
    }


    private static class ViewHolder {
        TextView match, teamName, won, lost, NR, pts, nrr;
        ImageView teamImage;
    }
}
