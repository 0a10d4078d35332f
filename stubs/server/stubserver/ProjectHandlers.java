// Stand-in for the app's data server, test-only (stubs/server): its project, point, record, round-trip and strata calls.

package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static stubserver.AccountHandlers.reply;

/**
 * Part of the stand-in data server: projects, exploration points with their records and
 * attachments (upload, list, download as server objects plus an attachment zip), round trips
 * and standard strata.
 */
class ProjectHandlers {

    static final String[] RECORD_LISTS = {"recordHC", "recordYT", "recordSW", "recordDT", "recordBG", "recordQT", "recordQS", "recordBZ"};

    /**
     * Field renames from the app's record entities to the server objects it downloads
     * (server name, app name), as utils/DownloadObjectUtils reads them back.
     */
    static final Map<String, String[][]> RENAMES = Map.of(
            "recordHC", new String[][]{{"code", "recordCode"}, {"wall", "wallId"}, {"drill", "drillId"}, {"pore", "poreId"}},
            "recordSW", new String[][]{{"code", "recordCode"}, {"firstLevel", "startWaterLevel"}, {"firstTime", "startTime"},
                    {"stable", "stableWaterLevel"}, {"offset", "offsetDistance"}},
            "recordBG", new String[][]{{"startCount", "start"}},
            "recordQT", new String[][]{{"code", "recordCode"}, {"startDeep", "deepStart"}, {"endDeep", "deepEnd"},
                    {"levelName", "qualityLevel"}, {"methodName", "qygjff"}, {"contentName", "experimentContent"},
                    {"offset", "offsetDistance"}});

    static void register(StubServer server) {
        Store store = server.store;

        // userProject/getProjectList: userId → code, message, projects linked to the user.
        server.route("userProject/getProjectList", r -> {
            int userId = r.getInt("userId", -1);
            JSONArray projects = new JSONArray();
            for (JSONObject p : store.projects) {
                if (p.getJSONArray("users").contains(userId)) projects.add(projectJson(store, p));
            }
            JSONObject reply = reply(0, "");
            reply.put("projects", projects);
            return reply;
        });

        // userProject/addProjectToUser: projectCode, userId → links the user; code, message, project.
        server.route("userProject/addProjectToUser", r -> {
            JSONObject p = store.projectByCode(r.get("projectCode"));
            if (p == null) return reply(1, "工程编码不存在");
            int userId = r.getInt("userId", -1);
            if (store.user(userId) == null) return reply(1, "用户不存在");
            if (!p.getJSONArray("users").contains(userId)) p.getJSONArray("users").add(userId);
            JSONObject reply = reply(0, "添加工程成功");
            reply.put("project", projectJson(store, p));
            return reply;
        });

        // userProject/getProject: projectCode → project, or retMsg when there is none.
        server.route("userProject/getProject", r -> {
            JSONObject p = store.projectByCode(r.get("projectCode"));
            JSONObject reply = new JSONObject();
            if (p == null) {
                reply.put("retMsg", "工程编码不存在");
            } else {
                reply.put("project", projectJson(store, p));
            }
            return reply;
        });

        // userProject/drop: userId, projectId → unlinks the user; message.
        server.route("userProject/drop", r -> {
            JSONObject p = store.project(r.getInt("projectId", -1));
            if (p == null) return reply(1, "工程不存在");
            p.getJSONArray("users").remove((Object) r.getInt("userId", -1));
            return reply(0, "工程已删除");
        });

        // userProject/get_points: projectId → the project's uploaded points {id, code, uploadTime}.
        server.route("userProject/get_points", r -> {
            JSONObject p = store.project(r.getInt("projectId", -1));
            if (p == null) return reply(1, "工程不存在");
            JSONArray points = new JSONArray();
            for (Store.Point sp : pointsOf(store, p)) {
                JSONObject o = new JSONObject();
                o.put("id", sp.id);
                o.put("code", sp.data.getString("pointCode"));
                o.put("pointCode", sp.data.getString("pointCode"));
                o.put("uploadTime", sp.data.getString("uploadTime"));
                points.add(o);
            }
            JSONObject reply = reply(0, "");
            reply.put("points", points);
            return reply;
        });

        // userProject/getPointList: projectId, pointIds ("3,7"; none = all) → points as server
        // objects, the project, and fileName: the URL of a zip of their attachments or "null".
        server.route("userProject/getPointList", r -> {
            JSONObject p = store.project(r.getInt("projectId", -1));
            if (p == null) return reply(1, "工程不存在");
            Set<String> wanted = null;
            if (r.get("pointIds") != null && !r.get("pointIds").isEmpty()) {
                wanted = new HashSet<>(List.of(r.get("pointIds").split(",")));
            }
            JSONArray points = new JSONArray();
            List<Store.Point> chosen = new ArrayList<>();
            for (Store.Point sp : pointsOf(store, p)) {
                if (wanted == null || wanted.contains(String.valueOf(sp.id))) {
                    chosen.add(sp);
                    points.add(pointVo(sp));
                }
            }
            JSONObject project = projectJson(store, p);
            project.put("company", p.getString("company"));
            project.put("userName", project.getJSONObject("manager").getString("displayName"));
            JSONObject reply = reply(0, "");
            reply.put("points", points);
            reply.put("project", project);
            String zipName = attachmentZip(store, chosen, p.getIntValue("id"));
            reply.put("fileName", zipName == null ? "null" : server.getBaseUrl() + "files/download/" + zipName);
            return reply;
        });

        // file/delete: fileName → the downloaded zip is removed.
        server.route("file/delete", r -> {
            byte[] removed = store.files.remove("files/download/" + r.get("fileName"));
            return removed == null ? reply(1, "文件不存在") : reply(0, "文件已删除");
        });

        // batchUpload/savePoint: code = JSON array of points with files and records, optional
        // zip part upLoadFile → pointList of {id, appId, files[{id, appId}], record*[{id, appId, files}]}.
        server.route("batchUpload/savePoint", r -> {
            JSONArray uploaded = r.get("code") == null ? null : JSON.parseArray(r.get("code"));
            if (uploaded == null) return reply(1, "没有上传的勘探点");
            List<Request.Part> zips = r.files("upLoadFile");
            JSONArray pointList = new JSONArray();
            for (Object o : uploaded) {
                JSONObject in = (JSONObject) o;
                Store.Point sp = store.point(in.getIntValue("pointId"));
                if (sp == null) {
                    sp = new Store.Point(store.nextId());
                    store.points.add(sp);
                }
                JSONObject data = in.clone(); // a copy: new JSONObject(map) would share the map
                data.remove("files");
                for (String list : RECORD_LISTS) data.remove(list);
                data.put("pointId", sp.id);
                data.put("uploadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                sp.data = data;
                for (Request.Part zip : zips) sp.zips.add(zip.bytes);
                JSONObject out = new JSONObject();
                out.put("id", sp.id);
                out.put("appId", String.valueOf(in.getIntValue("id")));
                out.put("files", saveFiles(store, sp.files, in.getJSONArray("files")));
                for (String list : RECORD_LISTS) {
                    JSONArray records = in.getJSONArray(list);
                    if (records == null) continue;
                    List<JSONObject> stored = sp.records.computeIfAbsent(list, k -> new ArrayList<>());
                    JSONArray outRecords = new JSONArray();
                    for (Object ro : records) {
                        JSONObject rec = (JSONObject) ro;
                        JSONObject kept = upsert(store, stored, rec);
                        JSONArray recFiles = new JSONArray();
                        JSONObject outRec = new JSONObject();
                        outRec.put("id", kept.getIntValue("recordId"));
                        outRec.put("appId", String.valueOf(rec.getIntValue("id")));
                        List<JSONObject> keptFiles = new ArrayList<>();
                        outRec.put("files", saveFiles(store, keptFiles, rec.getJSONArray("files")));
                        recFiles.addAll(keptFiles);
                        kept.put("files", recFiles);
                        outRecords.add(outRec);
                    }
                    out.put(list, outRecords);
                }
                pointList.add(out);
            }
            JSONObject reply = reply(0, "上传成功");
            reply.put("pointList", pointList);
            return reply;
        });

        // roundtrip/list: point (server point id) → roundtripList of {id, code, startDeep, endDeep, type}.
        server.route("roundtrip/list", r -> {
            JSONArray list = new JSONArray();
            Store.Point sp = store.point(r.getInt("point", -1));
            if (sp != null) {
                for (JSONObject rec : sp.records.getOrDefault("recordHC", List.of())) {
                    JSONObject o = new JSONObject();
                    o.put("id", rec.getIntValue("recordId"));
                    o.put("code", rec.getString("recordCode"));
                    o.put("startDeep", rec.getString("startDeep"));
                    o.put("endDeep", rec.getString("endDeep"));
                    o.put("type", rec.getIntValue("recordType"));
                    list.add(o);
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("roundtripList", list);
            return reply;
        });

        // batchUpload/save_rocksoil_temp: code = JSON array of strata rows → rst of {appId, id}.
        server.route("batchUpload/save_rocksoil_temp", r -> {
            JSONArray rows = r.get("code") == null ? null : JSON.parseArray(r.get("code"));
            if (rows == null) return reply(1, "没有上传的标准地层");
            JSONArray rst = new JSONArray();
            for (Object o : rows) {
                JSONObject row = (JSONObject) o;
                JSONObject kept = upsert(store, store.strata, row);
                JSONObject out = new JSONObject();
                out.put("appId", String.valueOf(row.getIntValue("id")));
                out.put("id", kept.getIntValue("recordId"));
                rst.add(out);
            }
            JSONObject reply = reply(0, "上传成功");
            reply.put("rst", rst);
            return reply;
        });

        // batchUpload/get_rocksoil_temp: projectId → rst of the project's strata as server objects.
        server.route("batchUpload/get_rocksoil_temp", r -> {
            int projectId = r.getInt("projectId", -1);
            JSONArray rst = new JSONArray();
            for (JSONObject row : store.strata) {
                if (row.getIntValue("projectId") == projectId) rst.add(recordVo("recordYT", row));
            }
            JSONObject reply = reply(0, "");
            reply.put("rst", rst);
            return reply;
        });
    }

    /** A project as the list, add and get calls send it: nested city, district, province, manager, company. */
    static JSONObject projectJson(Store store, JSONObject p) {
        JSONObject o = new JSONObject();
        for (String key : new String[]{"id", "name", "projectCode", "code", "owner", "address", "startTime", "endTime", "desc"}) {
            o.put(key, p.get(key));
        }
        for (String key : new String[]{"city", "district", "province", "company"}) {
            o.put(key, named("name", p.getString(key)));
        }
        JSONObject manager = store.user(p.getIntValue("managerId"));
        o.put("manager", named("displayName", manager == null ? "" : manager.getString("displayName")));
        return o;
    }

    private static JSONObject named(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    private static List<Store.Point> pointsOf(Store store, JSONObject project) {
        List<Store.Point> list = new ArrayList<>();
        for (Store.Point sp : store.points) {
            if (sp.data.getIntValue("projectId") == project.getIntValue("id")
                    || project.getString("projectCode").equals(sp.data.getString("projectCode"))) {
                list.add(sp);
            }
        }
        return list;
    }

    /** Stores a record by its server id in recordId (a new id when it has none yet). */
    private static JSONObject upsert(Store store, List<JSONObject> stored, JSONObject rec) {
        JSONObject kept = rec.clone();
        int recordId = rec.getIntValue("recordId");
        for (int i = 0; i < stored.size(); i++) {
            if (recordId > 0 && stored.get(i).getIntValue("recordId") == recordId) {
                stored.set(i, kept);
                return kept;
            }
        }
        kept.put("recordId", store.nextId());
        stored.add(kept);
        return kept;
    }

    /**
     * Stores uploaded attachments by their server id in accessoryId (a new id when they have none
     * yet); returns [{id, appId}].
     */
    private static JSONArray saveFiles(Store store, List<JSONObject> stored, JSONArray uploaded) {
        JSONArray out = new JSONArray();
        if (uploaded == null) return out;
        for (Object o : uploaded) {
            JSONObject f = ((JSONObject) o).clone();
            f.remove("bitmap");
            int sid = f.getIntValue("accessoryId");
            boolean replaced = false;
            for (int i = 0; i < stored.size() && sid > 0; i++) {
                if (stored.get(i).getIntValue("accessoryId") == sid) {
                    stored.set(i, f);
                    replaced = true;
                }
            }
            if (!replaced) {
                if (sid <= 0) {
                    sid = store.nextId();
                    f.put("accessoryId", sid);
                }
                stored.add(f);
            }
            JSONObject ids = new JSONObject();
            ids.put("id", sid);
            ids.put("appId", String.valueOf(f.getIntValue("id")));
            out.add(ids);
        }
        return out;
    }

    /** A stored point as the server object the app downloads (ProspectPointVo). */
    private static JSONObject pointVo(Store.Point sp) {
        JSONObject d = sp.data;
        JSONObject vo = new JSONObject();
        vo.put("id", sp.id);
        vo.put("appId", String.valueOf(d.getIntValue("id")));
        for (String key : new String[]{"projectCode", "pointCode", "height", "address", "captain",
                "surfaceElevation", "depthOfWater", "zjxh", "zjbh"}) {
            vo.put(key, d.get(key));
        }
        vo.put("pointType", d.getString("pointType"));
        vo.put("userName", d.getString("recorder"));
        vo.put("upLoadPath", d.getString("accDirName"));
        vo.put("coordinate", coordinate(d));
        vo.put("createTime", time(d.getString("saveTime")));
        vo.put("updateTime", time(d.getString("updateTime")));
        vo.put("creator", named("id", d.getIntValue("userId")));
        vo.put("project", named("id", d.getIntValue("projectId")));
        vo.put("files", fileVos(sp.files));
        for (String list : RECORD_LISTS) {
            JSONArray records = new JSONArray();
            for (JSONObject rec : sp.records.getOrDefault(list, List.of())) records.add(recordVo(list, rec));
            vo.put(list, records);
        }
        return vo;
    }

    /** A stored record as the server object the app downloads (RoundtripVo, RockSoilVo, ...). */
    static JSONObject recordVo(String list, JSONObject rec) {
        JSONObject vo = rec.clone();
        for (String[] rename : RENAMES.getOrDefault(list, new String[0][])) {
            Object value = vo.remove(rename[1]);
            if (value != null) vo.put(rename[0], String.valueOf(value));
        }
        vo.put("id", rec.getIntValue("recordId"));
        vo.put("appId", String.valueOf(rec.getIntValue("id")));
        vo.put("user", named("id", rec.getIntValue("userId")).toJSONString());
        vo.put("coordinate", coordinate(rec));
        vo.put("createTime", time(rec.getString("saveTime")));
        vo.put("updateTime", time(rec.getString("updateTime")));
        vo.put("recordCodeNumber", String.valueOf(rec.getIntValue("recordCodeNumber")));
        vo.put("template", String.valueOf(rec.getIntValue("template")));
        List<JSONObject> files = new ArrayList<>();
        if (rec.getJSONArray("files") != null) {
            for (Object f : rec.getJSONArray("files")) files.add((JSONObject) f);
        }
        vo.put("files", fileVos(files));
        return vo;
    }

    private static JSONArray fileVos(List<JSONObject> files) {
        JSONArray out = new JSONArray();
        for (JSONObject f : files) {
            JSONObject vo = new JSONObject();
            vo.put("id", f.getIntValue("accessoryId"));
            vo.put("appRid", f.getIntValue("fatherId"));
            vo.put("appType", f.getIntValue("fatherType"));
            vo.put("url", f.getString("storePath"));
            vo.put("zoomUrl", f.getString("thumbnailPath"));
            vo.put("type", f.getIntValue("type"));
            vo.put("cat", String.valueOf(f.getIntValue("photographerType")));
            Long created = time(f.getString("createTime"));
            vo.put("createTime", created == null ? System.currentTimeMillis() : created);
            vo.put("user", named("id", f.getIntValue("userId")));
            out.add(vo);
        }
        return out;
    }

    /** "longitude,latitude", or "" when no location was recorded. */
    private static String coordinate(JSONObject d) {
        String lng = d.getString("longitude");
        String lat = d.getString("latitude");
        if (lng == null && lat == null) return "";
        return (lng == null || lng.isEmpty() ? "0" : lng) + "," + (lat == null || lat.isEmpty() ? "0" : lat);
    }

    /** The app's "yyyy-MM-dd HH:mm:ss" text as epoch milliseconds, or null. */
    private static Long time(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Packs the attachments of the given points into one zip, each under its stored path
     * (storePath / thumbnailPath, relative to the app's base folder, where the app unpacks it).
     * The bytes come from the zips uploaded with the points, matched by file name. Returns the
     * zip's name under files/download/, or null when there is nothing to pack.
     */
    private static String attachmentZip(Store store, List<Store.Point> points, int projectId) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Set<String> written = new HashSet<>();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Store.Point sp : points) {
                List<JSONObject> files = new ArrayList<>(sp.files);
                for (List<JSONObject> records : sp.records.values()) {
                    for (JSONObject rec : records) {
                        if (rec.getJSONArray("files") == null) continue;
                        for (Object f : rec.getJSONArray("files")) files.add((JSONObject) f);
                    }
                }
                for (JSONObject f : files) {
                    for (String path : new String[]{f.getString("storePath"), f.getString("thumbnailPath")}) {
                        if (path == null || path.isEmpty()) continue;
                        String entry = path.replaceAll("^/+", "");
                        byte[] content = findInZips(sp.zips, entry.substring(entry.lastIndexOf('/') + 1));
                        if (content != null && written.add(entry)) {
                            zip.putNextEntry(new ZipEntry(entry));
                            zip.write(content);
                            zip.closeEntry();
                        }
                    }
                }
            }
        }
        if (written.isEmpty()) return null;
        String name = "points_" + projectId + "_" + store.nextId() + ".zip";
        store.files.put("files/download/" + name, bytes.toByteArray());
        return name;
    }

    private static byte[] findInZips(List<byte[]> zips, String fileName) throws IOException {
        for (int i = zips.size() - 1; i >= 0; i--) {
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zips.get(i)))) {
                for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                    String name = e.getName();
                    if (!e.isDirectory() && name.substring(name.lastIndexOf('/') + 1).equals(fileName)) {
                        return Store.readAll(in);
                    }
                }
            }
        }
        return null;
    }
}
