/*
 * Lists teams fetched by a POST request that carries the stored device id. Tapping a team opens
 * either its schedule or its player list, depending on the "flag" argument. initView reads flag,
 * attaches the click listener, then checks connectivity and calls TeamApi or shows a retry dialog.
 * TeamApi clears TeamList, sends the request, and turns each result into a TeamProperty shown
 * through AdapterTeam. The click handler reads TeamList by position, so it relies on the adapter
 * being built over that same list.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Adapter.AdapterTeam;
import com.calnolor.bigbash.Model.TeamProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamFragment extends Fragment {

    AdapterTeam adapterTeam;
    TeamProperty teamProperty;
    /**
     * Shared between the response handler and the click listener, and cleared at the start of
     * every TeamApi call.
     */
    ArrayList<TeamProperty> TeamList = new ArrayList<>();
    ListView listView;
    Activity activity;
    String flag , url;

    public TeamFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activity = getActivity();
        Bundle bundle = getArguments();
        // flag must be present; it is dereferenced only when a row is tapped, not here.
        flag = bundle.getString("flag");

        listView = view.findViewById(R.id.list_item);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String itemname = TeamList.get(position).getTeam_name();
                // Only the team id is passed on, under the key "TeamId", whichever screen is
                // opened.
                String itemid = TeamList.get(position).getTeam_id();
                // "2" opens ScheduleFragment and "1" opens TeamPlayerFragment; any other flag
                // makes a tap do nothing.
                if(flag.equals("2")){
                    Bundle bundle = new Bundle();
                    bundle.putString("TeamId", itemid);
                    addFragment(new ScheduleFragment(), true, "", bundle);

                }else  if(flag.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TeamId", itemid);
                    addFragment(new TeamPlayerFragment(), true, "", bundle);
                }
            }
        });

        // The request is sent from initView, so it runs each time the view is recreated, for
        // example when returning from the back stack; clearing TeamList first keeps rows from
        // doubling.
        if (Utility.isNetworkConnected(activity)) {
            TeamApi();

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Warning..");
            alertDialog.setCancelable(false);
            // Not cancelable, so only Retry closes it; if the device is still offline then, the
            // dialog closes and nothing is fetched.
            alertDialog.setMessage("No Internet Connection , Please Check Internet Connection");

            alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    if (Utility.isNetworkConnected(activity)) {
                        TeamApi();
                    }
                }
            });

            alertDialog.show();
        }
    }

    public void TeamApi() {
        TeamList.clear();
        // The progress dialog is dismissed on every callback path.
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue rq = Utility.getRequestQueue(activity);
        StringRequest sr = new StringRequest(Request.Method.POST,
                Webservice.TeamDetail,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.dismissProgressDialog();
                        try {
                            JSONObject jObjectAll = new JSONObject(response);
                            // success is compared as the string "1"; any other value leaves the
                            // list empty without a message.
                            if (jObjectAll.getString("success").equals("1")) {
                                JSONArray jsonArray = jObjectAll.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj = jsonArray.getJSONObject(i);
                                    teamProperty = new TeamProperty(
                                            jobj.getString("team_id"),
                                            jobj.getString("team_name"),
                                            jobj.getString("founded"),
                                            jobj.getString("captain"),
                                            jobj.getString("coach"),
                                            jobj.getString("owner"),
                                            jobj.getString("city"),
                                            jobj.getString("team_image"),
                                            jobj.getString("colorcode"),
                                            jobj.getString("favorite"));
                                    TeamList.add(teamProperty);
                                    // A new AdapterTeam is built and set after every row, so with
                                    // 3 teams three adapters are created and the last one, over
                                    // all rows, stays bound.
                                    adapterTeam = new AdapterTeam(activity, TeamList);
                                    listView.setAdapter(adapterTeam);

                                }
                            }
                        } catch (JSONException e) {
                            // Because the adapter is set per row, rows parsed before a missing key
                            // are already shown when this error is reported.
                            e.printStackTrace();
                            Utility.dismissProgressDialog();
                            Log.e("BigBash-->", "Error-->" + e.toString());
                            Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Log.e("BigBash-->", "Error-->" + error.toString());
                Toast.makeText(activity, "" + error.toString(), Toast.LENGTH_LONG).show();

            }

        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // The device id is read from stored preferences and sent as the form field
                // "deviceid".
                String deviceid = Utility.getPreferenceData(activity, "device_id");
                params.put("deviceid", deviceid);
                return params;
            }

        };
        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        rq.add(sr);

    }

    /**
     * Replaces the content of frame_container with the given fragment and hands it the bundle as
     * its arguments.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack,
                            String name, Bundle bundle) {

        FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The commit itself always allows state loss.
        if (addToBackStack) {
            // Lets back navigation pop the transaction and return to the team list, which then
            // reloads as described above.
            ft.addToBackStack(name);
        }
        // Set before the transaction runs, so the next screen can read "TeamId" when it creates
        // its view.
        fragment.setArguments(bundle);
        ft.replace(R.id.frame_container, fragment, name);
        ft.commitAllowingStateLoss();

    }
}
