/*
 * Compiles one selector subtree of an IQL query into a fixed tree of Criterion objects and
 * evaluates it against a profile: profile sits over attributes and sessions, sessions over their
 * data and events, and events over their data. initCriterion runs once from the constructor and
 * turns each child node into conditions on the matching level, while the optimizers and IN_LAST
 * conditions hold counts for a single run. evaluate resets those counts, runs the root criterion
 * on the result's profile and writes found and the event count back into the same IqlResult.
 */
package com.bravirex.iql;

import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.Tree;
import com.bravirex.iql.conditions.Condition;
import com.bravirex.iql.conditions.InLastCondition;
import com.bravirex.iql.criterions.Criterion;
import com.bravirex.iql.criterions.FrequencyOptimizer;
import com.bravirex.iql.criterions.SimpleOptimizer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class IqlFinder {

  // length of a time unit in milliseconds, by unit name
  public static HashMap<String, Long> unitMillis = new HashMap<String, Long>();

  static {
    unitMillis.put("minute", 60 * 1000L);
    unitMillis.put("hour", 60 * 60 * 1000L);
    unitMillis.put("day", 24 * 60 * 60 * 1000L);
    unitMillis.put("week", 7 * 24 * 60 * 60 * 1000L);
    unitMillis.put("month", 30 * 24 * 60 * 60 * 1000L);
  }

  public Criterion sessionsCriterion;
  public Criterion eventsCriterion;
  public Criterion attributesCriterion;
  public Criterion sessionDataCriterion;
  public Criterion eventDataCriterion;
  public Criterion profileCriterion;
  /**
   * Every Criterion built in initCriterion reads strict and grouped, so both constructors set them
   * before calling it.
   */
  public boolean    strict = false;

  public SimpleOptimizer    sessionOptimizer    = new SimpleOptimizer(false);
  public SimpleOptimizer    eventOptimizer      = new SimpleOptimizer(false);
  /**
   * Null unless the query has a FREQUENCY node; when set, it replaces eventOptimizer on the events
   * level and decides found in evaluate.
   */
  public FrequencyOptimizer frequencyOptimizer;
  /**
   * Kept so that evaluate can zero each IN_LAST count before a run.
   */
  public final List<InLastCondition> inLastConditions = new ArrayList<>();

  public boolean grouped = false;

  public IqlFinder(Tree tree, boolean grouped) {
    this.grouped = grouped;
    this.initCriterion(tree);
  }

  public IqlFinder(Tree tree, boolean strict, boolean grouped) {
    this.strict = strict;
    this.grouped = grouped;
    this.initCriterion(tree);
  }

  /**
   * Optimizer and IN_LAST counts are reset before each run so they do not carry over between
   * profiles.
   * When a frequency condition is present, its result overrides the criterion result.
   */
  public IqlResult evaluate(IqlResult result) {
    if (frequencyOptimizer != null) {
      frequencyOptimizer.setCount(0L);
    }
    eventOptimizer.setCount(0L);
    for (InLastCondition inLastCondition : inLastConditions) {
      inLastCondition.count = 0;
    }
    // The profile is read from the result object, so the caller passes an IqlResult built around
    // the profile being tested.
    result.found = profileCriterion.exec(result.getFilteredProfile());
    if (frequencyOptimizer != null) {
      result.found = frequencyOptimizer.getResult();
      result.setEventCount(frequencyOptimizer.getCount());
    } else {
      result.setEventCount(eventOptimizer.getCount());
    }
    return result;
  }

  /**
   * Patterns are tried in order: a value with a time matches the first, and a date-only value
   * fails it and falls to the second, which gives midnight in the JVM's default time zone.
   */
  public String[] dateFormats = { "yyyy-MM-dd HH:mm:ss",
                                   "yyyy-MM-dd" };

  public final String toEpochMillis(Tree date) {
    // The node text still has its string quotes, so they are removed before parsing.
    String dateString = date.toString().replace("\"", "");
    Date res = null;
    for (String pat : dateFormats) {
      try {
        SimpleDateFormat format = new SimpleDateFormat(pat);
        res = format.parse(dateString);
        break;
      } catch (ParseException e) {
        continue;
      }
    }
    // Returned as text because Condition takes its value as a string together with a separate type
    // code.
    return String.valueOf(res.getTime());
  }

  public void initCriterion(Tree tree) {

    // The two "data" criteria are separate objects, one under sessions and one under events, so
    // session field and event field conditions never mix.
    sessionsCriterion = new Criterion("sessions", strict, grouped);
    sessionDataCriterion = new Criterion("data", strict, grouped);
    eventsCriterion = new Criterion("events", strict, grouped);
    eventDataCriterion = new Criterion("data", strict, grouped);
    profileCriterion = new Criterion("profile", strict, grouped);
    attributesCriterion = new Criterion("attributes", strict, grouped);

    profileCriterion.addChildren(attributesCriterion);
    eventsCriterion.addChildren(eventDataCriterion);
    sessionsCriterion.addChildren(sessionDataCriterion);
    sessionsCriterion.addChildren(eventsCriterion);
    profileCriterion.addChildren(sessionsCriterion);

    sessionsCriterion.setOptimizer(sessionOptimizer);
    eventsCriterion.setOptimizer(eventOptimizer);

    // The query must have a child of type STRING; without it collectTree is null and this throws.
    Tree collectTree = ((CommonTree) tree).getFirstChildWithType(IQLParser.STRING);
    // The first STRING child becomes an equality condition on the session field collectApp.
    Condition collectCondition = new Condition("collectApp", IQLParser.EQ, collectTree.toString(), collectTree
        .getType());

    sessionsCriterion.addCondition(collectCondition);

    Condition appCondition = null;

    // Children are handled in tree order, and the order matters: ATTRIBUTE_DATA_FIELD clears the
    // session conditions added before it, and it copies the SECTION condition only if SECTION came
    // earlier.
    for (int i = 0; i < tree.getChildCount(); i++) {
      Tree child = tree.getChild(i);
      switch (child.getType()) {

        case IQLParser.EVENT:
          // event definition id
          eventsCriterion.addCondition(new Condition("definitionId", IQLParser.EQ, child.getChild(0).toString(), child.getChild(0).getType()));
          break;
        case IQLParser.SESSION_FIELD:
          // session data condition
          sessionDataCriterion.addCondition(toCondition(child));
          break;
        case IQLParser.EVENT_FIELD:
          // event data condition
          eventDataCriterion.addCondition(toCondition(child));
          break;
        case IQLParser.ATTRIBUTE_DATA_FIELD:
          // attribute data condition, replaces the session conditions
          Criterion attributesCriterion = new Criterion("data", true, grouped);
          attributesCriterion.addCondition(toCondition(child));
          // Removes every condition already on sessions, including collectApp and any earlier
          // SECTION or time window. The collectApp condition moves to the attributes level, and
          // the local criterion, which shadows the field, becomes a strict "data" child of it.
          sessionsCriterion.clearConditions();

          this.attributesCriterion.addCondition(collectCondition);

          if (appCondition != null) {
            this.attributesCriterion.addCondition(appCondition);
          }
          this.attributesCriterion.addChildren(attributesCriterion);
          break;
        case IQLParser.IN_LAST:
          // relative time window, optionally with a unit after the dot
          String path = child.getChild(0)
              .toString();
          // Strips the surrounding quotes. For example, "\"events.day\"" becomes events.day, which
          // picks the events level and splits into two parts with the unit day; any path without
          // "events" picks sessions.
          path = path.substring(1, path.length() - 1);
          Criterion c = path.contains("events") ? eventsCriterion : sessionsCriterion;
          String[] parts = path.split("\\.");
          long multiplier = 1;
          if (parts.length == 2) {
            multiplier = unitMillis.get(parts[1]);
          }

          if (parts.length == 2) {
            // For example, 7 with the unit day gives createdAt >= now - 604,800,000 ms. A third
            // child of 2 adds createdAt <= now - 172,800,000, which makes a window from 7 to 2
            // days back, and the current time is read separately for each bound.
            String epochEpoch = String.valueOf(System.currentTimeMillis() - Long.valueOf(child.getChild(1)
                .toString()) * multiplier);
            c.addCondition(new Condition("createdAt", IQLParser.GTE, epochEpoch, child.getChild(1)
                .getType()));
            if (child.getChild(2) != null) {
              epochEpoch = String.valueOf(System.currentTimeMillis() - Long.valueOf(child.getChild(2)
                  .toString()) * multiplier);
              c.addCondition(new Condition("createdAt", IQLParser.LTE, epochEpoch, child.getChild(2)
                  .getType()));
            }
          } else {
            // Without a unit, the numbers are kept as they are in an InLastCondition, with 0 when
            // the second one is absent, and its count is reset at each evaluate.
            InLastCondition inLastCondition = new InLastCondition(Integer.valueOf(child.getChild(1)
                .toString()), child.getChild(2) != null ? Integer.valueOf(child.getChild(2)
                .toString()) : 0);
            inLastConditions.add(inLastCondition);
            c.addCondition(inLastCondition);
          }
          break;
        case IQLParser.FREQUENCY:
          // event frequency
          long interval = 0;
          // The interval stays 0 when only the first number is given.
          if (child.getChildCount() == 2) {
            interval = Long.valueOf(child.getChild(1)
                .toString());
          }
          // Swaps the events-level optimizer, so evaluate reads found and the event count from
          // frequencyOptimizer, not eventOptimizer.
          sessionOptimizer.setOptimizdFlag(false);
          frequencyOptimizer = new FrequencyOptimizer(Long.valueOf(child.getChild(0)
              .toString()), interval);
          eventsCriterion.setOptimizer(frequencyOptimizer);
          break;
        case IQLParser.EXISTS:
          // EXISTS only sets both optimizer flags and adds no condition.
          eventOptimizer.setOptimizdFlag(true);
          sessionOptimizer.setOptimizdFlag(true);
          break;
        case IQLParser.BETWEEN_DATES:
          // absolute date range
          if ("\"events\"".equals(child.getChild(0)
                                .toString())) {
            c = eventsCriterion;
          } else {
            c = sessionsCriterion;
          }
          c.addCondition(new Condition("createdAt", IQLParser.GTE, toEpochMillis(child.getChild(1)), IQLParser.NUMBER));
          c.addCondition(new Condition("createdAt", IQLParser.LTE, toEpochMillis(child.getChild(2)), IQLParser.NUMBER));
          break;
        case IQLParser.SECTION:
          // section
          appCondition = new Condition("section", IQLParser.EQ, child.getChild(0)
              .toString(), child.getChild(0)
              .getType());
          // Also kept in appCondition so that a later ATTRIBUTE_DATA_FIELD can copy it to the
          // attributes level.
          sessionsCriterion.addCondition(appCondition);
          break;
      }
    }
  }

  /**
   * Child 0 is the field name, an optional middle child is the exist flag, and the last child is
   * the action, whose type is the operator and whose first child is the value. The exist text
   * gives true only for "true" in any case, and false for any other text.
   */
  public Condition toCondition(Tree ast) {
    Condition condition = new Condition();
    condition.setFieldName(ast.getChild(0)
        .toString());
    int pos = 1;
    Tree action;
    if (ast.getChildCount() == 3) {
      condition.setExist(Boolean.valueOf(ast.getChild(pos++)
          .toString()));
      action = ast.getChild(pos++);
    } else {
      action = ast.getChild(pos++);
    }
    condition.setAction(action.getType());
    condition.setValue(action.getChild(0));
    condition.setValueType(action.getChild(0)
        .getType());

    // regular expression with optional flags
    if (action.getType() == IQLParser.REGEX) {
      if (action.getChildCount() == 2) {
        String flg = action.getChild(1)
            .toString();
        // Only the exact quoted flags im, i and m are recognised; for example, "mi" or "x" leaves
        // the regex flags unset.
        if (flg.equals("\"im\"")) {
          condition.setRegexFlags(Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
        } else if (flg.equals("\"i\"")) {
          condition.setRegexFlags(Pattern.CASE_INSENSITIVE);
        } else if (flg.equals("\"m\"")) {
          condition.setRegexFlags(Pattern.MULTILINE);
        }
      }
    }

    return condition;
  }
}
