/*
 * Runs one HTTP request described by a RequestConfig, optionally repeated by requestWithRetry.
 * doRequest checks connectivity first, then form-encodes the params for POST, opens a connection
 * with 10-second timeouts and writes the body. On status 200 it wraps the input stream in
 * ResponseData and hands it to the config's parser. Any other status, or a thrown IOException,
 * becomes RequestException(101). The finally block closes whatever streams are still open and
 * disconnects.
 */
package com.vivo.mobilead.net;

import android.net.Uri;

import com.vivo.ic.BaseLib;
import com.vivo.ic.NetUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpExecutor extends BaseRequest {
    /**
     * Supplies the url, method code, params, body charset and the response parser for every
     * attempt.
     */
    private RequestConfig config;

    public HttpExecutor(RequestConfig config) {
        this.config = config;
    }

    /**
     * With maxTry 3, the failures of attempts 0 and 1 are swallowed, and only a failure on attempt
     * 2 escapes.
     */
    public Object requestWithRetry(int maxTry) throws RequestException {
        // tries again on failure; the last attempt's exception propagates
        for (int i = 0; i < maxTry; i++) {
            VADLog.d("ADHttpExecutor", "do request try:" + i);
            try {
                return doRequest();
            } catch (RequestException e) {
                if (i == maxTry - 1) {
                    throw e;
                }
            }
        }
        // Reached only when maxTry is zero or negative, since then the loop never runs.
        throw new RequestException(101);

    }

    public Object doRequest() throws RequestException {
        // Fails fast with the same code used for every other failure, so callers cannot tell a
        // missing network from a bad status.
        if (NetUtils.isConnectNull(BaseLib.getContext())) {
            throw new RequestException(101);
        }

        String url = config.getUrl();
        VADLog.d("ADHttpExecutor", "start url:" + url + " request");
        int method = config.getMethod();
        ResponseData responseData = null;
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        BufferedOutputStream writer = null;
        InputStream inputStream = null;

        // Params are encoded only for POST; for GET the builder stays empty, the encoded query is
        // null and becomes "", and no params are sent.
        Uri.Builder builder = new Uri.Builder();
        // 2 = POST
        if (method == 2) {
            Map<String, String> params = config.getParams();
            if (params == null) {
                params = new HashMap<String, String>();
            }

            final Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Values are percent-encoded, so {a: "1", b: "x y"} yields a=1&b=x%20y; the pair
                // order follows the map's iteration order.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String query = builder.build().getEncodedQuery();
        if (query == null) {
            query = "";
        }
        byte[] content = new byte[0];
        VADLog.d("ADHttpExecutor", "url: " + url);
        try {
            connection = openConnection(url);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (method == 2) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(query.getBytes().length);
                connection.setRequestMethod("POST");
                outputStream = connection.getOutputStream();
                writer = new BufferedOutputStream(outputStream);
                writer.write(query.getBytes(config.getCharset()));
                writer.flush();
                writer.close();
                // The streams are nulled after closing so that the finally block does not close
                // them a second time.
                writer = null;
                outputStream.close();
                outputStream = null;
            } else if (method == 1) {
                // 1 = GET
                connection.setRequestMethod("GET");
            }

            Map<String, String> headers = HeaderUtils.toHeaderMap(connection.getHeaderFields());
            VADLog.d("ADHttpExecutor", "The responseCode:" + connection.getResponseCode());
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                responseData = new ResponseData(inputStream, headers);
            } else {
                VADLog.d("ADHttpExecutor", "content is empty? " + (content == null));
                throw new RequestException(101);
            }
            // The parser runs before finally closes the input stream and disconnects, so it must
            // read everything it needs inside this call.
            return config.parseResponse(responseData);
        } catch (RequestException e) {
            // Rethrown as is, so the 101 raised for a non-200 status is not caught and wrapped
            // again.
            throw e;
        } catch (EOFException e) {
            // EOFException is an IOException; both are logged and mapped to the same code.
            VADLog.e("ADHttpExecutor", "doRequest error", e);
            throw new RequestException(101);
        } catch (IOException e) {
            VADLog.e("ADHttpExecutor", "doRequest error", e);
            throw new RequestException(101);
        } finally {
            try {

                if (writer != null) {
                    writer.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }

                if (connection != null) {
                    connection.disconnect();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private HttpURLConnection openConnection(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

}
