/*
 * Volley success callback for the opt-in request. It reads the token from the JSON reply, stores
 * it on the helper and in app preferences, and then reports Successful to the request's listener.
 * A reply without a token is reported as Failure instead.
 */
package app.navigation;

import com.android.volley.Response;
import com.bratanor.citycon.community.helpers.EatAndCollectIntegrationHelper;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class EatCollectOptInSuccessListener implements Response.Listener {
    public final EatAndCollectIntegrationHelper.OptInRequest callback;

    @Override
    public void onResponse(Object response) {
        JSONObject result = (JSONObject) response;

        try {
            // JSONObject.get throws JSONException when the key is missing, which jumps to the
            // Failure branch before anything is stored.
            this.callback.helper.token = result.get("token").toString();
            AppPreferences appPreferences = this.callback.helper.preferences;
            AppPreferences.Keys token = AppPreferences.Keys.EAT_AND_COLLECT_TOKEN;
            appPreferences.putString("EAT_AND_COLLECT_TOKEN", this.callback.helper.token);
            // Success is reported only after the token is both on the helper and written to
            // preferences.
            this.callback.listener.execute(EatAndCollectIntegrationHelper.OptInResponse.Successful);
        } catch (JSONException e) {
            this.callback.listener.execute(EatAndCollectIntegrationHelper.OptInResponse.Failure);
        }

    }

    public EatCollectOptInSuccessListener(EatAndCollectIntegrationHelper.OptInRequest callback) {
        this.callback = callback;
    }
}
