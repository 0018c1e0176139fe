/*
 * Feeds a list widget one row per PlayerProperty, showing the player's name, type and
 * Picasso-loaded image, plus two RelativeLayouts whose visibility follows the item's status. Rows
 * are recycled through a ViewHolder stored as each row's tag, and every bind rewrites text, image
 * and both visibilities from the caller's list.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.bigbash.Model.PlayerProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TeamPlayerAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<PlayerProperty> playerList = new ArrayList<>();

    public TeamPlayerAdapter(Activity activity, ArrayList<PlayerProperty> playerList) {
        this.activity = activity;
        this.playerList = playerList;
    }

    @Override
    public int getCount() {
        return playerList.size();
    }

    @Override
    public Object getItem(int i) {
        return playerList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when earlier items are added or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a row built here gets a ViewHolder tag; the else branch assumes every recycled row
        // came from this branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.player_list_layout, viewGroup, false);

            holder.player_name = (TextView) convertView.findViewById(R.id.player_name);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.Image = (ImageView) convertView.findViewById(R.id.team_image);
            holder.rl_plane = (RelativeLayout) convertView.findViewById(R.id.rl_plane);
            holder.rl_caption = (RelativeLayout) convertView.findViewById(R.id.rl_caption);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.player_name.setText(playerList.get(position).getName());
        holder.type.setText(playerList.get(position).getType());

        // no_image is shown as the placeholder until Picasso finishes loading the player's image
        // into the recycled ImageView.
        Picasso.with(activity).load(playerList.get(position).getImage()).placeholder(R.drawable.no_image).into(holder.Image);

        // Status "1" shows rl_plane only, "2" rl_caption only, "3" both and any other value
        // neither. Every branch sets both layouts, so a recycled row never keeps the previous
        // item's visibility. A null status throws NullPointerException.
        if (playerList.get(position).getStatus().equals("1")) {
            holder.rl_plane.setVisibility(View.VISIBLE);
            holder.rl_caption.setVisibility(View.GONE);

        } else if (playerList.get(position).getStatus().equals("2")) {
            holder.rl_caption.setVisibility(View.VISIBLE);
            holder.rl_plane.setVisibility(View.GONE);

        } else if (playerList.get(position).getStatus().equals("3")) {
            holder.rl_plane.setVisibility(View.VISIBLE);
            holder.rl_caption.setVisibility(View.VISIBLE);

        } else {
            holder.rl_plane.setVisibility(View.GONE);
            holder.rl_caption.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView player_name, type;
        RelativeLayout rl_plane, rl_caption;
        ImageView Image;
    }
}
