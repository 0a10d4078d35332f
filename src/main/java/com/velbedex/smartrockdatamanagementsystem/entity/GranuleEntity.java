/*
 * Holds one granule test record as a mutable bean: test and sample codes, instrument number and
 * state, sampling and mixing times, twelve sieve values, particle shape, the people involved with
 * their display names, review state, room conditions and attached files. Each field has a plain
 * getter and setter, and files is also public. No method checks, converts or computes anything, so
 * the comments' split into routine and non-routine fields is not enforced, and every field can be
 * set whatever the test type holds. Fields inherited from BaseEntity are handled there.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

public class GranuleEntity extends BaseEntity{
    // 检测
    private Long checkId;//检测id，可用于获取检测模式（常规/非常规）
    /**
     * Stored apart from sybh, so setting this code does not fill sybh or any other field; the
     * caller copies those details in itself.
     */
    private String checkCode;//检测选中的试验号，用于获取样品编号等基础信息
    private String zkh; // 作坊号
    private String sybh; //样品编号
    private String syhj; // 使用环境
    private String yqbh;//仪器编号
    /**
     * Primitive int, so a value that was never set reads 0, which looks the same as a stored 0.
     * checkStatus and type are boxed and stay null instead.
     */
    private int yqsyqzt;//仪器使用前状态
    private int yqsyhzt;//仪器使用后状态

    // 常规
    private String qysd;// 取样时间
    private String qysdjs;//取样时间(加水)
    private String fxtz;// 粉煤灰量
    private String sh; // 搅拌时间
    /**
     * This and zl2 to zl12 are independent String slots with no count or order check, so a test
     * with fewer sieves leaves the rest null.
     */
    private String zl1; // 筛子（孔径）1
    private String zl2; // 筛子（孔径）2
    private String zl3; // 筛子（孔径）3
    private String zl4; // 筛子（孔径）4
    private String zl5; // 筛子（孔径）5
    private String zl6; // 筛子（孔径）6
    private String zl7; // 筛子（孔径）7
    private String zl8; // 筛子（孔径）8
    private String zl9; // 筛子（孔径）9
    private String zl10; //筛子（孔径）10
    private String zl11; //筛子（孔径）11
    private String zl12; //筛子（孔径）12
    private String klxz;//颗粒形状

    // 非常规
    private Long appCheckId; // 关联审核ID

    private String syr;//执行者（比如这是领样标准里面的）
    private String syrq;//日期（领样人的领样日期）
    /**
     * Free text, not a boolean, so any answer string is kept as given.
     */
    private String syyj;//领样异常时-是否使用
    private Long jlr; // 记录人
    private String jlrName;//用户姓名，用来显示
    /**
     * Neither name follows its id: setting jlr or jdr leaves jlrName and jdrName as they were.
     */
    private String jdrName;//用户姓名，用来显示
    private Long jdr; // 校对人


    /**
     * Null until set, and the setter takes any number rather than only the three listed codes.
     */
    private Integer checkStatus; // 审核状态，-1打回，0待审核，1已审核，
    private String checkReason;

    private String snwd;//室内温度
    private String snsd;//室内湿度

    /**
     * Starts as an empty list and is public, so getFiles on a new object gives null only if
     * something has replaced the list.
     */
    public List<DBAccessoryEntity> files = new ArrayList<>();

    // 试验类别
    private Integer type;

    /**
     * Gives null until setType has stored a value, because the field is boxed.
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

    public String getQysd() {
        return qysd;
    }

    public void setQysd(String qysd) {
        this.qysd = qysd;
    }

    public String getZkh() {
        return zkh;
    }

    public void setZkh(String zkh) {
        this.zkh = zkh;
    }

    public String getSybh() {
        return sybh;
    }

    public void setSybh(String sybh) {
        this.sybh = sybh;
    }

    public String getSyhj() {
        return syhj;
    }

    public void setSyhj(String syhj) {
        this.syhj = syhj;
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

    public Long getAppCheckId() {
        return appCheckId;
    }

    public void setAppCheckId(Long appCheckId) {
        this.appCheckId = appCheckId;
    }

    public String getFxtz() {
        return fxtz;
    }

    public void setFxtz(String fxtz) {
        this.fxtz = fxtz;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getZl1() {
        return zl1;
    }

    public void setZl1(String zl1) {
        this.zl1 = zl1;
    }

    public String getZl2() {
        return zl2;
    }

    public void setZl2(String zl2) {
        this.zl2 = zl2;
    }

    public String getZl3() {
        return zl3;
    }

    public void setZl3(String zl3) {
        this.zl3 = zl3;
    }

    public String getZl4() {
        return zl4;
    }

    public void setZl4(String zl4) {
        this.zl4 = zl4;
    }

    public String getZl5() {
        return zl5;
    }

    public void setZl5(String zl5) {
        this.zl5 = zl5;
    }

    public String getZl6() {
        return zl6;
    }

    public void setZl6(String zl6) {
        this.zl6 = zl6;
    }

    public String getZl7() {
        return zl7;
    }

    public void setZl7(String zl7) {
        this.zl7 = zl7;
    }

    public String getZl8() {
        return zl8;
    }

    public void setZl8(String zl8) {
        this.zl8 = zl8;
    }

    public String getZl9() {
        return zl9;
    }

    public void setZl9(String zl9) {
        this.zl9 = zl9;
    }

    public String getZl10() {
        return zl10;
    }

    public void setZl10(String zl10) {
        this.zl10 = zl10;
    }

    public String getZl11() {
        return zl11;
    }

    public void setZl11(String zl11) {
        this.zl11 = zl11;
    }

    public String getZl12() {
        return zl12;
    }

    public void setZl12(String zl12) {
        this.zl12 = zl12;
    }

    public String getSyr() {
        return syr;
    }

    public void setSyr(String syr) {
        this.syr = syr;
    }

    public String getSyrq() {
        return syrq;
    }

    public void setSyrq(String syrq) {
        this.syrq = syrq;
    }

    public String getSyyj() {
        return syyj;
    }

    public void setSyyj(String syyj) {
        this.syyj = syyj;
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

    public String getKlxz() {
        return klxz;
    }

    public void setKlxz(String klxz) {
        this.klxz = klxz;
    }

    /**
     * Hands back the held list itself, so changes to the result change this object's attachments.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Stores the given reference unchanged, null included, so the caller and this object share one
     * list.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }
}
