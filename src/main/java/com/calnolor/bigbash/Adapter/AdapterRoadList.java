/*
 * Fills list-view rows from RoadProperty entries, each showing a title, two team names, a date and
 * a venue. getView inflates road_layout only when no recycled row is passed in and stores the five
 * text views in a ViewHolder set as the row's tag. It rewrites all five texts on every call, so a
 * reused row never keeps values from an earlier entry.
 */
package com.calnolor.bigbash.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnolor.bigbash.Model.RoadProperty;
import com.calnolor.bigbash.R;

import java.util.ArrayList;

public class AdapterRoadList extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this with the caller's list and does not copy it, so the caller's
     * changes show after notifyDataSetChanged.
     */
    ArrayList<RoadProperty> road = new ArrayList<>();

    public AdapterRoadList(Context context, ArrayList<RoadProperty> road) {
        this.road = road;
        this.context = context;
    }

    @Override
    public int getCount() {
        return road.size();
    }

    @Override
    public Object getItem(int i) {
        return road.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final AdapterRoadList.ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new AdapterRoadList.ViewHolder();
            // Passing parent with false takes the layout parameters from the list view without
            // attaching the row, because the list view attaches it itself.
            rowView = LayoutInflater.from(context).inflate(R.layout.road_layout, parent, false);

            viewHolder.title1 = (TextView) rowView.findViewById(R.id.txtTitle);
            viewHolder.txtTeam1 = (TextView) rowView.findViewById(R.id.txtTeam1);
            viewHolder.txtTeam2 = (TextView) rowView.findViewById(R.id.txtTeam2);
            viewHolder.venueName_one = (TextView) rowView.findViewById(R.id.txtVenueName);
            viewHolder.date1_one = rowView.findViewById(R.id.txtDate);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (AdapterRoadList.ViewHolder) rowView.getTag();
        }
        viewHolder.txtTeam1.setTag(position);
        viewHolder.date1_one.setTag(position);
        viewHolder.txtTeam2.setTag(position);
        viewHolder.title1.setTag(position);
        viewHolder.venueName_one.setTag(position);

        viewHolder.title1.setText(road.get(position).getTitle());
        viewHolder.txtTeam1.setText(road.get(position).getTeam1());
        viewHolder.txtTeam2.setText(road.get(position).getTeam2());
        viewHolder.date1_one.setText(road.get(position).getDate());
        viewHolder.venueName_one.setText(road.get(position).getLocation());
        return rowView;
    }

    /**
     * Caches the five text views that are looked up once for each inflated row.
     */
    private static class ViewHolder {
        TextView title1, txtTeam1, txtTeam2, date1_one, venueName_one;
    }
}
