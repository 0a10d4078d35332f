// Stand-in for the app's data server, test-only (stubs/server): its detection-number and laboratory-test calls.

package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Part of the stand-in data server: detection numbers and laboratory tests. An uploaded test is
 * stored with a server id and check status -1 (待校对); the proofreader's check sets status 1
 * (正确) or 2 (不正确) with the reason; a corrected upload puts it back to -1. Uploaded photos and
 * videos are kept and served at the url listed under "files".
 */
class LabHandlers {

    /** kind (the JSON key the app wraps the record in), upload path, get/check prefix, list name, type. */
    static final String[][] KINDS = {
            {"soilSample", "checkRecord/saveSoilSample", "soilSample_check", "listSoilSample", "8"},
            {"density", "checkRecord/saveDensity", "density_check", "listDensity", "1"},
            {"waterRatio", "checkRecord/saveWaterRatio", "waterRatio_check", "listWaterRatio", "4"},
            {"jxWaterRatio", "checkRecord/saveJxWaterRatio", "jxWaterRatio_check", "listJxWaterRatio", "3"},
            {"granule", "checkRecord/saveGranuleCheck", "granule_check", "listGranule", "2"},
            {"rockSample", "checkRecord/saveYlCheck", "rockSample_check", "listRockSample", "6"},
            // water quality checks carry their own type: 7 water check, 5 tf check
            {"baseinfo", "checkRecord/saveWaterCheck", "water_check", null, "0"},
    };

    static final String PROOFREADER = "土工试验校对人";

    static void register(StubServer server) {
        Store store = server.store;

        // checkNumber/save: jsonStr = detection number (appId = local id) → SUCCESS with id.
        server.route("checkNumber/save", r -> {
            JSONObject entity = r.get("jsonStr") == null ? null : JSON.parseObject(r.get("jsonStr"));
            if (entity == null) return fail("没有上传的检测编号");
            return success(save(store, "checkNumber", entity, false, 0));
        });

        for (String[] k : KINDS) {
            String kind = k[0];
            int type = Integer.parseInt(k[4]);

            // upload: jsonStr = {kind: record}, photo/video parts upLoadFile.files → SUCCESS record.
            server.route(k[1], r -> {
                JSONObject wrapper = r.get("jsonStr") == null ? null : JSON.parseObject(r.get("jsonStr"));
                JSONObject entity = wrapper == null ? null : wrapper.getJSONObject(kind);
                if (entity == null) return fail("没有上传的试验记录");
                JSONObject rec = save(store, kind, entity, true, type);
                JSONArray files = store.labFiles.computeIfAbsent(rec.getIntValue("id"), id -> new JSONArray());
                for (Request.Part part : r.files("upLoadFile.files")) {
                    boolean video = part.fileName.toLowerCase().endsWith(".mp4")
                            || (part.contentType != null && part.contentType.startsWith("video/"));
                    int fileId = store.nextId();
                    String url = "files/check/" + rec.getIntValue("id") + "/" + fileId + (video ? ".mp4" : ".jpeg");
                    store.files.put(url, part.bytes);
                    JSONObject f = new JSONObject();
                    f.put("id", fileId);
                    f.put("url", url);
                    f.put("type", video ? 3 : 1);
                    files.add(f);
                }
                return success(rec);
            });
            if (k[2] == null) continue;

            // get: id → {kind: record, files: [{id, url, type}]}, or FAIL.
            server.route(k[2] + "/get", r -> {
                JSONObject rec = store.labRecord(kind, r.getInt("id", -1));
                if (rec == null) return fail("记录不存在");
                JSONObject reply = new JSONObject();
                reply.put(kind, rec);
                reply.put("files", store.labFiles.getOrDefault(rec.getIntValue("id"), new JSONArray()));
                return reply;
            });

            // check: jsonStr = {kind: {id, checkStatus, checkReason, jdr, jdrName, jd...}} → SUCCESS text.
            server.route(k[2] + "/check", r -> {
                JSONObject wrapper = r.get("jsonStr") == null ? null : JSON.parseObject(r.get("jsonStr"));
                JSONObject check = wrapper == null ? null : wrapper.getJSONObject(kind);
                if (check == null || check.getInteger("checkStatus") == null) return fail("没有校对结果");
                JSONObject rec = store.labRecord(kind, check.getIntValue("id"));
                if (rec == null) return fail("记录不存在");
                for (String key : check.keySet()) {
                    if (!key.equals("id")) rec.put(key, check.get(key));
                }
                JSONObject reply = new JSONObject();
                reply.put("SUCCESS", "校对完成");
                return reply;
            });
        }

        // checkRecord/listCheck: userId, status (-1 待校对 / 2 校对不正确) → djd_counts, err_counts and
        // the matching records per list. A proofreader sees everyone's records, others their own (jlr).
        server.route("checkRecord/listCheck", r -> {
            int userId = r.getInt("userId", -1);
            int status = r.getInt("status", -1);
            JSONObject user = store.user(userId);
            boolean all = user != null && store.hasRole(user, PROOFREADER);
            int pending = 0, wrong = 0;
            JSONObject reply = new JSONObject();
            for (String[] k : KINDS) {
                for (JSONObject rec : store.lab(k[0])) {
                    if (!all && rec.getIntValue("jlr") != userId) continue;
                    int checkStatus = rec.getIntValue("checkStatus");
                    if (checkStatus == -1) pending++;
                    if (checkStatus == 2) wrong++;
                    if (checkStatus != status) continue;
                    String list = k[3] != null ? k[3] : rec.getIntValue("type") == 5 ? "listTfCheck" : "listWaterCheck";
                    JSONArray rows = reply.getJSONArray(list);
                    if (rows == null) reply.put(list, rows = new JSONArray());
                    rows.add(rec);
                }
            }
            reply.put("djd_counts", pending);
            reply.put("err_counts", wrong);
            return reply;
        });
    }

    /**
     * Stores an uploaded record. It replaces the stored one named by webId, or by id when the
     * upload carries no appId (an online correction of a server record); otherwise it is new.
     * Lab tests go (back) to check status -1.
     */
    private static JSONObject save(Store store, String kind, JSONObject entity, boolean test, int type) {
        List<JSONObject> records = store.lab(kind);
        long webId = entity.getLongValue("webId");
        long appId = entity.getLongValue("appId");
        int target = webId > 0 ? (int) webId : appId == 0 ? entity.getIntValue("id") : 0;
        JSONObject rec = entity.clone();
        rec.remove("files");
        JSONObject old = target > 0 ? store.labRecord(kind, target) : null;
        rec.put("id", old != null ? target : store.nextId());
        if (test) {
            rec.put("checkStatus", -1);
            if (type > 0) rec.put("type", type);
        }
        if (old != null) {
            records.set(records.indexOf(old), rec);
        } else {
            records.add(rec);
        }
        return rec;
    }

    private static JSONObject success(Object value) {
        JSONObject o = new JSONObject();
        o.put("SUCCESS", value);
        return o;
    }

    private static JSONObject fail(String text) {
        JSONObject o = new JSONObject();
        o.put("FAIL", text);
        return o;
    }
}
