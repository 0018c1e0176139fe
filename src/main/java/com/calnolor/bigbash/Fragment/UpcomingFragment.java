/*
 * Lists upcoming matches fetched from the server and opens the live score screen when a row is
 * tapped. initView checks the network first and calls UpcomingMatches at once when connected.
 * Otherwise it shows a dialog whose Retry button fetches only if a connection is present at that
 * moment. UpcomingMatches posts the device id and an upcoming flag, builds an UpcomingProperty
 * from each element of the JSON "result" array into upcomingList, and binds the list to the
 * ListView. The progress dialog, toasts and adapter all use the activity cached in initView.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Activity.LiveScoreActivity;
import com.calnolor.bigbash.Adapter.UpcomingAdapter;
import com.calnolor.bigbash.Model.UpcomingProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingFragment extends Fragment {

    Activity activity;
    ListView listView;
    /**
     * Cleared at the start of each fetch, so Retry or a second call replaces the matches rather
     * than appending to them.
     */
    ArrayList<UpcomingProperty> upcomingList = new ArrayList<UpcomingProperty>();
    UpcomingAdapter upcomingAdapter;
    /**
     * Holds only the last parsed match; each loop pass overwrites it after it has been added to
     * the list.
     */
    UpcomingProperty upcomingProperty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activity = getActivity();

        listView = view.findViewById(R.id.listView);

        if (Utility.isNetworkConnected(activity)) {
            UpcomingMatches();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning..");
            // Not cancelable, so Back or an outside tap cannot close it; only the Retry button
            // does.
            builder.setCancelable(false);
            builder.setMessage(" No Internet Connection , Please Check Internet Connection");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // If the device is still offline when Retry is pressed, the dialog closes and
                    // nothing is fetched.
                    if (Utility.isNetworkConnected(activity)) {
                        UpcomingMatches();
                    }
                }
            });
            builder.show();

        }

        // The click listener is set whether or not the first fetch ran, so taps act on whatever
        // rows are present.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every row opens the same LiveScoreActivity with no extras, so the tapped match
                // is not passed on.
                Intent intent = new Intent(activity, LiveScoreActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Clears the list, shows the progress dialog and queues a single POST whose response or error
     * listener dismisses it.
     */
    public void UpcomingMatches() {
        upcomingList.clear();

        Utility.showProgressDialog(activity, "Please Wait");

        RequestQueue requestQueue = Utility.getRequestQueue(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Webservice.Upcoming, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.dismissProgressDialog();
                try {
                    JSONObject jsonObject_main = new JSONObject(response);
                    // A "success" value other than "1" shows the "Data not Available" toast; a
                    // missing key throws JSONException and lands in the catch.
                    if (jsonObject_main.getString("success").equals("1")) {
                        JSONArray jsonArray_1 = jsonObject_main.getJSONArray("result");
                        for (int i = 0; i < jsonArray_1.length(); i++) {
                            JSONObject jsonObject = jsonArray_1.getJSONObject(i);

                            // The eleven keys are read in constructor order; if one is missing,
                            // parsing stops at that row, while rows added and shown before it stay
                            // in the list.
                            upcomingProperty = new UpcomingProperty(
                                    jsonObject.getString("match_id"),
                                    jsonObject.getString("date"),
                                    jsonObject.getString("Time"),
                                    jsonObject.getString("team_1"),
                                    jsonObject.getString("team_1_image"),
                                    jsonObject.getString("team_2"),
                                    jsonObject.getString("team_2_image"),
                                    jsonObject.getString("Timegmt"),
                                    jsonObject.getString("Locationname"),
                                    jsonObject.getString("upcoming"),
                                    jsonObject.getString("favorite")
                            );
                            upcomingList.add(upcomingProperty);
                            // A fresh adapter is built and attached after each row, so after the
                            // last pass the attached adapter covers the whole list; with an empty
                            // "result" array no adapter is set.
                            upcomingAdapter = new UpcomingAdapter(activity, upcomingList, 1);
                            listView.setAdapter(upcomingAdapter);
                        }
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
                // The "upcoming" field is always "1", and deviceid comes from the saved preference
                // "device_id"; Volley sends both as the POST body.
                params.put("upcoming", "1");
                params.put("deviceid", Utility.getPreferenceData(activity, "device_id"));
                return params;
            }
        };
        // Allows 10000 ms for the first try; the retry count and backoff multiplier are Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }


}
