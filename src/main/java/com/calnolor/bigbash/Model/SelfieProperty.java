/*
 * Plain holder for one selfie entry with four String fields, each set by the constructor and
 * exposed through a getter and setter; none of the values are checked.
 */
package com.calnolor.bigbash.Model;

public class SelfieProperty {

    String selfi_id;
    String selfi_category;
    String image;
    String name;

    /**
     * Arguments bind by position, so callers must keep the order of id, category, image and name.
     */
    public SelfieProperty(String selfi_id, String selfi_category, String image, String name) {
        this.selfi_id = selfi_id;
        this.selfi_category = selfi_category;
        this.image = image;
        this.name = name;
    }

    public String getSelfi_id() {
        return selfi_id;
    }

    public void setSelfi_id(String selfi_id) {
        this.selfi_id = selfi_id;
    }

    public String getSelfi_category() {
        return selfi_category;
    }

    public void setSelfi_category(String selfi_category) {
        this.selfi_category = selfi_category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
