/*
 * Carries just one name String with a plain getter and setter and no other state.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 项目所在的区县（fastjson）。
 */
public class District {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
