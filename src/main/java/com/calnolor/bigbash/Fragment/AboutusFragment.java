/*
 * Shows one of three web pages in a WebView, chosen by the "flag" string the caller puts in the
 * fragment's arguments.
 */
package com.calnolor.bigbash.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.calnolor.bigbash.R;

public class AboutusFragment extends Fragment {

    String flag;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_aboutus, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        WebView webView = inflate.findViewById(R.id.webView);
        // The arguments and their "flag" entry must be present, because a switch on a null String
        // throws NullPointerException.
        flag= getArguments().getString("flag");

        // Flag "1" loads the about page and "2" the privacy page; any other value, such as "3",
        // loads the terms page.
        switch (flag) {
            case "1":
                webView.loadUrl("http://bigbash.example/BigBash/AboutUs/");
                break;
            case "2":
                webView.loadUrl("http://bigbash.example/BigBash/privacy/");
                break;
            default:
                webView.loadUrl("http://bigbash.example/BigBash/Terms/");
                break;



        }
    }
}
