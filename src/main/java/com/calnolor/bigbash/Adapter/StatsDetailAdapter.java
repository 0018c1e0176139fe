/*
 * Renders a detail list in which each StatsDetailsProperty fills one row of five text fields: a
 * player name and four figures. Which getters fill those fields depends on the item's status id, a
 * string from "1" to "15" tested by exact equals, so each row can show a different set of columns.
 * getView reuses a recycled row's ViewHolder from its tag or inflates list_stats_detail. It then
 * tags each field with the position and walks the status id chain to bind the fields.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnolor.bigbash.Model.StatsDetailsProperty;
import com.calnolor.bigbash.R;

import java.util.ArrayList;

public class StatsDetailAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The constructor replaces this with the caller's list; the adapter reads that object
     * directly, so the caller's later edits show up at the next bind.
     */
    private ArrayList<StatsDetailsProperty> statsDetailList = new ArrayList<>();

    public StatsDetailAdapter(Activity activity, ArrayList<StatsDetailsProperty> statsDetailList) {
        this.activity = activity;
        this.statsDetailList = statsDetailList;
    }

    @Override
    public int getCount() {
        return statsDetailList.size();
    }

    @Override
    public Object getItem(int i) {
        return statsDetailList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is reported as the id, so ids are tied to order, not to the items.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Without a recycled row the layout is inflated and its five fields are cached in a new
        // ViewHolder stored as the row's tag; the else branch relies on every row made here
        // carrying that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_stats_detail, viewGroup, false);

            holder.mainName = (TextView) convertView.findViewById(R.id.mainName);
            holder.mainOne = (TextView) convertView.findViewById(R.id.mainOne);
            holder.mainTwo = (TextView) convertView.findViewById(R.id.mainTwo);
            holder.mainThree = (TextView) convertView.findViewById(R.id.mainThree);
            holder.mainFour = (TextView) convertView.findViewById(R.id.mainFour);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tags are overwritten with the position on each bind, so they match the item now
        // shown even in a recycled row.
        holder.mainName.setTag(position);
        holder.mainOne.setTag(position);
        holder.mainTwo.setTag(position);
        holder.mainThree.setTag(position);
        holder.mainFour.setTag(position);

        // The status id is compared as an exact string, so "1" does not match "10" through "15". A
        // null id throws NullPointerException here, and an id matching no branch sets no field.
        if (statsDetailList.get(position).getStatusId().equals("1")) {
            // Batsman rows with ids "1", "3" and "4" all bind the same getters: name, M, I, R and
            // Avg.
            holder.mainName.setText(statsDetailList.get(position).getBatsmen());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getI());
            holder.mainThree.setText(statsDetailList.get(position).getR());
            holder.mainFour.setText(statsDetailList.get(position).getAvg());
        } else if (statsDetailList.get(position).getStatusId().equals("2")) {
            // Id "2" swaps the figures for HS, Balls, SR and Vs while keeping the batsman name.
            holder.mainName.setText(statsDetailList.get(position).getBatsmen());
            holder.mainOne.setText(statsDetailList.get(position).getHS());
            holder.mainTwo.setText(statsDetailList.get(position).getBalls());
            holder.mainThree.setText(statsDetailList.get(position).getSR());
            holder.mainFour.setText(statsDetailList.get(position).getVs());
        } else if (statsDetailList.get(position).getStatusId().equals("3")) {
            holder.mainName.setText(statsDetailList.get(position).getBatsmen());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getI());
            holder.mainThree.setText(statsDetailList.get(position).getR());
            holder.mainFour.setText(statsDetailList.get(position).getAvg());
        } else if (statsDetailList.get(position).getStatusId().equals("4")) {
            holder.mainName.setText(statsDetailList.get(position).getBatsmen());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getI());
            holder.mainThree.setText(statsDetailList.get(position).getR());
            holder.mainFour.setText(statsDetailList.get(position).getAvg());
        } else if (statsDetailList.get(position).getStatusId().equals("5")) {
            holder.mainName.setText(statsDetailList.get(position).getBatsmen());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getI());
            holder.mainThree.setText(statsDetailList.get(position).getR());
            holder.mainFour.setText(statsDetailList.get(position).getM100());
        } else if (statsDetailList.get(position).getStatusId().equals("6")) {
            holder.mainName.setText(statsDetailList.get(position).getBatsmen());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getI());
            holder.mainThree.setText(statsDetailList.get(position).getR());
            holder.mainFour.setText(statsDetailList.get(position).getM50());
        } else if (statsDetailList.get(position).getStatusId().equals("7")) {
            holder.mainName.setText(statsDetailList.get(position).getBatsmen());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getI());
            holder.mainThree.setText(statsDetailList.get(position).getR());
            holder.mainFour.setText(statsDetailList.get(position).getM4());
        } else if (statsDetailList.get(position).getStatusId().equals("8")) {
            holder.mainName.setText(statsDetailList.get(position).getBatsmen());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getI());
            holder.mainThree.setText(statsDetailList.get(position).getR());
            holder.mainFour.setText(statsDetailList.get(position).getM6());
        } else if (statsDetailList.get(position).getStatusId().equals("9")) {
            holder.mainName.setText(statsDetailList.get(position).getBatsmen());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getI());
            holder.mainThree.setText(statsDetailList.get(position).getR());
            holder.mainFour.setText(statsDetailList.get(position).getM90());
        } else if (statsDetailList.get(position).getStatusId().equals("10")) {
            // From id "10" on, the name comes from getBowler and the figures are M, O and W, with
            // Avg in the fourth field for "10" and "11".
            holder.mainName.setText(statsDetailList.get(position).getBowler());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getO());
            holder.mainThree.setText(statsDetailList.get(position).getW());
            holder.mainFour.setText(statsDetailList.get(position).getAvg());
        } else if (statsDetailList.get(position).getStatusId().equals("11")) {
            holder.mainName.setText(statsDetailList.get(position).getBowler());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getO());
            holder.mainThree.setText(statsDetailList.get(position).getW());
            holder.mainFour.setText(statsDetailList.get(position).getAvg());
        } else if (statsDetailList.get(position).getStatusId().equals("12")) {
            holder.mainName.setText(statsDetailList.get(position).getBowler());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getO());
            holder.mainThree.setText(statsDetailList.get(position).getW());
            // Id "12" ends with Wkts, "13" with Eco and "14" with SR.
            holder.mainFour.setText(statsDetailList.get(position).getWkts());
        } else if (statsDetailList.get(position).getStatusId().equals("13")) {
            holder.mainName.setText(statsDetailList.get(position).getBowler());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getO());
            holder.mainThree.setText(statsDetailList.get(position).getW());
            holder.mainFour.setText(statsDetailList.get(position).getEco());
        } else if (statsDetailList.get(position).getStatusId().equals("14")) {
            holder.mainName.setText(statsDetailList.get(position).getBowler());
            holder.mainOne.setText(statsDetailList.get(position).getM());
            holder.mainTwo.setText(statsDetailList.get(position).getO());
            holder.mainThree.setText(statsDetailList.get(position).getW());
            holder.mainFour.setText(statsDetailList.get(position).getSR());
        } else if (statsDetailList.get(position).getStatusId().equals("15")) {
            holder.mainName.setText(statsDetailList.get(position).getBowler());
            // Id "15" uses only two figures, Vs and BBI, and hides the third and fourth fields
            // with GONE so the row closes up around them; this branch alone sets visibility.
            holder.mainOne.setText(statsDetailList.get(position).getVs());
            holder.mainTwo.setText(statsDetailList.get(position).getBBI());
            holder.mainThree.setVisibility(View.GONE);
            holder.mainFour.setVisibility(View.GONE);
        }

        return convertView;
    }


    private static class ViewHolder {
        /**
         * One instance per inflated row, holding its five fields so later binds skip findViewById.
         */
        TextView mainName, mainOne, mainTwo, mainThree, mainFour;
    }
}
