/*
 * Lists every player from the AllTeamPlayer web service in a searchable list and opens
 * PlayerInfoFragment for the tapped player. The request runs once on view creation, with no
 * connectivity check and no form fields. On success the parsed PlayerProperty list is bound
 * through a PlayerAdapter, and only then is the SearchView wired to this fragment. Search text
 * goes to the adapter's filter, and the click handler reads the adapter's filtered results when
 * they are set, so a tap is mapped to the matching player while a search is active.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calnolor.bigbash.Adapter.PlayerAdapter;
import com.calnolor.bigbash.Model.PlayerProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerFragment extends Fragment implements SearchView.OnQueryTextListener {
    Activity activity;
    ListView listView;
    PlayerAdapter playerAdapter;
    /**
     * Full list as parsed from the server; the click handler uses it only while the adapter's
     * results is null.
     */
    ArrayList<PlayerProperty> playerList = new ArrayList<PlayerProperty>();
    PlayerProperty playerProperty;
    String finalresponse, flag;
    private SearchView searchView;

    String player_id;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activity = getActivity();

        listView = (ListView) view.findViewById(R.id.list_item);
        searchView = (SearchView) view.findViewById(R.id.search);

        // getArguments() must be non-null here, or this line throws.
        flag = getArguments().getString("flag");

        // Unlike the photo screens, no network check comes before this call; an offline failure
        // reaches the user through the error listener as a toast.
        allTeamPlayer();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // When results is null, the row position indexes playerList; otherwise it indexes
                // results. With a search that leaves 2 of 30 players, position 1 picks the second
                // match, not playerList.get(1).
                if (playerAdapter.results == null) {
                    bundle.putString("player_id", playerList.get(position).getPlayer_id());
                } else {
                    bundle.putString("player_id", playerAdapter.results.get(position).getPlayer_id());
                }
                addFragment(new PlayerInfoFragment(), true, "", bundle);
            }
        });
    }

    public void allTeamPlayer() {
        // Emptied before the request so that a repeated load does not add each player twice.
        playerList.clear();
        Utility.showProgressDialog(activity, "Please Wait");
        RequestQueue requestQueue = Utility.getRequestQueue(activity);
        StringRequest request = new StringRequest(Request.Method.POST, Webservice.AllTeamPlayer, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                finalresponse = response;
                Utility.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Any other success value closes the dialog and leaves the list without an
                    // adapter and search without a listener.
                    if (jsonObject.getString("success").equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jObj = array.getJSONObject(i);
                            // Keys are case-sensitive and mixed ("Name" but "status"). Each must
                            // match the server's spelling, or a JSONException ends parsing before
                            // the adapter and search are set up.
                            playerProperty = new PlayerProperty(
                                    jObj.getString("player_id"),
                                    jObj.getString("Name"),
                                    jObj.getString("Image"),
                                    jObj.getString("Type"),
                                    jObj.getString("Team"),
                                    jObj.getString("status")
                            );
                            playerList.add(playerProperty);
                        }
                        playerAdapter = new PlayerAdapter(activity, playerList, "2");
                        listView.setAdapter(playerAdapter);

                        listView.setTextFilterEnabled(false);
                        // Search is hooked up only after the adapter exists, because both query
                        // callbacks call playerAdapter directly; before a successful load, typing
                        // reaches no listener.
                        setupSearchView();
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

        };
        // 10-second timeout and one retry, raised by multiplier 1.0 to 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(request);
    }

    private void setupSearchView() {
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search Here");
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text clears the list's own filter. The empty string is still sent to the adapter's
        // filter below, which decides what an empty query shows.
        if (TextUtils.isEmpty(newText)) {
            listView.clearTextFilter();
        } else {
            listView.setFilterText(newText);
        }

        System.out.println("query  1= " + newText);

        playerAdapter.getFilter().filter(newText);
        // Returning true marks the change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        System.out.println("query 2 = " + query);
        // Returning true tells SearchView the submit is handled, so its default search action is
        // not launched.
        playerAdapter.getFilter().filter(query);
        return true;
    }

    /**
     * Used by the row click. The bundle becomes PlayerInfoFragment's arguments before the replace;
     * that fragment reads "player_id" from it, and the back-stack entry lets Back return to the
     * list.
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
