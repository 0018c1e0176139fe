/*
 * Manages the local SQLite file named in ConstantData, which has two tables: user_master for saved
 * matches and favorite_team for saved teams. The save methods insert one row each, the get methods
 * return a cursor over every row of a table, and the delete methods remove a row by its
 * autoincrement id. Android calls onCreate the first time the file is opened, and it calls
 * onUpgrade when DB_VERSION rises, which wipes both tables.
 */
package com.calnolor.bigbash.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnolor.bigbash.Utils.ConstantData;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The user_master columns match the keys that saveFavoriteMaster puts. The id column is the
     * autoincrement key that DeleteData expects. Because of "if not exists", running this
     * statement twice has no effect.
     */
    private String sql_stmt1 = "create table if not exists user_master" + "(id integer PRIMARY KEY AUTOINCREMENT ,"
            + "unique_id text, date text, dateTimeGMT text, team_1 text, team_1_image text,"
            + "team_2 text,team_2_image text,type text,squad text,"+
            "matchStarted text,toss_winner_team text,winner_team text,Locationname text,"+ "upcoming text" + ")";

    private Context context;

    /**
     * The favorite_team columns match the keys that saveFavoriteTeam puts, and DeleteTeamData
     * deletes by id.
     */
    private String sql_stmt2 = "create table if not exists favorite_team" + "(id integer PRIMARY KEY AUTOINCREMENT,"
            + "team_id text,team_name text,year text,captain text,"+
            "coach text,owner text,location text,"+
            "team_image text,colorcode text,url text" + ")";
    SQLiteDatabase db;
    public DBHelper(Context mContext) {
        // Raising ConstantData.DB_VERSION makes the next open call onUpgrade instead of leaving
        // the existing schema in place.
        super(mContext, ConstantData.DBName, null, ConstantData.DB_VERSION);
        this.context = mContext;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        db.execSQL(sql_stmt1);
        db.execSQL(sql_stmt2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped, so every saved match and team is lost on upgrade. onCreate then
        // rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS " + favoriteMaster);
        db.execSQL("DROP TABLE IF EXISTS " + favoriteTeam);
        onCreate(db);
    }

    /**
     * These table names must match the names in the create statements, because every query and
     * delete uses these constants.
     */
    private static final String favoriteMaster = "user_master";
    private static final String favoriteTeam = "favorite_team";


    public void saveFavoriteMaster(String unique_id, String date, String dateTimeGMT, String team_1, String team_1_image, String team_2, String team_2_image, String type,
                                  String squad, String matchStarted, String toss_winner_team, String winner_team,String locationname,String upcoming) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("unique_id", unique_id);
        values.put("date", date);
        values.put("dateTimeGMT", dateTimeGMT);
        values.put("team_1", team_1);
        values.put("team_1_image", team_1_image);
        values.put("team_2", team_2);
        values.put("team_2_image", team_2_image);
        values.put("type", type);
        values.put("squad", squad);
        values.put("matchStarted", matchStarted);
        values.put("toss_winner_team", toss_winner_team);
        values.put("winner_team", winner_team);
        values.put("Locationname", locationname);
        values.put("upcoming", upcoming);
        // insert returns the new row id, or -1 on failure, and that result is ignored here.
        // Nothing checks for duplicates, so saving the same match twice adds two rows with
        // different ids.
        db.insert(favoriteMaster, null, values);
    }
    public void saveFavoriteTeam(String team_id, String team_name, String year, String captain, String coach, String owner,
                                   String location, String team_image, String colorcode,String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("team_id", team_id);
        values.put("team_name", team_name);
        values.put("year", year);
        values.put("captain", captain);
        values.put("coach", coach);
        values.put("owner", owner);
        values.put("location", location);
        values.put("team_image", team_image);
        values.put("colorcode", colorcode);
        values.put("url",url);
        // Like the match insert, a repeated team gets a second row, and a failed insert is not
        // reported to the caller.
        db.insert(favoriteTeam, null, values);
    }
    /**
     * Returns every user_master row in no specified order. An empty table gives a cursor with a
     * count of 0. The caller owns the cursor and must close it.
     */
    public Cursor getFavoriteData() {
        SQLiteDatabase db = this.getReadableDatabase();
        String stmt = "SELECT * FROM " + favoriteMaster;
        Cursor cursor = db.rawQuery(stmt, null);
        return cursor;
    }

    /**
     * Works the same way as getFavoriteData, but for favorite_team. The returned cursor must
     * likewise be closed by the caller.
     */
    public Cursor getFavoriteTeam() {
        SQLiteDatabase db = this.getReadableDatabase();
        String stmt = "SELECT * FROM " + favoriteTeam;
        Cursor cursor = db.rawQuery(stmt, null);
        return cursor;
    }
    public void DeleteData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the autoincrement id column, not unique_id. An id with no matching row deletes
        // nothing and raises no error.
        db.delete(favoriteMaster, "id= " + id, null);
    }

    public void DeleteTeamData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(favoriteTeam, "id= " + id, null);
    }

}
