/*
 * Shows the profile of one player. It reads "player_id" from its arguments, posts it to the
 * PlayerInfo web service and fills a set of text views and a photo from the single "result" object
 * of the reply. The views are looked up in initView before the request starts, because the
 * response callback writes to them directly. With no network at start, a dialog offers Retry,
 * which loads only if connectivity has returned.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerInfoFragment extends Fragment {
    Activity activity;
    private TextView playerName, country, profile, role, Dob, battingStyle, bowlingStyle, mathes, wickets, runs;
    /**
     * Set once from the arguments and read later by getParams when Volley builds the request body.
     */
    private String player_id;
    private TextView born;
    private ImageView playerImage;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activity = getActivity();
        // Supplied by PlayerFragment's click handler; getArguments() must be non-null.
        player_id = getArguments().getString("player_id");

        playerImage = (ImageView) view.findViewById(R.id.playerImage);

        playerName = (TextView) view.findViewById(R.id.playerName);
        country = (TextView) view.findViewById(R.id.country);
        Dob = (TextView) view.findViewById(R.id.Dob);

        mathes = (TextView) view.findViewById(R.id.matches);
        wickets = (TextView) view.findViewById(R.id.wickets);
        runs = (TextView) view.findViewById(R.id.runs);

        role = (TextView) view.findViewById(R.id.role);
        bowlingStyle = (TextView) view.findViewById(R.id.bowlingStyle);
        battingStyle = (TextView) view.findViewById(R.id.battingStyle);
        profile = (TextView) view.findViewById(R.id.profile);

        if (Utility.isNetworkConnected(activity)) {
            playerInfo();
        } else {
            // This is the AppCompat AlertDialog, not the framework one used by the photo screens,
            // but the flow is the same: it is not cancelable, and Retry loads only when the
            // network is up.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning..");
            builder.setCancelable(false);
            builder.setMessage(" No Internet Connection , Please Check Internet Connection");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (Utility.isNetworkConnected(activity)){
                        playerInfo();
                    }
                }
            });
            builder.show();
        }

    }

    public void playerInfo() {
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue requestQueue = Utility.getRequestQueue(activity);
        StringRequest request = new StringRequest(Request.Method.POST, Webservice.PlayerInfo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Runs on the main thread, so the text views can be set directly; the dialog is
                // closed first so it goes away on every reply.
                Utility.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any other success value leaves every view with its layout text and shows no
                    // message.
                    if (jsonObject.getString("success").equals("1")) {

                        // Here "result" is one object, not an array. The views are filled one at a
                        // time, so the first missing key throws, keeps the values already set and
                        // leaves the rest unset.
                        JSONObject jObj = jsonObject.getJSONObject("result");

                        country.setText(jObj.getString("Nationality"));
                        // The text is decoded twice. The inner pass turns entities into markup
                        // text, e.g. "&lt;b&gt;Bio&lt;/b&gt;" becomes "<b>Bio</b>", and the outer
                        // pass renders that markup as a bold "Bio".
                        profile.setText(Html.fromHtml(Html.fromHtml(jObj.getString("Details")).toString()));
                        battingStyle.setText(jObj.getString("BattingStyle" ));
                        bowlingStyle.setText(jObj.getString("BowlingStyle"));

                        Dob.setText(jObj.getString("DOB"));
                        playerName.setText(jObj.getString("Name"));
                        role.setText(jObj.getString("Type"));
                        mathes.setText(jObj.getString("Matches"));
                        wickets.setText(jObj.getString("Wickets"));
                        runs.setText(jObj.getString("Runs"));

                        // Picasso loads the image URL off the main thread and shows no_image in
                        // playerImage until the image arrives.
                        Picasso.with(activity).load(jObj.getString("Image")).placeholder(R.drawable.no_image).into(playerImage);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.dismissProgressDialog();
                    Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_LONG).show();
                    Log.e("BigBash--->", "catch error-->" + e);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Toast.makeText(activity, "" + error.toString(), Toast.LENGTH_LONG).show();
                Log.e("BigBash--->", "error-->" + error);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // The only form field is the id read in initView.
                map.put("player_id", player_id);
                return map;
            }
        };
        // Timeout is 100000 ms (100 s), ten times that of the list screens; the one retry, with
        // multiplier 1.0, raises it to 200000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(request);

    }
}
