/*
 * Lists players with their name, a second line chosen by flag, a photo and two badges driven by a
 * status code. getFilter narrows the list by a case-insensitive name match. The filter saves the
 * full list in orig on its first run and searches orig every time, while publishResults swaps
 * playerList for the matches and redraws, so getCount and getView always read from playerList.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.bigbash.Model.PlayerProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlayerAdapter extends BaseAdapter {
    /**
     * The unfiltered list, captured on the first filtering and searched by every later one.
     */
    public ArrayList<PlayerProperty> orig;
    /**
     * Matches from the latest filtering, rebuilt on each run.
     */
    public ArrayList<PlayerProperty> results;
    Activity activity;
    ArrayList<PlayerProperty> playerList = new ArrayList<>();
    /**
     * "1" puts the player's type on the second line; any other value puts the team there.
     */
    String flag;

    public PlayerAdapter(Activity activity, ArrayList<PlayerProperty> playerList, String flag) {
        this.activity = activity;
        this.playerList = playerList;
        this.flag = flag;
    }

    public int getCount() {
        return playerList.size();
    }

    public Object getItem(int position) {
        return playerList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView player_name, type;
        RelativeLayout rl_plane, rl_caption;
        ImageView Image;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.player_list_layout, parent, false);
            viewHolder.player_name = convertView.findViewById(R.id.player_name);
            viewHolder.type = convertView.findViewById(R.id.type);
            viewHolder.Image = convertView.findViewById(R.id.team_image);
            viewHolder.rl_plane = convertView.findViewById(R.id.rl_plane);
            viewHolder.rl_caption = convertView.findViewById(R.id.rl_caption);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.player_name.setTag(position);
        viewHolder.type.setTag(position);
        viewHolder.Image.setTag(position);
        viewHolder.player_name.setText(playerList.get(position).getName());
        // Chooses the second line's content for the whole list according to flag.
        if (flag.equals("1")) {
            viewHolder.type.setText(playerList.get(position).getType());
        } else {
            viewHolder.type.setText(playerList.get(position).getTeam());
        }
        Picasso.with(activity).load(playerList.get(position).getImage()).placeholder(R.drawable.no_image).into(viewHolder.Image);

        // Status "1" shows rl_plane only, "2" shows rl_caption only, "3" shows both and any other
        // value hides both. Every branch sets both views, so a recycled row never keeps the
        // previous player's badges.
        if (playerList.get(position).getStatus().equals("1")) {
            viewHolder.rl_plane.setVisibility(View.VISIBLE);
            viewHolder.rl_caption.setVisibility(View.GONE);
        } else if (playerList.get(position).getStatus().equals("2")) {
            viewHolder.rl_caption.setVisibility(View.VISIBLE);
            viewHolder.rl_plane.setVisibility(View.GONE);
        } else if (playerList.get(position).getStatus().equals("3")) {
            viewHolder.rl_plane.setVisibility(View.VISIBLE);
            viewHolder.rl_caption.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_plane.setVisibility(View.GONE);
            viewHolder.rl_caption.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread.
     */
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list with the list built by performFiltering, then
                // redraws.
                playerList = (ArrayList<PlayerProperty>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                results = new ArrayList<PlayerProperty>();

                // Save the unfiltered data to keep your previous data
                if (orig == null) {
                    // Later runs replace playerList with matches, so without this copy the full
                    // list would be lost. With 10 players, filtering by "sm" leaves 2; filtering
                    // next by "s" still searches all 10 in orig.
                    orig = playerList;
                }

                // Start filtering only when there is sequence to filter by
                if (constraint != null) {

                    // Keep the players whose lowercased name contains the lowercased sequence
                    if (orig != null && orig.size() > 0) {
                        for (PlayerProperty e : orig) {
                            // Both sides are lowercased, so "SM" matches "Smith"; an empty
                            // sequence matches every name, because every string contains the empty
                            // string.
                            if (e.getName().toLowerCase().contains(constraint.toString().toLowerCase()))
                                results.add(e);

                        }
                    }
                    filterResults.values = results;
                }

                return filterResults;
            }
        };

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
