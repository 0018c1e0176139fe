package com.calnolor.bigbash.Model;

/**
 * One saved team: the favorite_team row id, then its columns in DBHelper's order. Every saved team
 * is a favourite.
 */
public class FavoriteTeamProperty extends TeamProperty {

    int id;

    public FavoriteTeamProperty(int id, String team_id, String team_name, String year, String captain, String coach, String owner, String location, String team_image, String colorcode) {
        super(team_id, team_name, year, captain, coach, owner, location, team_image, colorcode, "1");
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
