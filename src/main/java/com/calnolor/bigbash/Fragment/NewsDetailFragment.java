/*
 * Shows a single news item from the arguments the news list supplies: the sub title as the
 * heading, an optional image loaded with Picasso, and the description rendered as HTML in a
 * WebView.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

public class NewsDetailFragment extends Fragment {

    Activity activity;
    TextView txtNewsTitle;
    ImageView newsImage;
    WebView webView;

    String NewsDesc , NewsImage, NewsSubTitle;

    public NewsDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activity = getActivity();
        txtNewsTitle = view.findViewById(R.id.txtNewsTitle);
        newsImage = view.findViewById(R.id.newsImage);
        webView =  view.findViewById(R.id.webView);

        // Expects the keys NewsDescription, NewsImage and NewsSubTitle, which is exactly the set
        // NewsFragment's click handler puts in the bundle.
        Bundle bundle = getArguments();
        NewsDesc = bundle.getString("NewsDescription");
        NewsImage = bundle.getString("NewsImage");
        NewsSubTitle = bundle.getString("NewsSubTitle");

        //load image
        if(!NewsImage.equals(""))
        {
            // When the URL is empty no load is started and the ImageView keeps its layout default;
            // otherwise no_image is shown while the download runs.
            Picasso.with(activity).load(NewsImage)
                    .placeholder(R.drawable.no_image)
                    .into(newsImage);
        }
        txtNewsTitle.setText(NewsSubTitle);
        // The description is rendered as UTF-8 text/html; with a null base URL, relative links in
        // the HTML have no origin to resolve against.
        webView.loadDataWithBaseURL(null,NewsDesc, "text/html",  "utf-8", null);
    }
}
