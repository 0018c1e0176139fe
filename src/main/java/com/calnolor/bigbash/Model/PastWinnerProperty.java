/*
 * Mutable holder for one past-winner record: seven String fields filled by the constructor and
 * exposed through getters and setters, with no validation or derived values. The fields are
 * package-private, so other classes in the Model package can also read and write them directly.
 */
package com.calnolor.bigbash.Model;

public class PastWinnerProperty {

    String past_winner_id;
    /**
     * Kept as a String, so ordering records by it compares text: "999" would sort after "1000".
     */
    String year;
    String winner_name;
    String winner_image;
    String runnerup_name;
    String runnerup_image;
    String location;

    /**
     * Seven String parameters bound by position; because they share one type, swapping the winner
     * and runner-up arguments compiles without error.
     */
    public PastWinnerProperty(String past_winner_id, String year, String winner_name, String winner_image, String runnerup_name, String runnerup_image, String location) {
        this.past_winner_id = past_winner_id;
        this.year = year;
        this.winner_name = winner_name;
        this.winner_image = winner_image;
        this.runnerup_name = runnerup_name;
        this.runnerup_image = runnerup_image;
        this.location = location;
    }

    public String getPast_winner_id() {
        return past_winner_id;
    }

    public void setPast_winner_id(String past_winner_id) {
        this.past_winner_id = past_winner_id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getWinner_name() {
        return winner_name;
    }

    public void setWinner_name(String winner_name) {
        this.winner_name = winner_name;
    }

    public String getWinner_image() {
        return winner_image;
    }

    public void setWinner_image(String winner_image) {
        this.winner_image = winner_image;
    }

    public String getRunnerup_name() {
        return runnerup_name;
    }

    public void setRunnerup_name(String runnerup_name) {
        this.runnerup_name = runnerup_name;
    }

    public String getRunnerup_image() {
        return runnerup_image;
    }

    public void setRunnerup_image(String runnerup_image) {
        this.runnerup_image = runnerup_image;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
