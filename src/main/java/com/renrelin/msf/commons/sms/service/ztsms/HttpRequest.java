/*
 * Sends one form-encoded POST through HttpURLConnection and returns the reply body decoded as
 * UTF-8; every exception is logged and turned into an empty string, so callers never see one.
 */
package com.renrelin.msf.commons.sms.service.ztsms;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain HTTP form posts.
 */
public final class HttpRequest {

    private static final Logger LOG = LoggerFactory.getLogger(HttpRequest.class);

    private HttpRequest() {
    }

    /**
     * Posts the already encoded form {@code param} to url; returns the reply body, or "" when the
     * call fails.
     */
    public static String sendPost(String url, String param) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connecting is given up after 10 seconds and reading after 30 seconds; either timeout
            // ends in the catch and returns "".
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream os = conn.getOutputStream()) {
                // String.valueOf turns a null param into the text "null".
                os.write(String.valueOf(param).getBytes(StandardCharsets.UTF_8));
            }
            // A status of 400 or above is read from the error stream, so the error body is
            // returned instead of getInputStream throwing; that stream can be null, hence the
            // check below.
            InputStream is = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (is != null) {
                try (InputStream in = is) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            // A call with no body and a failed call both return "".
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOG.error("发送POST请求异常:{}", url, e);
            return "";
        }
    }
}
