/*
 * Maps lists of server value objects into local record entities, building a new entity per element
 * and returning new containers. Each list converter walks its input by index, skips null elements,
 * copies fields through setters and sets fixed flag values. When a value object carries files, the
 * converter passes them through packageAccessory and appends the images and then the videos to the
 * entity's files list. The class holds no fields, so calls share no state and may run in any
 * order. Only JSONException from the user field is caught; any other exception ends the call, and
 * no partial list is returned.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.Accessory;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.IntakeVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.MoveVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.RemarksVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.RockSoilVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.RoundtripVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.SoilVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.SptVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.UpLoadFileVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.WaterVo;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method builds its objects from its arguments alone, so one instance can serve any number
 * of conversions.
 */
public class DownloadObjectUtils {

    /**
     * Sorts server file records into an Accessory by media type: type 1 goes to images, type 2 to
     * videos, and any other type builds an entity that is then dropped. Each entity takes its
     * father id and its app record id from the same appRid value and its father type from
     * vo.getAppType(). Its user id comes from a nested user object, unlike the record converters,
     * which parse user as a JSON string. Type, id and appType are unboxed without null checks, so
     * a missing one throws and aborts the whole call.
     */
    public Accessory packageAccessory(List<UpLoadFileVo> items, int appType) {
        Accessory accessory = new Accessory();
        // Iterating by index keeps each output list in input order. Null elements are not skipped
        // here and throw at the first getter.
        for (int i=0;i<items.size();i++){
            UpLoadFileVo vo = items.get(i);
            DBAccessoryEntity item = new DBAccessoryEntity();
            item.setFatherId(vo.getAppRid());
            item.setAppRid(vo.getAppRid());
            item.setFatherType(vo.getAppType().intValue());
            item.setAccessoryId(vo.getId().intValue());
            item.setStorePath(vo.getUrl());
            item.setThumbnailPath(vo.getZoomUrl());
            item.setType(vo.getType().intValue());
            item.setPhotographerType(Integer.valueOf(vo.getCat()));
            // The creation time is rendered as text by the formatter DateUtils builds for code 5.
            // Every converter in this class uses the same code, so all stored time strings share
            // one format.
            item.setCreateTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
            // A null user leaves userId at the entity's default. Otherwise the nested id is passed
            // through Integer.valueOf before it is stored.
            if (vo.getUser() != null)
                item.setUserId(Integer.valueOf(vo.getUser().getId()));
            // Both flags are fixed at 1 for every accessory built here, independent of the
            // response. The record converters likewise set their own update flag to 1.
            item.setIsSave(1);
            item.setIsUpdata(1);
            // 1 = image, 2 = video
            switch (vo.getType().intValue()) {
                case 1:
                    accessory.getImages().add(item);
                    break;
                case 2:
                    accessory.getVideos().add(item);
                    break;
            }
        }
        // A new Accessory is returned even when items is empty; its lists then hold whatever its
        // constructor put there.
        return accessory;
    }

    /**
     * Converts round-trip records into DBRecordHCEntity objects. Only id and appId are required:
     * id must be non-null and appId must parse as an int, and either failure throws out of the
     * loop. Wall, drill and pore ids are parsed from strings only when present, and their names
     * are copied alongside them.
     */
    public List<DBRecordHCEntity> packageRoundtripsObject(List<RoundtripVo> items) {
        List<DBRecordHCEntity> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DBRecordHCEntity item = new DBRecordHCEntity();
            RoundtripVo vo = items.get(i);
            // Null elements are skipped, so the result can be shorter than the input. The entity
            // created just above is simply dropped in that case.
            if (vo != null) {
                // recordId holds the server's numeric id and id holds appId parsed as an int. For
                // example, id 57 and appId "12" give recordId 57 and id 12.
                item.setRecordId(vo.getId().intValue());
                item.setId(Integer.parseInt(vo.getAppId()));
                if (vo.getCode() != null) item.setRecordCode(vo.getCode());
                // Wall, drill and pore arrive as numeric strings. A value such as "w1" throws
                // NumberFormatException, which is not caught, so the whole list is lost.
                if (vo.getWall() != null)
                    item.setWallId(Integer.parseInt(vo.getWall()));
                if (vo.getWallName() != null)
                    item.setWallName(vo.getWallName());
                if (vo.getDrill() != null)
                    item.setDrillId(Integer.parseInt(vo.getDrill()));
                if (vo.getDrillName() != null)
                    item.setDrillName(vo.getDrillName());
                if (vo.getPore() != null)
                    item.setPoreId(Integer.parseInt(vo.getPore()));
                if (vo.getPoreName() != null)
                    item.setPoreName(vo.getPoreName());
                if (vo.getOffset() != null) item.setOffset(vo.getOffset());
                // user is a JSON object in string form, and only its "id" member is read:
                // {"id":8,"name":"x"} gives userId 8. Malformed JSON, or an id that is missing or
                // cannot be read as a number, raises JSONException. The exception is printed,
                // userId stays unset and conversion continues with the next field.
                try {
                    if (vo.getUser() != null && vo.getUser().length() > 0) {
                        JSONObject jsonObject = new JSONObject(vo.getUser());
                        item.setUserId(jsonObject.getInt("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The coordinate is "longitude,latitude": "113.2,23.1" gives longitude "113.2" and
                // latitude "23.1", both kept as strings, and any parts after a second comma are
                // ignored. String.split drops trailing empty strings, so "113.2," has one part and
                // the latitude read throws ArrayIndexOutOfBoundsException, aborting the call.
                if (vo.getCoordinate() != null && vo.getCoordinate().length() > 0) {
                    item.setLongitude(vo.getCoordinate().split(",")[0]);
                    item.setLatitude(vo.getCoordinate().split(",")[1]);
                }
                if (vo.getStartDeep() != null)
                    item.setStartDeep(vo.getStartDeep());
                if (vo.getEndDeep() != null)
                    item.setEndDeep(vo.getEndDeep());
                // createTime is stored as saveTime and updateTime as updateTime, both rendered
                // with the code-5 formatter. A null time leaves its field unset.
                if (vo.getCreateTime() != null)
                    item.setSaveTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
                if (vo.getUpdateTime() != null)
                    item.setUpdateTime(DateUtils.initFormatter(5).format(vo.getUpdateTime()));
                // recordCodeNumber is optional in this converter and is passed through
                // Integer.valueOf only when present.
                if (vo.getRecordCodeNumber() != null)
                    item.setRecordCodeNumber(Integer.valueOf(vo.getRecordCodeNumber()));
                if (vo.getCoreLength() != null) item.setCoreLength(vo.getCoreLength());
                if (vo.getCoreLengthLargerThan10cm() != null) item.setCoreLengthLargerThan10cm(vo.getCoreLengthLargerThan10cm());
                if (vo.getDescription() != null)
                    item.setDescription(vo.getDescription());
                // Every converted round-trip record gets isUpdata 1, whatever the response says.
                item.setIsUpdata(1);

                // Attachments go through packageAccessory and are appended images first, then
                // videos. As a result, files lists all images before any video regardless of their
                // order in the response, and files of any type other than 1 or 2 are left out.
                if (vo.getFiles() != null && vo.getFiles().size() > 0) {
                    Accessory accessory= packageAccessory(vo.getFiles(), 2);
                    if (accessory != null){
                        item.files.addAll(accessory.getImages());
                        item.files.addAll(accessory.getVideos());
                    }
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Converts rock and soil responses. Unlike most converters, appId, id and record code number
     * are all required here, and many fields are copied without null checks.
     */
    public List<RockSoilObject> packageRockSoilObject(List<RockSoilVo> items) {
        List<RockSoilObject> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RockSoilObject item = new RockSoilObject();
            RockSoilVo vo = items.get(i);
            if (vo != null) {
                // appId has no null guard. A null or non-numeric value throws, and every entity
                // converted so far in this call is lost with it.
                item.setId(Integer.parseInt(vo.getAppId()));
                // These four values and levelCode are copied without null checks, unlike the
                // optional name fields that follow.
                item.setCode(vo.getCode());
                item.setTypeName(vo.getTypeName());
                item.setRsname(vo.getRsname());
                item.setLevelCode(vo.getLevelCode());
                if (vo.getColourName() != null)
                    item.setColourName(vo.getColourName());
                if (vo.getDensityName() != null)
                    item.setDensityName(vo.getDensityName());
                if (vo.getParticlesName() != null)
                    item.setParticlesName(vo.getParticlesName());
                if (vo.getPoreName() != null)
                    item.setPoreName(vo.getPoreName());
                if (vo.getVerticalName() != null)
                    item.setVerticalName(vo.getVerticalName());
                if (vo.getContainsName() != null)
                    item.setContainsName(vo.getContainsName());
                if (vo.getCausesName() != null)
                    item.setCausesName(vo.getCausesName());
                if (vo.getAgeName() != null)
                    item.setAgeName(vo.getAgeName());
                item.setOffset(vo.getOffset());
                // User parsing matches the round-trip converter: a JSON failure only prints a
                // stack trace, and the item is still converted.
                try {
                    if (vo.getUser() != null && vo.getUser().length() > 0) {
                        JSONObject jsonObject = new JSONObject(vo.getUser());
                        item.setUserId(jsonObject.getInt("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item.setStartDeep(vo.getStartDeep());
                item.setEndDeep(vo.getEndDeep());
                item.setDescription(vo.getDescription());
                item.setDescription(vo.getDescription());
                // Here recordId is set late, after the name and depth fields. A null server id
                // therefore throws only once those setters have already run on the discarded
                // entity.
                item.setRecordId(vo.getId().intValue());
                // Null and empty values are skipped. A value without a comma throws
                // ArrayIndexOutOfBoundsException, which aborts every remaining item in the list.
                if (vo.getCoordinate() != null && vo.getCoordinate().length() > 0) {
                    item.setLongitude(vo.getCoordinate().split(",")[0]);
                    item.setLatitude(vo.getCoordinate().split(",")[1]);
                }
                // Rock-soil records are tagged with entry 2 of Commons.FATHER_TYPE, water with
                // entry 3 and the SoilVo converter with entry 6. These indexes decide which record
                // kind each stored entity is tagged with.
                item.setRecordType(Commons.FATHER_TYPE[2]);
                if (vo.getUpdateTime() != null)
                    item.setUpdateTime(DateUtils.initFormatter(5).format(vo.getUpdateTime()));
                if (Integer.valueOf(vo.getTemplate()) != null)
                    item.setTemplate(Integer.valueOf(vo.getTemplate()));
                // Each of the descriptive name fields from here on is copied only when it is
                // non-null; otherwise the entity keeps its own value.
                if (vo.getDjndName() != null)
                    item.setDjndName(vo.getDjndName());
                if (vo.getZycfName() != null)
                    item.setZycfName(vo.getZycfName());
                if (vo.getCycfName() != null)
                    item.setCycfName(vo.getCycfName());
                if (vo.getZtName() != null)
                    item.setZtName(vo.getZtName());
                if (vo.getHslName() != null)
                    item.setHslName(vo.getHslName());
                if (vo.getJcName() != null)
                    item.setJcName(vo.getJcName());
                if (vo.getSdName() != null)
                    item.setSdName(vo.getSdName());
                if (vo.getFtfchdName() != null)
                    item.setFtfchdName(vo.getFtfchdName());
                if (vo.getNtfehdName() != null)
                    item.setNtfehdName(vo.getNtfehdName());
                if (vo.getJycdName() != null)
                    item.setJycdName(vo.getJycdName());
                if (vo.getWzcdName() != null)
                    item.setWzcdName(vo.getWzcdName());
                if (vo.getJbzldjName() != null)
                    item.setJbzldjName(vo.getJbzldjName());
                if (vo.getFhcdName() != null)
                    item.setFhcdName(vo.getFhcdName());
                if (vo.getKwxName() != null)
                    item.setKwxName(vo.getKwxName());
                if (vo.getJglxName() != null)
                    item.setJglxName(vo.getJglxName());
                if (vo.getKwzcName() != null)
                    item.setKwzcName(vo.getKwzcName());
                if (vo.getKljpName() != null)
                    item.setKljpName(vo.getKljpName());
                if (vo.getKlxzName() != null)
                    item.setKlxzName(vo.getKlxzName());
                if (vo.getJyxName() != null)
                    item.setJyxName(vo.getJyxName());
                if (vo.getKlplName() != null)
                    item.setKlplName(vo.getKlplName());
                if (vo.getYbljxName() != null)
                    item.setYbljxName(vo.getYbljxName());
                if (vo.getYbljdName() != null)
                    item.setYbljdName(vo.getYbljdName());
                if (vo.getJdljxName() != null)
                    item.setJdljxName(vo.getJdljxName());
                if (vo.getJdljdName() != null)
                    item.setJdljdName(vo.getJdljdName());
                if (vo.getZdljName() != null)
                    item.setZdljName(vo.getZdljName());
                if (vo.getMycfName() != null)
                    item.setMycfName(vo.getMycfName());
                if (vo.getCtwName() != null)
                    item.setCtwName(vo.getCtwName());
                // recordYTType is copied as-is, with no null check.
                item.setRecordYTType(vo.getRecordYTType());
                if (vo.getCreateTime() != null)
                    item.setSaveTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
                // Unlike the round-trip converter, recordCodeNumber is read here without a null
                // guard.
                item.setRecordCodeNumber(Integer.valueOf(vo.getRecordCodeNumber()));
                // isTemplate 2, isUpdata 1 and deleteFlag 0 are fixed for every entity this method
                // builds, independent of the response.
                item.setIsTemplate(2);
                item.setIsUpdata(1);
                item.setDeleteFlag(0);
                // Files are attached as in the round-trip converter, images first and then videos.
                // Only the null-or-empty check guards the call.
                if (vo.getFiles() !=null && vo.getFiles().size() > 0){
                    Accessory accessory= packageAccessory(vo.getFiles(), 2);
                    item.files.addAll(accessory.getImages());
                    item.files.addAll(accessory.getVideos());
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Converts water records into DBRecordSWEntity. The user field is parsed before appId, so a
     * JSON error is printed even for an item that then throws on appId or id. Server names differ
     * from entity names: firstLevel becomes startWaterLevel, firstTime becomes startTime, stable
     * becomes stableWaterLevel and offset becomes offsetDistance.
     */
    public List<DBRecordSWEntity> packageDBRecordSWEntity(List<WaterVo> items) {
        List<DBRecordSWEntity> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            WaterVo vo = items.get(i);
            // The entity is created only after the null check, so a null element creates nothing.
            if (vo != null) {
                DBRecordSWEntity item = new DBRecordSWEntity();
                try {
                    if (vo.getUser() != null && vo.getUser().length() > 0) {
                        JSONObject jsonObject = new JSONObject(vo.getUser());
                        item.setUserId(jsonObject.getInt("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // appId and id are required, as in the other converters. recordCodeNumber,
                // description and both times are optional here.
                item.setId(Integer.parseInt(vo.getAppId()));
                item.setLevelNo(vo.getLevelNo());
                item.setRecordId(vo.getId().intValue());
                item.setRecordCode(vo.getCode());
                if (vo.getRecordCodeNumber() != null)
                    item.setRecordCodeNumber(Integer.valueOf(vo.getRecordCodeNumber()));
                item.setTypeName(vo.getTypeName());
                // The water level and time values are copied without null checks, exactly as the
                // response holds them.
                item.setStartWaterLevel(vo.getFirstLevel());
                item.setStartTime(vo.getFirstTime());
                item.setStableTime(vo.getStableTime());
                item.setStableWaterLevel(vo.getStable());
                item.setOffsetDistance(vo.getOffset());
                item.setRecordType(Commons.FATHER_TYPE[3]);
                // Null and empty values are skipped. A comma-less coordinate still throws
                // ArrayIndexOutOfBoundsException at the latitude read.
                if (vo.getCoordinate() != null && vo.getCoordinate().length() > 0) {
                    item.setLongitude(vo.getCoordinate().split(",")[0]);
                    item.setLatitude(vo.getCoordinate().split(",")[1]);
                }
                if (vo.getDescription() != null)
                    item.setDescription(vo.getDescription());
                if (vo.getCreateTime() != null)
                    item.setSaveTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
                if (vo.getUpdateTime() != null)
                    item.setUpdateTime(DateUtils.initFormatter(5).format(vo.getUpdateTime()));
                // isUpdata 1 and deleteFlag 0 are fixed for every water record.
                item.setIsUpdata(1);
                item.setDeleteFlag(0);

                if (vo.getFiles() != null && vo.getFiles().size() > 0) {
                    Accessory accessory= packageAccessory(vo.getFiles(), 2);
                    item.files.addAll(accessory.getImages());
                    item.files.addAll(accessory.getVideos());
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Converts move records into MoveObject. Apart from appId and id, every field is optional:
     * type, length, depth range, number and offset are each copied only when present.
     */
    public List<MoveObject> packageMoveObject(List<MoveVo> items) {
        List<MoveObject> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            MoveObject item = new MoveObject();
            MoveVo vo = items.get(i);
            if (vo != null) {
                item.setId(Integer.parseInt(vo.getAppId()));
                item.setRecordId(vo.getId().intValue());
                if (vo.getCode() != null) item.setCode(vo.getCode());
                if (vo.getType() != null) item.setType(vo.getType());
                if (vo.getTypeName() != null) item.setTypeName(vo.getTypeName());
                if (vo.getLength() != null) item.setLength(vo.getLength());
                if (vo.getStartDeep() != null) item.setStartDeep(vo.getStartDeep());
                if (vo.getEndDeep() != null) item.setEndDeep(vo.getEndDeep());
                if (vo.getNumber() != null) item.setNumber(vo.getNumber());
                if (vo.getOffset() != null) item.setOffset(vo.getOffset());
                try {
                    if (vo.getUser() != null && vo.getUser().length() > 0) {
                        JSONObject jsonObject = new JSONObject(vo.getUser());
                        item.setUserId(jsonObject.getInt("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The coordinate split follows the round-trip rule: the first part becomes the
                // longitude and the second the latitude, and a comma-less value throws.
                if (vo.getCoordinate() != null && vo.getCoordinate().length() > 0) {
                    item.setLongitude(vo.getCoordinate().split(",")[0]);
                    item.setLatitude(vo.getCoordinate().split(",")[1]);
                }
                if (vo.getCreateTime() != null)
                    item.setSaveTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
                if (vo.getUpdateTime() != null)
                    item.setUpdateTime(DateUtils.initFormatter(5).format(vo.getUpdateTime()));
                if (vo.getRecordCodeNumber() != null)
                    item.setRecordCodeNumber(Integer.valueOf(vo.getRecordCodeNumber()));
                if (vo.getDescription() != null)
                    item.setDescription(vo.getDescription());
                // isUpdata is fixed at 1 for every move record.
                item.setIsUpdata(1);

                if (vo.getFiles() != null && vo.getFiles().size() > 0) {
                    Accessory accessory= packageAccessory(vo.getFiles(), 2);
                    if (accessory != null){
                        item.files.addAll(accessory.getImages());
                        item.files.addAll(accessory.getVideos());
                    }
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Converts SptVo records into SptObject. It copies a prepare stage and the first, second and
     * three stages, each with a start, an end and a count, and then the overall start, end and
     * count. Only appId and id are required; everything else is set only when it is non-null.
     */
    public List<SptObject> packageSptObject(List<SptVo> items) {
        List<SptObject> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SptObject item = new SptObject();
            SptVo vo = items.get(i);
            if (vo != null) {
                item.setId(Integer.parseInt(vo.getAppId()));
                item.setRecordId(vo.getId().intValue());
                if (vo.getCode() != null) item.setCode(vo.getCode());
                if (vo.getPrepareStart() != null)
                    item.setPrepareStart(vo.getPrepareStart());
                if (vo.getLength() != null)
                    item.setLength(vo.getLength());
                if (vo.getPrepareEnd() != null)
                    item.setPrepareEnd(vo.getPrepareEnd());
                if (vo.getPrepareNum() != null)
                    item.setPrepareNum(vo.getPrepareNum());
                if (vo.getFirstStart() != null)
                    item.setFirstStart(vo.getFirstStart());
                if (vo.getFirstEnd() != null)
                    item.setFirstEnd(vo.getFirstEnd());
                if (vo.getFirstNum() != null)
                    item.setFirstNum(vo.getFirstNum());
                if (vo.getSecondStart() != null)
                    item.setSecondStart(vo.getSecondStart());
                if (vo.getSecondEnd() != null)
                    item.setSecondEnd(vo.getSecondEnd());
                if (vo.getSecondNum() != null)
                    item.setSecondNum(vo.getSecondNum());
                if (vo.getThreeStart() != null)
                    item.setThreeStart(vo.getThreeStart());
                if (vo.getThreeEnd() != null)
                    item.setThreeEnd(vo.getThreeEnd());
                if (vo.getThreeNum() != null)
                    item.setThreeNum(vo.getThreeNum());
                // The response's startCount is stored through setStart.
                if (vo.getStartCount() != null)
                    item.setStart(vo.getStartCount());
                if (vo.getEnd() != null)
                    item.setEnd(vo.getEnd());
                // num and numCount both go to setNum, and numCount is applied second, so it wins
                // when both are present. For example, num 10 with numCount 12 stores 12, while num
                // 10 with numCount null keeps 10.
                if (vo.getNum() != null)
                    item.setNum(vo.getNum());
                if (vo.getNumCount() != null)
                    item.setNum(vo.getNumCount());
                if (vo.getOffset() != null)
                    item.setOffset(vo.getOffset());
                try {
                    if (vo.getUser() != null && vo.getUser().length() > 0) {
                        JSONObject jsonObject = new JSONObject(vo.getUser());
                        item.setUserId(jsonObject.getInt("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Coordinates are split as in the round-trip converter, with the same failure on a
                // value that has no second part.
                if (vo.getCoordinate() != null && vo.getCoordinate().length() > 0) {
                    item.setLongitude(vo.getCoordinate().split(",")[0]);
                    item.setLatitude(vo.getCoordinate().split(",")[1]);
                }
                if (vo.getCreateTime() != null)
                    item.setSaveTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
                if (vo.getUpdateTime() != null)
                    item.setUpdateTime(DateUtils.initFormatter(5).format(vo.getUpdateTime()));
                if (vo.getRecordCodeNumber() != null)
                    item.setRecordCodeNumber(Integer.valueOf(vo.getRecordCodeNumber()));
                if (vo.getDescription() != null)
                    item.setDescription(vo.getDescription());
                item.setIsUpdata(1);

                // Attachments are appended images first, then videos, exactly as in the other
                // converters.
                if (vo.getFiles() != null && vo.getFiles().size() > 0) {
                    Accessory accessory= packageAccessory(vo.getFiles(), 2);
                    if (accessory != null){
                        item.files.addAll(accessory.getImages());
                        item.files.addAll(accessory.getVideos());
                    }
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Converts SoilVo records into DBRecordQTEntity. startDeep and endDeep become deepStart and
     * deepEnd. levelName becomes qualityLevel, methodName goes to setQygjff and contentName
     * becomes experimentContent, these last three only when present. Like packageRockSoilObject,
     * it requires recordCodeNumber as well as appId and id.
     */
    public List<DBRecordQTEntity> packageDBRecordQTEntity(List<SoilVo> items) {
        List<DBRecordQTEntity> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SoilVo vo = items.get(i);
            if (vo != null) {
                DBRecordQTEntity item = new DBRecordQTEntity();
                try {
                    if (vo.getUser() != null && vo.getUser().length() > 0) {
                        JSONObject jsonObject = new JSONObject(vo.getUser());
                        item.setUserId(jsonObject.getInt("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // As in the water converter, appId is parsed only after the user JSON has been
                // read.
                item.setId(Integer.parseInt(vo.getAppId()));
                item.setRecordId(vo.getId().intValue());
                item.setRecordCode(vo.getCode());
                item.setDeepStart(vo.getStartDeep());
                item.setDeepEnd(vo.getEndDeep());
                item.setRecordType(Commons.FATHER_TYPE[6]);
                if (vo.getLevelName() != null) item.setQualityLevel(vo.getLevelName());
                if (vo.getMethodName() != null) item.setQygjff(vo.getMethodName());
                if (vo.getContentName() != null) item.setExperimentContent(vo.getContentName());
                // offset is copied to offsetDistance without a check, the same renaming the water
                // converter uses.
                item.setOffsetDistance(vo.getOffset());
                // Null and empty values are skipped. A comma-less coordinate still reaches index
                // 1 and throws ArrayIndexOutOfBoundsException.
                if (vo.getCoordinate() != null && vo.getCoordinate().length() > 0) {
                    item.setLongitude(vo.getCoordinate().split(",")[0]);
                    item.setLatitude(vo.getCoordinate().split(",")[1]);
                }
                if (vo.getDescription() != null)
                    item.setDescription(vo.getDescription());
                if (vo.getCreateTime() != null)
                    item.setSaveTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
                if (vo.getUpdateTime() != null)
                    item.setUpdateTime(DateUtils.initFormatter(5).format(vo.getUpdateTime()));
                // recordCodeNumber has no null guard, so a response without it ends the conversion
                // here.
                item.setRecordCodeNumber(Integer.valueOf(vo.getRecordCodeNumber()));
                // This entity's flag setter is setIsUpdate rather than setIsUpdata. It receives
                // the same fixed value 1, and deleteFlag is fixed at 0.
                item.setIsUpdate(1);
                item.setDeleteFlag(0);
                if (vo.getFiles() != null && vo.getFiles().size() > 0) {
                    Accessory accessory= packageAccessory(vo.getFiles(), 2);
                    item.files.addAll(accessory.getImages());
                    item.files.addAll(accessory.getVideos());
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Converts intake records into IntakeObject. mode, modeName and deep are the fields specific
     * to this kind, all optional, while appId and id are required as elsewhere.
     */
    public List<IntakeObject> packageIntakeObject(List<IntakeVo> items){
        List<IntakeObject> list = new ArrayList<>();
        for(int i = 0;i<items.size();i++) {
            IntakeObject item = new IntakeObject();
            IntakeVo vo = items.get(i);
            if (vo != null) {
                item.setId(Integer.parseInt(vo.getAppId()));
                item.setRecordId(vo.getId().intValue());
                if (vo.getCode() != null)
                    item.setCode(vo.getCode());
                if (vo.getMode() != null)
                    item.setMode(vo.getMode());
                if (vo.getModeName() != null)
                    item.setModeName(vo.getModeName());
                if (vo.getDeep() != null)
                    item.setDeep(vo.getDeep());
                if (vo.getOffset() != null)
                    item.setOffset(vo.getOffset());
                try {
                    if (vo.getUser()!= null && vo.getUser().length() > 0) {
                        JSONObject jsonObject = new JSONObject(vo.getUser());
                        item.setUserId(jsonObject.getInt("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The coordinate is split into longitude and latitude like the others, and a value
                // with no comma throws.
                if (vo.getCoordinate() != null && vo.getCoordinate().length() > 0) {
                    item.setLongitude(vo.getCoordinate().split(",")[0]);
                    item.setLatitude(vo.getCoordinate().split(",")[1]);
                }
                if (vo.getCreateTime() != null)
                    item.setSaveTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
                if (vo.getUpdateTime() != null)
                    item.setUpdateTime(DateUtils.initFormatter(5).format(vo.getUpdateTime()));

                if (vo.getRecordCodeNumber() != null)
                    item.setRecordCodeNumber(Integer.valueOf(vo.getRecordCodeNumber()));
                if (vo.getDescription() != null)
                    item.setDescription(vo.getDescription());
                item.setIsUpdata(1);
                // Files, when present, are appended images first, then videos.
                if (vo.getFiles() != null && vo.getFiles().size() > 0) {
                    Accessory accessory= packageAccessory(vo.getFiles(), 2);
                    if (accessory != null){
                        item.files.addAll(accessory.getImages());
                        item.files.addAll(accessory.getVideos());
                    }
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Converts remarks responses. No vo field is mandatory.
     */
    public List<RemarksObject> packageRemarksObject(List<RemarksVo> items) {
        List<RemarksObject> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RemarksObject item = new RemarksObject();
            RemarksVo vo = items.get(i);
            if (vo != null) {
                // A null appId is skipped, leaving id at its default. A non-numeric appId still
                // throws NumberFormatException, so even this converter can fail on one bad
                // element.
                if (vo.getAppId() != null)
                    item.setId(Integer.parseInt(vo.getAppId()));
                // recordId is set only for a non-null server id, so a remark without one keeps the
                // entity's default recordId.
                if (vo.getId() != null) item.setRecordId(vo.getId().intValue());
                if (vo.getCode() != null) item.setCode(vo.getCode());
                if (vo.getDescription() != null) item.setDescription(vo.getDescription());
                if (vo.getOffset() != null) item.setOffset(vo.getOffset());
                try {
                    if (vo.getUser() != null && vo.getUser().length() > 0) {
                        JSONObject jsonObject = new JSONObject(vo.getUser());
                        item.setUserId(jsonObject.getInt("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Coordinates use the same longitude-then-latitude split as the other converters.
                if (vo.getCoordinate() != null && vo.getCoordinate().length() > 0) {
                    item.setLongitude(vo.getCoordinate().split(",")[0]);
                    item.setLatitude(vo.getCoordinate().split(",")[1]);
                }
                if (vo.getCreateTime() != null)
                    item.setSaveTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
                if (vo.getUpdateTime() != null)
                    item.setUpdateTime(DateUtils.initFormatter(5).format(vo.getUpdateTime()));
                if (vo.getRecordCodeNumber() != null)
                    item.setRecordCodeNumber(Integer.valueOf(vo.getRecordCodeNumber()));
                // isUpdata is fixed at 1; no deleteFlag is set for remarks.
                item.setIsUpdata(1);

                if (vo.getFiles() != null && vo.getFiles().size() > 0) {
                    Accessory accessory= packageAccessory(vo.getFiles(), 2);
                    if (accessory != null){
                        item.files.addAll(accessory.getImages());
                        item.files.addAll(accessory.getVideos());
                    }
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Builds rock and soil entities with the same required fields as packageRockSoilObject: appId,
     * id and record code number. It returns them without attachments.
     */
    public List<RockSoilObject> packageRockSoilObject2(List<RockSoilVo> items){
        List<RockSoilObject> list = new ArrayList<>();
        for(int i = 0;i<items.size();i++) {
            RockSoilObject item = new RockSoilObject();
            RockSoilVo vo = items.get(i);
            if (vo != null) {
                // appId and id are parsed with no null guard here too, so a bad element aborts the
                // whole list.
                item.setId(Integer.parseInt(vo.getAppId()));
                item.setCode(vo.getCode());
                item.setTypeName(vo.getTypeName());
                item.setRsname(vo.getRsname());
                if (vo.getColourName() != null)
                    item.setColourName(vo.getColourName());
                if (vo.getDensityName() != null)
                    item.setDensityName(vo.getDensityName());
                if (vo.getParticlesName() != null)
                    item.setParticlesName(vo.getParticlesName());
                if (vo.getPoreName() != null)
                    item.setPoreName(vo.getPoreName());
                if (vo.getVerticalName() != null)
                    item.setVerticalName(vo.getVerticalName());
                if (vo.getContainsName() != null)
                    item.setContainsName(vo.getContainsName());
                if (vo.getCausesName() != null)
                    item.setCausesName(vo.getCausesName());
                if (vo.getAgeName() != null)
                    item.setAgeName(vo.getAgeName());
                item.setOffset(vo.getOffset());
                item.setStartDeep(vo.getStartDeep());
                item.setEndDeep(vo.getEndDeep());
                item.setDescription(vo.getDescription());
                item.setDescription(vo.getDescription());
                // As in packageRockSoilObject, recordId is set late from the unboxed server id.
                item.setRecordId(vo.getId().intValue());
                // Null and empty values are skipped. Comma-less input throws and stops the
                // conversion of the rest of the list.
                if (vo.getCoordinate() != null && vo.getCoordinate().length() > 0) {
                    item.setLongitude(vo.getCoordinate().split(",")[0]);
                    item.setLatitude(vo.getCoordinate().split(",")[1]);
                }
                // The same FATHER_TYPE entry 2 tags these entities as rock-soil records.
                item.setRecordType(Commons.FATHER_TYPE[2]);
                if (vo.getUpdateTime() != null)
                    item.setUpdateTime(DateUtils.initFormatter(5).format(vo.getUpdateTime()));
                if (Integer.valueOf(vo.getTemplate()) != null)
                    item.setTemplate(Integer.valueOf(vo.getTemplate()));
                if (vo.getDjndName() != null)
                    item.setDjndName(vo.getDjndName());
                if (vo.getZycfName() != null)
                    item.setZycfName(vo.getZycfName());
                if (vo.getCycfName() != null)
                    item.setCycfName(vo.getCycfName());

                if (vo.getZtName() != null)
                    item.setZtName(vo.getZtName());
                if (vo.getHslName() != null)
                    item.setHslName(vo.getHslName());
                if (vo.getJcName() != null)
                    item.setJcName(vo.getJcName());
                if (vo.getSdName() != null)
                    item.setSdName(vo.getSdName());
                if (vo.getFtfchdName() != null)
                    item.setFtfchdName(vo.getFtfchdName());

                if (vo.getNtfehdName() != null)
                    item.setNtfehdName(vo.getNtfehdName());
                if (vo.getJycdName() != null)
                    item.setJycdName(vo.getJycdName());
                if (vo.getWzcdName() != null)
                    item.setWzcdName(vo.getWzcdName());
                if (vo.getJbzldjName() != null)
                    item.setJbzldjName(vo.getJbzldjName());
                if (vo.getFhcdName() != null)
                    item.setFhcdName(vo.getFhcdName());

                if (vo.getKwxName() != null)
                    item.setKwxName(vo.getKwxName());
                if (vo.getJglxName() != null)
                    item.setJglxName(vo.getJglxName());
                if (vo.getKwzcName() != null)
                    item.setKwzcName(vo.getKwzcName());
                if (vo.getKljpName() != null)
                    item.setKljpName(vo.getKljpName());
                if (vo.getKlxzName() != null)
                    item.setKlxzName(vo.getKlxzName());

                if (vo.getJyxName() != null)
                    item.setJyxName(vo.getJyxName());
                if (vo.getKlplName() != null)
                    item.setKlplName(vo.getKlplName());
                if (vo.getYbljxName() != null)
                    item.setYbljxName(vo.getYbljxName());
                if (vo.getYbljdName() != null)
                    item.setYbljdName(vo.getYbljdName());
                if (vo.getJdljxName() != null)
                    item.setJdljxName(vo.getJdljxName());

                if (vo.getJdljdName() != null)
                    item.setJdljdName(vo.getJdljdName());
                if (vo.getZdljName() != null)
                    item.setZdljName(vo.getZdljName());
                if (vo.getMycfName() != null)
                    item.setMycfName(vo.getMycfName());
                if (vo.getCtwName() != null)
                    item.setCtwName(vo.getCtwName());

                item.setRecordYTType(vo.getRecordYTType());
                if (vo.getCreateTime() != null)
                    item.setSaveTime(DateUtils.initFormatter(5).format(vo.getCreateTime()));
                // recordCodeNumber is unguarded here as well, matching packageRockSoilObject.
                item.setRecordCodeNumber(Integer.valueOf(vo.getRecordCodeNumber()));
                item.setIsTemplate(2);
                item.setIsUpdata(1);
                item.setDeleteFlag(0);
                // This converter reads no user and no levelCode but copies projectId, so its
                // entities carry the project id and keep their default userId and levelCode.
                item.setProjectId(vo.getProjectId());
                list.add(item);
            }
        }
        return list;
    }
}
