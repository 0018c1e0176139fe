/*
 * Loads the SelfiDetail entries into a list and opens SelfieActivity with the image of whichever
 * row is tapped. initView wires up the list view, starts the fetch and sets the click listener.
 * Unlike the other list screens, it doesn't check connectivity first, so an offline start ends in
 * the error listener's toast. SelfiList clears selfieList and queues a POST with no form fields or
 * extra headers. The response listener parses each result into a SelfieProperty and binds the full
 * list once. selfieList is shared by the adapter and the click handler, so row positions map
 * straight to list entries.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.calnolor.bigbash.Activity.SelfieActivity;
import com.calnolor.bigbash.Adapter.SelfieAdapter;
import com.calnolor.bigbash.Model.SelfieProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfieFragment extends Fragment {

    SelfieProperty selfieProperty;
    /**
     * Backs both the adapter and the click lookup. Both must see the same list for a position to
     * pick the right image.
     */
    ArrayList<SelfieProperty> selfieList = new ArrayList<>();
    Activity activity;
    ListView listView;
    SelfieAdapter selfieAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_selfie, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {

        activity = getActivity();

        listView = v.findViewById(R.id.listView);

        // The fetch only queues a request and its response arrives later on the main thread, so
        // the click listener set next is in place before any rows exist.
        SelfiList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), SelfieActivity.class);
                // The position comes from the adapter built on selfieList, so get(position)
                // returns the tapped row's entry. Only its image value is handed to the activity,
                // under "team_Image".
                intent.putExtra("team_Image", selfieList.get(position).getImage());
                startActivity(intent);
            }
        });
    }

    public void SelfiList() {

        // Clearing avoids duplicate rows when the view is rebuilt and the fetch runs again on this
        // instance.
        selfieList.clear();
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue requestQueue = Utility.getRequestQueue(activity);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Webservice.SelfiDetail, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    // getString yields text, so "1" and a numeric 1 both pass. Any other value
                    // leaves the list unbound with no message.
                    if (object.getString("success").equals("1")) {
                        JSONArray jsonArray = object.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                            selfieProperty = new SelfieProperty(
                                    jsonObject2.getString("selfi_id"),
                                    jsonObject2.getString("selfi_category"),
                                    jsonObject2.getString("image"),
                                    jsonObject2.getString("name")
                            );
                            selfieList.add(selfieProperty);
                        }
                        // Bound once after the loop. If any row lacks one of the four keys,
                        // getString throws first, the list is never bound, and only the toast
                        // appears.
                        selfieAdapter = new  SelfieAdapter(activity,selfieList);
                        listView.setAdapter(selfieAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.dismissProgressDialog();
                    Toast.makeText(activity, e.toString() + "", Toast.LENGTH_LONG).show();
                    Log.e("BigBash-->", "Error-->" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Toast.makeText(activity, error.toString() + "", Toast.LENGTH_LONG).show();
                Log.e("BigBash-->", "Error-->" + error.toString());
            }
        }) {
            // An empty map adds no headers beyond Volley's defaults.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // There is one retry after a 10 s timeout; multiplier 1.0 adds the full timeout again, so
        // the retry waits 20 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }
}
