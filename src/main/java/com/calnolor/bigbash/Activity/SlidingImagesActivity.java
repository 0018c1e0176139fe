/*
 * Shows the photos of one album in a ViewPager, opening at a chosen page. The intent gives the
 * album title and start position. gridPhoto posts the title to Webservice.PhotoGrid, turns each
 * "result" item into a PhotoGridProperty, then sets a SliderAdapter and jumps to the position.
 * Nothing is paged until that reply has been parsed.
 */
package com.calnolor.bigbash.Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Adapter.SliderAdapter;
import com.calnolor.bigbash.Model.PhotoGridProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages through the photos of the album in the extra "title", starting at the extra "position".
 */
public class SlidingImagesActivity extends AppCompatActivity {

    ViewPager pager;
    /**
     * Grows with every parsed reply and is never cleared, so pages are only added to it.
     */
    ArrayList<PhotoGridProperty> photoGrid = new ArrayList<>();
    String title;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliding_images);
        pager = findViewById(R.id.pager);
        title = getIntent().getStringExtra("title");
        // Defaults to the first page when the extra is missing.
        position = getIntent().getIntExtra("position", 0);
        // Called on every creation and nothing is saved, so after a rotation the album is fetched
        // again and the pager returns to the position from the intent.
        gridPhoto();
    }

    /**
     * Posts the title to Webservice.PhotoGrid as PhotoGridFragment does, and pages the reply.
     */
    public void gridPhoto() {
        // Unlike LiveScoreActivity.liveMatch, no connectivity check comes first, so being offline
        // shows up only as the error listener's toast.
        Utility.showProgressDialog(this, "Please Wait");
        StringRequest request = new StringRequest(Request.Method.POST, Webservice.PhotoGrid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When "success" is not "1", the dialog still closes but the pager gets no
                    // adapter and no message is shown.
                    if (jsonObject.getString("success").equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jObj = array.getJSONObject(i);
                            // Each of the five keys is required. One missing key throws and stops
                            // the loop, and the photos parsed before it are never paged because
                            // the adapter line is skipped.
                            photoGrid.add(new PhotoGridProperty(jObj.getString("id"), jObj.getString("image"),
                                    jObj.getString("title"), jObj.getString("subtitle"), jObj.getString("date")));
                        }
                        // The adapter is set only after the loop, so the pager sees the full list
                        // at once.
                        pager.setAdapter(new SliderAdapter(SlidingImagesActivity.this, photoGrid));
                        // ViewPager clamps the page into range. For example, position 7 with 5
                        // photos opens the fifth page, and any position with an empty list shows
                        // nothing.
                        pager.setCurrentItem(position);
                    }
                } catch (JSONException e) {
                    Toast.makeText(SlidingImagesActivity.this, "" + e.toString(), Toast.LENGTH_LONG).show();
                    Log.e("BigBash--->", "error-->" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Toast.makeText(SlidingImagesActivity.this, "" + error.toString(), Toast.LENGTH_LONG).show();
                Log.e("BigBash--->", "error-->" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("title", title);
                return map;
            }
        };
        // One retry after a 10,000 ms timeout. Volley grows the timeout by its current value times
        // the multiplier, so the retry waits 10,000 + 10,000 × 1.0 = 20,000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        Utility.getRequestQueue(this).add(request);
    }
}
