/*
 * Reads the saved favorite teams from the local database and lists them. onCreateView opens a
 * DBHelper and walks its favorite-team cursor row by row, turning each row into a
 * FavoriteTeamProperty kept in favoriteList. It binds that list to the ListView through
 * FavoriteTeamAdapter, then closes the cursor and the helper before returning the view.
 */
package com.calnolor.bigbash.Fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calnolor.bigbash.Adapter.FavoriteTeamAdapter;
import com.calnolor.bigbash.Model.FavoriteTeamProperty;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.database.DBHelper;

import java.util.ArrayList;

public class FavoriteTeamFragment extends Fragment {
    ListView listView;
    FavoriteTeamProperty favoriteTeamProperty;
    FavoriteTeamAdapter favoriteTeamAdapter;
    ArrayList<FavoriteTeamProperty> favoriteList =  new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_favorite_team, container, false);

        listView = inflate.findViewById(R.id.list_item);
        DBHelper dbHelper = new DBHelper(getActivity());
        Cursor favoriteTeam = dbHelper.getFavoriteTeam();
        // The fragment and this list outlive a rebuilt view, so clearing prevents duplicate rows.
        favoriteList.clear();
        // An empty cursor skips the loop, so the list stays empty and no adapter is set.
        if (favoriteTeam.getCount()>0 && favoriteTeam.moveToFirst()){

            do {
                // Column 0 is read as an int and columns 1 to 9 as strings, in the order
                // FavoriteTeamProperty's constructor takes them.
                favoriteTeamProperty = new FavoriteTeamProperty(favoriteTeam.getInt(0),favoriteTeam.getString(1),favoriteTeam.getString(2),favoriteTeam.getString(3),
                        favoriteTeam.getString(4),favoriteTeam.getString(5),favoriteTeam.getString(6),favoriteTeam.getString(7),favoriteTeam.getString(8),favoriteTeam.getString(9));
                favoriteList.add(favoriteTeamProperty);
                favoriteTeamAdapter = new FavoriteTeamAdapter(getActivity(), favoriteList);
                listView.setAdapter(favoriteTeamAdapter);
                favoriteTeamAdapter.notifyDataSetChanged();
            }
            while (favoriteTeam.moveToNext());

        }
        // Closing comes after every row has been copied into favoriteList, and the adapter is
        // given only that list, not the cursor.
        favoriteTeam.close();
        dbHelper.close();

        return inflate;
    }
}
