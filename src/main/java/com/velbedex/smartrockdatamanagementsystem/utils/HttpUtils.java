package com.velbedex.smartrockdatamanagementsystem.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request to the data server off the main thread. The reply always comes back as one
 * Message to the given handler, with what = the caller's code and the reply text under the
 * Bundle key "jsonString". On a failure the text is JSON without "code", e.g. {"message":"..."}.
 */
public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Sends the fields of RequestParams as a form.
     */
    public static void getHttpJsonString(Context context, String url, RequestParams params, Handler handler, int what) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            addFields(builder, params, "urlParams");
            addFields(builder, params, "urlParamsWithObjects");
        }
        post(url, builder.build(), handler, what);
    }

    /**
     * Sends the map as a form.
     */
    public static void getHttpJsonString2(Context context, String url, Map<String, String> params, Handler handler, int what) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        post(url, builder.build(), handler, what);
    }

    /**
     * Sends a ready body, e.g. a multipart form with files.
     */
    public static void getHttpJsonStringWithAccessory(Context context, String url, RequestBody body, Handler handler, int what) {
        post(url, body, handler, what);
    }

    // RequestParams keeps its plain fields in protected maps and has no public getter for them.
    private static void addFields(FormBody.Builder builder, RequestParams params, String fieldName) {
        try {
            Field field = RequestParams.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            Map<?, ?> map = (Map<?, ?>) field.get(params);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                builder.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void post(String url, RequestBody body, final Handler handler, final int what) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(body).build();
        } catch (Exception e) {
            send(handler, what, error(String.valueOf(e.getMessage())));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(handler, what, error(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    text = response.isSuccessful() ? body : error("HTTP " + response.code());
                } catch (IOException e) {
                    text = error(String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
                send(handler, what, text);
            }
        });
    }

    private static String error(String message) {
        JSONObject object = new JSONObject();
        object.put("message", message);
        return object.toJSONString();
    }

    private static void send(Handler handler, int what, String jsonString) {
        Message msg = handler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putString("jsonString", jsonString);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
