/*
 * Holds one news item as six strings, fixed at construction. Getters cover the image, titles and
 * description; news_id and news_url are read only inside this package.
 */
package com.calnolor.bigbash.Model;

/**
 * One news item as NewsFragment parses it.
 */
public class NewsListProperty {

    String news_id;
    String news_image_url;
    String news_url;
    String news_main_title;
    String news_sub_title;
    String news_desc;

    /**
     * All six arguments are Strings, so their order must match the order in which the parser
     * supplies the fields.
     */
    public NewsListProperty(String news_id, String news_image_url, String news_url, String news_main_title, String news_sub_title, String news_desc) {
        this.news_id = news_id;
        this.news_image_url = news_image_url;
        this.news_url = news_url;
        this.news_main_title = news_main_title;
        this.news_sub_title = news_sub_title;
        this.news_desc = news_desc;
    }

    public String getNews_image_url() {
        return news_image_url;
    }

    public String getNews_main_title() {
        return news_main_title;
    }

    public String getNews_sub_title() {
        return news_sub_title;
    }

    public String getNews_desc() {
        return news_desc;
    }
}
