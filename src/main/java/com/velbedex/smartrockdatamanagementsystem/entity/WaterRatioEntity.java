/*
 * Holds one record as mutable fields whose getters and setters store and return values unchanged.
 * Readings come in two parallel sets (hh, stzl, gtzl, hsl, bz, each suffixed 1 and 2) beside pjhsl
 * and jdpjhsl, all Strings. No value is computed from another here, so hsl1, hsl2 and pjhsl hold
 * only what a caller sets. People appear both as ids (jlr, jdr) and as names (jlrName, jdrName,
 * syr) in separate fields, next to companyId, checkId and appCheckId. Attachments live in the
 * files list.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

public class WaterRatioEntity extends BaseEntity  {
    private String hh1;//盒号1
    private String hh2;//盒号2
    private String stzl1;//湿土质量
    private String stzl2;
    private String gtzl1;//干土质量
    private String gtzl2;
    private String hsl1;//含水率
    private String hsl2;
    private String pjhsl;//平均含水率
    private String bz1;//备注1
    private String bz2;//备注2
    private String bznr;//备注内容
    private String jlrName;//记录人名字
    private String jdrName;//检定人
    private Long jdr;
    private String syrq;//实验日期
    private String hxwd;//恒温
    /**
     * Stored apart from jlrName and jlr, and no setter copies between them, so a caller must set
     * each field it relies on.
     */
    private String syr;//实验人,就是记录人
    private String hj;//环境
    //记录表id
    private Long checkId;
    private Long appCheckId;
    private String sybh;//实验编号
    private String yqbh;//仪器编号
    /**
     * yqsyqzt and yqsyhzt are primitive ints, so they default to 0 and cannot be null, and no
     * state codes are defined in this class.
     */
    private int yqsyqzt;//仪器使用前状态
    private int yqsyhzt;//仪器使用后状态
    //室内温度和湿度
    private String snwd;
    private String snsd;
    //审核状态
    private Integer checkStatus;
    //审核不通过原因
    private String checkReason;
    private Long jlr;
    /**
     * Boxed Long that reads null until setCompanyId is called.
     */
    private Long companyId;

    //标识业务报告类型
    private Integer type;
    //检定数据平均含水量
    private String jdpjhsl;

    //附件
    public List<DBAccessoryEntity> files = new ArrayList<>();
    public Long getCheckId() {
        return checkId;
    }

    public void setCheckId(Long checkId) {
        this.checkId = checkId;
    }

    public Long getAppCheckId() {
        return appCheckId;
    }

    public void setAppCheckId(Long appCheckId) {
        this.appCheckId = appCheckId;
    }

    public String getSybh() {
        return sybh;
    }

    public void setSybh(String sybh) {
        this.sybh = sybh;
    }

    public String getYqbh() {
        return yqbh;
    }

    public void setYqbh(String yqbh) {
        this.yqbh = yqbh;
    }

    public int getYqsyqzt() {
        return yqsyqzt;
    }

    public void setYqsyqzt(int yqsyqzt) {
        this.yqsyqzt = yqsyqzt;
    }

    public int getYqsyhzt() {
        return yqsyhzt;
    }

    public void setYqsyhzt(int yqsyhzt) {
        this.yqsyhzt = yqsyhzt;
    }
    public String getHxwd() {
        return hxwd;
    }

    public void setHxwd(String hxwd) {
        this.hxwd = hxwd;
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


    public String getJlrName() {
        return jlrName;
    }

    public void setJlrName(String jlrName) {
        this.jlrName = jlrName;
    }

    public Long getJdr() {
        return jdr;
    }

    public void setJdr(Long jdr) {
        this.jdr = jdr;
    }

    public String getJdrName() {
        return jdrName;
    }

    public void setJdrName(String jdrName) {
        this.jdrName = jdrName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
    public String getSyrq() {
        return syrq;
    }

    public void setSyrq(String syrq) {
        this.syrq = syrq;
    }
    public String getHj() {
        return hj;
    }

    public void setHj(String hj) {
        this.hj = hj;
    }

    public String getHh1() {
        return hh1;
    }

    public void setHh1(String hh1) {
        this.hh1 = hh1;
    }

    public String getHh2() {
        return hh2;
    }

    public void setHh2(String hh2) {
        this.hh2 = hh2;
    }

    public String getStzl1() {
        return stzl1;
    }

    public void setStzl1(String stzl1) {
        this.stzl1 = stzl1;
    }

    public String getStzl2() {
        return stzl2;
    }

    public void setStzl2(String stzl2) {
        this.stzl2 = stzl2;
    }

    public String getGtzl1() {
        return gtzl1;
    }

    public void setGtzl1(String gtzl1) {
        this.gtzl1 = gtzl1;
    }

    public String getGtzl2() {
        return gtzl2;
    }

    public void setGtzl2(String gtzl2) {
        this.gtzl2 = gtzl2;
    }

    /**
     * Returns the stored text as is. It is not recomputed from stzl1 and gtzl1, so it can disagree
     * with them if only those were changed.
     */
    public String getHsl1() {
        return hsl1;
    }

    public void setHsl1(String hsl1) {
        this.hsl1 = hsl1;
    }

    public String getHsl2() {
        return hsl2;
    }

    public void setHsl2(String hsl2) {
        this.hsl2 = hsl2;
    }

    /**
     * Also not derived from hsl1 and hsl2 here, so whoever sets the pair must set this value as
     * well.
     */
    public String getPjhsl() {
        return pjhsl;
    }

    public void setPjhsl(String pjhsl) {
        this.pjhsl = pjhsl;
    }

    public String getBz1() {
        return bz1;
    }

    public void setBz1(String bz1) {
        this.bz1 = bz1;
    }

    public String getBz2() {
        return bz2;
    }

    public void setBz2(String bz2) {
        this.bz2 = bz2;
    }

    public String getBznr() {
        return bznr;
    }

    public void setBznr(String bznr) {
        this.bznr = bznr;
    }

    /**
     * Returns the boxed value, which is null until setCheckStatus is called, so callers must
     * null-check before unboxing.
     */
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Held apart from pjhsl, and the two values are never compared or synchronised here.
     */
    public String getJdpjhsl() {
        return jdpjhsl;
    }

    public void setJdpjhsl(String jdpjhsl) {
        this.jdpjhsl = jdpjhsl;
    }

    /**
     * Returns the live list, which is an empty ArrayList until setFiles is called. The public
     * field exposes the same list, so changes made through either path are visible through the
     * other.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Stores the given reference without copying and accepts null, after which getFiles returns
     * null.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }
}
