/*
 * Matches a named field of a JSON object, either a nested object or an array of objects, against
 * its own conditions and child criteria, which look up their fields inside the matched object. For
 * arrays, each match is reported to the optimizer, which can stop the walk, and the matched
 * elements can replace the array in the input object.
 */
package com.bravirex.iql.criterions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravirex.iql.conditions.ICondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class Criterion {
    public List<Criterion> children = new ArrayList<Criterion>();
    public List<ICondition> conditions = new ArrayList<ICondition>();
    public String name;
    public boolean collectMatches = false;
    /**
     * Replaced by the constructor; setOptimizer can swap in a FrequencyOptimizer.
     */
    public Optimizer optimizer = new SimpleOptimizer(false);
    /**
     * The object whose field exec last read, kept so the collected matches can be written back
     * into it.
     */
    public JsonObject currentObject;

    public Criterion(String name, boolean optimizerFlag, boolean collectMatches) {
        this.name = name;
        this.collectMatches = collectMatches;
        optimizer = new SimpleOptimizer(optimizerFlag);
    }

    public boolean matches(JsonObject jsonObject) {
        // Conditions run from last added to first, and the first false ends the check; children
        // then each look up their own field inside this object.
        for (int i = conditions.size() - 1; i >= 0; --i)
            if (!conditions.get(i).exec(jsonObject)) return false;

        for (Criterion child : children) {
            if (!child.exec(jsonObject)) return false;
        }
        return true;
    }

    public void addChildren(Criterion child) {
        children.add(child);
    }

    public void addCondition(ICondition condition) {
        conditions.add(condition);
    }

    public void clearConditions() {
        conditions.clear();
    }

    public boolean exec(JsonObject jsonObject) {
        currentObject = jsonObject;
        boolean result = false;
        Stack<JsonElement> matchedElementsStack = new Stack<>();
        JsonArray resultedJsonArray = new JsonArray();


        JsonElement jsonElement = jsonObject.get(name);
        if (jsonElement instanceof JsonObject) {
            result = matches((JsonObject) jsonElement);
        } else { // JsonArray
            JsonArray jsonArray = (JsonArray) jsonElement;
            // True before the walk only for an empty array with no conditions and no children;
            // otherwise some element must match.
            result = ((jsonArray != null) && (jsonArray.size() == 0) && (conditions.size() == 0) && (children.size() == 0));
            // Walks the array from the end; with no array the loop runs once with a null object,
            // which only a criterion with no conditions and no children matches.
            for (int i = jsonArray != null ? jsonArray.size() - 1 : 0; i >= 0; --i) {

                JsonObject headJsonObject = (JsonObject) (jsonArray != null ? jsonArray.get(i) : null);
                if (headJsonObject != null ? matches(headJsonObject) : conditions.isEmpty() && children.isEmpty()) {
                    // needEnd is called once per matching element; when it returns true the walk
                    // stops at this match, which is not pushed.
                    if (optimizer.needEnd()) {
                        result = true;
                        break;
                    }
                    matchedElementsStack.push(jsonArray != null ? jsonArray.get(i) : null);
                    result = true;
                }
            }

            // replace the array with the matched elements in their original order
            if (collectMatches) {
                // Elements were pushed from the end, so popping restores array order: for [a, b,
                // c] with a and c matching, c then a are pushed and [a, c] is written back.
                while (!matchedElementsStack.empty())
                    resultedJsonArray.add(matchedElementsStack.pop());
                // This replaces the field in the object passed to exec, so the caller's JSON is
                // changed.
                currentObject.add(name, resultedJsonArray);
            }
        }
        return result;
    }

    public void setOptimizer(Optimizer optimizer) {
        this.optimizer = optimizer;
    }
}
