/*
 * Defines the app's local SQLite schema as an SQLiteOpenHelper subclass that names one database
 * file at version 1 and, on first open, runs a create-table statement for every table-name field.
 * The table-name fields are public and static, so callers can refer to tables through them, and
 * the column lists in onCreate set the shape those callers must match. The constructor creates
 * nothing. SQLiteOpenHelper opens the file lazily and calls onCreate only when the file does not
 * exist yet. onUpgrade is empty, so raising the version number runs no schema work at all.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库表保存
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Log tag string; neither the schema nor the open path depends on its value.
     */
    private static final String TAG = "DBHelper";

    /**
     * Passed to SQLiteOpenHelper as the file name with no extension added, so the file sits in the
     * app's databases directory under exactly this name. Changing it makes the app open a new,
     * empty file, on which onCreate runs again, while the old file is left as it was.
     */
    private static final String DB_NAME = "project_native_data";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A new file gets onCreate
     * and is stamped 1. A higher value here on an existing file calls onUpgrade, which does
     * nothing, so columns added to onCreate never reach that file. A lower value calls
     * onDowngrade, whose default throws.
     */
    private static final int DB_VERSION = 1;

    /**
     * Table-name fields are public, static and not final, and onCreate splices their current
     * values into each statement. Whatever value a field holds when the file is first created
     * decides the table that gets built, and later queries must use that same value. Each of these
     * fields names exactly one table created in onCreate.
     */
    public static String TABLE_NAME_LOGIN = "login";
    /**
     * The project table spells its upload-marker column isUpdata, while point and record_qt spell
     * theirs isUpdate. A query that works on one table can therefore fail with "no such column" on
     * another.
     */
    public static String TABLE_NAME_PROJECT = "project";
    /**
     * point keeps its own pointId, projectId and projectCode next to the row id. Nothing in the
     * schema ties projectId or projectCode to a row of the project table.
     */
    public static String TABLE_NAME_POINT = "point";
    /**
     * record_hc carries wallId, drillId and poreId plus matching wallName, drillName and poreName
     * text columns. No statement in onCreate declares a foreign key, so SQLite never checks that
     * these ids exist in wall_hc, drill_hc or pore_hc. Deleting a row there leaves record_hc rows
     * holding the old id.
     */
    public static String TABLE_NAME_RECORD_HC = "record_hc";
    /**
     * record_sw holds nativePointId and pointId as two independent integer columns. Nothing keeps
     * them equal, so the rows a query sees depend on which of the two it filters by.
     */
    public static String TABLE_NAME_RECORD_SW = "record_sw";
    /**
     * record_qt names its depth columns deepStart and deepEnd and stores them as text, whereas
     * record_hc uses startDeep and endDeep typed FLOAT. Code shared between these tables cannot
     * reuse one column list.
     */
    public static String TABLE_NAME_RECORD_QT = "record_qt";
    /**
     * wall_hc, pore_hc and drill_hc share one three-column shape: an autoincrement id, a text
     * userId and a text name. None has a unique constraint, so inserting the same name twice for
     * one userId gives two rows.
     */
    public static String TABLE_NAME_WALL_HC = "wall_hc";
    public static String TABLE_NAME_PORE_HC = "pore_hc";
    public static String TABLE_NAME_DRILL_HC = "drill_hc";
    /**
     * The value is used as it stands. The table keeps name, type, template and largeClassName per
     * userId. type is text here but integer in accessory and check_record, so the same literal may
     * be stored as a string in one table and a number in another.
     */
    public static String TABLE_NAME_CLASS_IFICATION = "class_ification";
    /**
     * rock_soil_yl stores most attributes as pairs of a value column and a Name column, such as
     * colour/colourName and age/ageName. The schema never derives one half of a pair from the
     * other, so a pair is only consistent if the writing code fills both.
     */
    public static String TABLE_NAME_CLASS_ROCK_SOIL_YL = "rock_soil_yl";
    /**
     * move_dt types startDeep and endDeep as FLOAT(4,2), like record_hc, so they get REAL
     * affinity. The depth columns of rock_soil_yl are text instead.
     */
    public static String TABLE_NAME_MOVE_DT = "move_dt";
    /**
     * The field name and the created table name differ: the table is spt_dt. SQL elsewhere has to
     * use this value rather than a name pieced together from the field.
     */
    public static String TABLE_NAME_SPT_BG = "spt_dt";
    /**
     * bzdc_rock_soil_yl has the same column list as rock_soil_yl except at the tail: it lacks
     * levelCode and adds projectId and projectCode.
     */
    public static String TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL = "bzdc_rock_soil_yl";
    /**
     * intake_qs stores mode beside modeName and keeps deep as text. A numeric depth filter on it
     * therefore needs a CAST, as with other text depths.
     */
    public static String TABLE_NAME_INTAKE_QS = "intake_qs";
    /**
     * accessory links to another row only through the plain integers fatherType, fatherId and
     * point, with no constraint. SQLite accepts any values there and removes nothing from this
     * table when the row it refers to is deleted.
     */
    public static String TABLE_NAME_ACCESSOTY = "accessory";
    /**
     * record_code holds codeNumber per userId and recordTypeName with no unique constraint. Two
     * rows for the same pair can coexist, and a reader must decide which one counts.
     */
    public static String TABLE_NAME_RECORD_CODE = "record_code";
    /**
     * spinner_classify carries fatherId and fatherName beside name and spinnerTitle. Like every
     * table here, it has no foreign key, so a fatherId may name a row that no longer exists.
     */
    public static String TABLE_NAME_SPINNERLASSIFY = "spinner_classify";
    /**
     * remarks_bz repeats the recordId, pointId, offset, userId, coordinate, isUpdata,
     * recordCodeNumber, time and deleteFlag columns of the other record-style tables, but keeps
     * only a text description as its own content.
     */
    public static String TABLE_NAME_REMARKS_BZ = "remarks_bz";
    //断点续传
    public static String TABLE_BREAKPOINTCONNECT = "filedownlog";
    /*检测编号表*/
    public static String TABLE_DETECTIONNUMBER = "detection_number";
    /*测定物理性质表*/
    public static String TABLE_CHECK_RECORD = "check_record";
    /*气体安定性*/
    public static String TABLE_TITRATION = "titration";
    /*液限与塑限（滴锥法*/
    public static String TABLE_UNTIRTATION = "untitration";
    /*土的颗粒密度检测*/
    public static String TABLE_SOILSAMPLE = "soilsample";
    /*岩石质量（块状）*/
    public static String TABLE_ROCKSAMPLE = "rocksample";
    /*岩石颗粒密度检测*/
    public static String TABLE_GRANULE = "granule";
    /*土的含水率试验*/
    public static String TABLE_WATERRATIO = "water_ratio";
    /*密度的计算*/
    public static String TABLE_DENSITY = "density";
    /* 含水率检测（酒精燃烧法）*/
    public static String TABLE_JXWATERRATIO = "jx_water_ratio";


    /**
     * Only stores the name, a null cursor factory (so SQLite's default is used) and the version.
     * The file is opened, and onCreate or onUpgrade run, on the first getWritableDatabase or
     * getReadableDatabase call, so schema errors surface there rather than here.
     */
    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 创建表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {




        // SQLiteOpenHelper runs onCreate inside one transaction and stamps the version only after
        // it returns. If any statement below throws, every table created so far is rolled back and
        // onCreate runs again on the next open. "create table if not exists" leaves an existing
        // table of the same name untouched, with its old columns, instead of replacing it.
        db.execSQL("create table if not exists " + TABLE_NAME_LOGIN + "(id integer primary key autoincrement," +
                "userId text," +
                "loginUserName text," +
                "passWord text)");

        // "id integer primary key autoincrement" makes id an alias of the rowid and, through
        // sqlite_sequence, never reuses a value. For example, after rows 1 to 5 are inserted and
        // row 5 is deleted, the next insert gets 6. projectId is a separate column, so it and id
        // are unrelated numbers.
        db.execSQL("create table if not exists " + TABLE_NAME_PROJECT + "(id integer primary key autoincrement," +
                "userId integer," +
                "projectId integer," +
                "projectCode text," +
                "projectName text," +
                "principal text," +
                "company text," +
                "owner text," +
                "address text," +
                "isUpdata integer," +
                "deleteFlag integer," +
                "startTime text," +
                "endTime text," +
                "description text," +
                "code text)");

        // height, longitude, latitude, surfaceElevation and depthOfWater are text columns, so
        // SQLite keeps them as strings. ORDER BY height puts '10.5' before '9.0', and a numeric
        // range test needs CAST(height AS REAL).
        db.execSQL("create table if not exists " + TABLE_NAME_POINT + "(id integer primary key autoincrement," +
                "userId integer," +
                "projectId integer," +
                "projectCode text," +
                "pointId integer," +
                "pointCode text," +
                "pointType text," +
                "height text," +
                "saveTime text," +
                "longitude text," +
                "latitude text," +
                "recorder text," +
                "address text," +
                "captain text," +
                "isUpdate integer," +
                "accDirName text," +
                "deleteFlag integer," +
                "updateTime text," +
                "surfaceElevation text," +
                "depthOfWater text," +
                "zjxh text," +
                "zjbh text" +
                ")");

        // SQLite gives FLOAT(4,2) REAL affinity and ignores the (4,2), so nothing is rounded or
        // range-checked: 123.456 is stored unchanged. Because the type is numeric, ORDER BY
        // startDeep puts 9.5 before 10.25, the reverse of the text ordering in tables that keep
        // depths as text.
        db.execSQL("create table if not exists " + TABLE_NAME_RECORD_HC + "(id integer primary key autoincrement," +
                "userId integer," +
                "pointId integer," +
                "recordId integer," +
                "startDeep FLOAT(4,2)," +
                "endDeep FLOAT(4,2)," +
                "wallId integer," +
                "drillId integer," +
                "poreId integer," +
                "longitude text," +
                "latitude text," +
                "recordCode text," +
                "isUpdata integer," +
                "wallName text," +
                "drillName text," +
                "poreName text," +
                "offset text," +
                "recordCodeNumber integer," +
                "saveTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "description text," +
                "coreLength text," +
                "coreLengthLargerThan10cm text)");

        // SQLite has no date type, so startTime, stableTime, saveTime and updateTime are plain
        // strings. Sorting or comparing them as times only works if every writer uses one
        // zero-padded, year-first format. The water-level columns are text too and need a CAST for
        // arithmetic.
        db.execSQL("create table if not exists " + TABLE_NAME_RECORD_SW + "(id integer primary key autoincrement," +
                "userId integer," +
                "nativePointId integer," +
                "pointId integer," +
                "recordId integer," +
                "recordCode text," +
                "typeName text," +
                "startTime text," +
                "stableWaterLevel text," +
                "stableTime text," +
                "offsetDistance text," +
                "longitude text," +
                "latitude text," +
                "startWaterLevel text," +
                "isUpdata integer," +
                "description text," +
                "saveTime text," +
                "recordType integer," +
                "recordCodeNumber integer," +
                "deleteFlag integer," +
                "updateTime text," +
                "levelNo integer)");

        // Integer-affinity columns such as recordType, recordCodeNumber and deleteFlag convert a
        // well-formed numeric string on insert, so '3' is stored as 3. A string such as '3a' stays
        // text, and an equality test against 3 will not match it.
        db.execSQL("create table if not exists " + TABLE_NAME_RECORD_QT + "(id integer primary key autoincrement," +
                "userId integer," +
                "nativePointId integer," +
                "pointId integer," +
                "recordId integer," +
                "deepStart text," +
                "deepEnd text," +
                "qualityLevel text," +
                "qygjff text," +
                "experimentContent text," +
                "recordCode text," +
                "offsetDistance text," +
                "longitude text," +
                "latitude text," +
                "description text," +
                "isUpdate integer," +
                "saveTime text," +
                "recordType integer," +
                "recordCodeNumber integer," +
                "deleteFlag integer," +
                "updateTime text)");

 /*附件*/
        db.execSQL("create table if not exists " + TABLE_NAME_ACCESSOTY + "(id integer primary key autoincrement," +
                "fatherType integer," +
                "fatherId integer," +
                "accessoryId integer," +
                "storePath text," +
                "thumbnailPath text," +
                "type integer," +
                "name text," +
                "photographerType integer," +
                "createTime text," +
                "isUpdata integer," +
                "isSave integer," +
                "userId integer," +
                "deleteFlag integer," +
                "point integer," +
                "appRid integer)");

 /*岩芯柱状图-岩性*/
        db.execSQL("create table if not exists " + TABLE_NAME_WALL_HC + "(id integer primary key autoincrement," +
                "userId text," +
                "name text)");

 /*岩芯柱状图-孔隙发育程度*/
        db.execSQL("create table if not exists " + TABLE_NAME_PORE_HC + "(id integer primary key autoincrement," +
                "userId text," +
                "name text)");

 /*岩芯柱状图-钻进速度*/
        db.execSQL("create table if not exists " + TABLE_NAME_DRILL_HC + "(id integer primary key autoincrement," +
                "userId text," +
                "name text)");

 /*分类*/
        db.execSQL("create table if not exists " + TABLE_NAME_CLASS_IFICATION + "(id integer primary key autoincrement," +
                "userId integer," +
                "name text," +
                "type text," +
                "template integer," +
                "largeClassName text)");

        /*分类*/
        db.execSQL("create table if not exists " + TABLE_NAME_CLASS_ROCK_SOIL_YL + "(id integer primary key autoincrement," +
                "code text," +
                "type text," +
                "typeName text," +
                "rs text," +
                "rsname text," +
                "colour text," +
                "colourName text," +
                "density text," +
                "densityName text," +
                "particles text," +
                "particlesName text," +
                "pore text," +
                "poreName text," +
                "vertical text," +
                "verticalName text," +
                "contains text," +
                "containsName text," +
                "causes text," +
                "causesName text," +
                "age text," +
                "ageName text," +
                "djnd text," +
                "djndName text," +
                "zycf text," +
                "zycfName text," +
                "cycf text," +
                "cycfName text," +
                "jyx text," +
                "jyxName text," +
                "point integer," +
                "offset text," +
                "userId integer," +
                "startDeep text," +
                "endDeep text," +
                "description text," +
                "longitude text," +
                "latitude text," +
                "isUpdata integer," +
                "recordId integer," +
                "template integer," +
                "isTemplate integer," +
                "recordYTType integer," +
                "zt text," +
                "ztName text," +
                "hsl text," +
                "hslName text," +
                "jc text," +
                "jcName text," +
                "sd text," +
                "sdName text," +
                "ftfchd text," +
                "ftfchdName text," +
                "ntfehd text," +
                "ntfehdName text," +
                "jycd text," +
                "jycdName text," +
                "wzcd text," +
                "wzcdName text," +
                "jbzldj text," +
                "jbzldjName text," +
                "fhcd text," +
                "fhcdName text," +
                "kwx text," +
                "kwxName text," +
                "jglx text," +
                "jglxName text," +
                "kwzc text," +
                "kwzcName text," +
                "kljp text," +
                "kljpName text," +
                "klxz text," +
                "klxzName text," +
                "saveTime text," +
                "recordType integer," +
                "klpl text," +
                "klplName text," +
                "ybljx text," +
                "ybljxName text," +
                "ybljd text," +
                "ybljdName text," +
                "jdljx text," +
                "jdljxName text," +
                "jdljd text," +
                "jdljdName text," +
                "zdlj text," +
                "zdljName text," +
                "mycf text," +
                "mycfName text," +
                "ctw text," +
                "ctwName text," +
                "recordCodeNumber integer," +
                "deleteFlag integer," +
                "updateTime text," +
                "levelCode text)");


        // Built from the same column list as rock_soil_yl apart from the tail. Copying rows from
        // that table with INSERT ... SELECT * fails on the column count, so columns must be named
        // and levelCode, projectId and projectCode handled explicitly.
        db.execSQL("create table if not exists " + TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL + "(id integer primary key autoincrement," +
                "code text," +
                "type text," +
                "typeName text," +
                "rs text," +
                "rsname text," +
                "colour text," +
                "colourName text," +
                "density text," +
                "densityName text," +
                "particles text," +
                "particlesName text," +
                "pore text," +
                "poreName text," +
                "vertical text," +
                "verticalName text," +
                "contains text," +
                "containsName text," +
                "causes text," +
                "causesName text," +
                "age text," +
                "ageName text," +
                "djnd text," +
                "djndName text," +
                "zycf text," +
                "zycfName text," +
                "cycf text," +
                "cycfName text," +
                "jyx text," +
                "jyxName text," +
                "point integer," +
                "offset text," +
                "userId integer," +
                "startDeep text," +
                "endDeep text," +
                "description text," +
                "longitude text," +
                "latitude text," +
                "isUpdata integer," +
                "recordId integer," +
                "template integer," +
                "isTemplate integer," +
                "recordYTType integer," +
                "zt text," +
                "ztName text," +
                "hsl text," +
                "hslName text," +
                "jc text," +
                "jcName text," +
                "sd text," +
                "sdName text," +
                "ftfchd text," +
                "ftfchdName text," +
                "ntfehd text," +
                "ntfehdName text," +
                "jycd text," +
                "jycdName text," +
                "wzcd text," +
                "wzcdName text," +
                "jbzldj text," +
                "jbzldjName text," +
                "fhcd text," +
                "fhcdName text," +
                "kwx text," +
                "kwxName text," +
                "jglx text," +
                "jglxName text," +
                "kwzc text," +
                "kwzcName text," +
                "kljp text," +
                "kljpName text," +
                "klxz text," +
                "klxzName text," +
                "saveTime text," +
                "recordType integer," +
                "klpl text," +
                "klplName text," +
                "ybljx text," +
                "ybljxName text," +
                "ybljd text," +
                "ybljdName text," +
                "jdljx text," +
                "jdljxName text," +
                "jdljd text," +
                "jdljdName text," +
                "zdlj text," +
                "zdljName text," +
                "mycf text," +
                "mycfName text," +
                "ctw text," +
                "ctwName text," +
                "recordCodeNumber integer," +
                "deleteFlag integer," +
                "updateTime text," +
                "projectId integer," +
                "projectCode text)");


        /*岩芯柱状图-标点*/
        db.execSQL("create table if not exists " + TABLE_NAME_MOVE_DT + "(id integer primary key autoincrement," +
                "code text," +
                "type text," +
                "typeName text," +
                "length text," +
                "number text," +
                "pointId integer," +
                "offset text," +
                "userId integer," +
                "startDeep FLOAT(4,2)," +
                "endDeep FLOAT(4,2)," +
                "longitude text," +
                "latitude text," +
                "isUpdata integer," +
                "recordId integer," +
                "recordCodeNumber integer," +
                "saveTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "description text)");

        // Holds four Start/End/Num triples (prepare, first, second, three) plus an unprefixed
        // start/end/num triple, all as text. The database computes none of them from the others,
        // so any total in num is whatever the writer stored.
        db.execSQL("create table if not exists " + TABLE_NAME_SPT_BG + "(id integer primary key autoincrement," +
                "code text," +
                "recordId integer," +
                "length text," +
                "prepareStart text," +
                "prepareEnd text," +
                "prepareNum text," +
                "firstStart text," +
                "firstEnd text," +
                "firstNum text," +
                "secondStart text," +
                "secondEnd text," +
                "secondNum text," +
                "threeStart text," +
                "threeEnd text," +
                "threeNum text," +
                "start text," +
                "end text," +
                "num text," +
                "offset text," +
                "userId integer," +
                "longitude text," +
                "latitude text," +
                "isUpdata integer," +
                "pointId integer," +
                "recordCodeNumber integer," +
                "saveTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "description text)");
        // intake_qs follows the same record pattern as remarks_bz and spt_dt: recordId, pointId,
        // offset, userId, coordinates, isUpdata, recordCodeNumber, saveTime, updateTime and
        // deleteFlag. Its own content is code, mode, modeName and deep.
        db.execSQL("create table if not exists " + TABLE_NAME_INTAKE_QS + "" +
                "(id integer primary key autoincrement," +
                "code text," +
                "recordId integer," +
                "mode text," +
                "modeName text," +
                "deep text," +
                "pointId integer," +
                "offset text," +
                "userId integer," +
                "longitude text," +
                "latitude text," +
                "isUpdata integer," +
                "recordCodeNumber integer," +
                "saveTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "description text)");

 /*孔编号的记录*/
        db.execSQL("create table if not exists " + TABLE_NAME_RECORD_CODE + "(id integer primary key autoincrement," +
                "userId integer," +
                "recordTypeName text," +
                "codeNumber integer)");

 /*分类*/
        db.execSQL("create table if not exists " + TABLE_NAME_SPINNERLASSIFY + "(id integer primary key autoincrement," +
                "userId integer," +
                "name text," +
                "spinnerTitle text," +
                "fatherId integer," +
                "fatherName text)");
 /*岩芯柱状图-备注*/
        db.execSQL("create table if not exists " + TABLE_NAME_REMARKS_BZ + "(id integer primary key autoincrement," +
                "code text," +
                "recordId integer," +
                "description text," +
                "pointId integer," +
                "offset text," +
                "userId integer," +
                "longitude text," +
                "latitude text," +
                "isUpdata integer," +
                "recordCodeNumber integer," +
                "saveTime text," +
                "updateTime text," +
                "deleteFlag integer)");
        //文件断点续传
        db.execSQL("create table if not exists " + TABLE_BREAKPOINTCONNECT + "(id integer primary key autoincrement," +
                "userId integer," +
                "threadid integer," +
                "downlength integer," +
                "downpath text)");
        /*检测编号表*/
        db.execSQL("create table if not exists " + TABLE_DETECTIONNUMBER + "(id integer primary key autoincrement," +
                "detectionNumber text," +
                "projectCode text," +
                "projectName text," +
                "sampleInspectionDate text," +
                "requestedCompletionDate text," +
                "userId text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer)");
        /*测定物理性质表*/
        db.execSQL("create table if not exists " + TABLE_CHECK_RECORD + "(id integer primary key autoincrement," +
                "type integer," +
                "checkCode text," +
                "sybh text," +
                "syrq text," +
                "point text," +
                "qysd text," +
                "qysdjs text," +
                "syr text," +
                "jlr integer," +
                "jlrName text," +
                "jdr integer," +
                "jdrName text," +
                "yqsyqzt text," +
                "yqsyhzt text," +
                "checkStatus integer," +
                "checkReason text," +
                "jgfx text," +
                "syhj text," +
                "syms text," +
                "projectName text," +
                "projectCode text," +
                "snwd text," +
                "snsd text," +
                "ys text," +
                "lx text," +
                "tmd text," +
                "userId text," +
                "qtl text," +
                "jsl text," +
                "hsl text," +
                "zsxs text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer)");
        /*气体安定性*/
        db.execSQL("create table if not exists " + TABLE_TITRATION + "(id integer primary key autoincrement," +
                "waterCheckId integer," +
                "appWaterCheckId integer," +
                "type integer," +
                "qytj1 text," +
                "qytj2 text," +
                "sjndmc text," +
                "sjnd text," +
                "cd1 text," +
                "cd2 text," +
                "zd1 text," +
                "zd2 text," +
                "kbz1 text," +
                "kbz2 text," +
                "xhl1 text," +
                "xhl2 text," +
                "jsxs text," +
                "lzhl1 text," +
                "lzhl2 text," +
                "pjlzhl text," +
                "syyj1 text," +
                "syyj2 text," +
                "yqbh text," +
                "userId text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer)");

        /*液限与塑限（碟式法）*/
        db.execSQL("create table if not exists " + TABLE_UNTIRTATION + "(id integer primary key autoincrement," +
                "waterCheckId integer," +
                "appWaterCheckId integer," +
                "type integer," +
                "qytj text," +
                "jzqxjja text," +
                "jzqxjjb1 text," +
                "jzqxjjb2 text," +
                "dcrycz1 text," +
                "dcrycz2 text," +
                "kbz text," +
                "jsgs text," +
                "pjlzhl text," +
                "syyj text," +
                "yqbh text," +
                "userId text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer)");
        /*土的颗粒密度检测*/
        db.execSQL("create table if not exists " + TABLE_SOILSAMPLE + "" +
                "(id integer primary key autoincrement," +
                "checkId integer," +
                "checkCode text," +
                "appCheckId integer," +
                "jlr integer," +
                "jlrName text," +
                "syrq text," +
                "hj text," +
                "tl text," +
                "ys text," +
                "zt text," +
                "jycd text," +
                "zw text," +
                "qw text," +
                "yzcd text," +
                "sybh text," +
                "zkh text," +
                "qysd text," +
                "yplb text," +
                "syyj text," +
                "jdrName text," +
                "jdr integer," +
                "checkStatus integer," +
                "checkReason text," +
                "snwd text," +
                "snsd text," +
                "userId text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer," +
                "type integer," +
                "qysdjs text)");

        /*岩石质量（块状）*/
        db.execSQL("create table if not exists " + TABLE_ROCKSAMPLE + "" +
                "(id integer primary key autoincrement," +
                "checkId integer," +
                "checkCode text," +
                "appCheckId integer," +
                "yqbh text," +
                "yqmc text," +
                "gg text," +
                "syyj text," +
                "cjb text," +
                "syhj text," +
                "syrq text," +
                "ys text," +
                "mcdj text," +
                "syyl text," +
                "gjkyqd text," +
                "syyl2 text," +
                "gjkyqd2 text," +
                "syyl3 text," +
                "gjkyqd3 text," +
                "gjkyqdpjz text," +
                "sm text," +
                "syr text," +
                "jlr integer," +
                "jdr integer," +
                "sybh text," +
                "zkh text," +
                "qysd text," +
                "yplb text," +
                "jlrName text," +
                "jdrName text," +
                "kyzt text," +
                "kyzt2 text," +
                "kyzt3 text," +
                "snwd text," +
                "snsd text," +
                "kypjzlx text," +
                "checkStatus integer," +
                "checkReason text," +
                "type integer," +
                "userId text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer," +
                "qysdjs text)");

        /*岩石颗粒密度检测*/
        db.execSQL("create table if not exists " + TABLE_GRANULE + "" +
                "(id integer primary key autoincrement," +
                "checkId integer," +
                "appCheckId integer," +
                "checkCode text," +
                "qysd text," +
                "zkh text," +
                "sybh text," +
                "syhj text," +
                "yqbh text," +
                "yqsyqzt text," +
                "yqsyhzt text," +
                "fxtz text," +
                "sh text," +
                "zl1 text," +
                "zl2 text," +
                "zl3 text," +
                "zl4 text," +
                "zl5 text," +
                "zl6 text," +
                "zl7 text," +
                "zl8 text," +
                "zl9 text," +
                "zl10 text," +
                "zl11 integer," +
                "zl12 integer," +
                "syr text," +
                "syrq text," +
                "syyj text," +
                "jlr integer," +
                "jlrName text," +
                "jdrName text," +
                "jdr integer," +
                "checkStatus integer," +
                "checkReason text," +
                "type integer," +
                "snwd text," +
                "snsd text," +
                "userId text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer," +
                "qysdjs text," +
                "klxz text)");


        /*土的含水率*/
        db.execSQL("create table if not exists " + TABLE_WATERRATIO + "" +
                "(id integer primary key autoincrement," +
                "checkId integer," +
                "appCheckId integer," +
                "sybh text," +
                "yqbh text," +
                "yqsyqzt integer," +
                "yqsyhzt integer," +
                "hxwd text," +
                "syr text," +
                "jlr integer," +
                "jlrName text," +
                "jdr integer," +
                "jdrName text," +
                "companyId integer," +
                "syrq text," +
                "hj text," +
                "hh1 text," +
                "hh2 text," +
                "stzl1 text," +
                "stzl2 text," +
                "gtzl1 text," +
                "gtzl2 text," +
                "hsl1 text," +
                "hsl2 text," +
                "pjhsl text," +
                "bz1 text," +
                "bz2 text," +
                "bznr text," +
                "checkStatus integer," +
                "checkReason text," +
                "snwd text," +
                "snsd text," +
                "type integer," +
                "userId text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer)");

        /*密度*/
        db.execSQL("create table if not exists " + TABLE_DENSITY + "" +
                "(id integer primary key autoincrement," +
                "checkId integer," +
                "appCheckId integer," +
                "companyId integer," +
                "sybh text," +
                "yqbh text," +
                "yqsyqzt integer," +
                "yqsyhzt integer," +
                "syr text," +
                "jlr integer," +
                "jlrName text," +
                "jdr integer," +
                "jdrName text," +
                "syrq text," +
                "hj text," +
                "hdzl text," +
                "hdtj text," +
                "stz1 text," +
                "stz2 text," +
                "stz3 text," +
                "stz4 text," +
                "stz5 text," +
                "smd1 text," +
                "smd2 text," +
                "smd3 text," +
                "smd4 text," +
                "smd5 text," +
                "pjsmd text," +
                "bz1 text," +
                "bz2 text," +
                "bz3 text," +
                "bz4 text," +
                "bz5 text," +
                "bznr text," +
                "checkStatus integer," +
                "checkReason text," +
                "snwd text," +
                "snsd text," +
                "type integer," +
                "userId text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer)");
        /*含水率检测（酒精燃烧法）*/
        db.execSQL("create table if not exists " + TABLE_JXWATERRATIO + "" +
                "(id integer primary key autoincrement," +
                "checkId integer," +
                "appCheckId integer," +
                "companyId integer," +
                "sybh text," +
                "yqbh text," +
                "yqsyqzt integer," +
                "yqsyhzt integer," +
                "hxwd text," +
                "syr text," +
                "jlr integer," +
                "jlrName text," +
                "jdr integer," +
                "jdrName text," +
                "hj text," +
                "syrq text," +
                "yzxcsddyd1 text," +
                "yzxcsddyd2 text," +
                "yzxcsdded1 text," +
                "yzxcsdded2 text," +
                "yzxcsddsd1 text," +
                "yzxcsddsd2 text," +
                "pjxcsddyd text," +
                "pjxcsdded text," +
                "pjxcsddsd text," +
                "hhdyd1 text," +
                "hhdyd2 text," +
                "hhded1 text," +
                "hhded2 text," +
                "hhdsd1 text," +
                "hhdsd2 text," +
                "stzldyd1 text," +
                "stzldyd2 text," +
                "stzlded1 text," +
                "stzlded2 text," +
                "stzldsd1 text," +
                "stzldsd2 text," +
                "gtzldyd1 text," +
                "gtzldyd2 text," +
                "gtzlded1 text," +
                "gtzlded2 text," +
                "gtzldsd1 text," +
                "gtzldsd2 text," +
                "hsldyd1 text," +
                "hsldyd2 text," +
                "hslded1 text," +
                "hslded2 text," +
                "hsldsd1 text," +
                "hsldsd2 text," +
                "pjhsldyd text," +
                "pjhslded text," +
                "pjhsldsd text," +
                "wl text," +
                "wp text," +
                "ip text," +
                "il text," +
                "bznr text," +
                "checkStatus integer," +
                "checkReason text," +
                "snwd text," +
                "snsd text," +
                "type integer," +
                "userId text," +
                "recordId integer," +
                "projectId integer," +
                "createTime text," +
                "updateTime text," +
                "deleteFlag integer," +
                "webId integer," +
                "appId integer," +
                "isUpdate integer)");

    }

    /**
     * 修改版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
