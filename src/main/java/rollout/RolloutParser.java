/*
 * Turns a JSON string into a RolloutParameter, capping the parameter value at 256 characters. The
 * static initializer registers RolloutTypeAdapter for two classes and keeps the built converter.
 */
package rollout;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutParser {
    public static final U2.c_2 converter;

    static {
        J2.d_2 builder = new J2.d_2();
        RolloutTypeAdapter adapter = RolloutTypeAdapter.instance;
        builder.a(RolloutParser.class, adapter);
        builder.a(RolloutParameter.class, adapter);
        converter = new U2.c_2(6, builder);
    }

    public static RolloutParameter parseRolloutParameter(String json) throws JSONException {
        JSONObject jsObject = new JSONObject(json);

        // Each get call throws JSONException when its key is missing, so all five fields are
        // required.
        String rolloutId = jsObject.getString("rolloutId");
        String parameterKey = jsObject.getString("parameterKey");
        String parameterValue = jsObject.getString("parameterValue");
        String variantId = jsObject.getString("variantId");
        long templateVersion = jsObject.getLong("templateVersion");
        // A 300-character value keeps its first 256 characters, while one of 256 or fewer is kept
        // whole.
        if (parameterValue.length() > 256)
            parameterValue = parameterValue.substring(0, 256);

        return new RolloutParameter(
                rolloutId,
                parameterKey,
                parameterValue,
                variantId,
                templateVersion
        );
    }
}
