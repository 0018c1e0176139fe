/*
 * Lists news items, each row showing its main title and a picture loaded by Picasso. Rows are
 * recycled through a ViewHolder kept in the view's tag, and an item with an empty image URL shows
 * the no_image drawable.
 */
package com.calnolor.bigbash.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.bigbash.Model.NewsListProperty;
import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * The constructor swaps in the caller's list, so the adapter reads that list directly.
     */
    ArrayList<NewsListProperty> newsList = new ArrayList<>();

    public NewsListAdapter(Activity activity, ArrayList<NewsListProperty> newsList) {
        this.activity = activity;
        this.newsList = newsList;

    }

    public int getCount() {
        return newsList.size();
    }

    public Object getItem(int position) {
        return newsList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView txtNewsTitle;
        LinearLayout llMoreNews;
        ImageView news_image;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate and look up views only for a new row; otherwise reuse the holder stored in the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.news_list_layout, parent, false);
            viewHolder.txtNewsTitle = convertView.findViewById(R.id.txtNewsTitle);
            viewHolder.news_image = convertView.findViewById(R.id.imgNews);
            viewHolder.llMoreNews = convertView.findViewById(R.id.llMoreNews);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each view's tag records the position it was last bound to.
        viewHolder.txtNewsTitle.setTag(position);
        viewHolder.news_image.setTag(position);
        viewHolder.txtNewsTitle.setText(newsList.get(position).getNews_main_title());

        // An empty image URL skips the load and shows no_image, cancelling any load still pending
        // for the row's earlier item. Otherwise no_image shows until Picasso delivers the picture.
        if (!newsList.get(position).getNews_image_url().equals("")) {
            Picasso.with(activity).load(newsList.get(position).getNews_image_url()).placeholder(R.drawable.no_image).into(viewHolder.news_image);
        } else {
            Picasso.with(activity).cancelRequest(viewHolder.news_image);
            viewHolder.news_image.setImageResource(R.drawable.no_image);
        }
        return convertView;
    }
}
