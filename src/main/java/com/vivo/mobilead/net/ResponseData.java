package com.vivo.mobilead.net;

import java.io.InputStream;
import java.util.Map;

/**
 * The body stream and headers of a successful ad request.
 */
public class ResponseData {
    /**
     * parseResponse reads this stream to its end, so it serves one read.
     */
    private final InputStream inputStream;
    private final Map<String, String> headers;

    public ResponseData(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.headers = headers;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
