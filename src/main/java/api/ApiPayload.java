package api;

import com.google.gson.j_2;

/**
 * Holds a JSON element together with the class it should be read as.
 */
public class ApiPayload {
    private j_2 json;
    private Class dataType;

    public j_2 getJson() {
        return json;
    }

    public void setJson(j_2 json) {
        this.json = json;
    }

    public Class getDataType() {
        return dataType;
    }

    public void setDataType(Class dataType) {
        this.dataType = dataType;
    }
}
