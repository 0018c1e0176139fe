/*
 * Holds one player as parsed by TeamPlayerFragment, which passes the JSON keys player_id, Name,
 * Image, Type, Team and status in that constructor order. Every field is a package-private String
 * with a getter and setter.
 */
package com.calnolor.bigbash.Model;

public class PlayerProperty {

    String player_id;
    String Name;
    String Image;
    String Type;
    String Team;
    String status;

    /**
     * Most parameters are lowercase while their fields are capitalized, so those assignments need
     * no this qualifier; player_id and status share their field names and do need it.
     */
    public PlayerProperty(String player_id, String name, String image, String type, String team, String status) {
        this.player_id = player_id;
        Name = name;
        Image = image;
        Type = type;
        Team = team;
        this.status = status;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTeam() {
        return Team;
    }

    public void setTeam(String team) {
        Team = team;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
