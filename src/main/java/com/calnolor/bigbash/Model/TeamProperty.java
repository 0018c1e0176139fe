/*
 * Holds one team's details as ten strings. Only favorite can change after construction, through
 * setFavorite. FavoriteTeamProperty extends it and always passes "1" as favorite, so every saved
 * team starts out marked as a favourite.
 */
package com.calnolor.bigbash.Model;

/**
 * Built by TeamFragment from each "result" item; the keys founded and city arrive as year and location.
 */
public class TeamProperty {

    String team_id;
    String team_name;
    String year;
    String captain;
    String coach;
    String owner;
    String location;
    String team_image;
    String colorcode;
    /**
     * A string flag, not a boolean; FavoriteTeamProperty sets it to "1" for saved teams.
     */
    String favorite;

    /**
     * The ten String arguments are assigned in this order, so swapping two is not caught at
     * compile time.
     */
    public TeamProperty(String team_id, String team_name, String year, String captain, String coach, String owner, String location, String team_image, String colorcode, String favorite) {
        this.team_id = team_id;
        this.team_name = team_name;
        this.year = year;
        this.captain = captain;
        this.coach = coach;
        this.owner = owner;
        this.location = location;
        this.team_image = team_image;
        this.colorcode = colorcode;
        this.favorite = favorite;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getYear() {
        return year;
    }

    public String getCaptain() {
        return captain;
    }

    public String getCoach() {
        return coach;
    }

    public String getOwner() {
        return owner;
    }

    public String getLocation() {
        return location;
    }

    public String getTeam_image() {
        return team_image;
    }

    public String getColorcode() {
        return colorcode;
    }

    public String getFavorite() {
        return favorite;
    }

    /**
     * The only setter in the class; it lets a screen flip the flag on an existing object instead
     * of building a new one.
     */
    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }
}
