package com.calnolor.bigbash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.calnolor.bigbash.Fragment.PlayerFragment;
import com.calnolor.bigbash.Fragment.PlayerInfoFragment;
import com.calnolor.bigbash.Fragment.ScheduleFragment;
import com.calnolor.bigbash.Fragment.TeamFragment;
import com.calnolor.bigbash.Fragment.TeamPlayerFragment;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.database.DBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Teams, their players and schedules, saved teams and the players' search. */
public class TeamsTest extends AppTestBase {

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void homeTeamsOpenPlayersAndPlayerDetails() {
        start();
        tapMenu("Teams");
        waitForFragment(TeamFragment.class);
        AdapterView<?> teams = waitForList(R.id.list_item);
        assertEquals("Harbour Hawks|2011|Sam Smith|Brian Nolan|Harbour Sports Ltd|Harbour City|", texts(row(teams, 0)));
        tapRow(teams, 0);
        waitForFragment(TeamPlayerFragment.class);
        AdapterView<?> players = waitForList(R.id.list_item);
        assertEquals(3, players.getCount());
        // Status 2 shows the captain badge, 1 the overseas one, 0 neither.
        assertEquals("Sam Smith|Batsman|Captain|", texts(row(players, 0)));
        assertEquals("Tom Baker|Bowler|Overseas|", texts(row(players, 1)));
        assertEquals("Liam Jones|All-rounder|", texts(row(players, 2)));

        tapRow(players, 1);
        waitForFragment(PlayerInfoFragment.class);
        waitFor(() -> text(R.id.playerName).getText().toString().equals("Tom Baker"));
        assertEquals("Overseas", text(R.id.country).getText().toString());
        assertEquals("3", text(R.id.wickets).getText().toString());
        Spanned profile = (Spanned) text(R.id.profile).getText();
        assertEquals("Tom Baker plays as bowler for the Harbour Hawks.", profile.toString().trim());
        assertEquals(1, profile.getSpans(0, profile.length(), StyleSpan.class).length);
    }

    @Test
    public void browseTeamsFromMoreOpensTheTeamsSchedule() {
        start();
        click(R.id.btn_more);
        click(R.id.ll_browse_team);
        tapRow(waitForList(R.id.list_item), 1);
        waitForFragment(ScheduleFragment.class);
        AdapterView<?> schedule = waitForList(R.id.list_item);
        assertEquals(4, schedule.getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(texts(row(schedule, i)).contains("Desert Scorpions|"));
        }
    }

    @Test
    public void teamHeartSavesTheTeamAndTeamsButtonRemovesIt() {
        start();
        tapMenu("Teams");
        waitForFragment(TeamFragment.class);
        row(waitForList(R.id.list_item), 2).findViewById(R.id.imgNotFavorite).performClick();
        waitForToast("Successfully Added Record to Favorite");
        String device = Utility.getPreferenceData(activity, "device_id");
        assertTrue(server.isFavorite(device, "1", "3"));
        // The row stays a favourite, so its heart again saves nothing more.
        ImageView heart = row(waitForList(R.id.list_item), 2).findViewById(R.id.imgNotFavorite);
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals("Record Already Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DBHelper(activity).getFavoriteTeam().getCount());

        click(R.id.btn_teams);
        // Its view rebuilt lists each saved team once.
        rebuildShownView();
        AdapterView<?> saved = waitForList(R.id.list_item);
        assertEquals(1, saved.getCount());
        assertEquals("River Rovers|2012|Noah Brown|Derek Shaw|Riverside Holdings|Bridgetown|", texts(row(saved, 0)));
        row(saved, 0).findViewById(R.id.imgNotFavorite).performClick();
        waitForToast("Successfully Removed Record");
        assertEquals(0, saved.getAdapter().getCount());
        assertEquals(0, new DBHelper(activity).getFavoriteTeam().getCount());
        assertFalse(server.isFavorite(device, "1", "3"));
    }

    @Test
    public void allPlayersSearchNarrowsByNameWhateverTheCaseAndOpensThatPlayer() {
        start();
        click(R.id.btn_more);
        click(R.id.ll_browse_player);
        waitForFragment(PlayerFragment.class);
        AdapterView<?> players = waitForList(R.id.list_item);
        assertEquals(12, players.getCount());
        assertEquals("Ravi Patel|Desert Scorpions|Overseas|Captain|", texts(row(players, 3)));

        SearchView search = activity.findViewById(R.id.search);
        search.setQuery("Smith", false);
        waitFor(() -> players.getAdapter().getCount() == 1);
        assertTrue(texts(row(players, 0)).startsWith("Sam Smith|"));
        search.setQuery("er", false);
        waitFor(() -> players.getAdapter().getCount() == 4);

        tapRow(players, 1);
        waitForFragment(PlayerInfoFragment.class);
        waitFor(() -> text(R.id.playerName).getText().toString().equals("Oliver Wright"));
    }
}
