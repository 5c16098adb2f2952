/*
 * Plain holder pairing a Gson JsonDeserializer with the raw Class it targets, exposed through
 * getters and setters without checks.
 */
package api;

import com.google.gson.JsonDeserializer;

public class ApiPayload {
    private JsonDeserializer json;
    private Class dataType;

    public JsonDeserializer getJson() {
        return json;
    }

    public void setJson(JsonDeserializer json) {
        this.json = json;
    }

    public Class getDataType() {
        return dataType;
    }

    public void setDataType(Class dataType) {
        this.dataType = dataType;
    }
}
