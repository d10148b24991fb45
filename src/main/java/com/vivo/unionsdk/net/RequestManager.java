/*
 * Sends form-encoded POST requests through one lazily created, shared Volley queue. request copies
 * the non-null parameters into the body that getParams returns. On a reply it passes the text to
 * the parser and reports the result to the callback. A parse failure becomes error code 2 unless
 * it carries its own ErrorInfo, and a transport failure becomes code 1.
 */
package com.vivo.unionsdk.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vivo.unionsdk.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送请求：POST参数，用parser解析服务器返回，并回调callback
 */
public class RequestManager {
    private static final String TAG = "RequestManager";
    private static RequestQueue queue;

    /** parser和callback可以为空，此时只发送请求 */
    public static void request(Context context, String url, HashMap<String, String> params, final ResponseParser parser, final RequestCallback callback) {
        // The body is copied now, so later changes to the caller's map do not reach the request.
        final Map<String, String> body = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // 空值不发送
            if (entry.getValue() != null) {
                body.put(entry.getKey(), entry.getValue());
            }
        }
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Without both a parser and a callback the reply is ignored, though the request is
                // still sent and transport errors are still logged.
                if (parser == null || callback == null) {
                    return;
                }
                ResponseData data;
                try {
                    data = parser.parseResponse(response);
                } catch (Exception e) {
                    LogUtil.error(TAG, "parse response error: " + e);
                    ErrorInfo info;
                    if (e instanceof RequestException) {
                        // A RequestException from the parser keeps its own code and message
                        // instead of the generic code 2.
                        info = ((RequestException) e).getErrorInfo();
                    } else {
                        // 2 = 服务器返回的内容无法解析
                        info = new ErrorInfo(2);
                        info.setErrorMessage(e.getMessage());
                    }
                    callback.onError(info);
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown by the callback is
                // not turned into an onError call.
                callback.onSuccess(data);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.error(TAG, "request " + url + " error: " + error);
                if (callback != null) {
                    // 1 = 网络错误
                    ErrorInfo info = new ErrorInfo(1);
                    info.setErrorMessage(String.valueOf(error));
                    callback.onError(info);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return body;
            }
        };
        getQueue(context).add(request);
    }

    private static synchronized RequestQueue getQueue(Context context) {
        // Built once from the application context so the queue holds no Activity; the synchronized
        // method stops concurrent first calls from creating two queues.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
