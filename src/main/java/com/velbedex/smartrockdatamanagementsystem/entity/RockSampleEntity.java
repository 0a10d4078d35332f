/*
 * Holds the data of one rock sample test record as a mutable bean that extends BaseEntity. It adds
 * its own fields, each with a plain getter/setter pair, and has no validation, conversion or
 * derived values. Apart from four Long fields, two Integer fields and the files list, every field
 * is a String, so any parsing of numbers or dates happens wherever callers read them. The
 * DBAccessoryEntity list starts empty and can be edited in place or replaced through setFiles.
 * RockSampleServerReturnResult carries one instance of this class in its SUCCESS field.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

public class RockSampleEntity extends BaseEntity{
    /**
     * The Long id fields stay null until set, so unboxing one into a long before its setter has
     * run throws NullPointerException.
     */
    private Long checkId;
    private String checkCode;
    /**
     * appCheckId is kept apart from checkId; no method links them or copies one into the other.
     */
    private Long appCheckId;

    private String yqbh;//设备编号
    private String yqmc;//设备名称
    private String gg;//规格
    /**
     * jlr and jdr each have a separate name String below them, and each setter changes only its
     * own field. Code that changes an id must also set the matching name, or the two drift apart.
     */
    private Long jlr;//记录人
    private Long jdr;//鉴定人
    private String jlrName;//记录人名字
    private String jdrName;//鉴定人名字
    private String syr;//送样人
    private String syyj;//送样依据
    private String cjb;//采集部
    private String syhj;//送样环境
    private String syrq;//送样日期
    private String ys;//颜色
    private String mcdj;//密采等级
    /**
     * syyl, gjkyqd and kyzt each have copies numbered 2 and 3 further down. Each copy is stored on
     * its own, and nothing here reads across the three.
     */
    private String syyl;//试验组数
    private String gjkyqd;//岩石类型（高静空岩抗压强度）
    /**
     * This value is not computed from gjkyqd, gjkyqd2 or gjkyqd3; it holds whatever string was
     * last set, so whoever changes those values must set this one too.
     */
    private String gjkyqdpjz;//岩石类型（高静空岩抗压强度平均值）
    private String sm;//试验编号说明
    private String sybh;
    private String zkh;//钻孔号
    /**
     * The start depth here and qysdjs further down are independent Strings. Nothing checks that
     * they parse as numbers or that the end is not less than the start.
     */
    private String qysd;//取样深度
    private String yplb;//岩石类别
    /**
     * checkStatus is an Integer that stays null until set, and this class defines no status
     * values. checkReason is stored separately and is not cleared when the status changes.
     */
    private Integer checkStatus;//状态
    private String checkReason;//状态详情

    /**
     * type is null until set, so comparing it with == against an int unboxes it and throws
     * NullPointerException when it is unset.
     */
    private Integer type;//页面modeType
    
    private String syyl2;//第二个Edittext
    private String gjkyqd2;//第二个Edittext
    private String syyl3;//第三个Edittext
    private String gjkyqd3;//第三个Edittext
    private String qysdjs;//取样深度（结束）

    private String kyzt;//岩石类型（无侧限抗压状态）
    private String kyzt2;//岩石类型（无侧限抗压状态） 第二个Edittext
    private String kyzt3;//岩石类型（无侧限抗压状态） 第三个Edittext

    /**
     * snwd and snsd are free-form Strings, with no unit or range enforced here.
     */
    private String snwd;//试验室温度
    private String snsd;//试验室湿度
    private String kypjzlx;//抗压平均值类型


    /**
     * The list is public as well as exposed through getFiles and setFiles, so callers can add to
     * it or replace it directly. It starts as an empty ArrayList, but after setFiles(null),
     * getFiles returns null.
     */
    public List<DBAccessoryEntity> files = new ArrayList<>();

    public Long getCheckId() {
        return checkId;
    }

    public void setCheckId(Long checkId) {
        this.checkId = checkId;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public Long getAppCheckId() {
        return appCheckId;
    }

    public void setAppCheckId(Long appCheckId) {
        this.appCheckId = appCheckId;
    }

    public String getYqbh() {
        return yqbh;
    }

    public void setYqbh(String yqbh) {
        this.yqbh = yqbh;
    }

    public String getYqmc() {
        return yqmc;
    }

    public void setYqmc(String yqmc) {
        this.yqmc = yqmc;
    }

    public String getGg() {
        return gg;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public String getSyyj() {
        return syyj;
    }

    public void setSyyj(String syyj) {
        this.syyj = syyj;
    }

    public String getCjb() {
        return cjb;
    }

    public void setCjb(String cjb) {
        this.cjb = cjb;
    }

    public String getSyhj() {
        return syhj;
    }

    public void setSyhj(String syhj) {
        this.syhj = syhj;
    }

    public String getSyrq() {
        return syrq;
    }

    public void setSyrq(String syrq) {
        this.syrq = syrq;
    }

    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }

    public String getMcdj() {
        return mcdj;
    }

    public void setMcdj(String mcdj) {
        this.mcdj = mcdj;
    }

    public String getSyyl() {
        return syyl;
    }

    public void setSyyl(String syyl) {
        this.syyl = syyl;
    }

    public String getGjkyqd() {
        return gjkyqd;
    }

    public void setGjkyqd(String gjkyqd) {
        this.gjkyqd = gjkyqd;
    }

    public String getGjkyqdpjz() {
        return gjkyqdpjz;
    }

    public void setGjkyqdpjz(String gjkyqdpjz) {
        this.gjkyqdpjz = gjkyqdpjz;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public String getSyr() {
        return syr;
    }

    public void setSyr(String syr) {
        this.syr = syr;
    }

    public Long getJlr() {
        return jlr;
    }

    public void setJlr(Long jlr) {
        this.jlr = jlr;
    }

    public Long getJdr() {
        return jdr;
    }

    public void setJdr(Long jdr) {
        this.jdr = jdr;
    }

    public String getSybh() {
        return sybh;
    }

    public void setSybh(String sybh) {
        this.sybh = sybh;
    }

    public String getZkh() {
        return zkh;
    }

    public void setZkh(String zkh) {
        this.zkh = zkh;
    }

    public String getQysd() {
        return qysd;
    }

    public void setQysd(String qysd) {
        this.qysd = qysd;
    }

    public String getYplb() {
        return yplb;
    }

    public void setYplb(String yplb) {
        this.yplb = yplb;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }

    /**
     * Returns the live list rather than a copy, so adding to or clearing the result changes this
     * entity's list.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }

    public String getJlrName() {
        return jlrName;
    }

    public void setJlrName(String jlrName) {
        this.jlrName = jlrName;
    }

    public String getJdrName() {
        return jdrName;
    }

    public void setJdrName(String jdrName) {
        this.jdrName = jdrName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSyyl2() {
        return syyl2;
    }

    public void setSyyl2(String syyl2) {
        this.syyl2 = syyl2;
    }

    public String getGjkyqd2() {
        return gjkyqd2;
    }

    public void setGjkyqd2(String gjkyqd2) {
        this.gjkyqd2 = gjkyqd2;
    }

    public String getSyyl3() {
        return syyl3;
    }

    public void setSyyl3(String syyl3) {
        this.syyl3 = syyl3;
    }

    public String getGjkyqd3() {
        return gjkyqd3;
    }

    public void setGjkyqd3(String gjkyqd3) {
        this.gjkyqd3 = gjkyqd3;
    }

    public String getQysdjs() {
        return qysdjs;
    }

    public void setQysdjs(String qysdjs) {
        this.qysdjs = qysdjs;
    }

    public String getKyzt() {
        return kyzt;
    }

    public void setKyzt(String kyzt) {
        this.kyzt = kyzt;
    }

    public String getKyzt2() {
        return kyzt2;
    }

    public void setKyzt2(String kyzt2) {
        this.kyzt2 = kyzt2;
    }

    public String getKyzt3() {
        return kyzt3;
    }

    public void setKyzt3(String kyzt3) {
        this.kyzt3 = kyzt3;
    }

    public String getSnwd() {
        return snwd;
    }

    public void setSnwd(String snwd) {
        this.snwd = snwd;
    }

    public String getSnsd() {
        return snsd;
    }

    public void setSnsd(String snsd) {
        this.snsd = snsd;
    }

    public String getKypjzlx() {
        return kypjzlx;
    }

    public void setKypjzlx(String kypjzlx) {
        this.kypjzlx = kypjzlx;
    }
}
