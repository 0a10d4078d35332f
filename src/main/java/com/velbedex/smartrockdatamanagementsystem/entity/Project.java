/*
 * Carries one project as returned by the server, with plain getters and setters over Strings and
 * an int id, plus three location objects. company and manager are flat Strings, while city,
 * district and province are nested objects held in public fields that the accessors also expose,
 * so callers may assign them either way. No nested object is created by default, so on a fresh
 * instance getCity().getName() throws NullPointerException.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 服务器返回的项目（fastjson）。company 和 manager 在 JSON 里是对象，调用方再把其中的名称设进来；
 * city、district、province 由调用方直接赋值。
 */
public class Project {
    private int id;
    private String name;
    private String projectCode;
    private String owner;//业主
    /**
     * startTime and endTime are free text. No format or ordering between them is checked.
     */
    private String startTime;
    private String endTime;
    private String desc;//描述
    private String address;
    private String code;
    private String userName;
    /**
     * company and manager hold names only. No id or other detail of either is stored.
     */
    private String company;//单位名称
    private String manager;//负责人名称
    /**
     * Public and also reachable through getCity/setCity. It is null until assigned.
     */
    public City city;
    public District district;
    public Province province;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public Province getProvince() {
        return province;
    }

    /**
     * Stores the reference given, so later changes to that Province object show through
     * getProvince.
     */
    public void setProvince(Province province) {
        this.province = province;
    }

}
