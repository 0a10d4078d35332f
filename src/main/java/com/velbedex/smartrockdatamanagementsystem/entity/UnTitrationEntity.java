/*
 * Holds one entry as mutable fields with plain getters and setters, shaped like TitrationEntity
 * but with single kbz, yqbh and syyj fields. It also has the pairs jzqxjjb1/jzqxjjb2 and
 * dcrycz1/dcrycz2 beside the unpaired jzqxjja. Every reading is a String and nothing is computed
 * or validated here, so pjlzhl and jsgs hold only what a caller sets.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class UnTitrationEntity extends BaseEntity{
  /**
   * Primitive int, so it defaults to 0 and is never null, and an unset type reads as 0.
   */
  private int type;
  private String qytj;

  private String jzqxjja;
  private String jzqxjjb1;

  private String jzqxjjb2;

    private String dcrycz1;
    private String dcrycz2;

    //空杯质量
  private String kbz;

    //仪器编号
   private String yqbh;

  private String jsgs;

  private String pjlzhl;

    //试验依据
 private String syyj;
    //docId
    private Long waterCheckId;
    private Long appWaterCheckId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQytj() {
        return qytj;
    }

    public void setQytj(String qytj) {
        this.qytj = qytj;
    }

    public String getJzqxjja() {
        return jzqxjja;
    }

    public void setJzqxjja(String jzqxjja) {
        this.jzqxjja = jzqxjja;
    }


    public String getJzqxjjb1() {
        return jzqxjjb1;
    }

    public void setJzqxjjb1(String jzqxjjb1) {
        this.jzqxjjb1 = jzqxjjb1;
    }

    public String getJzqxjjb2() {
        return jzqxjjb2;
    }

    public void setJzqxjjb2(String jzqxjjb2) {
        this.jzqxjjb2 = jzqxjjb2;
    }

    public String getDcrycz1() {
        return dcrycz1;
    }

    public void setDcrycz1(String dcrycz1) {
        this.dcrycz1 = dcrycz1;
    }

    public String getDcrycz2() {
        return dcrycz2;
    }

    public void setDcrycz2(String dcrycz2) {
        this.dcrycz2 = dcrycz2;
    }

    public String getKbz() {
        return kbz;
    }

    public void setKbz(String kbz) {
        this.kbz = kbz;
    }

    public String getJsgs() {
        return jsgs;
    }

    public void setJsgs(String jsgs) {
        this.jsgs = jsgs;
    }

    public String getPjlzhl() {
        return pjlzhl;
    }

    public void setPjlzhl(String pjlzhl) {
        this.pjlzhl = pjlzhl;
    }

    public String getSyyj() {
        return syyj;
    }

    public void setSyyj(String syyj) {
        this.syyj = syyj;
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
}
