// Stand-in for the app's own server (see Backend): its in-memory state, seeded from the seed*.json files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Data {

    private final JsonObject seed;

    Data(JsonObject seed) {
        this.seed = seed;
    }

    /** A list of the seed (and the state it becomes as routes change it), made empty when absent. */
    public JsonArray list(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    /** An object of the seed, made empty when absent. */
    public JsonObject object(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonObject());
        }
        return seed.getAsJsonObject(name);
    }

    /** The first item of a list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement item : list(list)) {
            JsonElement key = item.getAsJsonObject().get(field);
            if (key != null && !key.isJsonNull() && key.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** Removes the items of a list whose field has the value; true when any was removed. */
    public boolean remove(String list, String field, String value) {
        JsonArray items = list(list);
        boolean removed = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonElement key = items.get(i).getAsJsonObject().get(field);
            if (key != null && !key.isJsonNull() && key.getAsString().equals(value)) {
                items.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private int nextSid = 1000;

    /** A new id for an item the app creates. */
    public String nextSid() {
        return String.valueOf(nextSid++);
    }
}
