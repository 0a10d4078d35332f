/*
 * Holds one entry as mutable fields with plain getters and setters and no checks. Most inputs come
 * in pairs suffixed 1 and 2 (kbz, xhl, cd, zd, syyj, lzhl, qytj), next to single fields such as
 * pjlzhl, jsxs and sjnd, all kept as Strings. No field is computed from another here, so pjlzhl
 * stays whatever a caller last set, independent of the paired values. The entry links outward
 * through the boxed ids waterCheckId and appWaterCheckId.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class TitrationEntity extends BaseEntity{
    private String sjnd;
    /**
     * Primitive int, so it defaults to 0 and cannot be null, and an unset type cannot be told
     * apart from an explicit 0.
     */
    private int type;
    private String kbz1;
    private String kbz2;
    private String xhl1;
    private String xhl2;
    private String cd1;
    private String cd2;
    private String zd1;
    private String zd2;
    //编号
    private String yqbh;
    private String jsxs;
    private String syyj1;
    private String syyj2;
    private String lzhl1;
    private String lzhl2;
    private String qytj1;
    private String qytj2;
    private String pjlzhl;
    /**
     * Stored separately from sjnd, and changing sjnd does not touch it, so callers keep the two in
     * step.
     */
    private String sjndmc;
    //记录表id
    private Long appWaterCheckId;
    /**
     * Both link ids are boxed Longs and null until set, and UnTitrationEntity declares the same
     * pair of fields.
     */
    private Long waterCheckId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQytj1() {
        return qytj1;
    }

    public void setQytj1(String qytj1) {
        this.qytj1 = qytj1;
    }

    public String getQytj2() {
        return qytj2;
    }

    public void setQytj2(String qytj2) {
        this.qytj2 = qytj2;
    }

    public String getSjnd() {
        return sjnd;
    }

    public void setSjnd(String sjnd) {
        this.sjnd = sjnd;
    }

    public String getCd1() {
        return cd1;
    }

    public void setCd1(String cd1) {
        this.cd1 = cd1;
    }

    public String getCd2() {
        return cd2;
    }

    public void setCd2(String cd2) {
        this.cd2 = cd2;
    }

    public String getZd1() {
        return zd1;
    }

    public void setZd1(String zd1) {
        this.zd1 = zd1;
    }

    public String getZd2() {
        return zd2;
    }

    public void setZd2(String zd2) {
        this.zd2 = zd2;
    }

    /**
     * Each numbered pair is two independent fields, and nothing checks that both are filled or
     * that they agree.
     */
    public String getKbz1() {
        return kbz1;
    }

    public void setKbz1(String kbz1) {
        this.kbz1 = kbz1;
    }

    public String getKbz2() {
        return kbz2;
    }

    public void setKbz2(String kbz2) {
        this.kbz2 = kbz2;
    }

    public String getXhl1() {
        return xhl1;
    }

    public void setXhl1(String xhl1) {
        this.xhl1 = xhl1;
    }

    public String getXhl2() {
        return xhl2;
    }

    public void setXhl2(String xhl2) {
        this.xhl2 = xhl2;
    }

    public String getJsxs() {
        return jsxs;
    }

    public void setJsxs(String jsxs) {
        this.jsxs = jsxs;
    }

    public String getLzhl1() {
        return lzhl1;
    }

    public void setLzhl1(String lzhl1) {
        this.lzhl1 = lzhl1;
    }

    public String getLzhl2() {
        return lzhl2;
    }

    public void setLzhl2(String lzhl2) {
        this.lzhl2 = lzhl2;
    }

    public String getPjlzhl() {
        return pjlzhl;
    }

    public void setPjlzhl(String pjlzhl) {
        this.pjlzhl = pjlzhl;
    }

    public String getSyyj1() {
        return syyj1;
    }

    public void setSyyj1(String syyj1) {
        this.syyj1 = syyj1;
    }

    public String getSyyj2() {
        return syyj2;
    }

    public void setSyyj2(String syyj2) {
        this.syyj2 = syyj2;
    }

    public Long getWaterCheckId() {
        return waterCheckId;
    }

    public void setWaterCheckId(Long waterCheckId) {
        this.waterCheckId = waterCheckId;
    }

    public Long getAppWaterCheckId() {
        return appWaterCheckId;
    }

    public void setAppWaterCheckId(Long appWaterCheckId) {
        this.appWaterCheckId = appWaterCheckId;
    }

    public String getYqbh() {
        return yqbh;
    }

    public void setYqbh(String yqbh) {
        this.yqbh = yqbh;
    }

    public String getSjndmc() {
        return sjndmc;
    }

    public void setSjndmc(String sjndmc) {
        this.sjndmc = sjndmc;
    }
}
