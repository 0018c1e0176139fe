/*
 * Mutable holder for one listed match: its id, date and times, both teams with their image
 * references, the venue, and two flag-like strings, upcoming and favorite. Values enter through
 * the eleven-argument constructor and are read or replaced one at a time through the getters and
 * setters. Nothing is parsed or checked, so every value stays exactly the string it was given,
 * null included.
 */
package com.calnolor.bigbash.Model;

public class UpcomingProperty {

    /**
     * Fields are package-private, so other classes in the Model package can read and write them
     * without going through the getters.
     */
    String unique_id;
    String date;
    String time;
    String team_1;
    String team_1_image;
    String team_2;
    String team_2_image;
    String timegmt;
    String Locationname;
   String upcoming;
   String favorite;

    /**
     * All eleven arguments are Strings taken by position, so swapping two of them, such as a team
     * name and its image, still compiles and silently stores the wrong values.
     */
    public UpcomingProperty(String unique_id, String date, String time, String team_1, String team_1_image, String team_2, String team_2_image, String timegmt, String locationname, String upcoming, String favorite) {
        this.unique_id = unique_id;
        this.date = date;
        this.time = time;
        this.team_1 = team_1;
        this.team_1_image = team_1_image;
        this.team_2 = team_2;
        this.team_2_image = team_2_image;
        this.timegmt = timegmt;
        // No this qualifier is needed because the field is capitalized and the parameter is not,
        // so the two names differ.
        Locationname = locationname;
        this.upcoming = upcoming;
        this.favorite = favorite;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTeam_1() {
        return team_1;
    }

    public void setTeam_1(String team_1) {
        this.team_1 = team_1;
    }

    public String getTeam_1_image() {
        return team_1_image;
    }

    public void setTeam_1_image(String team_1_image) {
        this.team_1_image = team_1_image;
    }

    public String getTeam_2() {
        return team_2;
    }

    public void setTeam_2(String team_2) {
        this.team_2 = team_2;
    }

    public String getTeam_2_image() {
        return team_2_image;
    }

    public void setTeam_2_image(String team_2_image) {
        this.team_2_image = team_2_image;
    }

    public String getTimegmt() {
        return timegmt;
    }

    public void setTimegmt(String timegmt) {
        this.timegmt = timegmt;
    }

    public String getLocationname() {
        return Locationname;
    }

    public void setLocationname(String locationname) {
        Locationname = locationname;
    }

    public String getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(String upcoming) {
        this.upcoming = upcoming;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }
}
