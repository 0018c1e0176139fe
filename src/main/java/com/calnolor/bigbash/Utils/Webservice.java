/*
 * Holds the server endpoint addresses the app requests, each formed by appending a script path to
 * BaseUrl.
 */
package com.calnolor.bigbash.Utils;

public class Webservice {
    /**
     * Every endpoint below starts with this value, so changing it moves all of them together.
     */
    public static String BaseUrl = " http://cricketfeed.example/BigBash/Api/";

    /**
     * These are concatenated once, when the class initializes, so BaseUrl must stay declared above
     * them, and assigning BaseUrl afterwards does not change any of these values.
     */
    public static String TeamDetail = BaseUrl + "team.php";
    public static String MenuDetail = BaseUrl + "menu.php";
    public static String Upcoming = BaseUrl+"upcoming.php";
    public static String RoadFinal = BaseUrl+"roadToFinal.php";
    public static String Schedule = BaseUrl+"teamSchedule.php";
    public static String SelfiDetail = BaseUrl + "selfi.php";
    public static String PastDetail = BaseUrl + "pastWinner.php";
    public static String LiveUrl  = BaseUrl + "LiveMatch";
    public static String PointTable = BaseUrl + "pointTable.php";
    public static String Feedback   = BaseUrl + "feedback.php";
    public static String MoreApp     = BaseUrl + "app.php";
    public static String AllTeamPlayer   = BaseUrl + "AllteamPlayer.php";
    public static String TeamPlayer = BaseUrl + "teamPlayer.php";
    public static String Favorite = BaseUrl + "favorite.php";
    public static String stats = BaseUrl + "statistics.php";
    public static String statsDetail = BaseUrl + "statisticsDetails.php";
   public static  String PlayerInfo = BaseUrl + "playerDetails.php";
  public static String News = BaseUrl + "news.php";
  public static String PhotoList = BaseUrl+ "photos.php";
  public static String PhotoGrid = BaseUrl+ "photosgallary.php";
   public static String VestionState = BaseUrl + "version.php";
   public static String Highlights = BaseUrl + "highlights";
}
