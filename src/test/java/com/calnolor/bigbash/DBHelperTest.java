/*
 * Checks, under Robolectric, that deleting a favourite match or team by the integer in its
 * cursor's first column removes only that row, and that an id matching no row changes nothing. Two
 * matches and two teams are saved, the first match and the last team are deleted, and both tables
 * are then read back.
 */
package com.calnolor.bigbash;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.calnolor.bigbash.database.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saved matches and teams are deleted by their row id, leaving the others. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void savesAndDeletesMatchesAndTeamsByRowId() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.saveFavoriteMaster("501", "d", "02:00 AM/05:30 AM", "A", "", "B", "", "", "", "", "", "", "Oval", "0");
        db.saveFavoriteMaster("502", "d", "02:00 AM/05:30 AM", "C", "", "D", "", "", "", "", "", "", "Park", "1");
        db.saveFavoriteTeam("1", "Hawks", "2011", "c", "co", "o", "l", "", "#000000", "");
        db.saveFavoriteTeam("2", "Rovers", "2012", "c", "co", "o", "l", "", "#FFFFFF", "");
        Cursor matches = db.getFavoriteData();
        matches.moveToFirst();
        // Column 0 is taken as the row id, and the first row is the match saved first, so only
        // "502" should remain.
        db.DeleteData(matches.getInt(0));
        // No row has id 999, so this delete must leave both tables as they are.
        db.DeleteData(999);
        Cursor teams = db.getFavoriteTeam();
        // The last team row is the second one saved, so only the first team is left.
        teams.moveToLast();
        db.DeleteTeamData(teams.getInt(0));

        matches = db.getFavoriteData();
        assertEquals(1, matches.getCount());
        matches.moveToFirst();
        assertEquals("502", matches.getString(1));
        // Column 14 holds the fourteenth value passed to saveFavoriteMaster, here "1".
        assertEquals("1", matches.getString(14));
        teams = db.getFavoriteTeam();
        assertEquals(1, teams.getCount());
        teams.moveToFirst();
        assertEquals("Hawks", teams.getString(2));
    }
}
