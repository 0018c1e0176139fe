/*
 * Plain mutable holder for one menu entry: five String fields set together by the constructor,
 * each with its own getter and setter and no checks or conversion.
 */
package com.calnolor.bigbash.Model;

public class MenuItem {

    private String main_menu_id;
    private String menu_name;
    private String category;
    private String image_icon;
    /**
     * Stored as text, so any on/off test must compare strings rather than read a boolean.
     */
    private String enabal;

    /**
     * Arguments bind by position, so callers must pass them in exactly this order; all five are
     * Strings, so a swap still compiles.
     */
    public MenuItem(String main_menu_id, String menu_name, String category, String image_icon, String enabal) {
        this.main_menu_id = main_menu_id;
        this.menu_name = menu_name;
        this.category = category;
        this.image_icon = image_icon;
        this.enabal = enabal;
    }

    public String getMain_menu_id() {
        return main_menu_id;
    }

    public void setMain_menu_id(String main_menu_id) {
        this.main_menu_id = main_menu_id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImage_icon() {
        return image_icon;
    }

    public void setImage_icon(String image_icon) {
        this.image_icon = image_icon;
    }

    public String getEnabal() {
        return enabal;
    }

    public void setEnabal(String enabal) {
        this.enabal = enabal;
    }

}
