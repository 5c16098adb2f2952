/*
 * Collects request parameters in a key-sorted map and turns them into a form body, a JSON body or
 * a plain map, adding the same device and version fields first each time. File helpers either
 * build multipart builders directly or store file bodies in the map under keys that carry a quoted
 * file name.
 */
package app.di;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.core.AppLike;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.json.JsonUtils;
import app.util.AppVersionUtils;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求参数拼接
 */
public class RequestParams {
    private RequestParams() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * TreeMap keeps the keys sorted, so form fields and JSON members come out in key order,
         * and a repeated key keeps only its last value.
         */
        Map<String, Object> params;

        public Builder() {
            this.params = new TreeMap<String, Object>();
        }

        public Builder put(String key, Object value) {
            // Pairs with a null or empty key, or with a null value, are dropped silently.
            if (!TextUtils.isEmpty(key) && value != null) {
                params.put(key, value);
            }
            return this;
        }


        public RequestBody buildForm() {
            // Common fields are added before serializing; calling a build method again only
            // overwrites them under the same keys.
            addCommonParams();
            String str = JsonUtils.toJson(params);
            Log.e("http", str);
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Every value is turned into text with String.valueOf, so a nested object ends up
                // in its toString form.
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        public RequestBody build() {
            addCommonParams();
            String str = JsonUtils.toJson(params);
            Log.e("http", str);
            return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), str);
        }

        public Map<String, Object> getParams() {
            addCommonParams();
            return params;
        }

        public MultipartBody.Builder multipartWithFiles(@NonNull List<File> files) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // Each file becomes one part named uploadFile, typed image/png, with the file's own
            // name.
            for (int index = 0; index < files.size(); index++) {
                File file = files.get(index);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart("uploadFile", file.getName(), requestBody);
            }

            // FORM sets multipart/form-data; without it, MultipartBody defaults to
            // multipart/mixed.
            builder.setType(MultipartBody.FORM);
            return builder;
        }

        public MultipartBody.Builder buildPngUploads(@NonNull List<File> files) {

            MultipartBody.Builder builder = new MultipartBody.Builder();
            for (int index = 0; index < files.size(); index++) {
                File file = files.get(index);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart("uploadFile", file.getName(), requestBody);
            }
            builder.setType(MultipartBody.FORM);
            return builder;
        }

        private void addCommonParams() {
            Log.e("http commonParams", "os=" + "1" +
                 "deviceSn=" + AppVersionUtils.getDeviceSn(AppLike.getContext())
                + "appVersion=" + AppVersionUtils.getVersionName(AppLike.getContext())
                + "systemVersion=" + AppVersionUtils.getSystemVersion()
                + "versionNo=" + String.valueOf(AppVersionUtils.getVersionNo(AppLike.getContext())));
            // os is always "1" and versionNo is stored as text. The other values come from
            // AppVersionUtils, and put skips any of them that are null.
            this.put("os", "1")
                    .put("deviceSn", AppVersionUtils.getDeviceSn(AppLike.getContext()))
                    .put("appVersion", AppVersionUtils.getVersionName(AppLike.getContext()))
                    .put("systemVersion", AppVersionUtils.getSystemVersion())
                    .put("versionNo", String.valueOf(AppVersionUtils.getVersionNo(AppLike.getContext())));
        }


        public Builder addFilePath(String key, String filePath) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse(URLConnection.getFileNameMap().getContentTypeFor(filePath)), file);
            // The key embeds a closing quote and a filename attribute, so where it is written as
            // name="key" in a form-data header, the part also carries the file name. For example,
            // key avatar with a.png gives name="avatar";filename="a.png". The content type comes
            // from the path's extension.
            params.put(key + "\";filename=\"" + file.getName(), requestBody);
            return this;
        }

        public Builder addFileList(String key, List<File> files) {
            for (int index = 0; index < files.size(); index++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
                // Keys are numbered by position, e.g. photos[0], photos[1], each with its own file
                // name, and every file is typed image/jpg.
                params.put(key+"["+index+"]" + "\";filename=\"" + files.get(index).getName(), requestBody);
            }
            return this;
        }

        public Builder addJpgFile(String key, File file) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            params.put(key + "\";filename=\"" + file.getName(), requestBody);
            return this;
        }

        public Builder addGifFile(String key, File file) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/gif"), file);
            params.put(key + "\";filename=\"" + file.getName(), requestBody);
            return this;
        }

        public Builder addMp4File(String key, String filePath) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            params.put(key + "\";filename=\"" + file.getName(), requestBody);
            return this;
        }

    }


}
