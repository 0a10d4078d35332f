/*
 * Carries one rock-and-soil record of a drill hole: its depth interval, many descriptive
 * attributes, attached files and project linkage. Most attributes come as a pair of a code field
 * and a matching *Name field, and each half is set and read on its own, so nothing here keeps the
 * two in step. Every value is text except the int fields isTemplate, recordYTType and projectId,
 * which read 0 until set, and the files list. ProspectPointVo gathers these records in its
 * recordYT list, and each accessor passes references straight through without copying or checking.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import java.util.List;

/**
 * @Description：RockSoilEntity
 */
public class RockSoilVo extends BaseEntityVo {

    private String appId;
    /**
     * Stored exactly as given; this class neither builds this value nor parses it.
     */
    private String code; //YT[Rt]Index
    /**
     * point and ponitCode are separate fields; no method here copies one into the other, so a
     * caller that needs both must set both.
     */
    private String point;
    /**
     * user and userName are likewise independent; userName is declared further down, beside its
     * accessors.
     */
    private String user;
    /**
     * Depths are text, with no parsing and no check that endDeep is not below startDeep; compared
     * as strings, "12.5" comes before "3.0", so numeric ordering needs a parse first.
     */
    private String startDeep; //开孔深度
    private String endDeep; //终孔深度
    private String colour;
    private String density;
    private String particles;
    private String pore;
    private String vertical;
    private String contains;
    private String causes;
    private String age;
    /**
     * offset, description and coordinate have no *Name partner and are held exactly as entered.
     */
    private String offset;
    private String description;
    /**
     * type pairs with typeName below; setting one leaves the other unchanged.
     */
    private String type;
    private String coordinate;

    private String typeName;

    /**
     * rsId and rsname are kept apart from type and typeName; nothing here derives one from
     * another.
     */
    private String rsId;
    private String rsname;

    /**
     * Each *Name field is filled only by its own setter. For example, after setColour("B") with no
     * setColourName call, getColourName still returns whatever name was stored before, or null on
     * a new record, so a reader that shows names must expect them to lag behind the codes.
     */
    private String colourName;
    private String densityName;
    private String particlesName;
    private String poreName;
    private String verticalName;
    private String containsName;
    private String causesName;
    private String ageName;

    /**
     * The zycf, cycf and djnd pairs follow the same code-plus-name pattern, with no link between
     * the halves.
     */
    private String zycf;
    private String zycfName;

    private String cycf;
    private String cycfName;

    private String djnd;
    private String djndName;
    private String ponitCode;
    /**
     * An int flag that reads 0 until set; template is text held beside it, and the class checks
     * neither against the other, so isTemplate can be nonzero while template is null.
     */
    private int isTemplate;
    private String template;


    /**
     * Reads 0 on a new instance; the class puts no range on it and does not relate it to type or
     * largeClassName.
     */
    private int recordYTType;
    private String largeClassName;  //大类名称


    /**
     * From here down, each field and its *Name twin are filled separately, so code that shows a
     * name should not assume the stored code matches it.
     */
    private String zt;  //状态
    private String ztName;  //状态名称

    private String hsl;  //含水量
    private String hslName;  //含水量名称

    /**
     * Like the pairs around it, jc and jcName start null and stay null until their setters run.
     */
    private String jc;
    private String jcName;

    private String sd;
    private String sdName;

    private String ftfchd;
    private String ftfchdName;

    private String ntfehd;
    private String ntfehdName;

    private String jycd;  //坚硬程度
    private String jycdName;  //坚硬程度名称

    private String wzcd;  //完整程度
    private String wzcdName;  //完整程度名称

    /**
     * The grade is stored as given text, not worked out from jycd or wzcd; the class does no
     * derivation.
     */
    private String jbzldj;  //基本质量等级
    private String jbzldjName;  //基本质量等级名称

    private String fhcd;  //风化程度
    private String fhcdName;  //风化程度名称

    private String kwx;
    private String kwxName;

    private String jglx;  //结构类型
    private String jglxName;  //结构类型名称

    private String kwzc;
    private String kwzcName;

    private String kljp;
    private String kljpName;

    private String klxz;
    private String klxzName;

    private String jyx;
    private String jyxName;

    private String klpl;
    private String klplName;

    /**
     * The ybljx, ybljd, jdljx, jdljd and zdlj pairs hold text only; no numeric parsing happens
     * here, so any arithmetic on them is left to the caller.
     */
    private String ybljx;
    private String ybljxName;

    private String ybljd;
    private String ybljdName;

    private String jdljx;
    private String jdljxName;

    private String jdljd;
    private String jdljdName;

    private String zdlj;
    private String zdljName;

    private String mycf;
    private String mycfName;

    private String ctw;
    private String ctwName;

    /**
     * Unlike ProspectPointVo's lists, this one starts null, so getFiles() on a new record returns
     * null, and a caller must check for null or call setFiles before iterating or appending.
     */
    private List<UpLoadFileVo> files;


    /**
     * Stored as given; nothing here relates it to code or projectCode.
     */
    private String levelCode;
    /**
     * projectId is an int that reads 0 until set, while projectCode is text; the two are set
     * independently, so a record can carry one without the other, and 0 cannot be told apart from
     * an unset id.
     */
    private int projectId;
    private String projectCode;




    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getStartDeep() {
        return startDeep;
    }

    public void setStartDeep(String startDeep) {
        this.startDeep = startDeep;
    }

    public String getEndDeep() {
        return endDeep;
    }

    public void setEndDeep(String endDeep) {
        this.endDeep = endDeep;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getParticles() {
        return particles;
    }

    public void setParticles(String particles) {
        this.particles = particles;
    }

    public String getPore() {
        return pore;
    }

    public void setPore(String pore) {
        this.pore = pore;
    }

    public String getVertical() {
        return vertical;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public String getContains() {
        return contains;
    }

    public void setContains(String contains) {
        this.contains = contains;
    }

    public String getCauses() {
        return causes;
    }

    public void setCauses(String causes) {
        this.causes = causes;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRsId() {
        return rsId;
    }

    public void setRsId(String rsId) {
        this.rsId = rsId;
    }

    public String getRsname() {
        return rsname;
    }

    public void setRsname(String rsname) {
        this.rsname = rsname;
    }

    public String getColourName() {
        return colourName;
    }

    public void setColourName(String colourName) {
        this.colourName = colourName;
    }

    public String getDensityName() {
        return densityName;
    }

    public void setDensityName(String densityName) {
        this.densityName = densityName;
    }

    public String getParticlesName() {
        return particlesName;
    }

    public void setParticlesName(String particlesName) {
        this.particlesName = particlesName;
    }

    public String getPoreName() {
        return poreName;
    }

    public void setPoreName(String poreName) {
        this.poreName = poreName;
    }

    public String getVerticalName() {
        return verticalName;
    }

    public void setVerticalName(String verticalName) {
        this.verticalName = verticalName;
    }

    public String getContainsName() {
        return containsName;
    }

    public void setContainsName(String containsName) {
        this.containsName = containsName;
    }

    public String getCausesName() {
        return causesName;
    }

    public void setCausesName(String causesName) {
        this.causesName = causesName;
    }

    public String getAgeName() {
        return ageName;
    }

    public void setAgeName(String ageName) {
        this.ageName = ageName;
    }

    public String getZycf() {
        return zycf;
    }

    public void setZycf(String zycf) {
        this.zycf = zycf;
    }

    public String getZycfName() {
        return zycfName;
    }

    public void setZycfName(String zycfName) {
        this.zycfName = zycfName;
    }

    public String getCycf() {
        return cycf;
    }

    public void setCycf(String cycf) {
        this.cycf = cycf;
    }

    public String getCycfName() {
        return cycfName;
    }

    public void setCycfName(String cycfName) {
        this.cycfName = cycfName;
    }

    public String getDjnd() {
        return djnd;
    }

    public void setDjnd(String djnd) {
        this.djnd = djnd;
    }

    public String getDjndName() {
        return djndName;
    }

    public void setDjndName(String djndName) {
        this.djndName = djndName;
    }

    /**
     * Returns ponitCode, which is held apart from the value getPoint returns.
     */
    public String getPonitCode() {
        return ponitCode;
    }

    public void setPonitCode(String ponitCode) {
        this.ponitCode = ponitCode;
    }

    /**
     * Reads the userName field declared just below; Java lets methods use a field declared later
     * in the class.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Declared here rather than with the other fields; its position has no effect on behavior.
     */
    private String userName;

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getZtName() {
        return ztName;
    }

    public void setZtName(String ztName) {
        this.ztName = ztName;
    }

    public String getHsl() {
        return hsl;
    }

    public void setHsl(String hsl) {
        this.hsl = hsl;
    }

    public String getHslName() {
        return hslName;
    }

    public void setHslName(String hslName) {
        this.hslName = hslName;
    }

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getJcName() {
        return jcName;
    }

    public void setJcName(String jcName) {
        this.jcName = jcName;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public String getSdName() {
        return sdName;
    }

    public void setSdName(String sdName) {
        this.sdName = sdName;
    }

    public String getFtfchd() {
        return ftfchd;
    }

    public void setFtfchd(String ftfchd) {
        this.ftfchd = ftfchd;
    }

    public String getFtfchdName() {
        return ftfchdName;
    }

    public void setFtfchdName(String ftfchdName) {
        this.ftfchdName = ftfchdName;
    }

    public String getNtfehd() {
        return ntfehd;
    }

    public void setNtfehd(String ntfehd) {
        this.ntfehd = ntfehd;
    }

    public String getNtfehdName() {
        return ntfehdName;
    }

    public void setNtfehdName(String ntfehdName) {
        this.ntfehdName = ntfehdName;
    }

    public String getJycd() {
        return jycd;
    }

    public void setJycd(String jycd) {
        this.jycd = jycd;
    }

    public String getJycdName() {
        return jycdName;
    }

    public void setJycdName(String jycdName) {
        this.jycdName = jycdName;
    }

    public String getWzcd() {
        return wzcd;
    }

    public void setWzcd(String wzcd) {
        this.wzcd = wzcd;
    }

    public String getWzcdName() {
        return wzcdName;
    }

    public void setWzcdName(String wzcdName) {
        this.wzcdName = wzcdName;
    }

    public String getJbzldj() {
        return jbzldj;
    }

    public void setJbzldj(String jbzldj) {
        this.jbzldj = jbzldj;
    }

    public String getJbzldjName() {
        return jbzldjName;
    }

    public void setJbzldjName(String jbzldjName) {
        this.jbzldjName = jbzldjName;
    }

    public String getFhcd() {
        return fhcd;
    }

    public void setFhcd(String fhcd) {
        this.fhcd = fhcd;
    }

    public String getFhcdName() {
        return fhcdName;
    }

    public void setFhcdName(String fhcdName) {
        this.fhcdName = fhcdName;
    }

    public String getKwx() {
        return kwx;
    }

    public void setKwx(String kwx) {
        this.kwx = kwx;
    }

    public String getKwxName() {
        return kwxName;
    }

    public void setKwxName(String kwxName) {
        this.kwxName = kwxName;
    }

    public String getJglx() {
        return jglx;
    }

    public void setJglx(String jglx) {
        this.jglx = jglx;
    }

    public String getJglxName() {
        return jglxName;
    }

    public void setJglxName(String jglxName) {
        this.jglxName = jglxName;
    }

    public String getKwzc() {
        return kwzc;
    }

    public void setKwzc(String kwzc) {
        this.kwzc = kwzc;
    }

    public String getKwzcName() {
        return kwzcName;
    }

    public void setKwzcName(String kwzcName) {
        this.kwzcName = kwzcName;
    }

    public String getKljp() {
        return kljp;
    }

    public void setKljp(String kljp) {
        this.kljp = kljp;
    }

    public String getKljpName() {
        return kljpName;
    }

    public void setKljpName(String kljpName) {
        this.kljpName = kljpName;
    }

    public String getKlxz() {
        return klxz;
    }

    public void setKlxz(String klxz) {
        this.klxz = klxz;
    }

    public String getKlxzName() {
        return klxzName;
    }

    public void setKlxzName(String klxzName) {
        this.klxzName = klxzName;
    }

    public String getJyx() {
        return jyx;
    }

    public void setJyx(String jyx) {
        this.jyx = jyx;
    }

    public String getJyxName() {
        return jyxName;
    }

    public void setJyxName(String jyxName) {
        this.jyxName = jyxName;
    }

    public String getKlpl() {
        return klpl;
    }

    public void setKlpl(String klpl) {
        this.klpl = klpl;
    }

    public String getKlplName() {
        return klplName;
    }

    public void setKlplName(String klplName) {
        this.klplName = klplName;
    }

    public String getYbljx() {
        return ybljx;
    }

    public void setYbljx(String ybljx) {
        this.ybljx = ybljx;
    }

    public String getYbljxName() {
        return ybljxName;
    }

    public void setYbljxName(String ybljxName) {
        this.ybljxName = ybljxName;
    }

    public String getYbljd() {
        return ybljd;
    }

    public void setYbljd(String ybljd) {
        this.ybljd = ybljd;
    }

    public String getYbljdName() {
        return ybljdName;
    }

    public void setYbljdName(String ybljdName) {
        this.ybljdName = ybljdName;
    }

    public String getJdljx() {
        return jdljx;
    }

    public void setJdljx(String jdljx) {
        this.jdljx = jdljx;
    }

    public String getJdljxName() {
        return jdljxName;
    }

    public void setJdljxName(String jdljxName) {
        this.jdljxName = jdljxName;
    }

    public String getJdljd() {
        return jdljd;
    }

    public void setJdljd(String jdljd) {
        this.jdljd = jdljd;
    }

    public String getJdljdName() {
        return jdljdName;
    }

    public void setJdljdName(String jdljdName) {
        this.jdljdName = jdljdName;
    }

    public String getZdlj() {
        return zdlj;
    }

    public void setZdlj(String zdlj) {
        this.zdlj = zdlj;
    }

    public String getZdljName() {
        return zdljName;
    }

    public void setZdljName(String zdljName) {
        this.zdljName = zdljName;
    }

    public String getMycf() {
        return mycf;
    }

    public void setMycf(String mycf) {
        this.mycf = mycf;
    }

    public String getMycfName() {
        return mycfName;
    }

    public void setMycfName(String mycfName) {
        this.mycfName = mycfName;
    }

    public String getCtw() {
        return ctw;
    }

    public void setCtw(String ctw) {
        this.ctw = ctw;
    }

    public String getCtwName() {
        return ctwName;
    }

    public void setCtwName(String ctwName) {
        this.ctwName = ctwName;
    }

    /**
     * Returns 0 when setRecordYTType was never called.
     */
    public int getRecordYTType() {
        return recordYTType;
    }

    public void setRecordYTType(int recordYTType) {
        this.recordYTType = recordYTType;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getLargeClassName() {
        return largeClassName;
    }

    public void setLargeClassName(String largeClassName) {
        this.largeClassName = largeClassName;
    }

    /**
     * Returns 0 when setIsTemplate was never called, whatever template holds.
     */
    public int getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(int isTemplate) {
        this.isTemplate = isTemplate;
    }

    /**
     * Returns the held list, or null if none was set; appending through the returned list changes
     * this record's files directly.
     */
    public List<UpLoadFileVo> getFiles() {
        return files;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list also
     * appear here.
     */
    public void setFiles(List<UpLoadFileVo> files) {
        this.files = files;
    }

    /**
     * Returns 0 for a record whose project id was never set.
     */
    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }
}
