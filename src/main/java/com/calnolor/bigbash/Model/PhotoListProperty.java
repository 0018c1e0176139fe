/*
 * Holds one photo album as four strings, fixed at construction. Getters cover image, title and
 * date; id has no getter.
 */
package com.calnolor.bigbash.Model;

/**
 * One photo album; its title picks the album's photos.
 */
public class PhotoListProperty {

    String id;
    String image;
    String title;
    String date;

    public PhotoListProperty(String id, String image, String title, String date) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    /**
     * SlidingImagesActivity posts a title like this one as the "title" form value to fetch an
     * album's photos.
     */
    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
