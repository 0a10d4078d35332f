/*
 * Holds one city name with a getter and setter.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 项目所在的市（fastjson）。
 */
public class City {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
