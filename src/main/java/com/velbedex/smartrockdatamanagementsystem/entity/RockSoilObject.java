/*
 * Holds one rock and soil record as a Serializable bean whose getters and setters store or return
 * each field unchanged, with no checks or derived values. Most String fields come in pairs, a
 * value and a matching ...Name field, and the two are set independently, so code that fills a
 * record writes both. The twelve int fields read as 0 until set, while coordinates, depths and
 * times are kept as Strings. The DBAccessoryEntity list is public, starts empty and is serialized
 * along with the object.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The serial version is computed from the class structure because none is declared. Adding,
 * removing or retyping a field therefore makes copies serialized before the change fail to read
 * back with InvalidClassException.
 */
public class RockSoilObject implements Serializable{
    /**
     * id and the other int fields are primitives, so an unset one reads as 0; a record whose id
     * was never set looks the same as one stored with id 0.
     */
    private int id;
    /**
     * point is an int while offset beside it is a String; the two are stored and returned
     * separately.
     */
    private int point;
    private String offset;
    private int recordType;
    private int recordYTType;
    private int recordId;
    private int userId;
    /**
     * template and isTemplate further down are two separate ints; setting one leaves the other
     * unchanged.
     */
    private int template;
    /**
     * Both coordinates are Strings, so any conversion to numbers is left to the reader, and a
     * malformed value is stored as given.
     */
    private String longitude;//坐标x和坐标y
    private String latitude;
    /**
     * recordCodeNumber is an int and code is a String; neither is derived from the other.
     */
    private int recordCodeNumber;
    private String code;
    /**
     * type and typeName show the pattern used by most fields below: a value String and a ...Name
     * String, each with its own setter. Updating one does not touch the other, so both must be
     * written to keep them matching.
     */
    private String type;
    private String typeName;

    /**
     * projectId and projectCode are stored separately, and projectId reads 0 until set.
     */
    private int projectId;
    private String projectCode;

    /**
     * The paired field here is spelled rsname with a lowercase n, so its accessors are getRsname
     * and setRsname instead of following the ...Name spelling of the other pairs. Code that maps
     * properties by name sees rsname.
     */
    private String rs;//岩石全风化层
    private String rsname;
    private String colour;
    private String colourName;//颜色
    private String density;//密度
    private String densityName;
    private String particles;//颗粒
    private String particlesName;
    private String pore;//孔隙发育
    private String poreName;
    private String vertical;//垂向节理
    private String verticalName;
    private String contains;//结石含量
    private String containsName;
    private String causes;//成因岩组
    private String causesName;
    private String age;//地质时代
    private String ageName;
    private String description;//情况描述
    private String djnd;//单轴抗压强度djnd-EditText
    private String djndName;
    /**
     * startDeep and endDeep are independent Strings. Nothing checks that they parse as numbers or
     * that the end is not less than the start.
     */
    private String startDeep;//起始深度
    private String endDeep;//终止深度

    /**
     * isUpdata and isTemplate are ints rather than booleans, so any int can be stored; this class
     * gives no value a meaning, and both start at 0.
     */
    private int isUpdata;
    private int isTemplate;

    /**
     * zycf, cycf and jyx each keep a ...Name partner too, written through separate setters.
     */
    private String zycf;//主要错动Zycf-EditText
    private String zycfName;
    private String cycf;//次要错动cycf-EditText
    private String cycfName;
    private String jyx;//剪应变jyx-EditText
    private String jyxName;

    private String zt;//状态
    private String ztName;

    private String hsl;//含水量
    private String hslName;
    private String jc;//节长
    private String jcName;
    private String sd;//舒胀
    private String sdName;
    private String ftfchd;//非台阶面粗糙度ftfchd
    private String ftfchdName;
    private String ntfehd;//台阶面粗糙度ntfehd
    private String ntfehdName;
    private String jycd;//节间充填jycd
    private String jycdName;
    private String wzcd;//岩石风化wzcd
    private String wzcdName;
    private String jbzldj;//岩体结构jbzldj-EditText
    private String jbzldjName;
    private String fhcd;//风化
    private String fhcdName;
    private String kwx;//夹间物类型kwx-EditText
    private String kwxName;
    private String jglx;//结构面状态jglx-EditText
    private String jglxName;
    private String kljp;//优势结构面、优势结构面节理间距kljp-EditText
    private String kljpName;
    private String klxz;//优势结构面、优势结构面节理密度klxz-EditText
    private String klxzName;
    private String kwzc;//优势结构面、优势结构面节理产状
    private String kwzcName;
    private String klpl;//优势结构面、优势结构面节理倾角
    private String klplName;
    private String ybljx;//岩爆
    private String ybljxName;
    /**
     * ybljd forms a second value/name pair after ybljx; each of the four fields is stored on its
     * own.
     */
    private String ybljd;
    private String ybljdName;
    private String jdljx;//结点
    private String jdljxName;
    /**
     * jdljd likewise forms a second pair after jdljx.
     */
    private String jdljd;
    private String jdljdName;
    private String zdlj;//壁岩
    private String zdljName;
    private String mycf;//密壁岩
    private String mycfName;
    private String ctw;//构造
    private String ctwName;

    /**
     * No method here fills in saveTime. It and updateTime, declared further down, hold whatever
     * text callers set.
     */
    private String saveTime;//系统时间

    /**
     * The list is public and also reachable through getFiles and setFiles, and it starts as an
     * empty ArrayList. Because it is not transient, serializing this object writes the list and
     * each element, so an element that is not Serializable makes writeObject throw
     * NotSerializableException.
     */
    public List<DBAccessoryEntity> files = new ArrayList<>();
    /**
     * deleteFlag is only a stored int that starts at 0; no method here removes or hides the record
     * based on it.
     */
    private int deleteFlag;

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getId() {
        return id;
    }

    /**
     * Accepts any int, including 0 or negatives; nothing here checks that ids are unique.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getRsname() {
        return rsname;
    }

    public void setRsname(String rsname) {
        this.rsname = rsname;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getColourName() {
        return colourName;
    }

    public void setColourName(String colourName) {
        this.colourName = colourName;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getDensityName() {
        return densityName;
    }

    public void setDensityName(String densityName) {
        this.densityName = densityName;
    }

    public String getParticles() {
        return particles;
    }

    public void setParticles(String particles) {
        this.particles = particles;
    }

    public String getParticlesName() {
        return particlesName;
    }

    public void setParticlesName(String particlesName) {
        this.particlesName = particlesName;
    }

    public String getPore() {
        return pore;
    }

    public void setPore(String pore) {
        this.pore = pore;
    }

    public String getPoreName() {
        return poreName;
    }

    public void setPoreName(String poreName) {
        this.poreName = poreName;
    }

    public String getVertical() {
        return vertical;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public String getVerticalName() {
        return verticalName;
    }

    public void setVerticalName(String verticalName) {
        this.verticalName = verticalName;
    }

    public String getContains() {
        return contains;
    }

    public void setContains(String contains) {
        this.contains = contains;
    }

    public String getContainsName() {
        return containsName;
    }

    public void setContainsName(String containsName) {
        this.containsName = containsName;
    }

    public String getCauses() {
        return causes;
    }

    public void setCauses(String causes) {
        this.causes = causes;
    }

    public String getCausesName() {
        return causesName;
    }

    public void setCausesName(String causesName) {
        this.causesName = causesName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAgeName() {
        return ageName;
    }

    public void setAgeName(String ageName) {
        this.ageName = ageName;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsUpdata() {
        return isUpdata;
    }

    /**
     * Takes any int; the class does not restrict the flag to 0 or 1.
     */
    public void setIsUpdata(int isUpdata) {
        this.isUpdata = isUpdata;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Stored verbatim, with no trimming or format check.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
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

    public int getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(int isTemplate) {
        this.isTemplate = isTemplate;
    }

    public int getRecordYTType() {
        return recordYTType;
    }

    public void setRecordYTType(int recordYTType) {
        this.recordYTType = recordYTType;
    }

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

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        // Stored as given; no timestamp is generated here.
        this.saveTime = saveTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordCodeNumber() {
        return recordCodeNumber;
    }

    /**
     * Does not update code; the number and the code string stay as separately set.
     */
    public void setRecordCodeNumber(int recordCodeNumber) {
        this.recordCodeNumber = recordCodeNumber;
    }

    /**
     * updateTime is declared here among the accessors but is an ordinary non-transient field, so
     * it starts null and is serialized with the rest.
     */
    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the live list, not a copy, so changes to it change this object and what gets
     * serialized.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Stores the caller's list itself; passing null makes getFiles return null, and a null list is
     * then serialized.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }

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

    /**
     * levelCode, like updateTime, is declared late but behaves like any other String field: it is
     * null until set and is included in serialization.
     */
    private String levelCode;

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }
}
