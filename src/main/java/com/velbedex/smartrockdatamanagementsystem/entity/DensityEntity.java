/*
 * Holds one density test record as a mutable bean: instrument number and state, environment,
 * hopper values, five sample weights, five water densities with an average and a checker's
 * average, five remarks, recorder and checker ids with display names, review state and attached
 * files. Each field has a plain getter and setter, and files is also public. No method checks,
 * converts or computes a value, so relations between fields hold only if the code that fills the
 * object keeps them, such as an average against its five readings or an id against its display
 * name. Fields inherited from BaseEntity are handled there.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

public class DensityEntity extends BaseEntity {
    private Long checkId;//检测id，可用于获取检测模式（常规/非常规）
    private String yqbh;//仪器编号
    /**
     * Primitive int, so an object that never had this set reads 0, and that cannot be told apart
     * from a stored 0. yqsyhzt below behaves the same, unlike the boxed checkStatus and type,
     * which stay null until set.
     */
    private int yqsyqzt;//仪器使用前状态
    private int yqsyhzt;//仪器使用后状态
    private Long companyId; // 试验室
    private String hj; // 环境
    /**
     * This and the other measured values are Strings, so each is stored exactly as given, blank or
     * non-numeric text included, and any arithmetic has to parse it first.
     */
    private String hdzl; //灰斗重量
    private String hdtj; // 灰斗体积
    private String stz1; // 试体重1
    private String stz2; // 试体重2
    private String stz3; // 试体重3
    private String stz4; // 试体重4
    private String stz5; // 试体重5
    private String smd1; // 水密度1
    private String smd2; // 水密度2
    private String smd3; // 水密度3
    private String smd4; // 水密度4
    private String smd5; // 水密度5
    /**
     * Not derived from smd1 to smd5, so setting a reading leaves this value unchanged. With
     * readings 1.00, 1.02, 0.98, 1.01 and 0.99 it reads 1.00 only after a caller has worked out
     * that average and set it.
     */
    private String pjsmd; // 平均水密度
    private Long jlr; // 记录人
    /**
     * Nothing ties this to jlr, so setting the id leaves the name as it was; jdr and jdrName work
     * the same way.
     */
    private String jlrName;//用户姓名，用来显示
    private Long jdr; // 校对人
    private String jdrName;//用户姓名，用来显示
    private String bz1; // 备注1
    private String bz2; // 备注2
    private String bz3; // 备注3
    private String bz4; // 备注4
    private String bz5; // 备注5
    private String bznr; // 备注内容
    private String snsd;//室内湿度
    private String snwd;//室内温度
    /**
     * A separate field from pjsmd and nothing compares the two, so the two averages can differ.
     */
    private String jdpjsmd;//校对平均水密度
    /**
     * Public and started as an empty list, so getFiles on a new object returns an empty list
     * rather than null. setFiles or a direct assignment can still replace it with null.
     */
    public List<DBAccessoryEntity> files = new ArrayList<>();
    private String syr;//执行者（比如这是领样标准里面的）
    private String syrq;//日期（领样人的领样日期）
    /**
     * Boxed, so null until set, and the setter stores any number, not just the three codes listed.
     */
    private Integer checkStatus; // 审核状态，-1打回，0待审核，1已审核，
    private String checkReason;
    /**
     * Also boxed and null until set. checkId is the other field whose comment ties it to the test
     * mode, and nothing here keeps the two in agreement.
     */
    private Integer type;//试验类别（是常规检测还是非常规检测）
    private String sybh;// 样品编号
    private Long appCheckId; // 关联审核ID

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

    public String getSybh() {
        return sybh;
    }


    public void setSybh(String sybh) {
        this.sybh = sybh;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public String getHdzl() {
        return hdzl;
    }

    public void setHdzl(String hdzl) {
        this.hdzl = hdzl;
    }

    public String getHdtj() {
        return hdtj;
    }

    public void setHdtj(String hdtj) {
        this.hdtj = hdtj;
    }

    public String getStz1() {
        return stz1;
    }

    public void setStz1(String stz1) {
        this.stz1 = stz1;
    }

    public String getStz2() {
        return stz2;
    }

    public void setStz2(String stz2) {
        this.stz2 = stz2;
    }

    public String getStz3() {
        return stz3;
    }

    public void setStz3(String stz3) {
        this.stz3 = stz3;
    }

    public String getStz4() {
        return stz4;
    }

    public void setStz4(String stz4) {
        this.stz4 = stz4;
    }

    public String getStz5() {
        return stz5;
    }

    public void setStz5(String stz5) {
        this.stz5 = stz5;
    }

    public String getSmd1() {
        return smd1;
    }

    public void setSmd1(String smd1) {
        this.smd1 = smd1;
    }

    public String getSmd2() {
        return smd2;
    }

    public void setSmd2(String smd2) {
        this.smd2 = smd2;
    }

    public String getSmd3() {
        return smd3;
    }

    public void setSmd3(String smd3) {
        this.smd3 = smd3;
    }

    public String getSmd4() {
        return smd4;
    }

    public void setSmd4(String smd4) {
        this.smd4 = smd4;
    }

    public String getSmd5() {
        return smd5;
    }

    public void setSmd5(String smd5) {
        this.smd5 = smd5;
    }

    public String getPjsmd() {
        return pjsmd;
    }

    public void setPjsmd(String pjsmd) {
        this.pjsmd = pjsmd;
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

    public String getBz3() {
        return bz3;
    }

    public void setBz3(String bz3) {
        this.bz3 = bz3;
    }

    public String getBz4() {
        return bz4;
    }

    public void setBz4(String bz4) {
        this.bz4 = bz4;
    }

    public String getBz5() {
        return bz5;
    }

    public void setBz5(String bz5) {
        this.bz5 = bz5;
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

    public String getJdpjsmd() {
        return jdpjsmd;
    }

    public void setJdpjsmd(String jdpjsmd) {
        this.jdpjsmd = jdpjsmd;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or removing from the result changes
     * this object's attachments.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's reference as it is, so later changes made through that list show up here.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }
}
