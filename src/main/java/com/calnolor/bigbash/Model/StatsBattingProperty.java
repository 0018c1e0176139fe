/*
 * Holds one batting-stats entry as three Strings set by the constructor, with a getter and setter
 * for each. Its shape matches StatsBowlingProperty field for field, but the two are separate types
 * and cannot be used in place of each other.
 */
package com.calnolor.bigbash.Model;

public class StatsBattingProperty {

    String id;
    String stats_name;
    String category;

    public StatsBattingProperty(String id, String stats_name, String category) {
        this.id = id;
        this.stats_name = stats_name;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStats_name() {
        return stats_name;
    }

    public void setStats_name(String stats_name) {
        this.stats_name = stats_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
