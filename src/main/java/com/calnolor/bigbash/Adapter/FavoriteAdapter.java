/*
 * Lists favourite matches and lets each one be removed from its row. getView binds the team names,
 * venue, date, a "Match n" label numbered from the position, and two Picasso images guarded
 * against empty URLs. It also shows a start-to-end time range converted from UTC to the device's
 * time zone. Every row shows a filled heart. Tapping it deletes the local record through DBHelper,
 * then asks the server to drop the match through RemoveFromFavorite, or offers a Retry dialog when
 * offline. Finally it removes the entry from the list and rebinds. RemoveFromFavorite posts the
 * request with Volley and reports the JSON result in a toast.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Model.FavoriteMatchProperty;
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

public class FavoriteAdapter extends BaseAdapter {
    Activity activity;
    /**
     * The constructor replaces this with the caller's list without copying it, so removals in the
     * click handler also shrink the caller's list.
     */
    ArrayList<FavoriteMatchProperty> favoriteList = new ArrayList<>();
    DBHelper dbHelper;

    public FavoriteAdapter(Activity activity, ArrayList<FavoriteMatchProperty> favoriteList) {
        this.activity = activity;
        this.favoriteList = favoriteList;
    }

    @Override
    public int getCount() {
        return favoriteList.size();
    }

    @Override
    public Object getItem(int i) {
        return favoriteList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        final ViewHolder viewHolder;

        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // nine views are looked up once; a recycled row brings them back through its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(activity).inflate(R.layout.favorite_match_layout, parent, false);

            viewHolder.place = (TextView) rowView.findViewById(R.id.place);
            viewHolder.Team1 = (TextView) rowView.findViewById(R.id.Team1);
            viewHolder.Team2 = (TextView) rowView.findViewById(R.id.Team2);
            viewHolder.Time = (TextView) rowView.findViewById(R.id.Time);
            viewHolder.txtDate = (TextView) rowView.findViewById(R.id.txtDate);
            viewHolder.profile_image = rowView.findViewById(R.id.profile_image1);
            viewHolder.profile_image2 = rowView.findViewById(R.id.profile_image2);
            viewHolder.imgNotFavorite = rowView.findViewById(R.id.imgNotFavorite);
            viewHolder.Match = (TextView) rowView.findViewById(R.id.Match);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        viewHolder.profile_image2.setTag(position);
        viewHolder.profile_image.setTag(position);
        viewHolder.place.setTag(position);
        viewHolder.Time.setTag(position);
        viewHolder.Team2.setTag(position);
        viewHolder.Team1.setTag(position);
        viewHolder.txtDate.setTag(position);
        viewHolder.Match.setTag(position);

        String profile = favoriteList.get(position).getTeam_1_image();
        String image = favoriteList.get(position).getTeam_2_image();
        // A new helper is stored in this shared field on each bind, and the click handler closes
        // whichever instance the field holds when the tap happens.
        dbHelper = new DBHelper(activity);

        // Picasso rejects an empty path, so an empty URL starts no load. It shows no_image and
        // cancels any load still pending for the recycled row.
        if (!profile.equals("")) {
            Picasso.with(activity).load(profile)
                    .placeholder(R.drawable.no_image)
                    .into(viewHolder.profile_image);
        } else {
            Picasso.with(activity).cancelRequest(viewHolder.profile_image);
            viewHolder.profile_image.setImageResource(R.drawable.no_image);
        }

        if (!image.equals("")) {
            Picasso.with(activity).load(image)
                    .placeholder(R.drawable.no_image)
                    .into(viewHolder.profile_image2);
        } else {
            Picasso.with(activity).cancelRequest(viewHolder.profile_image2);
            viewHolder.profile_image2.setImageResource(R.drawable.no_image);
        }

        viewHolder.place.setText(favoriteList.get(position).getLocationname());
        viewHolder.Team1.setText(favoriteList.get(position).getTeam_1());
        viewHolder.Team2.setText(favoriteList.get(position).getTeam_2());
        viewHolder.txtDate.setText(favoriteList.get(position).getDate());
        // The label follows list order, not the match: position 0 reads "Match 1". After an
        // earlier entry is removed, every later row is renumbered.
        viewHolder.Match.setText("Match " + (position + 1));

        // "start/end" times in UTC, shown in the device's time zone
        String timing = favoriteList.get(position).getDateTimeGMT();

        // The value must contain a "/", with both halves in "hh:mm a" form, e.g. "07:30 PM/10:30
        // PM". A half in another form, such as "19:30", is shown as stored.
        String str[] = timing.split("/");
        String timefrom = str[0];
        String timeTo = str[1];

        // The pattern reads 12-hour text with an English AM/PM marker, whatever the device locale
        // is.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // Parsing in UTC and then formatting in the default zone shifts the time: "07:30 PM" read
        // as UTC shows as "01:00 AM" on a device set to UTC+05:30. The parsed value falls on 1
        // January 1970, so the zone's offset on that date is the one applied.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String t1 = null;
        Date date = null;
        try {
            date = sdf.parse(timefrom);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The zone may change only after parsing; if it changed before, the text would be read and
        // written in the same zone and shown unchanged.
        sdf.setTimeZone(TimeZone.getDefault());
        // If parsing failed, date is still null, so the raw text is shown instead of the formatter
        // throwing on null.
        t1 = date == null ? timefrom : sdf.format(date);

        // A second formatter performs the same UTC-to-local conversion for the end time.
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
        String t2 = null;
        Date date1 = null;
        try {
            date1 = sdf1.parse(timeTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf1.setTimeZone(TimeZone.getDefault());
        t2 = date1 == null ? timeTo : sdf1.format(date1);

        viewHolder.Time.setText(t1 + " to " + t2);

        // Every row here is a favourite, so each bind restores the filled heart, even on a
        // recycled row that last showed the outline after a tap.
        viewHolder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_black_24dp);

        viewHolder.imgNotFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.imgNotFavorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                // The local record is deleted by favId and the helper closed before any network
                // work, so the local removal stands even if the server call fails or is never
                // sent.
                dbHelper.DeleteData(favoriteList.get(position).getFavId());
                dbHelper.close();
                // The id is read into a final local before the entry is removed below, so the
                // Retry handler still has it after favoriteList.remove(position).
                final String uniqueId = favoriteList.get(position).getUnique_id();
                if (Utility.isNetworkConnected(activity)) {
                    RemoveFromFavorite(uniqueId);
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Warning..");
                    builder.setCancelable(false);
                    builder.setMessage(" No Internet Connection , Please Check Internet Connection");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (Utility.isNetworkConnected(activity)) {
                                RemoveFromFavorite(uniqueId);
                            }
                        }
                    });
                    builder.show();
                }
                // The entry is removed right away, whether or not the request went out.
                // notifyDataSetChanged then makes the list view rebind, so later rows shift up and
                // get listeners with their new positions.
                favoriteList.remove(position);
                notifyDataSetChanged();
            }
        });
        return rowView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog and queues a POST to Webservice.Favorite; either callback dismisses
     * the dialog. Unlike AdapterTeam's request, the action is fixed and no Firebase token is sent.
     */
    public void RemoveFromFavorite(final String unique_id) {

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
                                    // A "1" in "success" means the server removed the match. Other
                                    // values show "Data not Available", and an unreadable body or
                                    // missing field goes to the catch.
                                    if (status.equals("1")) {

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

                        Params.put("action", "RemoveFavorite");

                        Params.put("uniqueid", unique_id);
                        Params.put("deviceid", Utility.getPreferenceData(activity, "device_id"));
                        // team is sent as "0" here, while AdapterTeam sends "1" to the same
                        // endpoint.
                        Params.put("team", "0");
                        return Params;
                    }
                };
        // This is the same policy as AdapterTeam's: 10000 ms for the first try and one retry at
        // 20000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        rQueue.add(strReq);
    }

    /**
     * Caches the row's views, including the heart whose click handler every bind replaces.
     */
    private static class ViewHolder {
        TextView place, Team1, Team2, Time, txtDate, Match;
        ImageView profile_image, profile_image2, imgNotFavorite;
    }
}
