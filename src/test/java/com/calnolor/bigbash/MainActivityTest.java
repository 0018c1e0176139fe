/*
 * Checks that MainActivity opens on the home fragment and that each bottom-bar button puts its
 * section into R.id.frame_container, ending back on home. Buttons and expected fragment classes
 * are paired by index, so the two arrays must stay in the same order.
 */
package com.calnolor.bigbash;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.calnolor.bigbash.Activity.MainActivity;
import com.calnolor.bigbash.Fragment.FavoriteTeamFragment;
import com.calnolor.bigbash.Fragment.HomeFragment;
import com.calnolor.bigbash.Fragment.MatchFragment;
import com.calnolor.bigbash.Fragment.MoreFragment;
import com.calnolor.bigbash.Fragment.SelfieFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsHomeAndBottomButtonsSwitchSections() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomeFragment);
        int[] buttons = {R.id.btn_matches, R.id.btn_teams, R.id.btn_selfie, R.id.btn_more, R.id.btn_home};
        Class<?>[] fragments = {MatchFragment.class, FavoriteTeamFragment.class, SelfieFragment.class, MoreFragment.class, HomeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // The fragment change is carried out on the main looper, so the looper is idled before
            // the container is read.
            shadowOf(getMainLooper()).idle();
            assertTrue(fragments[i].isInstance(shown(activity)));
        }
    }

    /**
     * Returns whichever fragment fills the frame container now, or null if none does.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }
}
