/*
 * Contract for a test that accepts or rejects one JSON object.
 */
package com.bravirex.iql.conditions;

import com.google.gson.JsonObject;

public interface ICondition {
    boolean exec(JsonObject jsonObject);
}
