/*
 * Shows past winner records fetched from a web service, each with a year, winner and runner-up
 * names and images, and a location. onCreateView inflates the layout, initView finds the ListView,
 * and actionView then either fetches at once or, when offline, shows a retry dialog. pastWinner
 * clears pastList, shows a progress dialog and queues a Volley GET. Its success listener parses
 * each result into a PastWinnerProperty and binds pastList through AdapterPastWinner; the
 * parse-failure and network-error paths dismiss the dialog, show a toast and log.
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
import com.calnolor.bigbash.Adapter.AdapterPastWinner;
import com.calnolor.bigbash.Model.PastWinnerProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastWinner extends Fragment {

    Activity activity;
    ListView list_item;

    /**
     * Shared by pastWinner and its response callback; it is cleared at the start of every fetch so
     * rows from earlier responses do not pile up.
     */
    ArrayList<PastWinnerProperty> pastList = new ArrayList<>();
    PastWinnerProperty pastWinnerProperty;
    AdapterPastWinner adapterPastWinner;

    public PastWinner() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_winner, container, false);
        initView(view);
        actionView();
        return view;
    }

    private void initView(View view) {
        activity = getActivity();
        list_item =  view.findViewById(R.id.list_item);
    }

    /**
     * Must run after initView because a fetch that succeeds uses list_item.
     */
    private void actionView() {

        if(Utility.isNetworkConnected(activity))
        {
            pastWinner();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning..");
            // Back presses and outside taps cannot close the dialog; only Retry closes it.
            builder.setCancelable(false);
            builder.setMessage(" No Internet Connection , Please Check Internet Connection");

            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // If the device is still offline at click time, the click only closes the
                    // dialog.
                    if(Utility.isNetworkConnected(activity))
                    {
                        pastWinner();
                    }
                }
            });
            builder.show();
        }
    }

    public void pastWinner() {
        pastList.clear();
        Utility.showProgressDialog(activity, "Please Wait..");
        RequestQueue queue = Utility.getRequestQueue(activity);
        StringRequest request = new StringRequest(Request.Method.GET, Webservice.PastDetail, new Response.Listener<String>() {

            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    // Dismissed only after the top-level JSON has parsed; if that parse throws,
                    // the catch dismisses the dialog instead, so every outcome closes it.
                    Utility.dismissProgressDialog();

                    // Any success value other than "1" leaves the list empty, with no adapter set
                    // and no message.
                    if (object.getString("success").equals("1")) {

                        JSONArray jsonArray = object.getJSONArray("result");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Seven keys are required per element; a missing one throws and stops
                            // the loop, so the items parsed before it stay in pastList.
                            pastWinnerProperty = new PastWinnerProperty(jsonObject.getString("pastWinner_id"),
                                    jsonObject.getString("year"),
                                    jsonObject.getString("winner_name"),
                                    jsonObject.getString("winner_image"),
                                    jsonObject.getString("runnerup_name"),
                                    jsonObject.getString("runnerup_image"),
                                    jsonObject.getString("location"));

                            pastList.add(pastWinnerProperty);
                            // A new adapter is built and set on every pass; after the last pass
                            // the ListView holds one that wraps the full list, and an empty result
                            // array sets none.
                            adapterPastWinner = new AdapterPastWinner(activity, pastList);
                            list_item.setAdapter(adapterPastWinner);
                        }

                    }

                } catch (JSONException e) {
                   Utility .dismissProgressDialog();
                    Toast.makeText(activity, ""+e.toString(), Toast.LENGTH_LONG).show();
                   Log.e("BigBash-->" ,"Error--->" +e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                 Log.e("BigBash-->","Error--->"+error);
                Toast.makeText(activity, ""+error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {

            // Returns an empty map, so the request carries no custom headers.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // 10 s first timeout and one retry, which with multiplier 1.0 waits up to 20 s; then the
        // error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        queue.add(request);
    }
}
