/*
 * Shows the live match under three tab buttons, each putting a new fragment into live_container,
 * and asks the server for the live match once per creation. The static liveMatch is shared with
 * LiveVideoPlayer. It checks connectivity, shows the shared progress dialog, posts to
 * Webservice.LiveUrl and passes match_id and video_url to the listener only when "success" is "1".
 * Here the listener only stores the id in matchId, which the Highlights tab later passes to its
 * fragment as "unique_id".
 */
package com.calnolor.bigbash.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Fragment.HighlightFragment;
import com.calnolor.bigbash.Fragment.InfoFragment;
import com.calnolor.bigbash.Fragment.ScorecardFragment;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The match that is live now, under three tabs: Info, Scorecard and Highlights.
 */
public class LiveScoreActivity extends AppCompatActivity {

    /**
     * Stays null until the live-match reply arrives and is not saved across recreation, so a
     * Highlights tap before the reply passes a null "unique_id".
     */
    String matchId;

    /**
     * Called with the live match once Webservice.LiveUrl answers.
     */
    interface LiveMatchListener {
        /**
         * Volley delivers the response on the main thread, so an implementation may touch views
         * directly.
         */
        void onLiveMatch(String matchId, String videoUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_score);
        findViewById(R.id.btn_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh fragment, so a tab does not keep its earlier state when
                // shown again.
                show(new InfoFragment());
            }
        });
        findViewById(R.id.btn_scorecard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new ScorecardFragment());
            }
        });
        findViewById(R.id.btn_highlights).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time, not at creation, so a tap after the reply carries
                // the id the listener stored.
                Fragment fragment = new HighlightFragment();
                Bundle bundle = new Bundle();
                bundle.putString("unique_id", matchId);
                fragment.setArguments(bundle);
                show(fragment);
            }
        });
        // After a recreation the fragment manager restores the tab that was showing, and replacing
        // it here would throw that away.
        if (savedInstanceState == null) {
            show(new InfoFragment());
        }
        // Runs on every creation, rotations included, so each one makes a new request and shows a
        // new progress dialog.
        liveMatch(this, new LiveMatchListener() {
            @Override
            public void onLiveMatch(String matchId, String videoUrl) {
                LiveScoreActivity.this.matchId = matchId;
            }
        });
    }

    /**
     * The replacement is not added to the back stack, so Back leaves the activity instead of
     * stepping through earlier tabs.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.live_container, fragment).commit();
    }

    /**
     * Requests the live match as the list screens request theirs: the same connectivity check,
     * progress dialog and toasts.
     */
    static void liveMatch(final Activity activity, final LiveMatchListener listener) {
        // Without a network no request is made. Retry sends it again only if a network has come
        // back; otherwise the button just closes the dialog and nothing more happens.
        if (!Utility.isNetworkConnected(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning..");
            builder.setCancelable(false);
            builder.setMessage(" No Internet Connection , Please Check Internet Connection");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (Utility.isNetworkConnected(activity)) {
                        liveMatch(activity, listener);
                    }
                }
            });
            builder.show();
            return;
        }
        // Dismissed in both the success and the error listener, so the dialog closes whatever the
        // outcome.
        Utility.showProgressDialog(activity, "Please Wait");
        StringRequest request = new StringRequest(Request.Method.POST, Webservice.LiveUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "success" key throws JSONException and ends in the catch below. A
                    // reply where it is not "1" gives a toast, and the listener is not called.
                    if (jsonObject.getString("success").equals("1")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // Both keys are read before the call, so if either is missing the listener
                        // is never called and the exception text is toasted.
                        listener.onLiveMatch(result.getString("match_id"), result.getString("video_url"));
                    } else {
                        Toast.makeText(activity, "Data not Available", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_LONG).show();
                    Log.e("BigBash-->", "Error-->" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Toast.makeText(activity, "" + error.toString(), Toast.LENGTH_LONG).show();
                Log.e("BigBash-->", "Error-->" + error);
            }
        });
        // The first try waits 10,000 ms, and Volley's default retry count and backoff multiplier
        // apply after that.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The single app-wide queue from Utility, so each call adds a request without creating new
        // dispatcher threads.
        Utility.getRequestQueue(activity).add(request);
    }
}
