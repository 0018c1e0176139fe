/*
 * Covers upcoming matches and favourites. Rows show teams, venue, date and times, with the times
 * formatted for the default time zone. A heart saves a match once, both in the local DBHelper
 * tables and on the server, and the saved-matches screen removes it from both. An offline state or
 * an unusable reply leaves the list empty. The inherited server records every request and
 * favourite, and the tests inspect those records.
 */
package com.calnolor.bigbash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.calnolor.bigbash.Activity.LiveScoreActivity;
import com.calnolor.bigbash.Fragment.UpcomingFragment;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;
import com.calnolor.bigbash.database.DBHelper;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Upcoming matches, saving them as favourites and the saved-matches screen. */
public class MatchesTest extends AppTestBase {

    /**
     * Opens Upcoming from the home grid and returns its list once the list has rows.
     */
    private AdapterView<?> openUpcoming() {
        tapMenu("Upcoming");
        waitForFragment(UpcomingFragment.class);
        return waitForList(R.id.listView);
    }

    @Test
    public void upcomingRowsShowTeamsVenueAndLocalTimeAndOpenLiveScore() {
        TimeZone zone = TimeZone.getDefault();
        // Times are shown in the default zone, so the test fixes it to one zone and restores it in
        // finally, leaving later tests unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            start();
            AdapterView<?> list = openUpcoming();
            assertEquals(4, list.getCount());
            // Each row shows the match number, both teams, the date, the start and end times in
            // the fixed zone, and the venue.
            assertEquals("Match 1|Harbour Hawks|Mountain Eagles|2026-12-17|01:00 PM to 04:00 PM|Harbour Oval|", texts(row(list, 0)));
            assertEquals("Match 2|Desert Scorpions|River Rovers|2026-12-20|01:30 PM to 05:00 PM|Sand Dome|", texts(row(list, 1)));
        } finally {
            TimeZone.setDefault(zone);
        }
        // A row recycled for a match whose team has no image shows no_image, not the last logo.
        AdapterView<?> list = waitForList(R.id.listView);
        View recycled = row(list, 0);
        ImageView logo = recycled.findViewById(R.id.profile_image2);
        waitFor(() -> width(logo) == 64);
        // Position 3 is the match whose team has no image, so rebinding row 0's view to it must
        // replace the 64-pixel logo with the 48-pixel placeholder.
        list.getAdapter().getView(3, recycled, list);
        assertEquals(48, width(logo));
        tapRow(list, 1);
        // Tapping a row starts LiveScoreActivity rather than a fragment.
        assertEquals(LiveScoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heartSavesMatchLocallyAndOnTheServerOnce() {
        start();
        AdapterView<?> list = openUpcoming();
        row(list, 0).findViewById(R.id.imgNotFavorite).performClick();
        waitForToast("Successfully Added Record to Favorite");
        Cursor saved = new DBHelper(activity).getFavoriteData();
        assertTrue(saved.moveToFirst());
        // Column 1 holds the match id, which is the first value passed to saveFavoriteMaster.
        assertEquals("505", saved.getString(1));
        assertEquals(1, saved.getCount());
        // The server is asked about the same device id that the app keeps in its preferences.
        assertTrue(server.isFavorite(Utility.getPreferenceData(activity, "device_id"), "0", "505"));
        // The row stays a favourite, so its heart again saves nothing more.
        ImageView heart = row(list, 0).findViewById(R.id.imgNotFavorite);
        // After the save, the row's heart switches to the filled drawable.
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals("Record Already Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DBHelper(activity).getFavoriteData().getCount());

        ((UpcomingFragment) shown()).UpcomingMatches();
        waitFor(() -> list.getAdapter().getCount() == 4);
        row(list, 0).findViewById(R.id.imgNotFavorite).performClick();
        assertEquals("Record Already Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DBHelper(activity).getFavoriteData().getCount());

        // Another save starts no request queue of its own.
        long queues = requestQueues();
        row(list, 1).findViewById(R.id.imgNotFavorite).performClick();
        waitForToast("Successfully Added Record to Favorite");
        assertEquals(queues, requestQueues());
    }

    @Test
    public void savedMatchHeartRemovesItEverywhere() {
        start();
        row(openUpcoming(), 1).findViewById(R.id.imgNotFavorite).performClick();
        waitForToast("Successfully Added Record to Favorite");
        String device = Utility.getPreferenceData(activity, "device_id");
        assertTrue(server.isFavorite(device, "0", "506"));

        click(R.id.btn_matches);
        // Its view rebuilt lists each saved match once.
        rebuildShownView();
        AdapterView<?> saved = waitForList(R.id.list_item);
        // The list shows a single row even after its view was rebuilt, so rebuilding does not add
        // duplicate rows.
        assertEquals(1, saved.getCount());
        assertEquals("Match 1|Desert Scorpions|River Rovers|2026-12-20|08:00 AM to 11:30 AM|Sand Dome|", texts(row(saved, 0)));
        row(saved, 0).findViewById(R.id.imgNotFavorite).performClick();
        waitForToast("Successfully Removed Record");
        // Removing the match empties the shown adapter and the local table, and the server no
        // longer lists it.
        assertEquals(0, saved.getAdapter().getCount());
        assertEquals(0, new DBHelper(activity).getFavoriteData().getCount());
        assertFalse(server.isFavorite(device, "0", "506"));

        // A saved time in another form than "hh:mm a" is shown as stored.
        new DBHelper(activity).saveFavoriteMaster("507", "2026-12-23", "19:30/22:30", "River Rovers", "", "Harbour Hawks", "", "", "", "", "", "", "River Park", "1");
        click(R.id.btn_matches);
        // The stored "19:30/22:30" is shown as its two parts joined by " to ", without any
        // conversion.
        assertEquals("Match 1|River Rovers|Harbour Hawks|2026-12-23|19:30 to 22:30|River Park|", texts(row(waitForList(R.id.list_item), 0)));
    }

    @Test
    public void offlineShowsRetryDialogAndSendsNothingUntilRetryOnline() {
        start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the app considers itself offline; the old NetworkInfo is kept so
        // it can be restored.
        shadowOf(manager).setActiveNetworkInfo(null);
        int before = server.requests.size();
        tapMenu("Upcoming");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(" No Internet Connection , Please Check Internet Connection", shadowOf(dialog).getMessage().toString());
        // While offline, no request may reach the server.
        assertEquals(before, server.requests.size());

        shadowOf(manager).setActiveNetworkInfo(network);
        // Retry with the network restored loads the list again, and the last request the server
        // saw is upcoming.php.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(4, waitForList(R.id.listView).getCount());
        assertEquals("upcoming.php", server.requests.get(server.requests.size() - 1));
    }

    @Test
    public void failedOrIncompleteRepliesLeaveTheListEmpty() {
        start();
        // Webservice.Upcoming is a static field, so the test points it at other endpoints and puts
        // the original back in finally for later tests.
        String upcoming = Webservice.Upcoming;
        try {
            // The stand-in answers "success" "0" without a team_id.
            Webservice.Upcoming = Webservice.Schedule;
            tapMenu("Upcoming");
            waitForToast("Data not Available");
            // A null adapter shows that no list was built from the failed reply.
            assertEquals(null, ((AdapterView<?>) activity.findViewById(R.id.listView)).getAdapter());

            // The app list has none of the keys a match needs.
            Webservice.Upcoming = Webservice.MoreApp;
            ((UpcomingFragment) shown()).UpcomingMatches();
            // The JSON error's message reaches a toast, and it names the first key that is
            // missing.
            waitForToast("org.json.JSONException: No value for match_id");
            assertEquals(null, ((AdapterView<?>) activity.findViewById(R.id.listView)).getAdapter());
        } finally {
            Webservice.Upcoming = upcoming;
        }
    }
}
