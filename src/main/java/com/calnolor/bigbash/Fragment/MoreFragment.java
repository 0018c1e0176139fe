/*
 * Menu screen whose rows each start an action. initView looks up every row from the inflated
 * layout, and actionView then attaches click listeners, so the two must run in that order. Most
 * rows open another fragment through addFragment with a Bundle; the about, privacy policy and
 * terms rows all open AboutusFragment and differ only in their "flag" value, "1", "2" or "3". The
 * rate row opens this package's store listing and falls back to the web page, and the share row
 * sends a plain-text invitation through the system chooser.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calnolor.bigbash.R;

public class MoreFragment extends Fragment {

    /**
     * Kept for getPackageName in the rate and share handlers, so both links point to whatever
     * package is actually running.
     */
    private Activity activity;
    /**
     * Every row id must exist in fragment_more, otherwise the matching setOnClickListener call in
     * actionView throws a NullPointerException.
     */
    private LinearLayout ll_browse_team, ll_browse_player, ll_browse_photos, ll_browse_records, ll_browse_rate, ll_browse_feedback;
    private LinearLayout ll_browse_about, ll_browse_share, ll_TermsOf_use, ll_privacy_policy,ll_more_apps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        initView(view);
        actionView();
        return view;
    }

    private void initView(View view) {
        activity = getActivity();
        ll_browse_team = view.findViewById(R.id.ll_browse_team);
        ll_browse_player = view.findViewById(R.id.ll_browse_player);
        ll_browse_photos = view.findViewById(R.id.ll_browse_photos);
        ll_browse_records = view.findViewById(R.id.ll_browse_records);
        ll_browse_rate = view.findViewById(R.id.ll_browse_rate);
        ll_browse_feedback = view.findViewById(R.id.ll_browse_feedback);
        ll_browse_about = view.findViewById(R.id.ll_browse_about);
        ll_browse_share = view.findViewById(R.id.ll_browse_share);
        ll_TermsOf_use = view.findViewById(R.id.ll_TermsOf_use);
        ll_privacy_policy = view.findViewById(R.id.ll_privacy_policy);
        ll_more_apps = view.findViewById(R.id.ll_more_apps);
    }

    /**
     * Relies on initView having already filled every row field.
     */
    private void actionView() {
        ll_browse_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Team sends flag "2" and player sends flag "1"; what each value selects is
                // decided by the receiving fragment.
                bundle.putString("flag", "2");
                addFragment(new TeamFragment(), true, "", bundle);
            }
        });
        ll_browse_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "1");
                addFragment(new PlayerFragment(), true, "", bundle);
            }
        });
        ll_browse_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty bundle is still passed, so getArguments in the opened fragment returns
                // a non-null Bundle.
                Bundle bundle = new Bundle();
                addFragment(new PhotoListFragment(), true, "", bundle);
            }
        });
        ll_browse_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                addFragment(new StatsFragment(), true, "", bundle);
            }
        });
        ll_browse_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                addFragment(new FeedbackFragment() , true , "" , bundle);
            }
        });
        ll_more_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                addFragment(new MoreAppFragment(), true, "", bundle);
            }
        });
        ll_browse_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "1");
                addFragment(new AboutusFragment(), true, "", bundle);
            }
        });
        ll_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "2");
                addFragment(new AboutusFragment(), true, "", bundle);
            }
        });
        ll_TermsOf_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "3");
                addFragment(new AboutusFragment(), true, "", bundle);
            }
        });
        ll_browse_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market scheme is handled by an installed store app, if there is one; the id
                // comes from the running package name.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack after the user leaves it,
                // and MULTIPLE_TASK with NEW_DOCUMENT opens it in its own task, apart from this
                // app's task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // ActivityNotFoundException is thrown when no installed app handles the market
                // URI, and only then does the code fall back to the http store page.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // no market app installed, fall back to the web store page
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }

            }
        });
        ll_browse_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain, wrapped in createChooser, asks the user to choose
                // the target app every time instead of using a default.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareBody = "To Watch BigBash Live Streming And Score Please Download the app from play store https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                String shareSub = "BigBash";
                share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, "Share via"));

            }
        });
    }

    /**
     * Replaces whatever is in frame_container with the given fragment. With addToBackStack true,
     * as every caller here passes, Back returns to this menu; the same tag, empty in every call
     * here, is used as both the back stack name and the fragment tag.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, String tag, Bundle bundle) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (addToBackStack) {

            transaction.addToBackStack(tag);
        }
        // Arguments are attached before the transaction commits, while the new fragment is not yet
        // added.
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_container, fragment, tag);
        // commitAllowingStateLoss lets the commit proceed even after the host has saved its state;
        // in that case the transaction may be missing when that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
