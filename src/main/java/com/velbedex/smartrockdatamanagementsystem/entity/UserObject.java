/*
 * Holds the user returned at login; it is also the type of UpLoadFileVo.user, which fastjson fills
 * the same way.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 登录返回的用户（fastjson）。roleName 由调用方按 roles 拼好后设进来。
 */
public class UserObject {
    /**
     * A primitive id reads 0 when the response omits it, so 0 cannot distinguish a missing id from
     * a real one.
     */
    private int id;
    private String displayName;
    private String userEmail;
    private String userPhone;
    private String roleName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

}
