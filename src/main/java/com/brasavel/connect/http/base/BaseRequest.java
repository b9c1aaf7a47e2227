package com.brasavel.connect.http.base;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request parameters: a subclass declares them as fields, and getRequestBody() sends those fields
 * as one JSON object (null fields are left out).
 */
public class BaseRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public RequestBody getRequestBody() {
        return RequestBody.create(GSON.toJson(this), JSON);
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
