/*
 * Shows a grid of photos for one title. It reads the "title" argument, posts it to the PhotoGrid
 * web service through Volley, turns each entry of the reply's "result" array into a
 * PhotoGridProperty and binds the list to the GridView. Tapping a cell starts
 * SlidingImagesActivity with the same title and the tapped position. The request runs once when
 * the view is created, or from the Retry button of a no-network dialog, and the list field is
 * shared between the request and its response callback.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Activity.SlidingImagesActivity;
import com.calnolor.bigbash.Adapter.PhotoGridAdapter;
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

public class PhotoGridFragment extends Fragment {
    Activity activity;
    GridView photo_grid;
    /**
     * Filled only by the response handler, and GridPhoto clears it before each request, so a retry
     * does not append a second copy of the entries.
     */
    ArrayList<PhotoGridProperty> photoGrid = new ArrayList<PhotoGridProperty>();
    PhotoGridProperty photoGridPojo;
    PhotoGridAdapter photoGridAdapter;
    String title;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_grid, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activity = getActivity();

        photo_grid = (GridView) view.findViewById(R.id.photo_grid);

        // getArguments() must be non-null here. "title" is sent as the request's only form field
        // and handed on to the slideshow; PhotoListFragment supplies it from the tapped row.
        title = getArguments().getString("title");

        if (Utility.isNetworkConnected(activity)) {
            GridPhoto();
        } else {

            // Offline at creation: the dialog can't be dismissed by Back or an outside touch and
            // offers only Retry. Retry reloads only if the network is now up; otherwise the button
            // just closes the dialog and the grid stays empty.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning..");
            builder.setCancelable(false);
            builder.setMessage(" No Internet Connection , Please Check Internet Connection");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (Utility.isNetworkConnected(activity)) {
                        GridPhoto();
                    }
                }
            });
            builder.show();
        }


        photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the title and the tapped position are passed on; the loaded list itself is
                // not put in the intent.
                Intent slidingIntent = new Intent(activity, SlidingImagesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putInt("position", position);
                slidingIntent.putExtras(bundle);
                startActivity(slidingIntent);
            }
        });
    }

    public void GridPhoto() {
        // Clearing happens when the request starts rather than when the reply arrives, so the old
        // entries are gone even if this request fails.
        photoGrid.clear();
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue requestQueue = Utility.getRequestQueue(activity);
        StringRequest request = new StringRequest(Request.Method.POST, Webservice.PhotoGrid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers this callback on the main thread, so views can be updated here
                // directly. The progress dialog is closed first so that it goes away whatever the
                // reply holds.
                Utility.dismissProgressDialog();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any other success value falls through: the dialog is closed, but no adapter
                    // is set and no message is shown.
                    if (jsonObject.getString("success").equals("1")) {

                        JSONArray array = jsonObject.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jObj = array.getJSONObject(i);

                            // All five keys must be present. A missing one throws JSONException,
                            // which skips setAdapter below, so entries parsed before it stay in
                            // photoGrid but the grid gets no new adapter.
                            photoGridPojo = new PhotoGridProperty(
                                    jObj.getString("id"),
                                    jObj.getString("image"),
                                    jObj.getString("title"),
                                    jObj.getString("subtitle"),
                                    jObj.getString("date")
                            );

                            photoGrid.add(photoGridPojo);
                        }
                        photoGridAdapter = new PhotoGridAdapter(activity, photoGrid);
                        photo_grid.setAdapter(photoGridAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.dismissProgressDialog();
                    Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_LONG).show();
                    Log.e("BigBash--->", "error-->" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Toast.makeText(activity, "" + error.toString(), Toast.LENGTH_LONG).show();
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
        // 10-second timeout and one retry; with backoff multiplier 1.0 the retry's timeout grows
        // by its own value, 10000 + 10000 × 1.0 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Replaces the content of frame_container with the given fragment and attaches the bundle as
     * its arguments before the transaction. commitAllowingStateLoss lets this run even after the
     * activity state has been saved, at the cost that the change can be lost if the activity is
     * restored.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, String tag, Bundle bundle) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        fragment.setArguments(bundle);
        ft.replace(R.id.frame_container, fragment, tag);
        ft.commitAllowingStateLoss();
    }
}
