/*
 * Holds app-wide static values: numeric type codes, a shared counter and Accessory instance, a
 * base server address, and the relative request paths for login, projects, points, round trips,
 * test records, file upload and app updates.
 */
package com.velbedex.smartrockdatamanagementsystem.common;

import com.velbedex.smartrockdatamanagementsystem.entity.Accessory;

/**
 * Every field is public, static and not final, so any code can reassign these values at runtime
 * and all readers see the change.
 */
public class Commons {          //岩土常量

    //父类型
    public static int[] FATHER_TYPE = {1,2,3,4,5,6,7,8,9,10};

    //数据记录子类型
    public static int[] RECORD_YT_TYPE = {1,2,3,4,5,6,7,8,9,10,11,12};//岩土记录子类型

    //pop弹窗
    public static int max = 0;

    //图片存储类
    public static Accessory accessory = new Accessory();

    //附件类型
    public static int[] ACCESSORY_TYPE = {1,2};

    //检测类型
    public static int[] Test_TYPE = {2,3,4,5,6,7,8,9};


    /**
     * The base address ends with a slash and every path below starts without one, so joining base
     * and path as plain strings gives exactly one separator.
     */
    public static String BASE_URL = "https://datasystem.example/";

    //登录
    public static String APP_LOGIN = "appLogin/login";
    public static String APP_LOGIN_UPDATE_PASSWORD = "appLogin/update_password";
    public static String APP_LOGIN_UPDATE_EMAIL = "appLogin/update_email";

    //工程
    public static String ADD_PROJECT = "userProject/addProjectToUser";
    /**
     * Despite its name, EDIT_PROJECT holds the userProject/getProject path.
     */
    public static String EDIT_PROJECT = "userProject/getProject";
    public static String PROJECT_LIST = "userProject/getProjectList";
    public static String PROJECT_GET_POINTS = "userProject/get_points";
    public static String POINT_LIST = "userProject/getPointList";
    /**
     * Despite its name, this holds the file/delete path.
     */
    public static String DOWNLOAD_SUCCESS = "file/delete";

    public static String POINT_ADD = "point/add";//添加数据
    public static String POINT_SAVE = "point/save";
    public static String RECORD_LIST = "point/typeList";
    public static String ROUNDTRIP_LIST = "roundtrip/list";
    public static String ROUNDTRIP_ADD = "roundtrip/add";
    public static String ROUNDTRIP_SAVE = "roundtrip/save";
    public static String ROUNDTRIP_LAST = "roundtrip/last";

    public static String POINT_VIEW = "point/view";//查询数据
    //各种数据的编辑
    public static String MOVE_SAVE = "move/save";
    public static String SPT_SAVE = "spt/save";
    public static String INTAKE_SAVE = "intake/save";
    public static String REMARKS_SAVE = "remarks/save";
    //批量上传
    public static String SAVE_POINT = "batchUpload/savePoint";
    public static String SAVE_PROJECT = "batchUpload/saveProject";
    //文件上传
    public static String UPLOAD_GETSIZE = "upLoadFile/ckeck";
    public static String UPLOAD_FILES = "upLoadFile/doLoad";
    //工程管理
    public static String PROJECT_DROP = "userProject/drop";

    //图像上传
    public static String CHECKNUMBER_SAVE = "checkNumber/save";
    /**
     * All these save paths, including WATERCHECK_SAVE whose constant name lacks the prefix, sit
     * under checkRecord/, as does the delete path below.
     */
    public static String CHECKRECORD_SAVESOILSAMPLE = "checkRecord/saveSoilSample";
    public static String WATERCHECK_SAVE = "checkRecord/saveWaterCheck";
    public static String CHECKRECORD_SAVEYLCHECK = "checkRecord/saveYlCheck";
    public static String CHECKRECORD_SAVEGRANULECHECK = "checkRecord/saveGranuleCheck";
    public static String CHECKRECORD_SAVEWATERRATIO = "checkRecord/saveWaterRatio";
    public static String CHECKRECORD_SAVEDENSITY = "checkRecord/saveDensity";
    public static String CHECKRECORD_SAVEDJXWATERRATIO = "checkRecord/saveJxWaterRatio";
    public static String CHECKRECORD_LISTCHECK = "checkRecord/listCheck";
    public static String SOILSAMPLE_CHECK_GET = "soilSample_check/get";//击实土获取三个法，数字化检查
    public static String DENSITY_CHECK_GET = "density_check/get";//获取数据，数字化检查
    public static String DENSITY_CHECK_CHECK = "density_check/check";//验证数据，数字化检查
    public static String SOILSAMPLE_CHECK_CHECK = "soilSample_check/check";//验证数据，数字化检查
    public static String CHECKRECORD_DELETEFILE = "checkRecord/deleteFile";
    //土的含水率
    public static String WATERRATIO_CHECK_GET = "waterRatio_check/get";
    public static String WATERRATIO_CHECK_CHECK = "waterRatio_check/check";
    //岩石的含水量试验
    public static String ROCKSAMPLE_CHECK_GET = "rockSample_check/get";
    public static String ROCKSAMPLE_CHECK_CHECK = "rockSample_check/check";
    //检查含水量
    public static String JXWATERRATIO_CHECK_GET = "jxWaterRatio_check/get";
    public static String JXWATERRATIO_CHECK_CHECK = "jxWaterRatio_check/check";
    //颗粒分析
    public static String GRANULE_CHECK_GET = "granule_check/get";
    public static String GRANULE_CHECK_CHECK = "granule_check/check";
    //水质分析
    public static String WATER_CHECK_GET = "water_check/get";
    public static String WATER_CHECK_CHECK = "water_check/check";
    //APP 更新
    public static String APP_UPDATE_CHECK = "app_update/check";

    //临时保存数据
    public static String BATCH_UPLOAD_SAVE_ROCKSOIL_TEMP = "batchUpload/save_rocksoil_temp";
    public static String BATCH_UPLOAD_GET_ROCKSOIL_TEMP = "batchUpload/get_rocksoil_temp";

}
