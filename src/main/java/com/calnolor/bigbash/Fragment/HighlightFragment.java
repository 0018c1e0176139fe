/*
 * Fetches the highlights HTML for one match and renders it in a WebView. onCreateView reads
 * "unique_id" from the fragment's arguments. It then calls highlights directly when a network is
 * found, or from a retry dialog otherwise. highlights posts that id as "match_id" through the
 * shared Volley queue. The response handler parses the JSON result array and loads each entry's
 * HTML into the WebView.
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
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighlightFragment extends Fragment {
    Activity activity;
    WebView txt;
    String unique_id;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_highlight, container, false);
        activity = getActivity();
        Bundle getbundle=getArguments();
        txt = view.findViewById(R.id.txt);

        // The arguments must be set, since a null Bundle throws here, and a missing "unique_id"
        // key leaves the id null.
        unique_id = getbundle.getString("unique_id");


        if (Utility.isNetworkConnected(activity)){
            highlights();
        }
        else {
            AlertDialog.Builder builder=new AlertDialog.Builder(activity);
            builder.setTitle("Warning..");
            builder.setCancelable(false);
            builder.setMessage(" No Internet Connection , Please Check Internet Connection");
            // Retry fetches only if the network has returned. Otherwise the dialog closes, and
            // nothing reloads until the fragment's view is created again.
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (Utility.isNetworkConnected(activity)){
                        highlights();
                    }
                }
            });
            builder.show();

        }
        return view;
    }

    public void highlights(){

        Utility.showProgressDialog(activity,"Please Wait");
        StringRequest r1=new StringRequest(Request.Method.POST, Webservice.Highlights, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A success value other than "1" leaves the WebView blank with no message.
                    if (jsonObject.getString("success").equals("1")){

                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Each entry replaces what the WebView shows, so with three results only
                        // the third entry's HTML stays visible.
                        for (int i =0;i<jsonArray.length();i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            String highlights = object.getString("highlights");
                            // Unlike loadData, this takes the HTML as it is, so a "#" or "%" in it
                            // is not read as URL syntax.
                            txt.loadDataWithBaseURL(null, highlights, "text/html", "UTF-8", null);
                        }

                    }


                } catch (JSONException e) {
                    // Malformed JSON, or a missing "success", "result" or "highlights" key, ends
                    // here, and the progress dialog is closed on this path too.
                    Utility.dismissProgressDialog();
                    e.printStackTrace();
                    Toast.makeText(activity, ""+e.toString(), Toast.LENGTH_SHORT).show();
                    Log.e("BigBash-->", "e.catch-->" + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissing here, as well as on success, stops the progress dialog from staying
                // open after a failed request.
                Utility.dismissProgressDialog();
                Toast.makeText(activity, ""+error.toString(), Toast.LENGTH_SHORT).show();
                Log.e("BigBash-->","error-->"+error);
            }
        }){
            @Override
            public Map<String, String> getParams() {

                Map<String,String>params=new HashMap<>();

                // The id from the arguments is sent under the server's "match_id" name.
                params.put("match_id",unique_id);
                return params;
            }
        };
        // The first attempt times out after 10000 ms; the retry count and backoff are Volley's
        // defaults.
        r1.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue rq1=Utility.getRequestQueue(activity);
        rq1.add(r1);

    }
}
