/*
 * Shows a list of other apps fetched from a web service. onCreateView inflates the layout, and
 * initView then checks connectivity: when online it calls MoreAppApi at once, otherwise it shows a
 * dialog whose Retry button calls it if the network is back by then. MoreAppApi clears
 * moreAppList, shows a progress dialog and queues a Volley GET. The success listener parses the
 * JSON into MoreAppProperty items and binds them to the ListView through a new MoreAppAdapter; the
 * parse-failure and network-error paths both dismiss the dialog, log the problem and show a toast.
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
import com.calnolor.bigbash.Adapter.MoreAppAdapter;
import com.calnolor.bigbash.Model.MoreAppProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppFragment extends Fragment {

    /**
     * Backing list for the adapter, shared between MoreAppApi and its response callback; it is
     * cleared at the start of each fetch so a repeated call does not add duplicate rows.
     */
    ArrayList<MoreAppProperty> moreAppList = new ArrayList<>();
    /**
     * Holds only the most recently parsed entry; each element added to moreAppList is a separate
     * instance.
     */
    MoreAppProperty moreAppProperty;
    MoreAppAdapter moreAppAdapter;

    Activity activity;
    ListView listView;

    /**
     * Empty public constructor, which the fragment framework needs to recreate the fragment.
     */
    public MoreAppFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_app, container, false);
        initView(view);
        return view;
    }

    /**
     * Must run on the inflated view because listView is looked up here and used later by the
     * asynchronous response callback.
     */
    private void initView(View view) {
        activity = getActivity();
        listView =  view.findViewById(R.id.list_item);

        if(Utility.isNetworkConnected(activity))
        {
            MoreAppApi();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning..");
            // With cancelable false, back presses and outside taps leave the dialog open, so Retry
            // is the only way to close it.
            builder.setCancelable(false);
            builder.setMessage(" No Internet Connection , Please Check Internet Connection");

            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Connectivity is checked again at click time; if the device is still offline,
                    // the click only closes the dialog and no fetch starts.
                    if(Utility.isNetworkConnected(activity))
                    {
                        MoreAppApi();
                    }
                }
            });
            builder.show();
        }
    }

    public void MoreAppApi()
    {
        moreAppList.clear();
        Utility.showProgressDialog(activity ,  "Please Wait..");
        RequestQueue queue = Utility.getRequestQueue(activity);
        StringRequest request = new StringRequest(Request.Method.GET, Webservice.MoreApp, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissing before parsing closes the progress dialog whether the body parses or
                // throws.
                Utility.dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);

                    // Only a success value of "1" fills the list; any other value leaves it empty
                    // with no adapter set and no message, and a missing key throws into the catch
                    // below.
                    if(object.getString("success").equals("1"))
                    {
                        JSONArray jsonArray = object.getJSONArray("result");
                        // Each element needs all four keys; if, say, the third element lacks
                        // appUrl, getString throws, the loop stops with two items in moreAppList,
                        // and no adapter is set.
                        for(int i = 0 ; i < jsonArray.length() ; i++)
                        {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            moreAppProperty = new MoreAppProperty(jsonObject.getString("appid") ,
                                    jsonObject.getString("appname") ,
                                    jsonObject.getString("appicon") ,
                                    jsonObject.getString("appUrl"));

                            moreAppList.add(moreAppProperty);
                        }
                        // The adapter is created once, after the loop, over the complete list.
                        moreAppAdapter = new MoreAppAdapter(activity,moreAppList);
                        listView.setAdapter(moreAppAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.dismissProgressDialog();
                    Log.e("Bigbash-->", "Error--->" + e);
                    Toast.makeText(activity, ""+e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Log.e("Bigbash-->","Error--->"+error);
                Toast.makeText(activity, ""+error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        // 10000 ms initial timeout, one retry, multiplier 1.0: Volley adds timeout times
        // multiplier before retrying, so the first try waits up to 10 s and the retry up to 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        queue.add(request);
    }
}
