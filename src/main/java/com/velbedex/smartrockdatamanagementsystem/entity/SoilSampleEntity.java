/*
 * Holds one sample record as plain mutable state, where each getter returns a field as stored and
 * each setter replaces it with no validation, conversion or cross-field check. Readings, dates and
 * names are all Strings, so any parsing or formatting belongs to the code that fills or reads the
 * object. Ids are boxed Longs that read null until set. Names and ids of people sit in separate
 * fields that this class never keeps in step. Attachments travel in the files list.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

public class SoilSampleEntity extends BaseEntity {
    /**
     * Boxed Long, so it reads null until setCheckId is called, and unboxing that null into a long
     * throws NullPointerException.
     */
    private Long checkId;
    private String checkCode;
    private Long appCheckId;//移动端主键
    private Long jlr;//检验员id
    /**
     * Free text with no enforced format, so null, empty or any other string is accepted as is.
     */
    private String syrq;//实验日期
    private String hj;//环境
    private String tl;//土类
    private String ys;//颜色
    private String zt;//状态
    private String jycd;//加样程度
    private String zw;//周围
    private String qw;//气味
    private String yzcd;//样质程度
    private String sybh;//试验编号
    private String zkh;//编号
    private String qysd;//起样深度
    private String yplb;//样品类别
    private String syyj;//试验依据
    private String jdrName;//检定人
    private Long jdr;//检定人ID
    private String jlrName;//记录人名字

    private String snwd;//室内温度
    private String snsd;//室内湿度
    /**
     * Stored independently of qysd, and nothing here derives one from the other, so a caller that
     * changes one must update the other itself.
     */
    private String qysdjs;//起样深度计算
    /*保存附件**/
    public List<DBAccessoryEntity> files = new ArrayList<>();
    /**
     * Starts as an empty ArrayList, so it is non-null until setFiles(null) is called. The list
     * itself is returned, so adding to it changes this entity, and direct access to the public
     * field sees that same list.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Keeps the given reference without copying, so later changes to the caller's list show
     * through this entity.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }

    //标识业务报告类型
    private Integer type;

    /**
     * Integer rather than int, so it is null until set and must be null-checked before unboxing.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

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

    public Long getJlr() {
        return jlr;
    }

    public void setJlr(Long jlr) {
        this.jlr = jlr;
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

    public String getTl() {
        return tl;
    }

    public void setTl(String tl) {
        this.tl = tl;
    }

    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getJycd() {
        return jycd;
    }

    public void setJycd(String jycd) {
        this.jycd = jycd;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getQw() {
        return qw;
    }

    public void setQw(String qw) {
        this.qw = qw;
    }

    public String getYzcd() {
        return yzcd;
    }

    public void setYzcd(String yzcd) {
        this.yzcd = yzcd;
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

    public String getSyyj() {
        return syyj;
    }

    public void setSyyj(String syyj) {
        this.syyj = syyj;
    }


    /**
     * Boxed and null until set, and no status values are defined in this class.
     */
    private Integer checkStatus;//土的含水率记录审核状态
    private String checkReason;//土的含水率记录审核不通过原因
    /**
     * jdrName and jdr are set by separate methods, so changing one never updates the other.
     */
    public String getJdrName() {
        return jdrName;
    }

    public void setJdrName(String jdrName) {
        this.jdrName = jdrName;
    }

    public Long getJdr() {
        return jdr;
    }

    public void setJdr(Long jdr) {
        this.jdr = jdr;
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

    public String getQysdjs() {
        return qysdjs;
    }

    public void setQysdjs(String qysdjs) {
        this.qysdjs = qysdjs;
    }


    public String getJlrName() {
        return jlrName;
    }

    public void setJlrName(String jlrName) {
        this.jlrName = jlrName;
    }
}
