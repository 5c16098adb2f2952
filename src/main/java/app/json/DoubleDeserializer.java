package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Reads a double that the server may send as a number, as numeric text, or as "" (read as 0).
 */
public class DoubleDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Null and "" both read as 0; whitespace-only text is not treated as empty and fails in
        // the parse.
        if (json.isJsonNull() || "".equals(json.getAsString())) {
            return 0d;
        }
        try {
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            // Rewrapped so Gson reports text like "abc" as a malformed document rather than a bare
            // NumberFormatException.
            throw new JsonSyntaxException(e);
        }
    }
}
