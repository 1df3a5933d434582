package com.bravirex.iql.conditions;

import org.antlr.runtime.tree.Tree;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.regex.Pattern;

/**
 * Tests one field of a JSON object against a value using an integer action code; a missing field
 * matches only when the action is 31 and exist is false.
 */
public class Condition implements ICondition {
    public boolean exist = false;
    public String fieldName;
    public int action;
    public String value;
    public int valueType;
    public int regexFlags = 0;

    public Condition() {
    }

    public Condition(String fieldName, int action, String value, int valueType) {
        this.fieldName = fieldName.replace("\"", "");
        this.action = action;
        // Strips one leading and one trailing quote and drops each backslash not followed by
        // another, so "a\"b" becomes a"b.
        this.value = value.replaceAll("^\"|\\\\(?!\\\\)|\"$", "");
        this.valueType = valueType;
    }

    public boolean compare(JsonPrimitive element) {
        boolean result = false;
        // a value of another type only satisfies the negated action
        if ((element.isString() && valueType != 42)
            || (element.isNumber() && valueType != 33)
            || (element.isBoolean() && valueType != 7))
            return (action == 31);

        // A non-numeric value under a numeric action makes Double.valueOf throw; it is swallowed
        // and the result stays false.
        try {
            switch (action) {
                case 15:
                    result = element.getAsString().equals(value);
                    break;
                case 22:
                    result = element.getAsDouble() > Double.valueOf(value);
                    break;
                case 28:
                    result = element.getAsDouble() < Double.valueOf(value);
                    break;
                case 23:
                    result = element.getAsDouble() >= Double.valueOf(value);
                    break;
                case 27:
                    result = element.getAsDouble() <= Double.valueOf(value);
                    break;
                case 31:
                    result = !element.getAsString().equals(value);
                    break;
                case 9:
                case 10:
                    result = element.getAsString().contains(value);
                    break;
                case 41:
                    result = element.getAsString().startsWith(value);
                    break;
                case 14:
                    result = element.getAsString().endsWith(value);
                    break;
                case 35:
                    // Compiles the pattern on every call; flags of 0 use the plain compile. Uses
                    // find, so a match anywhere in the string counts.
                    result = (regexFlags != 0 ? Pattern.compile(value, regexFlags) : Pattern.compile(value))
                        .matcher(element.getAsString()).find();
                    break;
            }
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    @Override
    public boolean exec(JsonObject jsonObject) {
        boolean result = false;
        // A missing field matches only action 31, and only when exist is false.
        if (!jsonObject.has(fieldName)) {
            return ((31 == action) && (!exist));
        }
        try {
            // Gson throws ClassCastException when the field is not an array, which routes scalars
            // to the catch branch below.
            JsonArray array = jsonObject.getAsJsonArray(fieldName);
            if (array != null) {
                // for arrays the negated action means "no element equals the value"
                boolean inverse = (action == 31);
                // Temporarily switches the shared action to equality; it must be restored before
                // returning or later calls see 15.
                if (inverse)
                    action = 15;

                boolean tmp = false;
                for (JsonElement element : array) {
                    // Null elements and nested object or array elements are skipped.
                    if (element.isJsonPrimitive() && compare(element.getAsJsonPrimitive())) {
                        tmp = true;
                        break;
                    }
                }
                if (inverse) {
                    action = 31;
                    tmp = !tmp;
                }
                return tmp;
            }
        } catch (ClassCastException cc) {
            // a null or object value counts as a value of another type, as in compare
            JsonElement je = jsonObject.get(fieldName);
            result = je.isJsonPrimitive() ? compare(je.getAsJsonPrimitive()) : (action == 31);
        }
        return result;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName.replace("\"", "");
    }

    public void setRegexFlags(int flags) {
        this.regexFlags = flags;
    }

    public void setValue(Tree value) {
        this.value = value.toString().replaceAll("^\"|\\\\(?!\\\\)|\"$", "");
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }
}
