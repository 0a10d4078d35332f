/*
 * Four-field bean pairing id and userId with a login name and password, each with a plain getter
 * and setter. Values are stored exactly as set, and the two ints read 0 until assigned.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 本地保存的登录账号（表 login：id,userId,loginUserName,passWord）。
 */
public class LoginObject {
    private int id;
    private int userId;//服务器用户id
    private String loginUserName;
    private String passWord;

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

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

}
