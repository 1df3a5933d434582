package com.bratanor.citycon.community.helpers;

import android.content.Context;

import androidx.core.util.Pair;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.bratanor.citycon.community.R;
import com.bratanor.bratanor_network.api.BratanorDataLoader;
import com.bratanor.bratanor_network.api.NetworkClosure;
import com.bratanor.hyperinutils.helpers.HashingHelper;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.bratanor.user.model.User;
import com.bratanor.user.repositories.UserRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;

import app.navigation.EatCollectOptInErrorListener;
import app.navigation.EatCollectOptInSuccessListener;

/**
 * Helper for the eat and collect integration. URLs and salt come from string resources and the
 * token from preferences, all read once in the constructor.
 */
public class EatAndCollectIntegrationHelper {

	public Context context;
	public BratanorDataLoader dataLoader;
    public AppPreferences preferences;
    public UserRepository userRepository;

	public String salt;
	public String token;
	public String optInUrl;
	public String getUrl;


	public EatAndCollectIntegrationHelper(Context ctx) {
		this.context = ctx;
		this.dataLoader = BratanorDataLoader.getInstance(ctx.getApplicationContext());
        this.preferences = AppPreferences.getInstance(ctx.getApplicationContext());
        this.userRepository = UserRepository.Companion.getInstance(ctx.getApplicationContext());

        salt = ctx.getString(R.string.eat_and_collect_salt);
        // The token is captured once here; a token that another helper saves to preferences later
        // isn't seen by getWebsiteParams until a new helper is built.
        token = preferences.getString(AppPreferences.Keys.EAT_AND_COLLECT_TOKEN);
        optInUrl = ctx.getString(R.string.eat_and_collect_opt_in_url);
        getUrl = ctx.getString(R.string.eat_and_collect_get_url);
	}

	public List<Pair<String, String>> getWebsiteParams() {
		List<Pair<String, String>> params = new ArrayList<>();
		params.add(new Pair<>("token", token));
		return params;
	}

	public String getWebsiteUrl() {
		return getUrl;
	}

	/**
	 * Tests to see if the app has a token set
	 * @return true if the eat and collect token is present
	 */
	public boolean hasToken() {
		// Reads preferences on every call, unlike the cached token field, so it reflects the
		// currently stored value.
		String token = preferences.getString(AppPreferences.Keys.EAT_AND_COLLECT_TOKEN);
		return !Strings.isNullOrEmpty(token);
	}

	public enum OptInResponse {
		Successful,
		Failure
	}

	/**
	 * One opt-in: the helper whose token the response sets, and the caller's closure for the
	 * outcome.
	 */
	public static class OptInRequest {
		public final EatAndCollectIntegrationHelper helper;
		public final NetworkClosure<OptInResponse> listener;

		public OptInRequest(EatAndCollectIntegrationHelper helper, NetworkClosure<OptInResponse> listener) {
			this.helper = helper;
			this.listener = listener;
		}
	}

	/**
	 * Submits the user to eat and collect
	 * @param networkClosure the network closure that handles success and failure
	 */
	public void optInUser(NetworkClosure<EatAndCollectIntegrationHelper.OptInResponse> networkClosure) {
        userRepository.getUser(user -> {
            // The hash covers the community id followed directly by the salt, e.g. id 42 with salt
            // "s" hashes "42s".
            String userDataString = user.getCommunityId() + salt;
            String hash = HashingHelper.hashing_sha256(userDataString);

            Map<String, Object> data = Maps.newHashMap();
            data.put("omena_id", user.getCommunityId());
            data.put("hash", hash);

            OptInRequest optInRequest = new OptInRequest(this, networkClosure);
            JsonObjectRequest request = new JsonObjectRequest(
                    optInUrl,
                    new JSONObject(data),
                    new EatCollectOptInSuccessListener(optInRequest),
                    new EatCollectOptInErrorListener(optInRequest));

            dataLoader.post(request);

            // The callback is a Kotlin lambda returning Unit, so Java has to return Unit.INSTANCE
            // explicitly.
            return Unit.INSTANCE;
        });
	}
}
