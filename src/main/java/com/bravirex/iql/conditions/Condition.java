package com.bravirex.iql.conditions;

import org.antlr.runtime.tree.Tree;
import com.bravirex.iql.IQLParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.regex.Pattern;

/**
 * Tests one field of a JSON object against a value using an integer action code; a missing field
 * matches only when the action is NEQ and exist is false.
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
        if ((element.isString() && valueType != IQLParser.STRING)
            || (element.isNumber() && valueType != IQLParser.NUMBER)
            || (element.isBoolean() && valueType != IQLParser.BOOLEAN))
            return (action == IQLParser.NEQ);

        // A non-numeric value under a numeric action makes Double.valueOf throw; it is swallowed
        // and the result stays false.
        try {
            switch (action) {
                case IQLParser.EQ:
                    result = element.getAsString().equals(value);
                    break;
                case IQLParser.GT:
                    result = element.getAsDouble() > Double.valueOf(value);
                    break;
                case IQLParser.LT_:
                    result = element.getAsDouble() < Double.valueOf(value);
                    break;
                case IQLParser.GTE:
                    result = element.getAsDouble() >= Double.valueOf(value);
                    break;
                case IQLParser.LTE:
                    result = element.getAsDouble() <= Double.valueOf(value);
                    break;
                case IQLParser.NEQ:
                    result = !element.getAsString().equals(value);
                    break;
                case IQLParser.CONTAIN:
                case IQLParser.CONTAINS:
                    result = element.getAsString().contains(value);
                    break;
                case IQLParser.STARTS:
                    result = element.getAsString().startsWith(value);
                    break;
                case IQLParser.ENDS:
                    result = element.getAsString().endsWith(value);
                    break;
                case IQLParser.REGEX:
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
        // A missing field matches only action NEQ, and only when exist is false.
        if (!jsonObject.has(fieldName)) {
            return ((IQLParser.NEQ == action) && (!exist));
        }
        try {
            // Gson throws ClassCastException when the field is not an array, which routes scalars
            // to the catch branch below.
            JsonArray array = jsonObject.getAsJsonArray(fieldName);
            if (array != null) {
                // for arrays the negated action means "no element equals the value"
                boolean inverse = (action == IQLParser.NEQ);
                // Temporarily switches the shared action to equality; it must be restored before
                // returning or later calls see EQ.
                if (inverse)
                    action = IQLParser.EQ;

                boolean matched = false;
                for (JsonElement element : array) {
                    // Null elements and nested object or array elements are skipped.
                    if (element.isJsonPrimitive() && compare(element.getAsJsonPrimitive())) {
                        matched = true;
                        break;
                    }
                }
                if (inverse) {
                    action = IQLParser.NEQ;
                    matched = !matched;
                }
                return matched;
            }
        } catch (ClassCastException cc) {
            // a null or object value counts as a value of another type, as in compare
            JsonElement je = jsonObject.get(fieldName);
            result = je.isJsonPrimitive() ? compare(je.getAsJsonPrimitive()) : (action == IQLParser.NEQ);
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
