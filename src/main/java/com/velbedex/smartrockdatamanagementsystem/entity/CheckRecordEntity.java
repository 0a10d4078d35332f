/*
 * Data holder for one check record: project name and code, check code, check status and reason,
 * the jlr and jdr ids with their names, two int state codes, a type and many string-valued fields.
 * It also carries the record's titration rows, non-titration rows and attached files, and inherits
 * further state from BaseEntity. Nothing here validates or converts values; getters and setters
 * pass them through unchanged.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Any state not declared below comes from BaseEntity.
 */
public class CheckRecordEntity extends BaseEntity{
    private String checkCode;
    private String syhj;
    private String point;
    private String qysd;
    private String syr;
    /**
     * yqsyqzt and yqsyhzt are primitive ints, so they read as 0 when never set, and a stored 0
     * cannot be told apart from no value.
     */
    private int yqsyqzt;
    private int yqsyhzt;
    private String sybh;
    /**
     * Boxed Integer: null means no status was set, and assigning it to an int throws
     * NullPointerException in that case.
     */
    private Integer checkStatus;
    private String checkReason;
    private String jgfx;
    private String syms;
    private String projectName;
    private String projectCode;
    /**
     * From syrq on, most fields are plain Strings, so any numeric use must parse them and handle
     * null or non-numeric text.
     */
    private String syrq;
    private String snwd;
    private String snsd;
    private String ys;
    private String lx;
    private String tmd;
    private String qysdjs;
    /**
     * jlr and jdr are nullable Long ids, each stored next to a name string; setting one does not
     * update the other.
     */
    private Long jlr;
    private String jlrName;
    private Long jdr;
    private String jdrName;
    private String qtl;
    private String jsl;
    private String hsl;
    private String zsxs;
    /**
     * Boxed like checkStatus, so type may be null.
     */
    private Integer type;

    /**
     * Left null until setTitrations or setUnTitrations is called, unlike files, so callers must
     * check before iterating.
     */
    private List<TitrationEntity> titrations;
    private List<UnTitrationEntity> unTitrations;
    /**
     * Public and created empty, so code can append to it directly; getFiles returns this same
     * list, and setFiles replaces it with whatever list the caller passes, including null.
     */
    public List<DBAccessoryEntity> files = new ArrayList<>();

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getSyhj() {
        return syhj;
    }

    public void setSyhj(String syhj) {
        this.syhj = syhj;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getQysd() {
        return qysd;
    }

    public void setQysd(String qysd) {
        this.qysd = qysd;
    }

    public String getSyr() {
        return syr;
    }

    public void setSyr(String syr) {
        this.syr = syr;
    }

    /**
     * Returns 0 both when unset and when 0 was stored.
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

    public String getSybh() {
        return sybh;
    }

    public void setSybh(String sybh) {
        this.sybh = sybh;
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

    public String getJgfx() {
        return jgfx;
    }

    public void setJgfx(String jgfx) {
        this.jgfx = jgfx;
    }

    public String getSyms() {
        return syms;
    }

    public void setSyms(String syms) {
        this.syms = syms;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * Returns the stored reference, which is null until a list is set.
     */
    public List<TitrationEntity> getTitrations() {
        return titrations;
    }

    public void setTitrations(List<TitrationEntity> titrations) {
        this.titrations = titrations;
    }

    public List<UnTitrationEntity> getUnTitrations() {
        return unTitrations;
    }

    public void setUnTitrations(List<UnTitrationEntity> unTitrations) {
        this.unTitrations = unTitrations;
    }

    public String getSyrq() {
        return syrq;
    }

    public void setSyrq(String syrq) {
        this.syrq = syrq;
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

    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getTmd() {
        return tmd;
    }

    public void setTmd(String tmd) {
        this.tmd = tmd;
    }

    public String getQysdjs() {
        return qysdjs;
    }

    public void setQysdjs(String qysdjs) {
        this.qysdjs = qysdjs;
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

    public String getQtl() {
        return qtl;
    }

    public void setQtl(String qtl) {
        this.qtl = qtl;
    }

    public String getJsl() {
        return jsl;
    }

    public void setJsl(String jsl) {
        this.jsl = jsl;
    }

    public String getHsl() {
        return hsl;
    }

    public void setHsl(String hsl) {
        this.hsl = hsl;
    }

    public String getZsxs() {
        return zsxs;
    }

    public void setZsxs(String zsxs) {
        this.zsxs = zsxs;
    }

    /**
     * Returns the live list, so additions made through it change this record's attachments.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }
}
