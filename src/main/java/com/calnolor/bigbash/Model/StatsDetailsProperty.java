/*
 * Mutable holder for one stats row covering both batting and bowling figures: 22 private String
 * fields, all set by one positional constructor and each with its own getter and setter. Nothing
 * is computed or checked, so numbers stay as the text they were given. A caller filling only one
 * block must still pass something, such as an empty string, for every field of the other.
 */
package com.calnolor.bigbash.Model;

public class StatsDetailsProperty {

    private String id;
    private String statusId;

    /**
     * Fields from Batsmen to HS form the first block, filled by constructor parameters three to
     * fourteen.
     */
    private String Batsmen;
    private String M;
    private String R;
    private String I;
    private String Avg;
    private String SR;
    private String m100;
    private String m50;
    private String m4;
    private String m6;
    private String m90;
    private String HS;

    /**
     * Fields from Balls to BBI form the second block, filled by the last eight constructor
     * parameters.
     */
    private String Balls;
    private String Vs;
    private String Bowler;
    private String O;
    private String W;
    private String Eco;
    private String Wkts;
    private String BBI;


    /**
     * Twenty-two String parameters bound purely by position, so swapping two of them, such as r
     * and i, compiles and silently moves values between fields. The single-letter parameters m, r,
     * i, o and w are stored in the capitalized fields M, R, I, O and W.
     */
    public StatsDetailsProperty(String id, String statusId, String batsmen, String m, String r, String i, String avg, String SR, String m100, String m50, String m4, String m6, String m90, String HS, String balls, String vs, String bowler, String o, String w, String eco, String wkts, String BBI) {
        this.id = id;
        this.statusId = statusId;
        Batsmen = batsmen;
        M = m;
        R = r;
        I = i;
        Avg = avg;
        this.SR = SR;
        this.m100 = m100;
        this.m50 = m50;
        this.m4 = m4;
        this.m6 = m6;
        this.m90 = m90;
        this.HS = HS;
        Balls = balls;
        Vs = vs;
        Bowler = bowler;
        O = o;
        W = w;
        Eco = eco;
        Wkts = wkts;
        this.BBI = BBI;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getBatsmen() {
        return Batsmen;
    }

    public void setBatsmen(String batsmen) {
        Batsmen = batsmen;
    }

    public String getM() {
        return M;
    }

    public void setM(String m) {
        M = m;
    }

    public String getR() {
        return R;
    }

    public void setR(String r) {
        R = r;
    }

    public String getI() {
        return I;
    }

    public void setI(String i) {
        I = i;
    }

    public String getAvg() {
        return Avg;
    }

    public void setAvg(String avg) {
        Avg = avg;
    }

    public String getSR() {
        return SR;
    }

    public void setSR(String SR) {
        this.SR = SR;
    }

    public String getM100() {
        return m100;
    }

    public void setM100(String m100) {
        this.m100 = m100;
    }

    public String getM50() {
        return m50;
    }

    public void setM50(String m50) {
        this.m50 = m50;
    }

    public String getM4() {
        return m4;
    }

    public void setM4(String m4) {
        this.m4 = m4;
    }

    public String getM6() {
        return m6;
    }

    public void setM6(String m6) {
        this.m6 = m6;
    }

    public String getM90() {
        return m90;
    }

    public void setM90(String m90) {
        this.m90 = m90;
    }

    public String getHS() {
        return HS;
    }

    public void setHS(String HS) {
        this.HS = HS;
    }

    public String getBalls() {
        return Balls;
    }

    public void setBalls(String balls) {
        Balls = balls;
    }

    public String getVs() {
        return Vs;
    }

    public void setVs(String vs) {
        Vs = vs;
    }

    public String getBowler() {
        return Bowler;
    }

    public void setBowler(String bowler) {
        Bowler = bowler;
    }

    public String getO() {
        return O;
    }

    public void setO(String o) {
        O = o;
    }

    public String getW() {
        return W;
    }

    public void setW(String w) {
        W = w;
    }

    public String getEco() {
        return Eco;
    }

    public void setEco(String eco) {
        Eco = eco;
    }

    public String getWkts() {
        return Wkts;
    }

    public void setWkts(String wkts) {
        Wkts = wkts;
    }

    public String getBBI() {
        return BBI;
    }

    public void setBBI(String BBI) {
        this.BBI = BBI;
    }
}
