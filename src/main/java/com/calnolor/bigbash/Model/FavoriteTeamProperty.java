package com.calnolor.bigbash.Model;

/**
 * One saved team: the favorite_team row id, then its columns in DBHelper's order.
 */
public class FavoriteTeamProperty {

    int id;
    String team_id;
    String team_name;
    String year;
    String captain;
    String coach;
    String owner;
    String location;
    String team_image;
    String colorcode;

    public FavoriteTeamProperty(int id, String team_id, String team_name, String year, String captain, String coach, String owner, String location, String team_image, String colorcode) {
        this.id = id;
        this.team_id = team_id;
        this.team_name = team_name;
        this.year = year;
        this.captain = captain;
        this.coach = coach;
        this.owner = owner;
        this.location = location;
        this.team_image = team_image;
        this.colorcode = colorcode;
    }

    public int getId() {
        return id;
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
}
