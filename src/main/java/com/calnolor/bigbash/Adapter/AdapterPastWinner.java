/*
 * Binds winner and runner-up records to the rows of a list view, one row per list entry. getView
 * inflates past_layout only when no recycled row is passed in, and keeps the row's six child views
 * in a ViewHolder stored as the row's tag. On every call it refills those views from the entry at
 * that position: year, venue, both team names, and two images that Picasso loads while no_image
 * shows.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.bigbash.Model.PastWinnerProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterPastWinner extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument and keeps that same list, so
     * later edits by the caller appear after notifyDataSetChanged.
     */
    private ArrayList<PastWinnerProperty> pastList = new ArrayList<>();
    private Activity activity;

    public AdapterPastWinner(Activity activity, ArrayList<PastWinnerProperty> pastList) {
        this.activity = activity;
        this.pastList = pastList;
    }

    @Override
    public int getCount() {
        return pastList.size();
    }

    @Override
    public Object getItem(int i) {
        return pastList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes when earlier entries are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final ViewHolder viewHolder;

        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // looked up once; later binds reach them through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(activity).inflate(R.layout.past_layout, parent, false);

            viewHolder.year = (TextView) rowView.findViewById(R.id.year);
            viewHolder.Team1 = (TextView) rowView.findViewById(R.id.Team1);
            viewHolder.Team2 = (TextView) rowView.findViewById(R.id.Team2);
            viewHolder.venuename = (TextView) rowView.findViewById(R.id.venueName);
            viewHolder.winnerImage = rowView.findViewById(R.id.profile_image1);
            viewHolder.runnerUpImage = rowView.findViewById(R.id.profile_image2);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        viewHolder.winnerImage.setTag(position);
        viewHolder.runnerUpImage.setTag(position);
        viewHolder.venuename.setTag(position);
        viewHolder.year.setTag(position);
        viewHolder.Team2.setTag(position);
        viewHolder.Team1.setTag(position);

        String winnerImage = pastList.get(position).getWinner_image();
        String runnerUpImage = pastList.get(position).getRunnerup_image();

        // Picasso ties each load to its target view, so binding a recycled row replaces the load
        // started for its earlier position.
        Picasso.with(activity).load(winnerImage)
                .placeholder(R.drawable.no_image).into(viewHolder.winnerImage);

        Picasso.with(activity).load(runnerUpImage)
                .placeholder(R.drawable.no_image).into(viewHolder.runnerUpImage);

        viewHolder.venuename.setText(pastList.get(position).getLocation());
        viewHolder.Team1.setText(pastList.get(position).getWinner_name());
        viewHolder.Team2.setText(pastList.get(position).getRunnerup_name());
        viewHolder.year.setText(pastList.get(position).getYear());

        return rowView;
    }

    /**
     * Holds a row's child views so that rebinding skips findViewById.
     */
    private static class ViewHolder {
        ImageView winnerImage, runnerUpImage;
        TextView Team1, Team2, year, venuename;
    }
}
