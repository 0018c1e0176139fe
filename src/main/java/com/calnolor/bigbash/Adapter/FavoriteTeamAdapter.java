/*
 * Shows the user's favorite teams as coloured cards and lets the user drop a team from favorites.
 * getView fills each recycled row from the team at its position, tints the card with the team's
 * colour code and loads the team image with Picasso. Tapping the heart deletes the team from the
 * local database, removes it from the list and refreshes the view. When the device is online it
 * also posts a removal to the web service through RemoveFavoriteTeam; offline, a dialog offers a
 * retry with the saved team id. The favorite field links the click handler to getParams: the
 * handler sets it to 0 before any request, so the request carries the RemoveFavorite action.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Model.FavoriteTeamProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;
import com.calnolor.bigbash.database.DBHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteTeamAdapter extends BaseAdapter {
    Activity activity;
    /**
     * The constructor replaces this empty list with the caller's own list, so removals made by the
     * click handler also change the caller's list.
     */
    ArrayList<FavoriteTeamProperty> favoriteTeamList = new ArrayList<>();
    /**
     * Replaced on every bind; a click handler reads the field when tapped, so it uses the helper
     * from the most recent bind.
     */
    DBHelper dbHelper;
    /**
     * Read by getParams when Volley builds the request body: 1 selects the Favorite action and any
     * other value selects RemoveFavorite.
     */
    int favorite;

    public FavoriteTeamAdapter(Activity activity, ArrayList<FavoriteTeamProperty> favoriteTeamList) {
        this.activity = activity;
        this.favoriteTeamList = favoriteTeamList;

    }

    @Override
    public int getCount() {
        return favoriteTeamList.size();
    }

    @Override
    public Object getItem(int position) {
        return favoriteTeamList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a removal every later item's id drops by one.
        return position;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById; it is stored as the row
     * view's tag.
     */
    private static class ViewHolder {
        TextView captainName, team_name, VenueName, coatchName, year,
                ownerTeam;
        CircleImageView profile_image;
        ImageView imgNotFavorite;
        CardView card_view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate and look up views only for a new row; a recycled row brings its holder back from
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.team_layout, parent, false);
            viewHolder.captainName = convertView.findViewById(R.id.captainName);
            viewHolder.coatchName = convertView.findViewById(R.id.coatchName);
            viewHolder.VenueName = convertView.findViewById(R.id.VenueName);
            viewHolder.team_name = convertView.findViewById(R.id.team);
            viewHolder.year = convertView.findViewById(R.id.year);
            viewHolder.ownerTeam = convertView.findViewById(R.id.ownerTeam);
            viewHolder.profile_image = convertView.findViewById(R.id.profile_image);
            viewHolder.card_view = convertView.findViewById(R.id.card_view);
            viewHolder.imgNotFavorite = convertView.findViewById(R.id.imgNotFavorite);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        dbHelper = new DBHelper(activity);
        viewHolder.captainName.setTag(position);
        viewHolder.coatchName.setTag(position);
        viewHolder.VenueName.setTag(position);
        viewHolder.profile_image.setTag(position);
        viewHolder.team_name.setTag(position);
        viewHolder.year.setTag(position);
        viewHolder.ownerTeam.setTag(position);
        viewHolder.captainName.setText(favoriteTeamList.get(position).getCaptain());
        viewHolder.coatchName.setText(favoriteTeamList.get(position).getCoach());
        viewHolder.ownerTeam.setText(favoriteTeamList.get(position).getOwner());
        viewHolder.year.setText(favoriteTeamList.get(position).getYear());
        viewHolder.team_name.setText(favoriteTeamList.get(position).getTeam_name());
        viewHolder.VenueName.setText(favoriteTeamList.get(position).getLocation());
        String team_image = favoriteTeamList.get(position).getTeam_image();
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so each
        // colour code must be a form it accepts, such as "#RRGGBB" or a named colour.
        viewHolder.card_view.setCardBackgroundColor(Color.parseColor(favoriteTeamList.get(position).getColorcode()));
        // fit() waits until the image view is measured and scales to its bounds; centerCrop()
        // fills those bounds and crops the overflow.
        Picasso.with(activity).load(team_image).centerCrop().fit().into(viewHolder.profile_image);
        // Reset to the filled heart because a recycled row may still show the outline icon set by
        // an earlier tap.
        viewHolder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_black_24dp);
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.imgNotFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the request so that getParams sends the RemoveFavorite action.
                favorite = 0;

                finalViewHolder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                // The local delete happens before the network check, so the team leaves the
                // database even if the server request fails or is never retried.
                dbHelper.DeleteTeamData(favoriteTeamList.get(position).getId());
                dbHelper.close();
                if (Utility.isNetworkConnected(activity)) {
                    RemoveFavoriteTeam(favoriteTeamList.get(position).getTeam_id());
                } else {
                    // The item is removed from the list below, so keep its id for a later retry
                    final String teamId = favoriteTeamList.get(position).getTeam_id();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setTitle("Warning..");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(" No Internet Connection , Please Check Internet Connection");
                    alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Utility.isNetworkConnected(activity)) {
                                RemoveFavoriteTeam(teamId);
                            }
                        }
                    });
                    alertDialog.show();
                }

                // Removal comes last because every earlier step reads the item at position.
                // Removing shifts later items down: with three teams, tapping position 1 makes the
                // old item 2 the new item 1, and notifyDataSetChanged rebinds the rows so each
                // listener captures its new position.
                favoriteTeamList.remove(position);
                FavoriteTeamAdapter.this.notifyDataSetChanged();
            }

        });

        return convertView;
    }

    ///////if not favorite team
    public void RemoveFavoriteTeam(String uniqueid) {
        // Both the response and error listeners dismiss this dialog.
        Utility.showProgressDialog(activity, "Please Wait");
        // Each call adds to the app's one RequestQueue.
        RequestQueue requestQueue = Utility.getRequestQueue(activity);
        // POST to Webservice.Favorite; Volley takes the form body from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Webservice.Favorite,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // The server's success flag is compared as the string "1"; getString
                            // throws JSONException if the key is missing, which the catch turns
                            // into a toast and a log entry.
                            if (success.equals("1")) {
                                Toast.makeText(activity, "Successfully Removed Record", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(activity, "Data not Available", Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utility.dismissProgressDialog();
                            Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_LONG).show();
                            Log.e("BigBash--->", "e-->" + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();

                Toast.makeText(activity, "" + error.toString(), Toast.LENGTH_LONG).show();
                Log.e("BigBash--->", "error-->" + error);

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> stringStringMap = new HashMap<String, String>();
                if (favorite == 1) {
                    stringStringMap.put("action", "Favorite");
                } else {
                    stringStringMap.put("action", "RemoveFavorite");
                }
                stringStringMap.put("uniqueid", uniqueid);
                stringStringMap.put("deviceid", Utility.getPreferenceData(activity, "device_id"));
                stringStringMap.put("team", "1");
                return stringStringMap;
            }
        };

        // Ten-second timeout with one retry; Volley grows the timeout by itself times the
        // multiplier 1.0, so the retry waits up to 20 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        // The request runs off the main thread; Volley delivers the listener callbacks on the main
        // thread, where the toasts and dialog calls can run.
        requestQueue.add(stringRequest);
    }
}
