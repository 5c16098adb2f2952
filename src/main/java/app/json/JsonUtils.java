package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import api.ApiPayload;

/**
 * JSON text for request bodies, the stored user and the web bridge, read and written with Gson.
 * Ints and doubles are read with the tolerant deserializers, as in the network converter.
 */
public class JsonUtils {

    private static final Gson gson = builder().create();

    private JsonUtils() {
    }

    private static GsonBuilder builder() {
        // Registered for primitive int and double only; boxed Integer and Double fields keep
        // Gson's default reading.
        return new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerDeserializer())
                .registerTypeAdapter(double.class, new DoubleDeserializer());
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Reads with each payload's deserializer registered for its data type as well.
     */
    public static <T> T fromJson(String json, Class<T> type, List<ApiPayload> payloads) {
        // A fresh Gson per call, since the adapters depend on the payloads; the shared instance
        // stays unchanged. An empty list reads like fromJson(json, type).
        GsonBuilder builder = builder();
        for (ApiPayload payload : payloads) {
            builder.registerTypeAdapter(payload.getDataType(), payload.getJson());
        }
        return builder.create().fromJson(json, type);
    }
}
