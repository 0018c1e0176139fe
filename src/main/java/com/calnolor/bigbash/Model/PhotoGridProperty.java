package com.calnolor.bigbash.Model;

/**
 * One photo of an album, shown in the grid and the slider.
 */
public class PhotoGridProperty {

    String id;
    String image;
    String title;
    String subtitle;
    String date;

    public PhotoGridProperty(String id, String image, String title, String subtitle, String date) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
