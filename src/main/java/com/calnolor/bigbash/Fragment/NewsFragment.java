/*
 * Lists news items from a web service and opens a detail screen for the one tapped. initView finds
 * the ListView, starts the newsList fetch and sets the item click listener. The fetch parses each
 * result into a NewsListProperty, stores it in newsList and binds that list through a new
 * NewsListAdapter. A click reads the item at the tapped position from the same list, copies its
 * image URL, sub title and description into a Bundle, and opens NewsDetailFragment through
 * addFragment, so Back returns here. Unlike the other list screens, this one fetches without
 * checking connectivity first.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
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
import com.calnolor.bigbash.Adapter.NewsListAdapter;
import com.calnolor.bigbash.Model.NewsListProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends Fragment {

    Activity activity;
    ListView listView;

    /**
     * Filled by the fetch callback and indexed by position in the click listener; the adapter is
     * built over this same list, so a tapped row's position matches its index here.
     */
    ArrayList<NewsListProperty> newsList = new ArrayList<>();
    NewsListProperty newsListProperty;
    NewsListAdapter newsListAdapter;

    /**
     * Hold only the last tapped item's values between reading them and putting them into the
     * bundle.
     */
    String NewsDesc , NewsImage, NewsSubTitle;

    public NewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activity = getActivity();
        listView =  view.findViewById(R.id.list_item);

        // The fetch is asynchronous and returns before any data arrives; rows, and therefore
        // clicks, exist only after the success callback sets the adapter.
        newsList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third row reads newsList.get(2), the third parsed
                // element, because the adapter keeps the list's order.
                NewsDesc =  newsList.get(position).getNews_desc();
                NewsImage =  newsList.get(position).getNews_image_url();
                NewsSubTitle =  newsList.get(position).getNews_sub_title();
                Bundle bundle = new Bundle();
                bundle.putString("NewsImage" , NewsImage);
                bundle.putString("NewsSubTitle" , NewsSubTitle);
                bundle.putString("NewsDescription" , NewsDesc);
                addFragment(new NewsDetailFragment() , true , "" , bundle);
            }
        });

    }

    public void newsList() {
        // Clearing first means the list holds only the latest response's items instead of adding
        // them to an earlier fetch's.
        newsList.clear();
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue queue = Utility.getRequestQueue(activity);
        StringRequest request = new StringRequest(Request.Method.GET, Webservice.News, new Response.Listener<String>() {

                    public void onResponse(String response) {
                        Utility.dismissProgressDialog();

                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a success value of "1" builds the list; any other value leaves
                            // the screen empty without a message.
                            if (object.getString("success").equals("1")) {
                                JSONArray jsonArray = object.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // All six keys are required; a missing one throws, stops the
                                    // loop and leaves the adapter unset, although earlier items
                                    // stay in newsList.
                                    newsListProperty = new NewsListProperty(jsonObject.getString("news_id"),
                                            jsonObject.getString("news_image_url"),
                                            jsonObject.getString("news_url"),
                                            jsonObject.getString("news_main_title"),
                                            jsonObject.getString("news_sub_title"),
                                            jsonObject.getString("news_desc"));

                                    newsList.add(newsListProperty);
                                }
                                // A single adapter is built after the loop, over the complete
                                // list.
                                newsListAdapter = new NewsListAdapter(activity, newsList);
                                listView.setAdapter(newsListAdapter);
                            }
                        } catch (JSONException e) {
                            // The dialog was already dismissed at the top of onResponse, so this
                            // second call only repeats the close on the failure path.
                            Utility.dismissProgressDialog();
                            e.printStackTrace();
                            Toast.makeText(activity, ""+e.toString(), Toast.LENGTH_LONG).show();
                            Log.e("BigBash-->" ,"e catch-->" +e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utility.dismissProgressDialog();
                       Toast.makeText(activity, "" + error.toString(), Toast.LENGTH_LONG).show();
                         Log.e("BigBash-->", "error-->" + error);
                    }
                }) {
        };
        // 10 s first timeout and one retry; with multiplier 1.0 Volley doubles the timeout, so the
        // retry waits up to 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        queue.add(request);
    }

    /**
     * Same transaction as the menu screen's: attach the bundle, replace the fragment in
     * frame_container, optionally push it onto the back stack under the given tag, and commit even
     * if the host's state has been saved.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, String tag , Bundle bundle) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (addToBackStack) {

            transaction.addToBackStack(tag);
        }
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }
}
