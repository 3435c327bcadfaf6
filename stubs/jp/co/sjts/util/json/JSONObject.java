// Stand-in for the host library's JSON object: hands on to json-lib.
package jp.co.sjts.util.json;

public class JSONObject {
    private final net.sf.json.JSONObject json;

    public JSONObject() {
        this(new net.sf.json.JSONObject());
    }

    private JSONObject(net.sf.json.JSONObject json) {
        this.json = json;
    }

    public static JSONObject fromObject(Object object) {
        return new JSONObject(net.sf.json.JSONObject.fromObject(object));
    }

    public String optString(String key) {
        return json.optString(key);
    }

    public JSONObject optJSONObject(String key) {
        net.sf.json.JSONObject value = json.optJSONObject(key);
        return value == null ? null : new JSONObject(value);
    }
}
