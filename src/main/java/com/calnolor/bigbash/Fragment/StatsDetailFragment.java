/*
 * Shows a ranked table for one stat category, chosen by the "Id" string in the fragment arguments.
 * onCreateView inflates the layout, then initView reads that id and sets the name header and four
 * column headers to match it. actionView then checks connectivity and either calls statsData or
 * shows a retry dialog. statsData posts the id to the stats-detail endpoint, turns each result row
 * into a StatsDetailsProperty in statsDetailList, and binds the list to StatsDetailAdapter. The id
 * field is shared by the header setup and the request body, so initView must run before statsData.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Adapter.StatsDetailAdapter;
import com.calnolor.bigbash.Model.StatsDetailsProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsDetailFragment extends Fragment  {
    ListView stat_list;
    Activity activity;
    String id,stats_name;
    /**
     * Holds only the most recently parsed row, because each loop pass in onResponse overwrites it.
     */
    StatsDetailsProperty statsDetailsPojo;
    /**
     * The same list instance is handed to the adapter, and statsData clears it before each request
     * so a retry does not append duplicate rows.
     */
    ArrayList<StatsDetailsProperty> statsDetailList = new ArrayList<>();
    /**
     * Header cells above the list; for id "15" mainThree and mainFour are removed from the layout.
     */
    TextView mainName,mainOne,mainTwo,mainThree,mainFour;

    public StatsDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_stats_detail, container, false);
        // Must come before actionView, because statsData reads id and stat_list, which initView
        // fills.
        initView(view);
        actionView();
        return view;
    }

    private void initView(View view) {
        activity = getActivity();
        Bundle bundle = getArguments();
        // Precondition: the arguments must carry a non-null "Id", because the id.equals checks
        // below and the request parameter dereference it.
        id = bundle.getString("Id");


        mainName = view.findViewById(R.id.mainName);
        mainOne = view.findViewById(R.id.mainOne);
        mainTwo = view.findViewById(R.id.mainTwo);
        mainThree = view.findViewById(R.id.mainThree);
        mainFour = view.findViewById(R.id.mainFour);
        stat_list = view.findViewById(R.id.stat_list);


        // Column headers depend on the selected stat
        if(id.equals("1")) {
            // Ids are compared as strings, so "1" matches but an id outside "1" to "15" matches no
            // branch, and the headers keep their layout defaults.
            mainName.setText("Batsmen");
            mainOne.setText("M");
            mainTwo.setText("I");
            mainThree.setText("R");
            mainFour.setText("Avg");
        }
        // The checks are separate ifs rather than else-ifs, but at most one can match since the
        // strings differ; for example id "2" gives Batsmen, HS, Balls, SR, Vs.
        if(id.equals("2")) {
            mainName.setText("Batsmen");
            mainOne.setText("HS");
            mainTwo.setText("Balls");
            mainThree.setText("SR");
            mainFour.setText("Vs");
        }
        if(id.equals("3")) {
            mainName.setText("Batsmen");
            mainOne.setText("M");
            mainTwo.setText("I");
            mainThree.setText("R");
            mainFour.setText("Avg");
        }
        if(id.equals("4")) {
            mainName.setText("Batsmen");
            mainOne.setText("M");
            mainTwo.setText("I");
            mainThree.setText("R");
            mainFour.setText("Avg");
        }
        // Ids "5" to "9" share the M, I, R columns and differ only in the fourth header (100s,
        // 50s, 4s, 6s, 90s).
        if(id.equals("5")) {
            mainName.setText("Batsmen");
            mainOne.setText("M");
            mainTwo.setText("I");
            mainThree.setText("R");
            mainFour.setText("100s");
        }
        if(id.equals("6")) {
            mainName.setText("Batsmen");
            mainOne.setText("M");
            mainTwo.setText("I");
            mainThree.setText("R");
            mainFour.setText("50s");
        }
        if(id.equals("7")) {
            mainName.setText("Batsmen");
            mainOne.setText("M");
            mainTwo.setText("I");
            mainThree.setText("R");
            mainFour.setText("4s");
        }
        if(id.equals("8")) {
            mainName.setText("Batsmen");
            mainOne.setText("M");
            mainTwo.setText("I");
            mainThree.setText("R");
            mainFour.setText("6s");
        }
        if(id.equals("9")) {
            mainName.setText("Batsmen");
            mainOne.setText("M");
            mainTwo.setText("I");
            mainThree.setText("R");
            mainFour.setText("90s");
        }
        if(id.equals("10")) {
            // Ids "10" to "14" switch the name header to Bowler, with M, O, W columns and a
            // varying fourth header.
            mainName.setText("Bowler");
            mainOne.setText("M");
            mainTwo.setText("O");
            mainThree.setText("W");
            mainFour.setText("Avg");
        }
        if(id.equals("11")) {
            mainName.setText("Bowler");
            mainOne.setText("M");
            mainTwo.setText("O");
            mainThree.setText("W");
            mainFour.setText("Avg");
        }
        if(id.equals("12")) {
            mainName.setText("Bowler");
            mainOne.setText("M");
            mainTwo.setText("O");
            mainThree.setText("W");
            mainFour.setText("5Wkts");
        }
        if(id.equals("13")) {
            mainName.setText("Bowler");
            mainOne.setText("M");
            mainTwo.setText("O");
            mainThree.setText("W");
            mainFour.setText("Eco");
        }
        if(id.equals("14")) {
            mainName.setText("Bowler");
            mainOne.setText("M");
            mainTwo.setText("O");
            mainThree.setText("W");
            mainFour.setText("SR");
        }
        if(id.equals("15")) {
            mainName.setText("Bowler");
            mainOne.setText("Vs");
            mainTwo.setText("BBI");
            // GONE removes these two views from layout, unlike INVISIBLE, so the remaining headers
            // take up the freed space; the views are not restored, but each new fragment view is
            // inflated fresh.
            mainThree.setVisibility(View.GONE);
            mainFour.setVisibility(View.GONE);
        }

    }

    private void actionView() {
        if (Utility.isNetworkConnected(activity)) {
            statsData();

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Warning..");
            // Because the dialog cannot be cancelled, it closes only through Retry; if the device
            // is still offline then, the dialog closes and no request is sent.
            alertDialog.setCancelable(false);
            alertDialog.setMessage(" No Internet Connection , Please Check Internet Connection");

            alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    if (Utility.isNetworkConnected(activity)) {
                        statsData();
                    }
                }
            });

            alertDialog.show();
        }
    }

    public void statsData() {
        // Clears the rows first so a repeated call starts from an empty list.
        statsDetailList.clear();
        // The progress dialog is dismissed on every callback path: success, JSON error and network
        // error.
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue rq = Utility.getRequestQueue(activity);
        StringRequest sr = new StringRequest(Request.Method.POST,
                Webservice.statsDetail,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.dismissProgressDialog();
                        try{
                            JSONObject jObAll = new JSONObject(response);
                            // success is compared as the string "1"; any other value leaves the
                            // list empty and the adapter untouched, with no message shown.
                            if (jObAll.getString("success").equals("1")) {
                                JSONArray jsonArray  = jObAll.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj = jsonArray.getJSONObject(i);
                                    // Every key is read with getString, which throws JSONException
                                    // when a key is absent; that aborts the loop, keeps the rows
                                    // already added in statsDetailList, and skips setting the
                                    // adapter.
                                    statsDetailsPojo = new StatsDetailsProperty(
                                            jobj.getString("id"),
                                            jobj.getString("states_id"),
                                            jobj.getString("Batsmen"),
                                            jobj.getString("M"),
                                            jobj.getString("R"),
                                            jobj.getString("I"),
                                            jobj.getString("Avg"),
                                            jobj.getString("SR"),
                                            jobj.getString("m100"),
                                            jobj.getString("m50"),
                                            jobj.getString("m4"),
                                            jobj.getString("m6"),
                                            jobj.getString("m90"),

                                            jobj.getString("HS"),
                                            jobj.getString("Balls"),
                                            jobj.getString("Vs"),


                                    jobj.getString("Bowler"),
                                    jobj.getString("O"),
                                    jobj.getString("W"),
                                    jobj.getString("Eco"),
                                    jobj.getString("Wkts"),
                                    jobj.getString("BBI"));
                                    statsDetailList.add(statsDetailsPojo);
                                }
                                // Built once after the loop, so the list is bound only when every
                                // row parsed.
                                StatsDetailAdapter adapter=new StatsDetailAdapter(activity, statsDetailList);
                                stat_list.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            // Dismisses again after the call at the top of onResponse, so the
                            // error path does not depend on the earlier call.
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
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams to build the POST form body, so the stat id travels as
                // the field "stats_id".
                params.put("stats_id",id);
                return params;
            }


        };
        // Each attempt waits up to 10000 ms; Volley's default retry count and backoff multiplier
        // set how many retries follow and how the timeout grows between them.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        // Queued asynchronously; Volley delivers the listener callbacks on the main thread, which
        // lets them touch views directly.
        rq.add(sr);


    }
}
