package com.velbedex.smartrockdatamanagementsystem.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtilsTest extends ServerTestBase {

    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = new Message();
            copy.copyFrom(msg);
            replies.add(copy);
        }
    };

    private JSONObject login(String url, String password) throws InterruptedException {
        replies.clear();
        Map<String, String> params = new HashMap<>();
        params.put("userName", "lead@example.com");
        params.put("userPassword", password);
        HttpUtils.getHttpJsonString2(null, url, params, handler, 42);
        waitFor(() -> !replies.isEmpty());
        assertEquals(1, replies.size());
        assertEquals(42, replies.get(0).what);
        return JSON.parseObject(replies.get(0).getData().getString("jsonString"));
    }

    @Test
    public void loginReplyReachesHandler() throws Exception {
        JSONObject ok = login(Commons.BASE_URL + Commons.APP_LOGIN, "lead123");
        assertEquals(0, ok.getIntValue("code"));
        assertEquals("项目负责人", ok.getJSONObject("user").getJSONArray("roles").getJSONObject(0).getString("name"));
        JSONObject wrong = login(Commons.BASE_URL + Commons.APP_LOGIN, "bad");
        assertEquals(1, wrong.getIntValue("code"));
        assertEquals("用户名或密码错误", wrong.getString("message"));
    }

    @Test
    public void refusedConnectionStillDeliversJsonWithoutCode() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        JSONObject reply = login("http://127.0.0.1:" + port + "/" + Commons.APP_LOGIN, "lead123");
        assertFalse(reply.containsKey("code"));
        assertTrue(reply.containsKey("message"));
    }
}
