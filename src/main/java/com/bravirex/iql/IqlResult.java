/*
 * Holds the outcome of running a query on one profile: the found flag, the event count, and the
 * profile JSON from which values are read. Each getter walks from profile into attributes or
 * sessions, and into each session's events where needed. It reads that element's data object and
 * keeps the primitive stored under the key, skipping elements that lack it.
 */
package com.bravirex.iql;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class IqlResult {

  public JsonObject filteredProfile;
  /**
   * found defaults to false and eventCount to 0, and the one-argument constructor leaves both as
   * they are.
   */
  public boolean    found      = false;
  public long       eventCount;

  public IqlResult(JsonObject filteredProfile, boolean found) {
    this.filteredProfile = filteredProfile;
    this.found = found;
  }

  public IqlResult(JsonObject filteredProfile) {
    this.filteredProfile = filteredProfile;
  }

  /**
   * @return list of values found in attribute data with specific key.
   */

  public List<JsonPrimitive> getAttribute(String dataKey) {
    List<JsonPrimitive> values = new ArrayList<JsonPrimitive>();
    JsonArray sessions = this.filteredProfile.getAsJsonObject("profile")
        .getAsJsonArray("attributes");

    for (int i = 0; i < sessions.size(); i++) {
      // Each attribute element must be an object holding a data object, and a value under the key
      // that is not a primitive fails the cast.
      JsonPrimitive value = (JsonPrimitive) sessions.get(i)
          .getAsJsonObject()
          .getAsJsonObject("data")
          .get(dataKey);
      if (value != null) {
        values.add(value);
      }
    }

    return values;
  }

  public long getEventCount() {
    return this.eventCount;
  }

  public List<JsonPrimitive> getEventData(String dataKey) {
    List<JsonPrimitive> values = new ArrayList<JsonPrimitive>();
    JsonArray sessions = this.filteredProfile.getAsJsonObject("profile")
        .getAsJsonArray("sessions");
    for (int i = 0; i < sessions.size(); i++) {
      JsonArray events = sessions.get(i)
          .getAsJsonObject()
          .getAsJsonArray("events");
      // Values from the events of all sessions go into one list, ordered by session and then by
      // event.
      for (int j = 0; j < events.size(); j++) {
        JsonPrimitive value = (JsonPrimitive) events.get(j)
            .getAsJsonObject()
            .getAsJsonObject("data")
            .get(dataKey);
        if (value != null) {
          values.add(value);
        }
      }
    }
    return values;
  }

  /**
   * @return filtered profile
   */
  public JsonObject getFilteredProfile() {
    return this.filteredProfile;
  }

  /**
   * @return list of values found in session data with specific key.
   */

  public List<JsonPrimitive> getSessionData(String dataKey) {
    List<JsonPrimitive> values = new ArrayList<JsonPrimitive>();
    JsonArray sessions = this.filteredProfile.getAsJsonObject("profile")
        .getAsJsonArray("sessions");

    for (int i = 0; i < sessions.size(); i++) {
      JsonPrimitive value = (JsonPrimitive) sessions.get(i)
          .getAsJsonObject()
          .getAsJsonObject("data")
          .get(dataKey);
      if (value != null) {
        values.add(value);
      }
    }

    return values;
  }

  /**
   * @return is profile filtered by requested query
   */
  public boolean isFound() {
    return found;
  }

  public void setEventCount(long count) {
    this.eventCount = count;
  }

}
