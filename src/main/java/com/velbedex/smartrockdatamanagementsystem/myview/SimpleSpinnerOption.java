package com.velbedex.smartrockdatamanagementsystem.myview;

/**
 * One option of a MultiSpinner: the name shown and its value (1-based position).
 */
public class SimpleSpinnerOption {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
