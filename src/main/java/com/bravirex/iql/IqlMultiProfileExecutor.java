package com.bravirex.iql;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Executor can find profiles corresponding to query.
 * <p>Usage of this class is similar to IqlExecutor in most cases.
 */
public class IqlMultiProfileExecutor {

  /**
   * Thrown when no profiles have been set.
   */
  public class EmptyProfilesException extends Exception {
  }

  public static final String ID         = "id";
  public static final String PROFILE    = "profile";
  public IqlExecutor         executor;
  public List<JsonObject>    profiles;

  /**
   * Parses the query up front so that syntax errors surface here rather than on execute.
   */
  public IqlMultiProfileExecutor(String query) throws IqlSyntaxException {
    this.executor = new IqlExecutorFactory(query).createExecutor();
  }

  /**
   * Find profile corresponding to query.
   *
   * @return list of ids of profiles
   */
  public List<String> execute() throws EmptyProfilesException {
    List<String> ids = new ArrayList<String>();
    // Both null and an empty list are rejected so that an unset profile list is not mistaken for
    // no matches.
    if (profiles == null || profiles.size() == 0)
      throw new EmptyProfilesException();
    for (JsonObject obj : profiles) {
      IqlResult result = executor.execute(obj);
      if (result.isFound()) {
        // Each matching profile must have a "profile" object with an "id" member, or this throws.
        JsonObject p = obj.getAsJsonObject(PROFILE);
        ids.add(p.get(ID)
            .getAsString());
      }
    }
    return ids;
  }

  /**
   * Load profiles from list JSON strings
   *
   * @param profilesJson profiles as JSON strings
   */
  public void loadProfiles(String[] profilesJson) {
    JsonParser parser = new JsonParser();
    this.profiles = new ArrayList<JsonObject>(profilesJson.length);
    for (int i = 0; i < profilesJson.length; i++) {
      // A JSON string whose top level is not an object fails the cast with ClassCastException.
      JsonObject obj = (JsonObject) parser.parse(profilesJson[i]);
      this.profiles.add(obj);
    }
  }

  /**
   * Set list JSON profiles
   *
   * @param profilesJson parsed profiles
   */
  public void setProfiles(List<JsonObject> profilesJson) {
    this.profiles = profilesJson;
  }

  /**
   * Replaces the executor, so later calls to execute() use this query.
   */
  public List<String> execute(String query) throws IqlSyntaxException, EmptyProfilesException {
    executor = new IqlExecutorFactory(query).createExecutor();
    return execute();
  }
}
