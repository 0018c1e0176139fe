/*
 * Mutable holder for one row of a points table: ten String fields set by the constructor, each
 * with a getter and setter and package-private access. Counts are kept as text exactly as
 * received, so any sorting or arithmetic must parse them first.
 */
package com.calnolor.bigbash.Model;

public class PointTableProperty {
    String point_id;
    String teamname;
    String match;
    String won;
    String lost;
    String Tied;
    String NR;
    /**
     * Compared as strings, "10" would rank before "9", so parse to a number before ordering teams
     * by points.
     */
    String pts;
    String NRR;
    String teamimage;

    /**
     * Ten String parameters bound by position; the parameter tied goes into the field Tied, while
     * parameters that share their field's name are assigned through this.
     */
    public PointTableProperty(String point_id, String teamname, String match, String won, String lost, String tied, String NR, String pts, String NRR, String teamimage) {
        this.point_id = point_id;
        this.teamname = teamname;
        this.match = match;
        this.won = won;
        this.lost = lost;
        Tied = tied;
        this.NR = NR;
        this.pts = pts;
        this.NRR = NRR;
        this.teamimage = teamimage;
    }

    public String getPoint_id() {
        return point_id;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getWon() {
        return won;
    }

    public void setWon(String won) {
        this.won = won;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getTied() {
        return Tied;
    }

    public void setTied(String tied) {
        Tied = tied;
    }

    public String getNR() {
        return NR;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public String getNRR() {
        return NRR;
    }

    public void setNRR(String NRR) {
        this.NRR = NRR;
    }

    public String getTeamimage() {
        return teamimage;
    }

    public void setTeamimage(String teamimage) {
        this.teamimage = teamimage;
    }
}
