// Stand-in for the app's data server, test-only (stubs/server): its in-memory state, seeded from seed.json.

package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in data server: its in-memory state, seeded from stubserver/seed.json
 * (users with passwords and roles, projects with codes and the users linked to them, the app
 * version on offer). Points, records, strata and lab tests are kept as the app sends them
 * (fastjson objects in the app's own field names) with the server ids added.
 */
public class Store {

    /** An exploration point as uploaded, with its records and attachments. */
    public static class Point {
        public final int id;
        public JSONObject data;
        /** Records by list name: recordHC, recordYT, recordSW, recordDT, recordBG, recordQT, recordQS. */
        public final Map<String, List<JSONObject>> records = new LinkedHashMap<>();
        public final List<JSONObject> files = new ArrayList<>();
        /** The attachment zips uploaded with the point, newest last. */
        public final List<byte[]> zips = new ArrayList<>();

        Point(int id) {
            this.id = id;
        }
    }

    private int nextId = 100;
    public final List<JSONObject> users = new ArrayList<>();
    public final List<JSONObject> projects = new ArrayList<>();
    public JSONObject appVersion;
    public final List<Point> points = new ArrayList<>();
    /** Standard strata (rock/soil template records) by their server id in recordId. */
    public final List<JSONObject> strata = new ArrayList<>();
    /** Lab records by kind (soilSample, density, ..., checkNumber). */
    public final Map<String, List<JSONObject>> lab = new HashMap<>();
    /** Attachments of lab records: record id → [{id, url, type}]. */
    public final Map<Integer, JSONArray> labFiles = new HashMap<>();
    /** Files served by GET at their path (no leading slash). */
    public final Map<String, byte[]> files = new HashMap<>();

    public static Store seeded() {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("stubserver/seed.json is not on the class path");
            return new Store(JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Store(JSONObject seed) {
        for (Object u : seed.getJSONArray("users")) users.add((JSONObject) u);
        for (Object p : seed.getJSONArray("projects")) projects.add((JSONObject) p);
        appVersion = seed.getJSONObject("appVersion");
        JSONObject file = appVersion.getJSONObject("file");
        files.put(file.getString("url"), ("stand-in update package, version "
                + appVersion.getString("serverVersion")).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/icon_mv.jpg")) {
            if (in != null) files.put("statics/images/icon_mv.jpg", readAll(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int nextId() {
        return nextId++;
    }

    public JSONObject user(int id) {
        for (JSONObject u : users) if (u.getIntValue("id") == id) return u;
        return null;
    }

    /** The user whose e-mail or phone is the given login name. */
    public JSONObject userByLogin(String login) {
        for (JSONObject u : users) {
            if (login != null && (login.equals(u.getString("userEmail")) || login.equals(u.getString("userPhone")))) return u;
        }
        return null;
    }

    public boolean hasRole(JSONObject user, String roleName) {
        for (Object r : user.getJSONArray("roles")) {
            if (roleName.equals(((JSONObject) r).getString("name"))) return true;
        }
        return false;
    }

    public JSONObject project(int id) {
        for (JSONObject p : projects) if (p.getIntValue("id") == id) return p;
        return null;
    }

    public JSONObject projectByCode(String code) {
        for (JSONObject p : projects) if (p.getString("projectCode").equals(code)) return p;
        return null;
    }

    public Point point(int id) {
        for (Point p : points) if (p.id == id) return p;
        return null;
    }

    public List<JSONObject> lab(String kind) {
        return lab.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** A lab record of the given kind by its server id. */
    public JSONObject labRecord(String kind, int id) {
        for (JSONObject r : lab(kind)) if (r.getIntValue("id") == id) return r;
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
