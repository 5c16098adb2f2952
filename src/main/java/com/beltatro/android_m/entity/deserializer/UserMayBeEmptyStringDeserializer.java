package com.beltatro.android_m.entity.deserializer;

import com.beltatro.android_m.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a UserEntity where the server may send "" instead of a user object: an empty string (or
 * null) gives no user, anything else is read as a normal UserEntity.
 */
public class UserMayBeEmptyStringDeserializer implements JsonDeserializer<UserEntity> {

    /**
     * A plain Gson for the object itself; the context would call this deserializer again.
     */
    private final Gson gson = new Gson();

    @Override
    public UserEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Gson passes a JSON null here as a JsonNull element; both forms mean no user.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // Only the empty string means no user; a string with text falls through to the object read
        // below.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString() && json.getAsString().isEmpty()) {
            return null;
        }
        return gson.fromJson(json, UserEntity.class);
    }
}
