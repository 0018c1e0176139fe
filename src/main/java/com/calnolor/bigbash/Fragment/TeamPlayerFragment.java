/*
 * Shows the players of one team in a list and opens a player's detail screen when a row is tapped.
 * onCreateView inflates the layout and passes it to initView, which reads the team id from the
 * fragment arguments, sets up the row click and starts TeamPlayer. TeamPlayer posts the team id
 * through Volley and turns each element of the JSON "result" array into a PlayerProperty in
 * playerList. It then binds that list to the ListView through a new adapter, and the click handler
 * reads back from the same playerList.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Adapter.TeamPlayerAdapter;
import com.calnolor.bigbash.Model.PlayerProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamPlayerFragment extends Fragment {

    ListView listView;
    String player_id, TeamId;
    /**
     * Cached in initView and reused by the Volley callbacks for the progress dialog, toasts and
     * the adapter.
     */
    Activity activity;
    /**
     * Backs both the adapter and the click handler; it is cleared at the start of every fetch, so
     * a repeat call does not add a second copy of the roster.
     */
    ArrayList<PlayerProperty> playerList = new ArrayList<PlayerProperty>();
    TeamPlayerAdapter teamPlayerAdapter;
    /**
     * Holds only the last row parsed; each loop pass overwrites it after the previous object is
     * already in playerList.
     */
    PlayerProperty playerProperty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_player, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activity = getActivity();

        listView = view.findViewById(R.id.list_item);

        // The fragment must be created with an arguments Bundle carrying "TeamId"; its value is
        // sent as the team_id form field.
        TeamId = getArguments().getString("TeamId");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes playerList directly, which lines up because the adapter was
                // built from that same list.
                player_id = playerList.get(i).getPlayer_id();

                Bundle bundle = new Bundle();
                bundle.putString("player_id", player_id);
                // The empty tag leaves the back stack entry unnamed, and the true flag lets Back
                // return to this roster.
                addFragment(new PlayerInfoFragment(), true, "", bundle);
            }
        });

        TeamPlayer();

    }

    /**
     * Clears the list, shows a progress dialog and queues one POST request; whichever listener
     * fires dismisses the dialog.
     */
    public void TeamPlayer() {
        playerList.clear();

        Utility.showProgressDialog(activity, "Please Wait");

        RequestQueue requestQueue = Utility.getRequestQueue(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Webservice.TeamPlayer, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.dismissProgressDialog();
                try {
                    JSONObject jsonObject_main = new JSONObject(response);
                    // Only a "success" value of exactly "1" fills the list; any other value leaves
                    // it empty with no message, and a missing key throws JSONException, which the
                    // catch reports as a toast.
                    if (jsonObject_main.getString("success").equals("1")) {
                        JSONArray jsonArray_1 = jsonObject_main.getJSONArray("result");
                        for (int i = 0; i < jsonArray_1.length(); i++) {
                            JSONObject jsonObject = jsonArray_1.getJSONObject(i);
                            playerProperty = new PlayerProperty(
                                    jsonObject.getString("player_id"),
                                    jsonObject.getString("Name"),
                                    jsonObject.getString("Image"),
                                    jsonObject.getString("Type"),
                                    jsonObject.getString("Team"),
                                    jsonObject.getString("status")
                            );
                            playerList.add(playerProperty);
                        }
                        // The adapter is built once, after every row is parsed, so the ListView
                        // receives the whole roster at once.
                        teamPlayerAdapter = new TeamPlayerAdapter(activity, playerList);
                        listView.setAdapter(teamPlayerAdapter);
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
                Log.e("BigBash--->", "error-->" + error);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("team_id", TeamId);
                return params;
            }
        };
        // The first attempt may wait 10000 ms; the retry count and the growth of the timeout
        // between tries follow Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Replaces whatever frame_container shows with the given fragment, attaching the bundle as its
     * arguments and optionally pushing the change onto the back stack under tag.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, String tag, Bundle bundle) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        fragment.setArguments(bundle);
        ft.replace(R.id.frame_container, fragment, tag);
        // commitAllowingStateLoss lets the commit proceed even after the activity has saved its
        // state, at the cost of that change possibly not being restored.
        ft.commitAllowingStateLoss();
    }
}
