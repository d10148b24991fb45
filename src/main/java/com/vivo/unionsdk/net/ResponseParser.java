package com.vivo.unionsdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.JsonUtils;

import org.json.JSONObject;

/**
 * 抽象类，表示一个服务器响应的数据
 */
public abstract class ResponseParser {

    protected Context context;

    public ResponseParser(Context context) {
        // Keeping the application context avoids holding a shorter-lived one, such as an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Parses the response json. Throws a RequestException if it is empty or reports a failed status,
     * otherwise calls parseData().
     */
    public final ResponseData parseResponse(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                throw new RequestException(new ErrorInfo(2), "Request json is null!");
            }

            JSONObject json;
            boolean parseResult = false;
            String errMsg = null;
            int errCode = 0;
            json = new JSONObject(response);
            // Keys are checked in order stat, respCode, retcode; only the first present one
            // decides success.
            if (json.has("stat")) {
                errCode = JsonUtils.getInt(json, "stat");
                parseResult = errCode == 200;
                if (json.has("msg")) {
                    errMsg = JsonUtils.getString(json, "msg");
                }
            } else if (json.has("respCode")) {
                errCode = JsonUtils.getInt(json, "respCode");
                parseResult = errCode == 200;
                if (json.has("respMsg")) {
                    errMsg = JsonUtils.getString(json, "respMsg");
                }
            } else if (json.has("retcode")) {
                errCode = JsonUtils.getInt(json, "retcode");
                // Here success is 0, whereas stat and respCode succeed on 200.
                parseResult = errCode == 0;
            }

            // If none of the three status keys is present, parseResult stays false and a
            // RequestException with code 0 is thrown unless the subclass ignores status.
            if (this.isStatusIgnored() || parseResult) {
                return parseData(json);
            } else {
                ErrorInfo errorInfo = new ErrorInfo(2);
                String errMsgNew = resolveErrorMessage(errCode, errMsg);
                // The server message is kept when the subclass returns an empty or null text.
                if (!TextUtils.isEmpty(errMsgNew)) {
                    errMsg = errMsgNew;
                }
                errorInfo.setErrorMessage(errMsg);
                RequestException ex = new RequestException(errorInfo, "Request result is false!");
                errorInfo.setErrorCode(errCode);
                throw ex;
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as a JSONException from malformed text, pass through
            // unwrapped; the throw keyword only satisfies the compiler, since the call never
            // returns.
            throw throwUnchecked(thrown);
        }
    }

    /**
     * Normally the responses all have the json equels {stat:...,data:...},
     * and if this returns the true, the parseResponse(String response) will ignore the 'status',
     * and directly call the parseData(JSONObject json) to deal with the data.
     * If your response present a special format, you should override this.
     */
    protected boolean isStatusIgnored() {
        return false;
    }

    /**
     * 解析服务器返回的内容，如果服务器的数据返回出错，子类可通过这个方法来改变错误提示。
     * @param errCode 服务器的错误码
     * @param errMsg 服务器的错误信息
     */
    protected String resolveErrorMessage(int errCode, String errMsg) {
        return errMsg;
    }

    /**
     * 由子类实现，实现解析服务器的负载
     */

    protected abstract ResponseData parseData(JSONObject json);

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable, checked or not, is rethrown as is.
        throw (T) thrown;
    }
}
