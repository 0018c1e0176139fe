/*
 * Lists StatsBattingProperty items by their stats name, one plain text row each, using the
 * platform's single-line simple_list_item_1 layout and the caller's list, read by reference.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnolor.bigbash.Model.StatsBattingProperty;

import java.util.ArrayList;

public class StatsBattingAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<StatsBattingProperty> battingPojos = new ArrayList<>();

    public StatsBattingAdapter(Activity activity, ArrayList<StatsBattingProperty> battingPojos) {
        this.activity = activity;
        this.battingPojos = battingPojos;
    }

    @Override
    public int getCount() {
        return battingPojos.size();
    }

    @Override
    public Object getItem(int i) {
        return battingPojos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }

        // No holder is cached, so text1 is looked up on every bind; a recycled row just has its
        // text rewritten.
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(battingPojos.get(i).getStats_name());
        return convertView;
    }
}
