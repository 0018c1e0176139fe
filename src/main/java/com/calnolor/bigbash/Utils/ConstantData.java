/*
 * Shared constants: a request code, plus the database file name and version.
 */
package com.calnolor.bigbash.Utils;

public class ConstantData {
    public final static int REQUEST_INTERNET = 200;
    public static int DB_VERSION = 1;
    public static String DBName = "Favorite.db";
}
