/*
 * Plain record for one classification entry: its id, the owning user, name, type, template and
 * large-class name, plus a selection flag. The setters do no validation.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 分类项（表 class_ification）：下拉框和自定义选择框的一项。
 * isChecked 只在选择框里用，不存库。
 */
public class ClassIficationObject {
    private int id;
    private int userId;
    private String name;//名称
    /**
     * The type is stored as text, so callers compare or parse it as a string.
     */
    private String type;//类型（枚举序号的文本）
    private int template;//模板
    private String largeClassName;//大类名称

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getLargeClassName() {
        return largeClassName;
    }

    public void setLargeClassName(String largeClassName) {
        this.largeClassName = largeClassName;
    }

    /**
     * The field is public and also reachable through isChecked/setChecked, so direct writes and
     * setter calls change the same flag; it starts false.
     */
    public boolean isChecked;//选择框是否勾选

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
