/*
 * Sends one blocking HTTP request to baseUrl plus a path and turns the JSON reply into the
 * caller's type with one shared Gson. baseUrl must be set first and must end with a slash, because
 * the path is appended to it directly.
 */
package com.jalbetra.net;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

    public static String baseUrl;

    private static final Gson GSON = new Gson();

    /** Posts body as JSON to path (gets it when body is null) and parses the answer as type. */
    public static <T> T request(String path, Object body, Type type) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        // Connecting gives up after 5000 ms with an IOException.
        conn.setConnectTimeout(5000);
        if (body != null) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        // With no body the method stays the default GET. A status of 400 or more makes
        // getInputStream throw IOException, which the callers catch.
        try (Reader reader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        }
    }
}
