/*
 * Shows each StatsBowlingProperty as one text row holding its stats name, built from the platform
 * simple_list_item_1 layout and the caller's list, read by reference.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnolor.bigbash.Model.StatsBowlingProperty;

import java.util.ArrayList;

public class StatsBowlingAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<StatsBowlingProperty> bowlingPojos = new ArrayList<>();

    public StatsBowlingAdapter(Activity activity, ArrayList<StatsBowlingProperty> bowlingPojos) {
        this.activity = activity;
        this.bowlingPojos = bowlingPojos;
    }

    @Override
    public int getCount() {
        return bowlingPojos.size();
    }

    @Override
    public Object getItem(int i) {
        return bowlingPojos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they move with the items when the list is changed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // A new row is inflated only when none is recycled; either way text1 is found again and
        // its text replaced.
        if(convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }

        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(bowlingPojos.get(i).getStats_name());

        return convertView;
    }
}
