/*
 * Shows the main menu as a grid and sends each tapped tile to a screen. onCreateView finds the
 * grid, then actionView loads a banner, attaches the click handler and fetches the menu through
 * MenuDetail. MenuDetail fills list and binds it to the grid. A tap may first load a rewarded
 * video ad, depending on the btnclick counter. It then opens the fragment or activity tied to the
 * tile's category, and fragments are swapped in through addFragment.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Activity.GameActivity;
import com.calnolor.bigbash.Activity.LiveVideoPlayer;
import com.calnolor.bigbash.Activity.MainActivity;
import com.calnolor.bigbash.Adapter.MenuAdapter;
import com.calnolor.bigbash.Model.MenuItem;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    GridView gridView;
    MenuItem menuItem;
    Activity activity;
    ArrayList<MenuItem> list=new ArrayList<>();
    /**
     * btnclick is compared with the tapped grid position to decide when a rewarded video is
     * loaded.
     */
    int btnclick=0,hitPercent=3;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        initView(inflate);
        // initView must run first, because actionView uses the activity and gridView that it sets.
        actionView();
        return inflate;
    }

    private void actionView() {
        // A banner is loaded once when the view is built and again on every tap.
        MainActivity.bannerLoad(activity);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                final StartAppAd rewardedVideo = new StartAppAd(activity);

                rewardedVideo.setVideoListener( new VideoListener(){
                    @Override
                    public void onVideoCompleted() {
                        Toast.makeText(activity, "Rewarded video has completed - grant the user his reward", Toast.LENGTH_LONG).show();                    }
                });
                MainActivity.bannerLoad(activity);
                // The ad loads only when the tapped position equals btnclick; any other tap adds
                // one to it. Starting at 0, tapping tile 0 loads an ad, and the counter resets to
                // 0 once the ad is received. Tapping tile 3 instead raises the counter to 1, so
                // tile 1 would be the next to trigger an ad.
                if (btnclick==i){

                    rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            rewardedVideo.showAd();
                            btnclick=0;
                        }
                        @Override
                        public void onFailedToReceiveAd(Ad ad) {

                        }




                    });
                }
                else {
                    btnclick++;
                }

                // Navigation runs on every tap, whether or not an ad was loaded. Each category
                // string matches at most one branch: "1" upcoming, "4" teams with flag "1", "2"
                // road to final, "3" news, "6" past winners, "8" point table, and "10" and "13"
                // start activities. Any other category does nothing.
                if (list.get(i).getCategory().equals("1")){
                    Bundle bundle=new Bundle();
                    addFragment(new UpcomingFragment(),true,"",bundle);

                }
                if (list.get(i).getCategory().equals("4")){
                    Bundle bundle=new Bundle();
                    bundle.putString("flag","1");
                    addFragment(new TeamFragment(),true,"",bundle);

                }
                if (list.get(i).getCategory().equals("2")){
                    Bundle bundle=new Bundle();
                    addFragment(new RoadToFinalFragment(),true,"",bundle);

                }
                if (list.get(i).getCategory().equals("3")){
                    Bundle bundle=new Bundle();
                    addFragment(new NewsFragment(),true,"",bundle);

                }
                if (list.get(i).getCategory().equals("6")){
                    Bundle bundle=new Bundle();
                    addFragment(new PastWinner(),true,"",bundle);

                }
                if (list.get(i).getCategory().equals("8")){
                    Bundle bundle=new Bundle();
                    addFragment(new PointTableFragment(),true,"",bundle);

                }
                if (list.get(i).getCategory().equals("10")){
                    Intent intent=new Intent(activity, GameActivity.class);
                    startActivity(intent);

                }
                if (list.get(i).getCategory().equals("13")){
                    Intent intent=new Intent(activity, LiveVideoPlayer.class);
                    startActivity(intent);

                }
            }
        });
        if (Utility.isNetworkConnected(activity)){
            MenuDetail();
        }
        else {
            AlertDialog.Builder builder=new AlertDialog.Builder(activity);
            builder.setTitle("Warning..");
            builder.setCancelable(false);
            builder.setMessage(" No Internet Connection , Please Check Internet Connection");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (Utility.isNetworkConnected(activity)){
                        MenuDetail();
                    }
                }
            });
            builder.show();

        }

    }

    private void initView(View inflate) {
        activity=getActivity();
        gridView = inflate.findViewById(R.id.gridView);

    }
    /**
     * Attaches the bundle as the fragment's arguments, then replaces whatever is in
     * frame_container with it. With addToBackStack true, back returns to the previous screen.
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state, but the change is lost if that state is restored.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, String tag, Bundle bundle) {
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_container, fragment, tag);
        transaction.commitAllowingStateLoss();

    }

    public void MenuDetail() {
        // Clearing before each request stops a second fetch, such as one after Retry, from
        // appending duplicate tiles to list.
        list.clear();
        Utility.showProgressDialog(activity, "Please Wait..");
        StringRequest r1=new StringRequest(Request.Method.POST, Webservice.MenuDetail, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // The dialog is dismissed only after the body parses as JSON; if parsing
                    // fails, the catch block dismisses it instead.
                    Utility.dismissProgressDialog();

                    if (jsonObject.getString("success").equals("1")){

                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each result entry must carry all five keys, including "enabal".
                            // Otherwise parsing stops in the catch, and the grid keeps only the
                            // items built before that entry.
                            menuItem = new MenuItem(object.getString("menu_id"), object.getString("menu_name"), object.getString("category"), object.getString("image_icon"), object.getString("enabal"));
                            list.add(menuItem);

                            MenuAdapter menuAdapter = new MenuAdapter(activity, list);
                            gridView.setAdapter(menuAdapter);

                        }
                    }

                } catch (JSONException e) {
                    Utility.dismissProgressDialog();
                    Toast.makeText(activity, ""+e.toString(), Toast.LENGTH_LONG).show();
                    Log.e("Bigbash-->", "Error-->" + e.toString());
                }

            }

        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Toast.makeText(activity, ""+error.toString(), Toast.LENGTH_LONG).show();
                Log.e("Bigbash-->", "Volley Error-->" + error);
            }

        }) {
            // Sends an empty header map, so the POST carries no extra headers.
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        // The first attempt gets 10000 ms, with Volley's default retry count and backoff.
        r1.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue rq1= Utility.getRequestQueue(activity);
        rq1.add(r1);


    }


}
