/*
 * Carries an ad request's address, method code, parameters and charset. It also turns a reply's
 * body into a String by reading the whole stream into memory and decoding it with that charset.
 */
package com.vivo.mobilead.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * What an ad request sends and how its reply is read: the body as text in the config's charset.
 */
public class RequestConfig {
    private final String url;
    /** 1 = GET, 2 = POST */
    private final int method;
    /**
     * May be null; HttpExecutorTest expects a POST with null params to send an empty body.
     */
    private final Map<String, String> params;
    private final String charset;

    public RequestConfig(String url, int method, Map<String, String> params, String charset) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.charset = charset;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getCharset() {
        return charset;
    }

    /**
     * Reads 4096-byte chunks until read returns -1; the stream is not closed here, so closing it
     * stays with the caller.
     */
    public Object parseResponse(ResponseData responseData) throws IOException {
        InputStream in = responseData.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException and
        // so leaves through the declared throws clause.
        return out.toString(charset);
    }
}
