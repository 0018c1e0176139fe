/*
 * Shows team entries in a list view and lets the user mark a team as a favourite from its row.
 * getView binds the texts, a card colour parsed from the entry's colour code and a logo loaded by
 * Picasso. It chooses a filled or outline heart from the entry's favourite flag. Tapping the heart
 * on a "0" entry saves the team through DBHelper, sets the shared favorite field and the entry's
 * flag to "1", and sends the change with AddFavoriteTeam. When offline it instead offers a Retry
 * dialog that sends the change only if the network is back by then. AddFavoriteTeam posts form
 * fields with Volley and reports the JSON result in a toast.
 */
package com.calnolor.bigbash.Adapter;

import android.annotation.SuppressLint;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Model.TeamProperty;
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

public class AdapterTeam extends BaseAdapter {

    Activity activity;
    ArrayList<TeamProperty> listTeam = new ArrayList<>();
    DBHelper dbHelper;
    /**
     * The first add in any row sets this to 1, and nothing here sets it back; the request built by
     * AddFavoriteTeam reads it to choose between the "Favorite" and "RemoveFavorite" actions.
     */
    int favorite;

    public AdapterTeam(Activity activity, ArrayList<TeamProperty> listTeam) {
        this.activity = activity;
        this.listTeam = listTeam;
    }

    @Override
    public int getCount() {
        return listTeam.size();
    }

    @Override
    public Object getItem(int i) {
        return listTeam.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(activity).inflate(R.layout.team_layout, parent, false);

            viewHolder.captainName = (TextView) rowView.findViewById(R.id.captainName);
            viewHolder.coatchName = (TextView) rowView.findViewById(R.id.coatchName);
            viewHolder.VenueName = (TextView) rowView.findViewById(R.id.VenueName);
            viewHolder.team_name = (TextView) rowView.findViewById(R.id.team);
            viewHolder.year = (TextView) rowView.findViewById(R.id.year);
            viewHolder.ownerTeam = (TextView) rowView.findViewById(R.id.ownerTeam);
            viewHolder.profile_image = (CircleImageView) rowView.findViewById(R.id.profile_image);
            viewHolder.card_view = rowView.findViewById(R.id.card_view);
            viewHolder.imgNotFavorite = rowView.findViewById(R.id.imgNotFavorite);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // A new DBHelper is made on every bind and stored in the shared field, so a tap in any row
        // uses the instance from the most recent bind.
        dbHelper=new DBHelper(activity);
        viewHolder.captainName.setTag(position);
        viewHolder.coatchName.setTag(position);
        viewHolder.VenueName.setTag(position);
        viewHolder.profile_image.setTag(position);
        viewHolder.team_name.setTag(position);
        viewHolder.year.setTag(position);
        viewHolder.ownerTeam.setTag(position);

        viewHolder.captainName.setText(listTeam.get(position).getCaptain());
        viewHolder.coatchName.setText(listTeam.get(position).getCoach());
        viewHolder.ownerTeam.setText(listTeam.get(position).getOwner());
        viewHolder.year.setText(listTeam.get(position).getYear());
        viewHolder.team_name.setText(listTeam.get(position).getTeam_name());
        viewHolder.VenueName.setText(listTeam.get(position).getLocation());
        String profile = listTeam.get(position).getTeam_image();

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", for example "#1E88E5",
        // and throws IllegalArgumentException on text it cannot read, so every entry needs a
        // readable colour code.
        viewHolder.card_view.setCardBackgroundColor(Color.parseColor(listTeam.get(position).getColorcode()));

        Picasso.with(activity).load(profile)
                .placeholder(R.drawable.no_image).into(viewHolder.profile_image);

        // Only the exact flag "1" shows the filled heart; any other value shows the outline.
        if (listTeam.get(position).getFavorite().equals("1")) {
            viewHolder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_black_24dp);
        } else {
            viewHolder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }

        // A new listener replaces the row's earlier one on every bind and captures this bind's
        // position, so a tap always acts on the entry now shown.
        viewHolder.imgNotFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exact "0" takes the add path; any other flag, "1" included, just reports
                // that the team is already added.
                if (listTeam.get(position).getFavorite().equals("0")) {

                    // The local save runs first and does not depend on the server call; the last
                    // argument is passed as an empty string.
                    dbHelper.saveFavoriteTeam(listTeam.get(position).getTeam_id(),listTeam.get(position).getTeam_name(),listTeam.get(position).getYear(),listTeam.get(position).getCaptain(),listTeam.get(position).getCoach(),listTeam.get(position).getOwner(),listTeam.get(position).getLocation(),listTeam.get(position).getTeam_image(),listTeam.get(position).getColorcode(),"");
                    favorite=1;
                    // The row now counts as a favourite, so a second tap or a rebind keeps it so.
                    listTeam.get(position).setFavorite("1");
                    if (Utility.isNetworkConnected(activity)) {
                        AddFavoriteTeam(listTeam.get(position).getTeam_id());
                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Warning..");
                        builder.setCancelable(false);
                        builder.setMessage(" No Internet Connection , Please Check Internet Connection");
                        // The Retry button closes the dialog in either case; if the device is
                        // still offline nothing is sent, and the favourite stays only in the local
                        // database.
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (Utility.isNetworkConnected(activity)) {
                                    AddFavoriteTeam(listTeam.get(position).getTeam_id());
                                }
                            }
                        });
                        builder.show();
                    }

                    // The filled heart is set directly, so the row changes without waiting for a
                    // rebind or a server reply.
                    viewHolder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_black_24dp);
                }else {
                    Toast.makeText(activity, "Record Already Added to Favorite", Toast.LENGTH_LONG).show();
                }
            }
        });
        return rowView;
    }

    /**
     * Shows a progress dialog, then queues a POST to Webservice.Favorite. Both the response and
     * the error callbacks dismiss the dialog, so it stays up until Volley answers or gives up.
     */
    public void AddFavoriteTeam(final String unique_id) {

        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue rQueue = Utility.getRequestQueue(activity);
        StringRequest strReq =
                new StringRequest(
                        com.android.volley.Request.Method.POST, Webservice.Favorite,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.dismissProgressDialog();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String status = jsonObject.getString("success");
                                    // The server reports success as the string "1" in its
                                    // "success" field. Any other value shows "Data not Available",
                                    // and a body that is not JSON or lacks the field goes to the
                                    // catch below.
                                    if (status.equals("1")) {

                                        Toast.makeText(activity, "Successfully Added Record to Favorite", Toast.LENGTH_LONG).show();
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
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Utility.dismissProgressDialog();
                                Toast.makeText(activity, "" + error.toString(), Toast.LENGTH_LONG).show();
                                Log.e("BigBash--->", "error-->" + error);
                            }
                        }) {

                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> Params = new HashMap<>();

                        if (favorite == 1) {
                            Params.put("action", "Favorite");
                        } else {
                            Params.put("action", "RemoveFavorite");
                        }

                        Params.put("uniqueid", unique_id);
                        Params.put("deviceid", Utility.getPreferenceData(activity, "device_id"));
                        // team is sent as "1" here, while FavoriteAdapter sends "0" to the same
                        // endpoint.
                        Params.put("team", "1");
                        Params.put("FireBaseToken", Utility.getPreferenceData(activity,"FirebaseToken"));
                        return Params;
                    }
                };
        // The policy is a 10000 ms timeout, one retry and a backoff multiplier of 1.0. Volley
        // grows the timeout by itself times the multiplier, so the retry waits 10000 + 10000 × 1.0
        // = 20000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        rQueue.add(strReq);
    }

    /**
     * Caches the row's views, including the card whose background carries the team colour and the
     * heart whose listener is replaced on every bind.
     */
    private static class ViewHolder {
        TextView captainName, coatchName, VenueName, ownerTeam, team_name, year;
        CircleImageView profile_image;
        ImageView imgNotFavorite;
        CardView card_view;
    }
}
