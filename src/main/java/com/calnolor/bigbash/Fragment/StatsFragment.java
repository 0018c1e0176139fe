/*
 * Shows two lists of stat categories, batting and bowling, which one GET request fills, and opens
 * StatsDetailFragment for a tapped row. onCreateView inflates the layout, initView finds the two
 * ListViews, and ActionView starts the request and attaches the click listeners. statsData fills
 * battingList and bowlingList, and the listeners read those same lists by position. That works
 * because each adapter is built over its list. addFragment swaps the detail fragment into
 * frame_container and passes the row id as its "Id" argument.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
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
import com.calnolor.bigbash.Adapter.StatsBattingAdapter;
import com.calnolor.bigbash.Adapter.StatsBowlingAdapter;
import com.calnolor.bigbash.Model.StatsBattingProperty;
import com.calnolor.bigbash.Model.StatsBowlingProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsFragment extends Fragment {
    Activity activity;
    ListView listViewBatting,listViewBowling;
    StatsBattingProperty statsBattingProperty;
    StatsBattingAdapter statsBattingAdapter;
    StatsBowlingProperty statsBowlingProperty;
    StatsBowlingAdapter statsBowlingAdapter;
    /**
     * Shared between response parsing and the click listeners; both lists are cleared at the start
     * of every statsData call.
     */
    ArrayList<StatsBattingProperty> battingList = new ArrayList<>();
    ArrayList<StatsBowlingProperty> bowlingList = new ArrayList<>();


    public StatsFragment() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_stats, container, false);
        initView(view);
        ActionView();
        return view;
    }

    private void initView(View view) {
        activity = getActivity();
        listViewBatting = view.findViewById(R.id.list_stats_batting);
        listViewBowling = view.findViewById(R.id.list_stats_bowling);
    }

    private void ActionView() {

        // The request is asynchronous, so the listeners are attached before any rows exist; the
        // lists stay empty until the response arrives.
        statsData();

        listViewBatting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes battingList directly, which matches the row shown because
                // StatsBattingAdapter was built from this same list.
                String itemid = battingList.get(position).getId();


                Bundle bundle = new Bundle();
                bundle.putString("Id", itemid);
                // An empty name is used both as the back-stack entry name and as the fragment tag.
                addFragment(new StatsDetailFragment(), true, "", bundle);
            }
        });


        listViewBowling.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bowling rows take their id from the "id" key while batting rows use "stats_id",
                // but both reach the detail screen under the same "Id" argument.
                String itemid = bowlingList.get(position).getId();


                Bundle bundle = new Bundle();
                bundle.putString("Id", itemid);
                addFragment(new StatsDetailFragment(), true, "", bundle);
            }
        });

        }

    public void statsData() {
        battingList.clear();
        bowlingList.clear();
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue rq = Utility.getRequestQueue(activity);
        // A plain GET with no body parameters, and unlike the detail screen, no connectivity check
        // runs first.
        StringRequest sr = new StringRequest(Request.Method.GET,
                Webservice.stats,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.dismissProgressDialog();
                        try{
                            JSONObject jObAll = new JSONObject(response);
                            // Batting is bound before Bowling is parsed, so a JSONException in the
                            // Bowling array leaves the batting list shown and the bowling list
                            // empty.
                            if (jObAll.getString("success").equals("1")) {
                                JSONArray jsonArray  = jObAll.getJSONArray("Batting");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj = jsonArray.getJSONObject(i);
                                    statsBattingProperty = new StatsBattingProperty(
                                            jobj.getString("stats_id"),
                                            jobj.getString("stats_name"),
                                            jobj.getString("category"));
                                    battingList.add(statsBattingProperty);
                                }
                                statsBattingAdapter = new StatsBattingAdapter(activity, battingList);
                                listViewBatting.setAdapter(statsBattingAdapter);


                                JSONArray jsonArray1  = jObAll.getJSONArray("Bowling");
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jobj = jsonArray1.getJSONObject(i);
                                    statsBowlingProperty = new StatsBowlingProperty(
                                            jobj.getString("id"),
                                            jobj.getString("stats_name"),
                                            jobj.getString("category"));
                                    bowlingList.add(statsBowlingProperty);
                                }
                                statsBowlingAdapter = new StatsBowlingAdapter(activity, bowlingList);
                                listViewBowling.setAdapter(statsBowlingAdapter);
                            }
                        } catch (JSONException e) {
                            Utility.dismissProgressDialog();
                            e.printStackTrace();
                            Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                            Log.e("BigBash-->", "Error-->" + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Toast.makeText(activity, ""+error.getMessage(), Toast.LENGTH_LONG).show();
                Log.e("BigBash-->", "Error-->" + error.getMessage());
            }
        }) {
        };
        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        rq.add(sr);


    }
    /**
     * Replaces whatever frame_container holds with the given fragment, attaching the bundle as its
     * arguments.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack,
                            String name, Bundle bundle) {

        FragmentManager manager = getFragmentManager();

        FragmentTransaction ft = manager.beginTransaction();
        // The commit below always allows state loss.
        if (addToBackStack) {
            // With the entry on the back stack, pressing back pops the transaction and returns to
            // this stats list.
            ft.addToBackStack(name);
        }
        // Arguments are set before the transaction commits, so the new fragment can read them in
        // onCreateView.
        fragment.setArguments(bundle);

        ft.replace(R.id.frame_container, fragment, name);
        // The transaction is scheduled and runs later on the main thread, not before this method
        // returns.
        ft.commitAllowingStateLoss();

    }
}
