/*
 * Has the same three-field shape as DrillObject: id, userId and name with plain accessors and no
 * checks. Values are stored exactly as set, and the ints default to 0.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 岩芯柱状图-孔隙发育程度（表 pore_hc）。
 */
public class PoreObject {
    private int id;
    private int userId;
    private String name;//名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
