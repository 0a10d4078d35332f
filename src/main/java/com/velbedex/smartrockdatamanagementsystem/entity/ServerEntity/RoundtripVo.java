/*
 * Holds one drilled interval between a start and an end depth: its wall, drill and pore codes with
 * their display names, the core lengths recovered, free text and attached files. ProspectPointVo
 * collects these records in its recordHC list. Every field is text except files, and each accessor
 * passes values straight through, with no parsing, checks or copying.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import java.util.List;

/**
 * @Description：回钻信息表
 *
 */
public class RoundtripVo extends BaseEntityVo {
    private String code;
    private String wall; //孔壁
    private String drill; //钻头
    private String point; //点位编号
    private String coordinate; //坐标
    private String offset; //偏移
    private String pore; //测孔
    private String user; //用户
    /**
     * Depths are text and unchecked, so "12.5" sorts before "3.0" unless a caller parses them
     * first.
     */
    private String startDeep; //开始深度
    private String endDeep; //结束深度
    /**
     * Both core lengths are text and are compared neither with each other nor with the depth
     * interval, so a coreLengthLargerThan10cm above coreLength is accepted as is.
     */
    private String coreLength;//岩芯长度
    private String coreLengthLargerThan10cm;//大于10cm的岩芯长度
    private String description; //钻孔描述

    /**
     * wall, drill and pore each have a name field here, set on its own; after setWall changes the
     * code, wallName still reports the earlier name until setWallName runs.
     */
    private String wallName; //孔壁名称
    private String drillName; //钻头名称
    private String poreName; //测孔名称
    /**
     * Held apart from point; nothing here copies one into the other.
     */
    private String ponitCode;
    private String userName;


    private String appId;
    /**
     * Starts null, unlike ProspectPointVo's lists, so getFiles() on a new record returns null
     * until setFiles is called.
     */
    private List<UpLoadFileVo> files;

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


    public String getWall() {
        return wall;
    }

    public void setWall(String wall) {
        this.wall = wall;
    }

    public String getDrill() {
        return drill;
    }

    public void setDrill(String drill) {
        this.drill = drill;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getPore() {
        return pore;
    }

    public void setPore(String pore) {
        this.pore = pore;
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

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getWallName() {
        return wallName;
    }

    public void setWallName(String wallName) {
        this.wallName = wallName;
    }

    public String getDrillName() {
        return drillName;
    }

    public void setDrillName(String drillName) {
        this.drillName = drillName;
    }

    public String getPoreName() {
        return poreName;
    }

    public void setPoreName(String poreName) {
        this.poreName = poreName;
    }

    public String getPonitCode() {
        return ponitCode;
    }

    public void setPonitCode(String ponitCode) {
        this.ponitCode = ponitCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCoreLength() {
        return coreLength;
    }

    public void setCoreLength(String coreLength) {
        this.coreLength = coreLength;
    }

    public String getCoreLengthLargerThan10cm() {
        return coreLengthLargerThan10cm;
    }

    public void setCoreLengthLargerThan10cm(String coreLengthLargerThan10cm) {
        this.coreLengthLargerThan10cm = coreLengthLargerThan10cm;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<UpLoadFileVo> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in this record.
     */
    public void setFiles(List<UpLoadFileVo> files) {
        this.files = files;
    }
}
