/*
 * Exercises the simple list screens against canned server rows. Each screen is opened from the
 * home menu or the bottom bar. A row is compared as one string of its texts, with "|" after each
 * text. Some tests also check that a reused row clears its image, that tapping a row opens its
 * detail or the next activity, and that returning to a screen or rebuilding it reloads the rows
 * without opening another request queue.
 */
package com.calnolor.bigbash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.bigbash.Activity.SelfieActivity;
import com.calnolor.bigbash.Fragment.MoreAppFragment;
import com.calnolor.bigbash.Fragment.NewsDetailFragment;
import com.calnolor.bigbash.Fragment.NewsFragment;
import com.calnolor.bigbash.Fragment.PastWinner;
import com.calnolor.bigbash.Fragment.PointTableFragment;
import com.calnolor.bigbash.Fragment.RoadToFinalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The plain list screens: road to final, past winners, points table, news, selfies, other apps. */
public class ListsTest extends AppTestBase {

    @Test
    public void roadToFinalListsTheStandInsRows() {
        start();
        tapMenu("Road to Final");
        waitForFragment(RoadToFinalFragment.class);
        // The rows are counted before the rebuild so that an equal count afterwards shows the
        // reload replaced the rows instead of adding to them.
        assertEquals(3, waitForList(R.id.list_item).getCount());
        // Its view rebuilt loads the rows again, each once.
        rebuildShownView();
        AdapterView<?> list = waitForList(R.id.list_item);
        assertEquals(3, list.getCount());
        // Row 1 shows the stage, both teams, the date and the venue.
        assertEquals("Eliminator|River Rovers|Mountain Eagles|2027-01-21|River Park|", texts(row(list, 1)));
    }

    @Test
    public void pastWinnersListsTheStandInsRows() {
        start();
        tapMenu("Past Winners");
        waitForFragment(PastWinner.class);
        AdapterView<?> list = waitForList(R.id.list_item);
        assertEquals(3, list.getCount());
        assertEquals("2024|Harbour Hawks|Mountain Eagles|Harbour Oval|", texts(row(list, 1)));
    }

    @Test
    public void pointsTableListsTheStandInsRows() {
        start();
        tapMenu("Points Table");
        waitForFragment(PointTableFragment.class);
        AdapterView<?> list = waitForList(R.id.point_list);
        // The points table has four rows, while the other lists have three.
        assertEquals(4, list.getCount());
        assertEquals("Desert Scorpions|4|2|1|1|5|+0.240|", texts(row(list, 1)));
    }

    @Test
    public void newsRowOpensItsDetail() {
        start();
        tapMenu("News");
        waitForFragment(NewsFragment.class);
        AdapterView<?> list = waitForList(R.id.list_item);
        assertEquals("Hawks top the table|", texts(row(list, 0)));
        // A row recycled for the news item without a picture shows no_image, not the last one's.
        View recycled = row(list, 0);
        ImageView image = recycled.findViewById(R.id.imgNews);
        // The width tells which drawable is showing: 64 for row 0's downloaded picture, and 48
        // after the row is reused for an item that has no picture.
        waitFor(() -> width(image) == 64);
        // Binding row 0's view again for position 2 does what the list does when it recycles a
        // row.
        list.getAdapter().getView(2, recycled, list);
        assertEquals(48, width(image));

        tapRow(list, 1);
        waitForFragment(NewsDetailFragment.class);
        assertEquals("Eagles bowler takes 3 for 22", ((TextView) activity.findViewById(R.id.txtNewsTitle)).getText().toString());
        // The article body goes into the WebView through loadDataWithBaseURL, so the test checks
        // that call's data and not a loaded URL.
        assertEquals("<p>Leo Walker took three wickets in his first two overs.</p>",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        // Back loads the news again, with no request queue of its own.
        long queues = requestQueues();
        activity.onBackPressed();
        waitForFragment(NewsFragment.class);
        // Going back lists the same three items again.
        assertEquals(3, waitForList(R.id.list_item).getCount());
        assertEquals(queues, requestQueues());
    }

    @Test
    public void selfieFrameOpensSelfieActivityWithItsImage() {
        start();
        click(R.id.btn_selfie);
        AdapterView<?> list = waitForList(R.id.listView);
        assertEquals("Harbour Hawks|", texts(row(list, 0)));
        tapRow(list, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelfieActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row's image URL travels in the "team_Image" extra, and the activity built
        // from that intent must load that 64-pixel image.
        assertEquals("http://cricketfeed.example/BigBash/media/selfie2.png", intent.getStringExtra("team_Image"));
        ImageView image = Robolectric.buildActivity(SelfieActivity.class, intent).setup().get().findViewById(R.id.imgSelfie);
        waitFor(() -> width(image) == 64);
    }

    @Test
    public void moreAppsUrlOpensIt() {
        start();
        click(R.id.btn_more);
        click(R.id.ll_more_apps);
        waitForFragment(MoreAppFragment.class);
        AdapterView<?> list = waitForList(R.id.list_item);
        assertEquals("Fantasy Eleven|http://apps.example/fantasy-eleven|", texts(row(list, 1)));
        // The click goes to the URL text inside the row, not to the row itself.
        row(list, 1).findViewById(R.id.txtAppUrl).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://apps.example/fantasy-eleven", intent.getDataString());

        // With no app on the device for the link, the tap says so instead of crashing.
        shadowOf(activity.getApplication()).checkActivities(true);
        row(list, 1).findViewById(R.id.txtAppUrl).performClick();
        // The toast shows the exception's string form, so it starts with the exception's class
        // name.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("android.content.ActivityNotFoundException"));
    }
}
