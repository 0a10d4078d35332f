/*
 * Holds one record as a flat set of fields with plain getters and setters, plus whatever
 * BaseEntity contributes; nothing here computes or checks a value. Almost every measured value is
 * a String, so the caller parses, rounds and checks it. Several families come in numbered pairs
 * (suffix 1 and 2), split into yd, ed and sd variants, and two of those families also have an
 * unnumbered pj-prefixed field per variant. No code links a pair to its pj field, so whoever fills
 * the entity must keep them consistent. A list of DBAccessoryEntity attachments travels with the
 * record.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

public class JxWaterRatioEntity extends BaseEntity {

    /**
     * checkId and appCheckId are both boxed Longs, so each is null until assigned, and setting one
     * never touches the other.
     */
    private Long checkId;
    private Long appCheckId;
    /**
     * type is an Integer, so it reads null until set, unlike the primitive int fields just below,
     * which start at 0.
     */
    private Integer type;
    private Long companyId;
    private String sybh;
    /**
     * yqsyqzt and yqsyhzt are primitive ints, so an entity that never had them set reports 0, and
     * a reader cannot tell an unset value from an explicit 0.
     */
    private int yqsyqzt;
    private int yqsyhzt;
    private String hxwd;
    private String syr;
    /**
     * jlr holds a Long while jlrName holds a separate String. Neither setter updates the other, so
     * both must be set together to stay in step; jdr and jdrName work the same way.
     */
    private Long jlr;
    private String jlrName;
    private Long jdr;
    private String jdrName;
    private String hj;
    private String syrq;
    /**
     * The six yzxcsdd fields form three variants (yd, ed, sd), each with a reading 1 and a reading
     * 2. Being Strings, a value such as "12.5" reaches the caller unparsed, and null passes
     * through unchanged.
     */
    private String yzxcsddyd1;
    private String yzxcsddyd2;
    private String yzxcsdded1;
    private String yzxcsdded2;
    private String yzxcsddsd1;
    private String yzxcsddsd2;
    /**
     * pjxcsddyd, pjxcsdded and pjxcsddsd are stored as given and never derived from the yzxcsdd
     * readings, so changing a reading leaves these untouched until the caller sets them again.
     */
    private String pjxcsddyd;
    private String pjxcsdded;
    private String pjxcsddsd;
    /**
     * The hhd, stzl and gtzl families follow the same layout: yd, ed and sd variants, each with a
     * 1 and a 2 slot. They have no pj-prefixed field in this class.
     */
    private String hhdyd1;
    private String hhdyd2;
    private String hhded1;
    private String hhded2;
    private String hhdsd1;
    private String hhdsd2;
    private String stzldyd1;
    private String stzldyd2;
    private String stzlded1;
    private String stzlded2;
    private String stzldsd1;
    private String stzldsd2;
    private String gtzldyd1;
    private String gtzldyd2;
    private String gtzlded1;
    private String gtzlded2;
    private String gtzldsd1;
    private String gtzldsd2;
    /**
     * hsld readings pair with the pjhsld fields below in the same way as the yzxcsdd readings pair
     * with pjxcsdd. The class keeps no link between them either.
     */
    private String hsldyd1;
    private String hsldyd2;
    private String hslded1;
    private String hslded2;
    private String hsldsd1;
    private String hsldsd2;
    /**
     * Like pjxcsdd, these three are set independently of the hsld readings above and can differ
     * from them.
     */
    private String pjhsldyd;
    private String pjhslded;
    private String pjhsldsd;
    private String wl;
    private String wp;
    private String ip;
    private String il;
    private String bznr;
    /**
     * checkStatus is a boxed Integer, so it is null rather than 0 until assigned; checkReason is
     * an independent String that no code here clears or sets when the status changes.
     */
    private Integer checkStatus;
    private String checkReason;
    private String yqbh;
    private String snwd;
    private String snsd;

    /**
     * files is public and starts as an empty ArrayList, so a fresh entity never returns null from
     * getFiles and callers can add to it at once. Because the field is public, direct assignment
     * or setFiles(null) can still make it null.
     */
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getSybh() {
        return sybh;
    }

    public void setSybh(String sybh) {
        this.sybh = sybh;
    }

    /**
     * Returns 0 for an entity whose value was never set, since the field is a primitive int.
     */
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

    public String getHj() {
        return hj;
    }

    public void setHj(String hj) {
        this.hj = hj;
    }

    public String getSyrq() {
        return syrq;
    }

    public void setSyrq(String syrq) {
        this.syrq = syrq;
    }

    public String getYzxcsddyd1() {
        return yzxcsddyd1;
    }

    public void setYzxcsddyd1(String yzxcsddyd1) {
        this.yzxcsddyd1 = yzxcsddyd1;
    }

    public String getYzxcsddyd2() {
        return yzxcsddyd2;
    }

    public void setYzxcsddyd2(String yzxcsddyd2) {
        this.yzxcsddyd2 = yzxcsddyd2;
    }

    public String getYzxcsdded1() {
        return yzxcsdded1;
    }

    public void setYzxcsdded1(String yzxcsdded1) {
        this.yzxcsdded1 = yzxcsdded1;
    }

    public String getYzxcsdded2() {
        return yzxcsdded2;
    }

    public void setYzxcsdded2(String yzxcsdded2) {
        this.yzxcsdded2 = yzxcsdded2;
    }

    public String getYzxcsddsd1() {
        return yzxcsddsd1;
    }

    public void setYzxcsddsd1(String yzxcsddsd1) {
        this.yzxcsddsd1 = yzxcsddsd1;
    }

    public String getYzxcsddsd2() {
        return yzxcsddsd2;
    }

    public void setYzxcsddsd2(String yzxcsddsd2) {
        this.yzxcsddsd2 = yzxcsddsd2;
    }

    public String getPjxcsddyd() {
        return pjxcsddyd;
    }

    public void setPjxcsddyd(String pjxcsddyd) {
        this.pjxcsddyd = pjxcsddyd;
    }

    public String getPjxcsdded() {
        return pjxcsdded;
    }

    public void setPjxcsdded(String pjxcsdded) {
        this.pjxcsdded = pjxcsdded;
    }

    public String getPjxcsddsd() {
        return pjxcsddsd;
    }

    public void setPjxcsddsd(String pjxcsddsd) {
        this.pjxcsddsd = pjxcsddsd;
    }

    public String getHhdyd1() {
        return hhdyd1;
    }

    public void setHhdyd1(String hhdyd1) {
        this.hhdyd1 = hhdyd1;
    }

    public String getHhdyd2() {
        return hhdyd2;
    }

    public void setHhdyd2(String hhdyd2) {
        this.hhdyd2 = hhdyd2;
    }

    public String getHhded1() {
        return hhded1;
    }

    public void setHhded1(String hhded1) {
        this.hhded1 = hhded1;
    }

    public String getHhded2() {
        return hhded2;
    }

    public void setHhded2(String hhded2) {
        this.hhded2 = hhded2;
    }

    public String getHhdsd1() {
        return hhdsd1;
    }

    public void setHhdsd1(String hhdsd1) {
        this.hhdsd1 = hhdsd1;
    }

    public String getHhdsd2() {
        return hhdsd2;
    }

    public void setHhdsd2(String hhdsd2) {
        this.hhdsd2 = hhdsd2;
    }

    public String getStzldyd1() {
        return stzldyd1;
    }

    public void setStzldyd1(String stzldyd1) {
        this.stzldyd1 = stzldyd1;
    }

    public String getStzldyd2() {
        return stzldyd2;
    }

    public void setStzldyd2(String stzldyd2) {
        this.stzldyd2 = stzldyd2;
    }

    public String getStzlded1() {
        return stzlded1;
    }

    public void setStzlded1(String stzlded1) {
        this.stzlded1 = stzlded1;
    }

    public String getStzlded2() {
        return stzlded2;
    }

    public void setStzlded2(String stzlded2) {
        this.stzlded2 = stzlded2;
    }

    public String getStzldsd1() {
        return stzldsd1;
    }

    public void setStzldsd1(String stzldsd1) {
        this.stzldsd1 = stzldsd1;
    }

    public String getStzldsd2() {
        return stzldsd2;
    }

    public void setStzldsd2(String stzldsd2) {
        this.stzldsd2 = stzldsd2;
    }

    public String getGtzldyd1() {
        return gtzldyd1;
    }

    public void setGtzldyd1(String gtzldyd1) {
        this.gtzldyd1 = gtzldyd1;
    }

    public String getGtzldyd2() {
        return gtzldyd2;
    }

    public void setGtzldyd2(String gtzldyd2) {
        this.gtzldyd2 = gtzldyd2;
    }

    public String getGtzlded1() {
        return gtzlded1;
    }

    public void setGtzlded1(String gtzlded1) {
        this.gtzlded1 = gtzlded1;
    }

    public String getGtzlded2() {
        return gtzlded2;
    }

    public void setGtzlded2(String gtzlded2) {
        this.gtzlded2 = gtzlded2;
    }

    public String getGtzldsd1() {
        return gtzldsd1;
    }

    public void setGtzldsd1(String gtzldsd1) {
        this.gtzldsd1 = gtzldsd1;
    }

    public String getGtzldsd2() {
        return gtzldsd2;
    }

    public void setGtzldsd2(String gtzldsd2) {
        this.gtzldsd2 = gtzldsd2;
    }

    public String getHsldyd1() {
        return hsldyd1;
    }

    public void setHsldyd1(String hsldyd1) {
        this.hsldyd1 = hsldyd1;
    }

    public String getHsldyd2() {
        return hsldyd2;
    }

    public void setHsldyd2(String hsldyd2) {
        this.hsldyd2 = hsldyd2;
    }

    public String getHslded1() {
        return hslded1;
    }

    public void setHslded1(String hslded1) {
        this.hslded1 = hslded1;
    }

    public String getHslded2() {
        return hslded2;
    }

    public void setHslded2(String hslded2) {
        this.hslded2 = hslded2;
    }

    public String getHsldsd1() {
        return hsldsd1;
    }

    public void setHsldsd1(String hsldsd1) {
        this.hsldsd1 = hsldsd1;
    }

    public String getHsldsd2() {
        return hsldsd2;
    }

    public void setHsldsd2(String hsldsd2) {
        this.hsldsd2 = hsldsd2;
    }

    public String getPjhsldyd() {
        return pjhsldyd;
    }

    public void setPjhsldyd(String pjhsldyd) {
        this.pjhsldyd = pjhsldyd;
    }

    public String getPjhslded() {
        return pjhslded;
    }

    public void setPjhslded(String pjhslded) {
        this.pjhslded = pjhslded;
    }

    public String getPjhsldsd() {
        return pjhsldsd;
    }

    public void setPjhsldsd(String pjhsldsd) {
        this.pjhsldsd = pjhsldsd;
    }

    public String getWl() {
        return wl;
    }

    public void setWl(String wl) {
        this.wl = wl;
    }

    public String getWp() {
        return wp;
    }

    public void setWp(String wp) {
        this.wp = wp;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIl() {
        return il;
    }

    public void setIl(String il) {
        this.il = il;
    }

    public String getBznr() {
        return bznr;
    }

    public void setBznr(String bznr) {
        this.bznr = bznr;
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

    public String getYqbh() {
        return yqbh;
    }

    public void setYqbh(String yqbh) {
        this.yqbh = yqbh;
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

    /**
     * Returns the live list rather than a copy, so adding or removing items through the result
     * changes this entity's attachments.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Replaces the reference outright. The caller's list is then shared with this entity, and
     * passing null drops the empty-list default.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }
}
