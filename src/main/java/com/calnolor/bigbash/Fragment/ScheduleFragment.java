/*
 * Fetches the Schedule endpoint's matches for one team and lists them. The team comes from the
 * fragment arguments under "TeamId". initView reads it, checks connectivity, and then either calls
 * ScheduleApi or offers a Retry dialog. ScheduleApi POSTs the team id and the stored device id as
 * form fields. The response listener turns each result object into an UpcomingProperty and rebinds
 * the list. Both listeners dismiss the progress dialog and report failures in a toast and the log.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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

public class ScheduleFragment extends Fragment {

    ArrayList<UpcomingProperty> upcomingList = new ArrayList<>();
    /**
     * Set once in initView from the arguments. It is read later in getParams, when Volley builds
     * the request body.
     */
    String TeamId;
    Activity activity;
    ListView listView;
    UpcomingAdapter upcomingAdapter;
    UpcomingProperty upcomingProperty;

    /**
     * The empty public constructor lets the system recreate the fragment; its input arrives only
     * through getArguments.
     */
    public ScheduleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_schedule, container, false);

        initView(view);
        return view;
    }

    private void initView(View v) {

        activity = getActivity();
        // Precondition: arguments must have been set before the view is created, since
        // getArguments returns null otherwise. A Bundle without the key yields a null TeamId.
        Bundle bundle = this.getArguments();
        TeamId = bundle.getString("TeamId");
        listView = v.findViewById(R.id.list_item);

        if (Utility.isNetworkConnected(activity)) {
            ScheduleApi();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Warning..");
            alertDialog.setCancelable(false);
            alertDialog.setMessage(" No Internet Connection , Please Check Internet Connection");
            alertDialog.setPositiveButton("Retry",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Retry fetches only if the network is back; otherwise the dialog
                            // closes and nothing loads.
                            if (Utility.isNetworkConnected(activity)) {
                                ScheduleApi();
                            }
                        }
                    });

            alertDialog.show();
        }
    }

    public void ScheduleApi() {
        // Cleared so that a repeat call replaces the list the adapter reads rather than extending
        // it.
        upcomingList.clear();
        Utility.showProgressDialog(activity,"Please Wait");
        RequestQueue requestQueue = Utility.getRequestQueue(activity);

        StringRequest scheduleRequest = new StringRequest(Request.Method.POST, Webservice.Schedule, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                Utility.dismissProgressDialog();
                try {
                    JSONObject jobject = new JSONObject(data);
                    String success = jobject.getString("success");
                    // Any value other than "1" leaves upcomingList empty, without a message.
                    if (success.equals("1")) {

                        JSONArray jarray = jobject.getJSONArray("result");

                        for (int i = 0; i < jarray.length(); i++) {

                            JSONObject jobject1 = jarray.getJSONObject(i);

                            upcomingProperty = new UpcomingProperty(
                                    jobject1.getString("match_id"),
                                    jobject1.getString("date"),
                                    jobject1.getString("Time"),
                                    jobject1.getString("team_1"),
                                    jobject1.getString("team_1_image"),
                                    jobject1.getString("team_2"),
                                    jobject1.getString("team_2_image"),
                                    jobject1.getString("Timegmt"),
                                    jobject1.getString("Locationname"),
                                    jobject1.getString("upcoming"),
                                    jobject1.getString("favorite")
                            );
                            upcomingList.add(upcomingProperty);

                            // Rebinding after each row means a row with a missing key stops the
                            // loop, and the rows parsed before it remain visible above the toast.
                            upcomingAdapter = new UpcomingAdapter(activity,upcomingList,2);
                            listView.setAdapter(upcomingAdapter);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.dismissProgressDialog();
                    Log.e("BigBash-->", "Error-->" + e.toString());
                    Toast.makeText(activity, e.toString() + "", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Log.e("BigBash-->", "Error-->" + error.toString());
                Toast.makeText(activity, error.toString() + "", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("team_id",TeamId);
                params.put("deviceid", Utility.getPreferenceData(activity,"device_id"));
                return params;
            }
        };
        // There is one retry; the timeout is 10 s on the first try and 20 s on the retry, since
        // multiplier 1.0 adds the full timeout again.
        scheduleRequest.setRetryPolicy(new DefaultRetryPolicy(10000,1,1.0f));
        requestQueue.add(scheduleRequest);
    }
}
