/*
 * Volley error callback for the Eat and Collect opt-in request: any failure, whatever its cause,
 * is reported to the request's listener as Failure.
 */
package app.navigation;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bratanor.citycon.community.helpers.EatAndCollectIntegrationHelper;

public class EatCollectOptInErrorListener implements Response.ErrorListener {
    public final EatAndCollectIntegrationHelper.OptInRequest callback;

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError itself is not passed on, so the listener cannot tell one kind of failure
        // from another.
        this.callback.listener.execute(EatAndCollectIntegrationHelper.OptInResponse.Failure);
    }

    public EatCollectOptInErrorListener(EatAndCollectIntegrationHelper.OptInRequest callback) {
        this.callback = callback;
    }
}
