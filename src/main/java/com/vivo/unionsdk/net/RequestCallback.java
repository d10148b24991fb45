/*
 * Receives the outcome of a request: an ErrorInfo on failure, or the parser's ResponseData on
 * success.
 */
package com.vivo.unionsdk.net;

/**
 * 请求结果的回调
 */
public interface RequestCallback {

    void onError(ErrorInfo info);

    void onSuccess(ResponseData data);
}
