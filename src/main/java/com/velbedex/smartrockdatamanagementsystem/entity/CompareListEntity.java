/*
 * Bundles a content string with a list of SpinnerEntity and a list of CheckBoxEntity. Both
 * constructors store the given lists by reference, so later changes to those lists show through
 * the getters.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

public class CompareListEntity {
    String content;
    List<SpinnerEntity> spList;
    /**
     * Declared as ArrayList rather than List, so callers must supply that concrete type.
     */
    ArrayList<CheckBoxEntity> cbList;

    public CompareListEntity(String content, List<SpinnerEntity> spList, ArrayList<CheckBoxEntity> cbList) {
        this.content = content;
        this.spList = spList;
        this.cbList = cbList;
    }

    /**
     * Leaves content null, so getContent returns null until setContent is called.
     */
    public CompareListEntity(List<SpinnerEntity> spList, ArrayList<CheckBoxEntity> cbList) {
        this.spList = spList;
        this.cbList = cbList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SpinnerEntity> getSpList() {
        return spList;
    }

    public void setSpList(List<SpinnerEntity> spList) {
        this.spList = spList;
    }

    public ArrayList<CheckBoxEntity> getCbList() {
        return cbList;
    }

    public void setCbList(ArrayList<CheckBoxEntity> cbList) {
        this.cbList = cbList;
    }
}
