/*
 * Lists photo albums. On view creation it posts an empty form to the PhotoList web service, turns
 * each entry of "result" into a PhotoListProperty and binds the list to the ListView. Tapping a
 * row opens PhotoGridFragment in the same container, passes the row's title as its "title"
 * argument and adds the step to the back stack, so Back returns here. When there is no network at
 * start, a blocking dialog offers a single Retry.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Adapter.PhotoListAdapter;
import com.calnolor.bigbash.Model.PhotoListProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoListFragment extends Fragment {

    Activity activity;
    ListView listView;
    /**
     * The click handler indexes this list with the row position, so it relies on the adapter
     * showing items in list order.
     */
    ArrayList<PhotoListProperty> photo_list = new ArrayList<PhotoListProperty>();
    PhotoListProperty photoListProperty;
    PhotoListAdapter photoListAdapter;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activity = getActivity();
        listView = (ListView) view.findViewById(R.id.photo_list);
        if (Utility.isNetworkConnected(activity)) {
            photo();
        } else {
            // Not cancelable. Retry reloads only if connectivity is back; if it is not, the dialog
            // closes and the list stays empty.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning..");
            builder.setCancelable(false);
            builder.setMessage(" No Internet Connection , Please Check Internet Connection");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (Utility.isNetworkConnected(activity)){
                        photo();
                    }
                }
            });
            builder.show();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // This title is the value the grid screen posts to its own web service, so it
                // links a row here to the photos shown there.
                bundle.putString("title", photo_list.get(position).getTitle());
                // With an empty tag and the back stack on, the grid screen replaces this one and
                // Back brings the list back.
                addFragment(new PhotoGridFragment(), true, "", bundle);
            }
        });
    }

    public void photo() {
        // Emptied before the request so that a Retry does not add the rows a second time.
        photo_list.clear();
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue requestQueue = Utility.getRequestQueue(activity);
        StringRequest request = new StringRequest(Request.Method.POST, Webservice.PhotoList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Callback runs on the main thread, so the list view can be bound here; the dialog
                // is closed before parsing so that it goes away on every reply.
                Utility.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A success value other than "1" closes the dialog and leaves the list unbound
                    // without any message.
                    if (jsonObject.getString("success").equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jObj = array.getJSONObject(i);
                            // All four keys are required. A missing one throws and skips
                            // setAdapter, which leaves earlier parsed rows in photo_list but none
                            // on screen.
                            photoListProperty = new PhotoListProperty(
                                    jObj.getString("id"),
                                    jObj.getString("image"),
                                    jObj.getString("title"),
                                    jObj.getString("date")
                            );
                            photo_list.add(photoListProperty);
                        }
                        photoListAdapter = new PhotoListAdapter(activity, photo_list);
                        listView.setAdapter(photoListAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.dismissProgressDialog();
                    Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_LONG).show();
                    Log.e("BigBash-->", "e.catch-->" + e.getMessage());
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
                return map;
            }
        };
        // 10-second timeout and one retry, whose timeout grows with multiplier 1.0 to 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Called by the row click. The bundle becomes the new fragment's arguments before replace, and
     * that is where PhotoGridFragment reads "title" in its initView.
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
