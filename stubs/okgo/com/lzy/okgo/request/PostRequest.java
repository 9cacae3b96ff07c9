/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), not the real one. A POST request whose body is
 * the JSON text given to upJson, or else multipart form data when files were added (form fields as
 * parts, then every file as a part under its key, in list order), or else form-encoded params;
 * tag(Object) is attached to the OkHttp request.
 */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostRequest addFileParams(String key, List<File> files) {
        for (File file : files) {
            fileKeys.add(key);
            this.files.add(file);
        }
        return this;
    }

    @Override
    protected void fillRequest(Request.Builder builder) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), valueOf(entry.getValue()));
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                multipart.addFormDataPart(fileKeys.get(i), file.getName(),
                        RequestBody.create(contentType(file), file));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), valueOf(entry.getValue()));
            }
            body = form.build();
        }
        builder.post(body);
    }

    /** A null value is sent as an empty field. */
    private static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static MediaType contentType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }
}
