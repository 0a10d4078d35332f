/*
 * Builds one shared database helper and one table-access object per table into static fields, then
 * on first run fills the spinner table with option lists from string-array resources and the
 * record-code table with starting numbers. initDB must run before initData, because initData
 * writes through the static dbSpinner and dbRecordCode fields that initDB assigns, and they stay
 * null until then. initData is gated by a boolean "isInit" in SharedPreferences: the seeding runs
 * while that flag reads false, and the flag is set to true only after the last insert. Each
 * spinner row takes its name from one array element and shares a title string, and for most arrays
 * a father-name string, with the other rows from that array. The fields are public and static, so
 * any code can reach the table objects through this class once initDB has run.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.Context;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordCodeEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

/**
 * Has no instance state; every member is static, so the helper and table objects are shared by
 * every caller and live as long as the class stays loaded.
 */
public class DBInitBasicsData {
    /**
     * Assigned in initDB like the public fields, but private, so only code inside this class can
     * reach it.
     */
    private static DBClassIfication mDBClassIfication;
    /**
     * Every table object built in initDB receives this same instance, so they all work over one
     * helper.
     */
    public static DBHelper helper;

    // 创建数据库数据表
    public static DBSpinner dbSpinner; // 表
    /**
     * Like every table field here, this stays null until initDB runs, so reading it earlier gives
     * null.
     */
    public static DBLogin dbLogin; // 表
    public static DBProject dbProject; // 表
    public static DBPoint dbPoint; //表
    /**
     * The type is DBRecordYT even though the field name does not follow the type name the way the
     * neighbouring fields do, so search by type when tracing its use.
     */
    public static DBRecordYT dbRockSoilYT;
    public static DBBzdcRecordYT dbBzdcRecordYT;
    public static DBWallHC dbWallHC;
    public static DBAccessory dbAccessory;
    public static DBRecordHC dbRecordHC;
    public static DBWaterType dbWaterType;
    public static DBRecordSW dbRecordSW; // 表
    public static DBRecordDT dbRecordDT;
    public static DBRecordBG dbRecordBG;
    public static DBRecordQS dbRecordQS;
    public static DBRecordBZ dbRecordBZ;
    public static DBRecordQT dbRecordQT;
    public static DBRecordCode dbRecordCode;

    // 初始化数据库
    public static void initDB(Context context) {
        // The helper is created first because every constructor below takes it. A second call to
        // initDB builds a new helper and replaces every field, while any reference taken earlier
        // still points at the old table object and its old helper.
        helper = new DBHelper(context);

        // Each constructor here takes only the shared helper and none reads another field, so
        // their order among themselves does not matter to this code.
        dbProject = new DBProject(helper);
        dbPoint = new DBPoint(helper);
        dbLogin = new DBLogin(helper);
        dbWallHC = new DBWallHC(helper);
        mDBClassIfication = new DBClassIfication(helper);
        dbRockSoilYT = new DBRecordYT(helper);
        dbBzdcRecordYT = new DBBzdcRecordYT(helper);
        dbAccessory = new DBAccessory(helper);
        dbRecordHC = new DBRecordHC(helper);
        dbWaterType = new DBWaterType(helper);
        dbRecordSW = new DBRecordSW(helper);
        dbRecordDT = new DBRecordDT(helper);
        dbRecordBG = new DBRecordBG(helper);
        dbSpinner = new DBSpinner(helper);
        dbRecordQS = new DBRecordQS(helper);
        dbRecordBZ = new DBRecordBZ(helper);
        dbRecordQT = new DBRecordQT(helper);
        // dbSpinner and dbRecordCode are the two fields initData writes through, so initDB has to
        // have run before initData or the first insert hits a null field.
        dbRecordCode = new DBRecordCode(helper);
    }

    // 初始化一个数据
    public static void initData(Context context) {
        //首先使用sp判断是否为第一次使用app若果是则进行相关的赛数据操作，反之不进行任何操作
        if (!((Boolean) SharedPreferencesUtils.getParam(context, "isInit", false))) {

            // Reached only while the isInit flag reads false. Every block from here to the
            // record-code seeding follows one pattern: read a string array, then insert one
            // SpinnerEntity per element, with that element as the name, a title from a string
            // resource, usually a father name from another string resource, and user id 0. This
            // first block sets no father name.
            String[] ytfls = context.getResources().getStringArray(R.array.ytfl);
            // The loop runs once per element, so an array of length n adds exactly n rows and an
            // empty array adds none; for example, an array of three elements adds three rows that
            // differ only in their name.
            for (int i = 0; i < ytfls.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytfls[i]);
                // The title and father strings are looked up again on every pass, but they come
                // from fixed resource ids, so all rows of one block get the same pair.
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytfl));
                // Every seeded row in every block is written with user id 0.
                spinnerEntity.setDbUserId(0);
                // Rows go in one at a time in array order; nothing here batches them or checks for
                // a row that already exists.
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }


            // From here the ytdm title is stored under many father names (tt, ctt, nxt, ft, fnhc,
            // htznxt, htzft, yn, sst, st, ys), so the title alone does not tell these lists apart;
            // only the pair of title and father name does.
            String[] ytdmtts = context.getResources().getStringArray(R.array.ytdmtt);
            for (int i = 0; i < ytdmtts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmtts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.tt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Same ytdm title as the block above but with father ctt, so these rows differ from
            // the tt rows only in their father name.
            String[] ytdmctts = context.getResources().getStringArray(R.array.ytdmctt);
            for (int i = 0; i < ytdmctts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmctts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ctt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // ytdm title under father nxt.
            String[] ytdmnxts = context.getResources().getStringArray(R.array.ytdmnxt);
            for (int i = 0; i < ytdmnxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmnxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.nxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // ytdm title under father ft.
            String[] ytdmfts = context.getResources().getStringArray(R.array.ytdmft);
            for (int i = 0; i < ytdmfts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmfts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // ytdm title under father fnhc.
            String[] ytdmfnhcs = context.getResources().getStringArray(R.array.ytdmfnhc);
            for (int i = 0; i < ytdmfnhcs.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmfnhcs[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.fnhc));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // ytdm title under father htznxt.
            String[] ytdmhtznxts = context.getResources().getStringArray(R.array.ytdmhtznxt);
            for (int i = 0; i < ytdmhtznxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmhtznxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htznxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // ytdm title under father htzft.
            String[] ytdmhtzfts = context.getResources().getStringArray(R.array.ytdmhtzft);
            for (int i = 0; i < ytdmhtzfts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmhtzfts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htzft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // ytdm title under father yn.
            String[] ytdmyns = context.getResources().getStringArray(R.array.ytdmyn);
            for (int i = 0; i < ytdmyns.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmyns[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.yn));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // ytdm title under father sst.
            String[] ytdmssts = context.getResources().getStringArray(R.array.ytdmsst);
            for (int i = 0; i < ytdmssts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmssts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.sst));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // ytdm title under father st.
            String[] ytdmsts = context.getResources().getStringArray(R.array.ytdmst);
            for (int i = 0; i < ytdmsts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmsts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.st));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Last of the ytdm lists, under father ys; from the next block on both the title and
            // the father resource vary between blocks.
            String[] ytdmyss = context.getResources().getStringArray(R.array.ytdmys);
            for (int i = 0; i < ytdmyss.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ytdmyss[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ytdm));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ys));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // The ctt father name is reused here and in the next three blocks with titles zt,
            // djnd, msd and jyx, so a father name alone does not pick out one list either.
            String[] ztctts = context.getResources().getStringArray(R.array.ztctt);
            for (int i = 0; i < ztctts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ztctts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.zt));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ctt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // djnd title under father ctt.
            String[] djndctts = context.getResources().getStringArray(R.array.djndctt);
            for (int i = 0; i < djndctts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(djndctts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.djnd));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ctt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // msd title under father ctt.
            String[] msdctts = context.getResources().getStringArray(R.array.msdctt);
            for (int i = 0; i < msdctts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(msdctts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.msd));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ctt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // jyx title under father ctt.
            String[] jyxctts = context.getResources().getStringArray(R.array.jyxctt);
            for (int i = 0; i < jyxctts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(jyxctts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.jyx));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ctt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // This block and the next three pair father nxt with titles yse, zt, bhw and jce.
            String[] ysenxts = context.getResources().getStringArray(R.array.ysenxt);
            for (int i = 0; i < ysenxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ysenxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.yse));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.nxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            String[] ztnxts = context.getResources().getStringArray(R.array.ztnxt);
            for (int i = 0; i < ztnxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ztnxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.zt));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.nxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            String[] bhwnxts = context.getResources().getStringArray(R.array.bhwnxt);
            for (int i = 0; i < bhwnxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(bhwnxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.bhw));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.nxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // The title resource here is jce while the array is named jcnxt; the rows land under
            // title jce and father nxt.
            String[] jcnxts = context.getResources().getStringArray(R.array.jcnxt);
            for (int i = 0; i < jcnxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(jcnxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.jce));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.nxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // This block and the next five pair father ft with titles yse, sd, bhw, msd, jce and
            // dzcy.
            String[] yseftas = context.getResources().getStringArray(R.array.yseft);
            for (int i = 0; i < yseftas.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(yseftas[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.yse));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            String[] sdftas = context.getResources().getStringArray(R.array.sdft);
            for (int i = 0; i < sdftas.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(sdftas[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.sd));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            String[] bhwftas = context.getResources().getStringArray(R.array.bhwft);
            for (int i = 0; i < bhwftas.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(bhwftas[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.bhw));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            String[] msdftas = context.getResources().getStringArray(R.array.msdft);
            for (int i = 0; i < msdftas.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(msdftas[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.msd));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // jce title under father ft, read from the jcft array.
            String[] jcftas = context.getResources().getStringArray(R.array.jcft);
            for (int i = 0; i < jcftas.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(jcftas[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.jce));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // The dzcy title also appears later under father yn and once with no father name, so
            // dzcy rows exist under three different father values.
            String[] ftdzcys = context.getResources().getStringArray(R.array.ftdzcy);
            for (int i = 0; i < ftdzcys.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ftdzcys[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.dzcy));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.ft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // The array read is ysefnhc, not the one the variable name suggests; the rows go under
            // title yse and father fnhc.
            String[] yseyns = context.getResources().getStringArray(R.array.ysefnhc);
            for (int i = 0; i < yseyns.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(yseyns[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.yse));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.fnhc));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Array ztfnhc, stored under title zt and father fnhc.
            String[] ztyns = context.getResources().getStringArray(R.array.ztfnhc);
            for (int i = 0; i < ztyns.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ztyns[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.zt));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.fnhc));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Array bhwfnhc, stored under title bhw and father fnhc.
            String[] bhwyns = context.getResources().getStringArray(R.array.bhwfnhc);
            for (int i = 0; i < bhwyns.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(bhwyns[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.bhw));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.fnhc));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }
            // Array ftfchdfnhc1 goes under title ftfchd with father fnhc.
            String[] hyfs1 = context.getResources().getStringArray(R.array.ftfchdfnhc1);
            for (int i = 0; i < hyfs1.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(hyfs1[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ftfchd));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.fnhc));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Array ftfchdfnhc2 goes under a different title, ntfehd, with the same father fnhc,
            // so the two similarly named arrays end up in separate title lists.
            String[] hyfs2 = context.getResources().getStringArray(R.array.ftfchdfnhc2);
            for (int i = 0; i < hyfs2.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(hyfs2[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.ntfehd));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.fnhc));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // This block and the next four pair father htznxt with titles yse, zt, kx, czjl and
            // bhw.
            String[] yseztnxts = context.getResources().getStringArray(R.array.ysehtznxt);
            for (int i = 0; i < yseztnxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(yseztnxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.yse));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htznxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            String[] ztztnxts = context.getResources().getStringArray(R.array.zthtznxt);
            for (int i = 0; i < ztztnxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ztztnxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.zt));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htznxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // kx title under father htznxt; the same title also gets a list under htzft further
            // down.
            String[] kxhtznxts = context.getResources().getStringArray(R.array.kxhtznxt);
            for (int i = 0; i < kxhtznxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(kxhtznxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.kx));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htznxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // czjl title under father htznxt; it too is repeated under htzft.
            String[] czjlhtznxts = context.getResources().getStringArray(R.array.czjlhtznxt);
            for (int i = 0; i < czjlhtznxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(czjlhtznxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.czjl));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htznxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            String[] bhwhtznxts = context.getResources().getStringArray(R.array.bhwhtznxt);
            for (int i = 0; i < bhwhtznxts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(bhwhtznxts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.bhw));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htznxt));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }


            // This block and the next five pair father htzft with titles yse, msd, klzc, kx, czjl
            // and bhw.
            String[] yseyshtzfts = context.getResources().getStringArray(R.array.ysehtzft);
            for (int i = 0; i < yseyshtzfts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(yseyshtzfts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.yse));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htzft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }


            String[] msdhtzfts = context.getResources().getStringArray(R.array.msdhtzft);
            for (int i = 0; i < msdhtzfts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(msdhtzfts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.msd));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htzft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Array klzchtzft, stored under title klzc and father htzft.
            String[] kzchtzfts = context.getResources().getStringArray(R.array.klzchtzft);
            for (int i = 0; i < kzchtzfts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(kzchtzfts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.klzc));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htzft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }
            String[] kxhtzfts = context.getResources().getStringArray(R.array.kxhtzft);
            for (int i = 0; i < kxhtzfts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(kxhtzfts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.kx));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htzft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Array czjlhtzft, stored under title czjl and father htzft.
            String[] czjlhtzgts = context.getResources().getStringArray(R.array.czjlhtzft);
            for (int i = 0; i < czjlhtzgts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(czjlhtzgts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.czjl));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htzft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }
            // bhw title under father htzft; bhw rows now exist under nxt, ft, fnhc, htznxt and
            // htzft, with yn still to come.
            String[] bhwhtzfts = context.getResources().getStringArray(R.array.bhwhtzft);
            for (int i = 0; i < bhwhtzfts.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(bhwhtzfts[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.bhw));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.htzft));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // This block and the next four pair father yn with titles yse, zt, hsl, bhw and dzcy.
            String[] yeseyns = context.getResources().getStringArray(R.array.yseyn);
            for (int i = 0; i < yeseyns.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(yeseyns[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.yse));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.yn));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Array ztyn, stored under title zt and father yn.
            String[] ztztns = context.getResources().getStringArray(R.array.ztyn);
            for (int i = 0; i < ztztns.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(ztztns[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.zt));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.yn));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // hsl title under father yn; this title appears with no other father in this method.
            String[] hslyns = context.getResources().getStringArray(R.array.hslyn);
            for (int i = 0; i < hslyns.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(hslyns[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.hsl));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.yn));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            String[] bhwyya = context.getResources().getStringArray(R.array.bhwyn);
            for (int i = 0; i < bhwyya.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(bhwyya[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.bhw));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.yn));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Array yndzcy, stored under title dzcy and father yn.
            String[] yndzcys = context.getResources().getStringArray(R.array.yndzcy);
            for (int i = 0; i < yndzcys.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(yndzcys[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.dzcy));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.yn));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Like the first block, this one and the next set no father name, so their rows differ
            // from the dzcy rows under ft and yn only by the missing father value.
            String[] dzcys = context.getResources().getStringArray(R.array.dzcy);
            for (int i = 0; i < dzcys.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(dzcys[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.dzcy));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // dznd title with no father name set.
            String[] dznds = context.getResources().getStringArray(R.array.dznd);
            for (int i = 0; i < dznds.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(dznds[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.dznd));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // Array waterType, stored under title lx and father swjl.
            String[] waterType = context.getResources().getStringArray(R.array.waterType);
            for (int i = 0; i < waterType.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(waterType[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.lx));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.swjl));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }
            // This block and the next two share father qtjl with titles zldj, qygjff and synr.
            String[] zldjs = context.getResources().getStringArray(R.array.zldj);
            for (int i = 0; i < zldjs.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(zldjs[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.zldj));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.qtjl));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // qygjff title under father qtjl.
            String[] qygjffs = context.getResources().getStringArray(R.array.qygjff);
            for (int i = 0; i < qygjffs.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(qygjffs[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.qygjff));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.qtjl));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }
            // Last spinner block: synr title under father qtjl; record-code seeding follows.
            String[] synrs = context.getResources().getStringArray(R.array.synr);
            for (int i = 0; i < synrs.length; i++) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(synrs[i]);
                spinnerEntity.setDbSpinnerTitle(context.getResources().getString(R.string.synr));
                spinnerEntity.setDbFatherName(context.getResources().getString(R.string.qtjl));
                spinnerEntity.setDbUserId(0);
                dbSpinner.addSpinnerEntity(spinnerEntity);
            }

            // 初始化编号库
            String[] dialogItem = context.getResources().getStringArray(R.array.dialog_item_name);
            // Seeds the record-code table: one DBRecordCodeEntity per element of dialog_item_name,
            // each starting at code number 1. Names are not checked against existing rows or
            // against the next array here, so a name that appears in both arrays is added twice by
            // this code.
            for (int i = 0; i < dialogItem.length; i++) {
                DBRecordCodeEntity dbRecordCodeEntity = new DBRecordCodeEntity();
                dbRecordCodeEntity.setRecordTypeName(dialogItem[i]);
                // Every type starts at 1; for example, if dialog_item_name has four elements, four
                // entries are added, each with code number 1.
                dbRecordCodeEntity.setRecordCodeNumber(1);
                dbRecordCode.addRecordCodeNumber(dbRecordCodeEntity);
            }
            // A second array, recordType, seeded the same way, with each entry also starting at 1.
            String[] recordTypes = context.getResources().getStringArray(R.array.recordType);
            for (int i = 0; i < recordTypes.length; i++) {
                DBRecordCodeEntity dbRecordCodeEntity = new DBRecordCodeEntity();
                dbRecordCodeEntity.setRecordTypeName(recordTypes[i]);
                dbRecordCodeEntity.setRecordCodeNumber(1);
                dbRecordCode.addRecordCodeNumber(dbRecordCodeEntity);
            }
            // The flag is written only after every insert above has returned, so if any insert
            // throws, the flag stays false and the next call runs every block again from the
            // start, adding the rows already written a second time.
            SharedPreferencesUtils.setParam(context, "isInit", true);
        }
    }

}
