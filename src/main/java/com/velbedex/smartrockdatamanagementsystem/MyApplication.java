/*
 * Runs once when the application process starts: it sets up the database first, then loads the
 * base data into it.
 */
package com.velbedex.smartrockdatamanagementsystem;

import android.app.Application;

import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;

/**
 * 应用启动时初始化数据库和基础数据
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DBInitBasicsData.initDB(this);
        DBInitBasicsData.initData(this);
    }
}
