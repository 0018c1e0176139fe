/*
 * Fetches the standings from the PointTable endpoint and shows them as rows in a list.
 * onCreateView checks connectivity. It then either calls pointTable directly or shows a dialog
 * whose Retry button calls it once the network is back. pointTable clears pointList, shows a
 * progress dialog and queues a Volley GET. The response listener runs on the main thread, parses
 * each result object into a PointTableProperty and binds the full list to a new adapter. Both the
 * success and error paths dismiss the progress dialog and report failures in a toast and the log.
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
import com.calnolor.bigbash.Adapter.PointTableAdapter;
import com.calnolor.bigbash.Model.PointTableProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointTableFragment extends Fragment {

    /**
     * Shared between pointTable and its response listener. It is emptied at the start of each
     * fetch and handed to the adapter, which reads it directly.
     */
    private ArrayList<PointTableProperty> pointList = new ArrayList<>();
    /**
     * Holds only the row most recently parsed; each loop pass replaces it before adding it to
     * pointList.
     */
    private PointTableProperty pointTableProperty;
    private Activity activity;
    private PointTableAdapter pointTableAdapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_table, container, false);

        activity = getActivity();
        listView = view.findViewById(R.id.point_list);

        if (Utility.isNetworkConnected(activity)) {
            pointTable();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Warning..");
            // Non-cancelable, so the dialog can only be left through Retry. If the network is
            // still down when Retry is tapped, the button closes the dialog and no fetch starts.
            alertDialog.setCancelable(false);
            alertDialog.setMessage(" No Internet Connection , Please Check Internet Connection");
            alertDialog.setPositiveButton("Retry",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            if (Utility.isNetworkConnected(activity)) {
                                pointTable();
                            }
                        }
                    });

            alertDialog.show();
        }
        return view;
    }

    private void pointTable() {
        // Clearing first keeps a second call, such as one from Retry or a rebuilt view, from
        // appending the standings twice.
        pointList.clear();
        Utility.showProgressDialog(activity,"Please Wait");
        RequestQueue requestQueue = Utility.getRequestQueue(activity);

        StringRequest pointRequest = new StringRequest(Request.Method.GET, Webservice.PointTable, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                Utility.dismissProgressDialog();
                try {
                    JSONObject jobject = new JSONObject(data);
                    String success = jobject.getString("success");
                    // getString returns the value as text, so both "1" and a numeric 1 pass. Any
                    // other value leaves the list empty and the adapter untouched, with no message
                    // shown.
                    if (success.equals("1")) {

                        JSONArray jsonArray = jobject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jobject1 = jsonArray.getJSONObject(i);
                            pointTableProperty = new PointTableProperty(
                                    jobject1.getString("point_id"),
                                    jobject1.getString("teamname"),
                                    jobject1.getString("match"),
                                    jobject1.getString("win"),
                                    jobject1.getString("loos"),
                                    jobject1.getString("Tied"),
                                    jobject1.getString("NR"),
                                    jobject1.getString("pts"),
                                    jobject1.getString("nrr"),
                                    jobject1.getString("teamimage")
                            );

                            pointList.add(pointTableProperty);
                        }
                        // The adapter is bound once, after the loop. If any row lacks one of the
                        // ten keys, getString throws before binding, and only the toast appears.
                        pointTableAdapter = new PointTableAdapter(activity, pointList);
                        listView.setAdapter(pointTableAdapter);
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
                Log.e("BigBash-->"," Volley Error-->" + error.toString());
                Toast.makeText(activity, error.toString() + "", Toast.LENGTH_LONG).show();
            }
        }){
            // Volley sends params only in the body of POST-style requests, so for this GET the map
            // has no effect; it is empty anyway.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // The timeout is 10000 ms with one retry and multiplier 1.0. On retry Volley adds timeout
        // times multiplier, so the first try waits 10 s and the retry waits 20 s.
        pointRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(pointRequest);
    }
}
