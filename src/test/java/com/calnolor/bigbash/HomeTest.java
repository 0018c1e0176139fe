/*
 * Drives the home grid through the AppTestBase helpers. The first test taps each category in turn,
 * checks which fragment it shows and that fragment's "flag" argument, and checks that Game and
 * Live Video start activities instead of fragments. The second test counts rewarded-video load
 * requests in the log to follow a tap counter across taps.
 */
package com.calnolor.bigbash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.calnolor.bigbash.Activity.GameActivity;
import com.calnolor.bigbash.Activity.LiveVideoPlayer;
import com.calnolor.bigbash.Fragment.NewsFragment;
import com.calnolor.bigbash.Fragment.PastWinner;
import com.calnolor.bigbash.Fragment.PointTableFragment;
import com.calnolor.bigbash.Fragment.RoadToFinalFragment;
import com.calnolor.bigbash.Fragment.TeamFragment;
import com.calnolor.bigbash.Fragment.UpcomingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The home grid: each menu category opens its screen, and taps ask for rewarded videos. */
public class HomeTest extends AppTestBase {

    /**
     * Leaves a category screen and waits for the grid to come back, so the next tap can find its
     * menu item.
     */
    private void back() {
        activity.onBackPressed();
        waitForList(R.id.gridView);
    }

    @Test
    public void eachMenuCategoryOpensItsScreen() {
        start();
        String[] names = {"Upcoming", "Road to Final", "News", "Teams", "Past Winners", "Points Table"};
        Class<?>[] screens = {UpcomingFragment.class, RoadToFinalFragment.class, NewsFragment.class, TeamFragment.class, PastWinner.class, PointTableFragment.class};
        for (int i = 0; i < names.length; i++) {
            tapMenu(names[i]);
            Fragment screen = waitForFragment(screens[i].asSubclass(Fragment.class));
            // Only Teams, at index 3, passes flag "1"; for every other screen getString returns
            // null.
            assertEquals(i == 3 ? "1" : null, screen.getArguments().getString("flag"));
            back();
        }
        tapMenu("Game");
        // Game and Live Video start activities, so the class of the next started intent is checked
        // instead of a fragment.
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapMenu("Live Video");
        assertEquals(LiveVideoPlayer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private int rewardedVideoRequests() {
        // Only messages that exactly match the rewarded-video load are counted, so other logs
        // under the same tag do not change the number.
        return (int) ShadowLog.getLogsForTag("StartAppAd").stream().filter(log -> log.msg.equals("loadAd REWARDED_VIDEO")).count();
    }

    @Test
    public void tapAtTheCounterAsksForARewardedVideoOtherTapsCountUp() {
        start();
        tapMenu("Upcoming");            // position 0, counter 0: asks; no ad arrives, so the counter stays
        assertEquals(1, rewardedVideoRequests());
        back();
        tapMenu("Game");                // position 6: counter goes to 1
        assertEquals(1, rewardedVideoRequests());
        tapMenu("Road to Final");       // position 1 = counter: asks
        assertEquals(2, rewardedVideoRequests());
        back();
        tapMenu("Road to Final");       // still 1 after the failed load: asks again
        assertEquals(3, rewardedVideoRequests());
    }
}
