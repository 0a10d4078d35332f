/*
 * Groups references to a DrillObject, a WallObject and a ProjectObject with a code, a depth range,
 * an id and an offset. The getters return the stored references rather than copies, so changes
 * made through them reach objects that may be shared elsewhere.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class RoundtripObject {//往返板实体

    /**
     * These fields have package access, so classes in the same package can read or replace them
     * without the setters; all three are null until set.
     */
    DrillObject drillObject;
    WallObject wallObject;
    ProjectObject projectObject;

    String code;//外业码
    /**
     * The depths are Strings, with no check that they are numeric or ordered.
     */
    String startDeep;//开始深度
    String endDeep;//结束深度
    /**
     * id is a primitive int that reads as 0 until set.
     */
    int id;
    String offset;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public WallObject getWallObject() {
        return wallObject;
    }

    public void setWallObject(WallObject wallObject) {
        this.wallObject = wallObject;
    }

    public ProjectObject getProjectObject() {
        return projectObject;
    }

    public void setProjectObject(ProjectObject projectObject) {
        this.projectObject = projectObject;
    }

    public DrillObject getDrillObject() {
        return drillObject;
    }

    public void setDrillObject(DrillObject drillObject) {
        this.drillObject = drillObject;
    }
}
