/*
 * Loads the entries from the RoadFinal endpoint and lists each with its title, two teams, date and
 * location. initView, called from onCreateView, checks connectivity. It then either calls roadApi
 * or shows a non-cancelable dialog whose Retry button calls it when the network returns. roadApi
 * queues a Volley POST with no form fields and no extra headers. The main-thread response listener
 * turns each result object into a RoadProperty, appends it to roadList and rebinds the list view.
 * Both listeners dismiss the progress dialog and show any failure in a toast and the log.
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Adapter.AdapterRoadList;
import com.calnolor.bigbash.Model.RoadProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadToFinalFragment extends Fragment {

    /**
     * Last row parsed; replaced on every loop pass before being added to roadList.
     */
    RoadProperty roadProperty;
    ArrayList<RoadProperty> roadList = new ArrayList<>();
    Activity activity;
    ListView listView;
    AdapterRoadList adapterRoadList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_road_to_final, container, false);
        initView(view);
        return view;
    }

    /**
     * Needs the inflated view for the list lookup. The fragment must be attached, because
     * getActivity supplies the context used for the dialog, the request queue and the toasts.
     */
    public void initView(View view) {
        activity = getActivity();
        listView = view.findViewById(R.id.list_item);

        if (Utility.isNetworkConnected(activity)) {
            roadApi();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Warning..");
            alertDialog.setCancelable(false);
            alertDialog.setMessage(" No Internet Connection , Please Check Internet Connection");
            alertDialog.setPositiveButton("Retry",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // If still offline when Retry is tapped, the dialog closes and no
                            // fetch starts.
                            if (Utility.isNetworkConnected(activity)) {
                                roadApi();
                            }
                        }
                    });
            alertDialog.show();
        }

    }

    public void roadApi() {
        // The instance and this list outlive a rebuilt view, which fetches again, so clearing
        // prevents duplicate rows.
        roadList.clear();
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue requestQueue = Utility.getRequestQueue(activity);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Webservice.RoadFinal, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString yields text, so both "1" and a numeric 1 pass. Any other value
                    // leaves roadList empty with no message.
                    if (jsonObject.getString("success").equals("1")) {
                        JSONArray roadArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < roadArray.length(); i++) {
                            JSONObject roadobj = roadArray.getJSONObject(i);

                            roadProperty = new RoadProperty(
                                    roadobj.getString("id"),
                                    roadobj.getString("title"),
                                    roadobj.getString("team1"),
                                    roadobj.getString("team2"),
                                    roadobj.getString("Date"),
                                    roadobj.getString("location")
                            );
                            roadList.add(roadProperty);
                            // A new adapter is bound after each row. If a later row lacks a key,
                            // the rows parsed before it stay on screen while the toast reports the
                            // error. For example, with three rows and the second one bad, only the
                            // first is shown.
                            adapterRoadList = new AdapterRoadList(activity, roadList);
                            listView.setAdapter(adapterRoadList);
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
                Log.e("BigBash-->", " Volley Error-->" + error.toString());
                Toast.makeText(activity, error.toString() + "", Toast.LENGTH_LONG).show();
            }
        }) {
            // Returns an empty map, so only Volley's default headers go out. getParams isn't
            // overridden, so the POST carries no form body.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // The first attempt waits 10 s and there is one retry. With multiplier 1.0 Volley adds the
        // full timeout again, so the retry waits 20 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }
}
