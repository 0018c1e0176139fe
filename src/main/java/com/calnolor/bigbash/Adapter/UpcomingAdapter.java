/*
 * Shows each upcoming match as a list row with venue, both teams and their images, a match number,
 * the date and a start-to-end time converted from UTC to the device's time zone. Rows come from
 * the list given to the constructor, and views are recycled through a holder kept in each view's
 * tag. Tapping the heart on a row not yet marked as a favorite saves the match in the local
 * database, marks the row, and then posts the favorite to the web service through AddFavorite.
 * AddFavorite reads the shared favorite field when it builds its parameters, so the click handler
 * sets that field before calling it.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Model.UpcomingProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;
import com.calnolor.bigbash.database.DBHelper;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingAdapter extends BaseAdapter {

    ArrayList<UpcomingProperty> timeTableList = new ArrayList<>();
    Activity activity;
    /**
     * favorite is shared by every row: a tap sets it to 1, and getParams reads it when the request
     * is built to choose between the Favorite and RemoveFavorite actions.
     */
    int favorite, flag;
    DBHelper dbHelper;

    /**
     * Keeps the caller's list itself rather than a copy, so setFavorite calls made on tap change
     * the caller's objects too.
     */
    public UpcomingAdapter(Activity activity, ArrayList<UpcomingProperty> timeTableList, int flag) {
        this.activity = activity;
        this.timeTableList = timeTableList;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return timeTableList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeTableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than match identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Date date = null;
        final ViewHolder holder;
        // Inflates and looks up child views only when no recycled view is offered; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.upcoming, parent, false);
            holder.place = (TextView) convertView.findViewById(R.id.place);
            holder.Team1 = (TextView) convertView.findViewById(R.id.Team1);
            holder.Team2 = (TextView) convertView.findViewById(R.id.Team2);
            holder.Time = (TextView) convertView.findViewById(R.id.Time);
            holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
            holder.profile_image = (ImageView) convertView.findViewById(R.id.profile_image1);
            holder.profile_image2 = (ImageView) convertView.findViewById(R.id.profile_image2);
            holder.imgNotFavorite = (ImageView) convertView.findViewById(R.id.imgNotFavorite);
            holder.Match = (TextView) convertView.findViewById(R.id.Match);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each child view records the position it currently shows, and this is overwritten on
        // every rebind of a recycled row.
        holder.profile_image2.setTag(position);
        holder.profile_image.setTag(position);
        holder.place.setTag(position);
        holder.Time.setTag(position);
        holder.Team2.setTag(position);
        holder.Team1.setTag(position);

        String image = timeTableList.get(position).getTeam_1_image();
        String image1 = timeTableList.get(position).getTeam_2_image();

        // A new helper is made on every bind, and the click listener uses whichever one the field
        // holds when the tap happens.
        dbHelper = new DBHelper(activity);

        // A null image URL throws here, since equals is called on it. Only an empty string skips
        // loading; it shows no_image and cancels any load still pending for the recycled row.
        if (!image.equals("")) {
            Picasso.with(activity).load(image).placeholder(R.drawable.no_image).into(holder.profile_image);
        } else {
            Picasso.with(activity).cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.no_image);
        }
        if (!image1.equals("")) {
            Picasso.with(activity).load(image1).placeholder(R.drawable.no_image).into(holder.profile_image2);
        } else {
            Picasso.with(activity).cancelRequest(holder.profile_image2);
            holder.profile_image2.setImageResource(R.drawable.no_image);
        }

        holder.place.setText(timeTableList.get(position).getLocationname());
        holder.Team1.setText(timeTableList.get(position).getTeam_1());
        holder.Team2.setText(timeTableList.get(position).getTeam_2());
        // The number comes from the row's position, so the row at position 0 reads "Match 1" and
        // numbers shift if the list is reordered.
        holder.Match.setText("Match " + (position + 1));
        holder.txtDate.setText(timeTableList.get(position).getDate());

        // Time is stored as "start/end" in UTC; convert both parts to local time
        String str = timeTableList.get(position).getTimegmt();
        // The stored value needs a "/" separator, since the second part is read without a length
        // check.
        String[] split = str.split("/");

        String inputTimeString1 = split[0];

        String inputTimeString2 = split[1];

        // Parsing in UTC and formatting the same Date in the default zone shifts the clock time:
        // "07:30 PM" on a device at UTC+5:30 becomes "01:00 AM".
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d1 = null;
        try {
            // A parse failure leaves d1 null, and the time is then shown as stored.
            d1 = sdf1.parse(inputTimeString1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf1.setTimeZone(TimeZone.getDefault());
        String outputTimeString1 = d1 == null ? inputTimeString1 : sdf1.format(d1);

        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            date = sdf2.parse(inputTimeString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf2.setTimeZone(TimeZone.getDefault());
        String outputTimeString2 = date == null ? inputTimeString2 : sdf2.format(date);
        holder.Time.setText(outputTimeString1 + " to " + outputTimeString2);


        // Only "1" shows the filled heart; any other value shows the outline.
        if (timeTableList.get(position).getFavorite().equals("1"))
            holder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_black_24dp);
        else
            holder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);

        holder.imgNotFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" counts as not yet a favorite; any other value, including "1", just
                // shows the toast.
                if (timeTableList.get(position).getFavorite().equals("0")) {
                    // The local save happens before and regardless of the network check, with
                    // empty strings for the five fields the row does not carry.
                    dbHelper.saveFavoriteMaster(timeTableList.get(position).getUnique_id(), timeTableList.get(position).getDate(), timeTableList.get(position).getTimegmt(), timeTableList.get(position).getTeam_1(), timeTableList.get(position).getTeam_1_image(), timeTableList.get(position).getTeam_2(), timeTableList.get(position).getTeam_2_image(), "", "", "", "", "", timeTableList.get(position).getLocationname(), timeTableList.get(position).getUpcoming());
                    favorite = 1;
                    // The row now counts as a favorite, so a second tap or a rebind keeps it so.
                    timeTableList.get(position).setFavorite("1");
                    if (Utility.isNetworkConnected(activity)) {
                        // When a connection is reported the post goes out at once; otherwise a
                        // non-cancelable dialog offers a single retry.
                        AddFavorite(timeTableList.get(position).getUnique_id());
                    } else {
                        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(activity);
                        alert.setTitle("Warning..");
                        alert.setCancelable(false);
                        alert.setMessage(" No Internet Connection , Please Check Internet Connection");
                        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // If the network is still down on Retry, the dialog closes and
                                // nothing is sent.
                                if (Utility.isNetworkConnected(activity)) {
                                    AddFavorite(timeTableList.get(position).getUnique_id());

                                }
                            }
                        });

                        alert.show();
                    }
                    // The icon turns filled right away, without waiting for the server's reply.
                    holder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    Toast.makeText(activity, "Record Already Added to Favorite", Toast.LENGTH_LONG).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Shows a progress dialog, then posts to the favorite endpoint; every response or error path
     * dismisses the dialog before showing a toast.
     */
    public void AddFavorite(final String unique_id) {
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue requestQueue = Utility.getRequestQueue(activity);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Webservice.Favorite, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.dismissProgressDialog();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a "success" key throws JSONException, which the catch below
                    // reports in a toast and the log.
                    String success = jsonObject.getString("success");
                    // Only a success value of "1" counts as added; any other value reports that
                    // data is not available.
                    if (success.equals("1")) {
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
                Map<String, String> params = new HashMap<>();
                // The shown click handler sets favorite to 1 before calling, so requests sent from
                // it carry the Favorite action.
                if (favorite == 1) {
                    params.put("action", "Favorite");
                } else {
                    params.put("action", "RemoveFavorite");
                }
                params.put("uniqueid", unique_id);
                // The device id and Firebase token are read from saved preferences when the
                // request is built.
                params.put("deviceid", Utility.getPreferenceData(activity, "device_id"));
                params.put("team", "0");
                params.put("FireBaseToken", Utility.getPreferenceData(activity, "FirebaseToken"));
                return params;

            }

        };
        // Allows 10000 ms for the first attempt and keeps Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Holds the looked-up child views of one recycled row, so binding avoids repeated findViewById
     * calls.
     */
    private static class ViewHolder {
        TextView Team1, Team2, place, Time, Match, txtDate;
        ImageView profile_image, imgNotFavorite, profile_image2;
    }
}
