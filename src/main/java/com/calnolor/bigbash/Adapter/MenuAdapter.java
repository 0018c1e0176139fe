/*
 * Fills a grid of menu cells, each showing an icon and the menu name, reusing recycled cells
 * through a ViewHolder kept in the cell's tag.
 */
package com.calnolor.bigbash.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.bigbash.Model.MenuItem;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

  /**
   * The constructor swaps in the caller's list, so the adapter shows that list's current contents.
   */
  ArrayList<MenuItem> list = new ArrayList<>();
  Context mContext;

  public MenuAdapter(Context mContext, ArrayList<MenuItem> list) {
    this.mContext = mContext;
    this.list = list;
  }

  @Override
  public int getCount() {
    return list.size();

  }

  @Override
  public Object getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  private static class ViewHolder {
    ImageView listview_image;
    TextView listview_item_title;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder = null;
    // Inflate only when no recycled cell is offered; otherwise the cached holder comes back from
    // the tag.
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_layout, parent, false);
      viewHolder.listview_item_title = convertView.findViewById(R.id.text);
      viewHolder.listview_image = convertView.findViewById(R.id.image);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    viewHolder.listview_image.setTag(position);
    viewHolder.listview_item_title.setTag(position);

    // An empty icon string starts no load: the cell shows the dashboard icon, and any load still
    // pending for the recycled cell is cancelled.
    if (!list.get(position).getImage_icon().equals("")) {
      String image = list.get(position).getImage_icon();
      // Decodes the icon at 100 by 100 pixels; the dashboard icon fills the cell until the load
      // finishes, replacing any picture left by a recycled cell.
      Picasso.with(mContext).load(image).resize(100, 100).
              placeholder(R.drawable.ic_dashboard_black_24dp).into(viewHolder.listview_image);
    } else {
      Picasso.with(mContext).cancelRequest(viewHolder.listview_image);
      viewHolder.listview_image.setImageResource(R.drawable.ic_dashboard_black_24dp);
    }

    viewHolder.listview_item_title.setText(list.get(position).getMenu_name());

    return convertView;
  }
}
