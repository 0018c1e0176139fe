/*
 * Holds one saved match in memory: a numeric row id plus fourteen strings, all passed to the
 * constructor and never changed. Getters cover only the row id, match id, dates, teams, team
 * images and location. type, squad, matchStarted, toss_winner_team, winner_team and upcoming can
 * be read only from inside this package.
 */
package com.calnolor.bigbash.Model;

/**
 * One saved match: the user_master row id, then its fourteen columns in DBHelper's order.
 */
public class FavoriteMatchProperty {

    /**
     * The database row id; it is separate from unique_id, which is the match's own id.
     */
    int favId;
    String unique_id;
    String date;
    String dateTimeGMT;
    String team_1;
    String team_1_image;
    String team_2;
    String team_2_image;
    String type;
    String squad;
    String matchStarted;
    String toss_winner_team;
    String winner_team;
    String Locationname;
    String upcoming;

    /**
     * Every argument after favId is a String, so the compiler cannot catch two columns passed in
     * the wrong order.
     */
    public FavoriteMatchProperty(int favId, String unique_id, String date, String dateTimeGMT, String team_1, String team_1_image, String team_2, String team_2_image, String type, String squad, String matchStarted, String toss_winner_team, String winner_team, String Locationname, String upcoming) {
        this.favId = favId;
        this.unique_id = unique_id;
        this.date = date;
        this.dateTimeGMT = dateTimeGMT;
        this.team_1 = team_1;
        this.team_1_image = team_1_image;
        this.team_2 = team_2;
        this.team_2_image = team_2_image;
        this.type = type;
        this.squad = squad;
        this.matchStarted = matchStarted;
        this.toss_winner_team = toss_winner_team;
        this.winner_team = winner_team;
        this.Locationname = Locationname;
        this.upcoming = upcoming;
    }

    public int getFavId() {
        return favId;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getDate() {
        return date;
    }

    public String getDateTimeGMT() {
        return dateTimeGMT;
    }

    public String getTeam_1() {
        return team_1;
    }

    public String getTeam_1_image() {
        return team_1_image;
    }

    public String getTeam_2() {
        return team_2;
    }

    public String getTeam_2_image() {
        return team_2_image;
    }

    /**
     * Spelled with a capital L to match the field it returns.
     */
    public String getLocationname() {
        return Locationname;
    }
}
