/*
 * Hosts the app's sections in frame_container. Five bottom buttons each clear the back stack and
 * put their fragment class there, and the home section shows on a first start. Before any fragment
 * appears, it stores a random device id in preferences if none is stored yet. bannerLoad is a
 * static helper that loads a StartApp ad for any activity and shows it once loaded.
 */
package com.calnolor.bigbash.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnolor.bigbash.Fragment.FavoriteTeamFragment;
import com.calnolor.bigbash.Fragment.HomeFragment;
import com.calnolor.bigbash.Fragment.MatchFragment;
import com.calnolor.bigbash.Fragment.MoreFragment;
import com.calnolor.bigbash.Fragment.SelfieFragment;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.UUID;

/**
 * Hosts the screens in frame_container, with a bottom row of buttons for the main sections.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragments post this id as "deviceid", so the server keeps favourites per device.
        if (Utility.getPreferenceData(this, "device_id").equals("")) {
            // A random UUID is made only when getPreferenceData returns "", so the id stays the
            // same from one launch to the next.
            Utility.setPreferenceData(this, "device_id", UUID.randomUUID().toString());
        }
        bottomButton(R.id.btn_home, HomeFragment.class);
        bottomButton(R.id.btn_matches, MatchFragment.class);
        bottomButton(R.id.btn_teams, FavoriteTeamFragment.class);
        bottomButton(R.id.btn_selfie, SelfieFragment.class);
        bottomButton(R.id.btn_more, MoreFragment.class);
        // Only on a fresh start; after recreation the fragment manager brings back the section
        // that was showing.
        if (savedInstanceState == null) {
            show(HomeFragment.class);
        }
    }

    /**
     * Takes the fragment's class rather than an instance, so each tap makes a new fragment through
     * the fragment manager.
     */
    private void bottomButton(int id, final Class<? extends Fragment> fragment) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each section starts afresh, so Back does not bring up screens of another one.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                show(fragment);
            }
        });
    }

    private void show(Class<? extends Fragment> fragment) {
        // The fragment is built from its class with no arguments, so the section fragments must
        // have a public no-argument constructor.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment, null).commit();
    }

    /**
     * Loads an ad and shows it once one arrives.
     */
    public static void bannerLoad(Activity activity) {
        // A new ad object per call; it is shown as soon as it arrives, whatever the activity is
        // doing by then.
        final StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
            }

            // A failed load is ignored: nothing is shown and no retry is made.
            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }
}
