/*
 * Reads the saved favorite matches from the local database and lists them. onCreateView opens a
 * DBHelper and turns each row of its favorite-data cursor into a FavoriteMatchProperty kept in
 * favoriteList. It binds that list to the ListView through FavoriteAdapter, then closes the cursor
 * and the helper before returning the view.
 */
package com.calnolor.bigbash.Fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calnolor.bigbash.Adapter.FavoriteAdapter;
import com.calnolor.bigbash.Model.FavoriteMatchProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.database.DBHelper;

import java.util.ArrayList;

public class MatchFragment extends Fragment {
    ListView listView;
    FavoriteMatchProperty favoriteMatchProperty;
    FavoriteAdapter favoriteAdapter;
    ArrayList<FavoriteMatchProperty> favoriteList=new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_match, container, false);
        listView = v.findViewById(R.id.list_item);
        DBHelper dbHelper = new DBHelper(getActivity());
        Cursor favoriteData = dbHelper.getFavoriteData();
        // The fragment and this list outlive a rebuilt view, so clearing prevents duplicate rows.
        favoriteList.clear();
        // With no rows the loop is skipped, so no adapter is set and the list stays blank.
        if (favoriteData.getCount()>0 && favoriteData.moveToFirst()){

            do {
                // Column 0 is read as an int and columns 1 to 14 as strings. This order must match
                // both FavoriteMatchProperty's constructor and the query's columns.
                favoriteMatchProperty = new FavoriteMatchProperty(favoriteData.getInt(0),favoriteData.getString(1),favoriteData.getString(2),
                        favoriteData.getString(3),favoriteData.getString(4), favoriteData.getString(5),favoriteData.getString(6),favoriteData.getString(7),
                        favoriteData.getString(8),favoriteData.getString(9), favoriteData.getString(10),favoriteData.getString(11),
                        favoriteData.getString(12),favoriteData.getString(13),favoriteData.getString(14));
                favoriteList.add(favoriteMatchProperty);
                favoriteAdapter = new FavoriteAdapter(getActivity(), favoriteList);
                listView.setAdapter(favoriteAdapter);
                favoriteAdapter.notifyDataSetChanged();
            }
            while (favoriteData.moveToNext());

        }
        // Closing comes after every row is copied; the adapter is given only favoriteList, not the
        // cursor.
        favoriteData.close();
        dbHelper.close();


        return v;


    }


}
