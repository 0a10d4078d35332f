/*
 * Stores and checks login credentials in the login table through DBHelper. addUser and updateUser
 * save each password as a salted PBKDF2 hash in the form salt:hash. getUser reads a row by login
 * name, and login rebuilds the hash with the stored salt before matching name and password in SQL.
 * Each public method reopens the shared db field from the helper at its start.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.velbedex.smartrockdatamanagementsystem.entity.LoginObject;

import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DBLogin {
    private DBHelper helper;
    private SQLiteDatabase db;

    public DBLogin(DBHelper helper) {
        this.helper = helper;
    }

    public DBLogin(DBHelper helper, Context context) {
        // A null helper is replaced by a new DBHelper built from the context, so the context is
        // only used in that case.
        this.helper = (helper == null ? new DBHelper(context) : helper);
    }

    /**
     * 添加登录用户信息
     */
    public void addUser(LoginObject loginObject) {
        db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("userId", loginObject.getUserId());
        cv.put("loginUserName", loginObject.getLoginUserName());
        // A fresh salt per insert means two users with the same password store different strings.
        cv.put("passWord", hash(loginObject.getPassWord(), newSalt()));
        db.insert(DBHelper.TABLE_NAME_LOGIN, null, cv);
        db.close();
    }

    /**
     * 根据name获取用户对象
     */
    public LoginObject getUser(String name) {
        LoginObject loginObject = null;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_LOGIN, new String[]{"id", "userId", "loginUserName", "passWord"},
                "loginUserName=?", new String[]{name}, null, null, null, null);
        // Only the first matching row is read; when no row matches, null is returned.
        if (cursor != null && cursor.moveToFirst()) {
            loginObject = new LoginObject();
            loginObject.setId(cursor.getInt(0));
            loginObject.setUserId(cursor.getInt(1));
            loginObject.setLoginUserName(cursor.getString(2));
            loginObject.setPassWord(cursor.getString(3));
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return loginObject;
    }

    /**
     * 根据用户名和密码获取用户对象，不匹配时返回null
     */
    public LoginObject login(String name, String passWord) {
        LoginObject loginObject = null;
        LoginObject stored = getUser(name);
        // 密码存为 盐:散列；旧版本存的明文照旧比对
        if (stored != null && stored.getPassWord().indexOf(':') >= 0) {
            // Only the salt before the colon is reused, so the rehashed input equals the stored
            // string exactly when the password is right, and the SQL can compare plain strings.
            passWord = hash(passWord, stored.getPassWord().split(":")[0]);
        }
        db = helper.getReadableDatabase();
        String sql = "select id,userId,loginUserName,passWord from " + DBHelper.TABLE_NAME_LOGIN + " where loginUserName=? and passWord=?";
        String[] args = new String[]{name, passWord};
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor != null && cursor.moveToFirst()) {
            loginObject = new LoginObject();
            loginObject.setId(cursor.getInt(0));
            loginObject.setUserId(cursor.getInt(1));
            loginObject.setLoginUserName(cursor.getString(2));
            loginObject.setPassWord(cursor.getString(3));
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return loginObject;
    }

    /**
     * 根据userId修改登录用户名和密码
     */
    public int updateUser(LoginObject loginObject) {
        db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("loginUserName", loginObject.getLoginUserName());
        // A new salt is drawn on every update, so the stored string changes even when the password
        // stays the same; the result counts the rows whose userId matched.
        cv.put("passWord", hash(loginObject.getPassWord(), newSalt()));
        int i = db.update(DBHelper.TABLE_NAME_LOGIN, cv, "userId=?", new String[]{String.valueOf(loginObject.getUserId())});
        return i;
    }

    /**
     * 密码加盐散列，存为 盐:散列
     */
    private static String hash(String passWord, String salt) {
        try {
            // 10000 iterations and a 256-bit key give 32 bytes, which Base64 turns into 44
            // characters; with the 24-character salt and the colon, the stored value is 69
            // characters.
            PBEKeySpec spec = new PBEKeySpec(passWord.toCharArray(), salt.getBytes("UTF-8"), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return salt + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked exceptions from text encoding or key derivation are wrapped, so callers need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String newSalt() {
        // 16 random bytes encode to 24 Base64 characters, and the Base64 alphabet has no colon, so
        // the split in login gets back the whole salt.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP);
    }
}
