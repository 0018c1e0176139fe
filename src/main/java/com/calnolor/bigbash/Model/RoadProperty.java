/*
 * Holds one road-to-final match as six plain strings, with no parsing of the date or team names.
 * All but id have getters.
 */
package com.calnolor.bigbash.Model;

/**
 * One road-to-final match, stored as the strings RoadToFinalFragment reads.
 */
public class RoadProperty {

    String id;
    String title;
    /**
     * Teams are stored as text only, not linked to a TeamProperty.
     */
    String team1;
    String team2;
    String date;
    String location;

    public RoadProperty(String id, String title, String team1, String team2, String date, String location) {
        this.id = id;
        this.title = title;
        this.team1 = team1;
        this.team2 = team2;
        this.date = date;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }
}
