package com.bravirex.iql;

import org.antlr.runtime.ANTLRInputStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.Tree;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Class executes IQL query on JsonObject profile.
 * After the execution profile will be filtered by query conditions, and JsonPrimitive
 * elements matching the query will be found.
 *
 */
public class IqlExecutor {

  public Tree               tree;

  public IqlResult          result;

  public Stack<Boolean>     booleanStack = new Stack<Boolean>();
  public boolean                                 filtrate     = false;
  public Map<Integer, IqlFinder> finders    = new HashMap<Integer, IqlFinder>();

  /**
   * Execute IQL query, and filtrate profile.
   *
   * @param profile profile object
   * @return result of executing
   */
  public IqlResult execute(JsonObject profile) {
    // A fresh result per call; boolean queries later replace the filtered profile with an empty
    // object, so only a single selector query leaves a filtered profile to read.
    this.result = new IqlResult(profile);
    // node types: 0 scope, AND, NOT, OR, COLLECT_APP selector
    switch (tree.getType()) {
      case 0:
      case IQLParser.AND:
        result.found = handle(tree);
        result.filteredProfile = new JsonObject();
        break;
      case IQLParser.NOT:
      case IQLParser.OR:
        result.found = handle(tree);
        result.filteredProfile = new JsonObject();
        break;
      case IQLParser.COLLECT_APP:
        // A lone selector is evaluated directly with the filtrate flag as its grouped setting, and
        // neither booleanStack nor the finder cache is used.
        IqlFinder finder = new IqlFinder(tree, filtrate);
        finder.evaluate(result);
        break;
    }
    return result;
  }

  /**
   * Evaluates a node bottom-up, pushes its truth value on booleanStack and pops it on return, so
   * every branch must push exactly once. A scope node (type 0) pushes the value its last child
   * returned; an empty scope pops an empty stack and throws.
   */
  public boolean handle(Tree tree) {
    switch (tree.getType()) {
      case 0:
        for (int i = 0; i < tree.getChildCount(); ++i) {
          Tree subTree = tree.getChild(i);
          boolean last = handle(subTree);
          if (i == tree.getChildCount() - 1) {
            booleanStack.push(last);
          }
        }
        break;
      case IQLParser.AND:
        boolean left = handle(tree.getChild(0));
        boolean right = handle(tree.getChild(1));
        booleanStack.push(left && right);
        break;
      case IQLParser.OR:
        left = handle(tree.getChild(0));
        right = handle(tree.getChild(1));
        booleanStack.push(left || right);
        break;
      case IQLParser.NOT:
        // Negation is taken on the child's popped value, so the child's own push is already
        // consumed.
        Boolean val = !handle(tree.getChild(0));
        booleanStack.push(val);
        break;
      case IQLParser.COLLECT_APP:
        // Finders are cached by the node's hash code, so a selector's criteria are built once and
        // reused when this executor runs again on other profiles.
        IqlFinder finder = finders.get(tree.hashCode());
        if (finder == null) {
          finder = new IqlFinder(tree, true, false);
          finders.put(tree.hashCode(), finder);
        }
        val = finder.evaluate(result).isFound();
        booleanStack.push(val);
        break;
    }
    return booleanStack.pop();
  }

  /**
   * Sets the filtrate flag used for a single selector query (default is false).
   *
   * @param val filtrate
   */
  public void setFiltrate(boolean val) {
    this.filtrate = val;
  }

  /**
   * Returns a new executor over the same parsed tree, with filtrate reset to false and an empty
   * finder cache.
   */
  @Override
  public IqlExecutor clone() {
    return new IqlExecutor(tree);
  }

  /**
   * Execute IQL query, and filtrate json profile.
   *
   * @param profileJson json profile representation
   * @return result of executing
   */
  public IqlResult execute(String profileJson) throws JsonSyntaxException {
    // Any parse failure, including a top-level value that is not an object and so fails the cast,
    // is rethrown as JsonSyntaxException.
    JsonParser parser = new JsonParser();
    try {
      JsonObject profile = (JsonObject) parser.parse(profileJson);
      return execute(profile);
    } catch (Exception e) {
      throw new JsonSyntaxException(e);
    }
  }

  /**
   * Constructor
   *
   * @param query IQL query
   * @throws IqlSyntaxException if query contains syntax errors
   */
  public IqlExecutor(String query) throws IqlSyntaxException {
    try {
      ANTLRInputStream is = new ANTLRInputStream(new ByteArrayInputStream(query.getBytes()));
      IQLLexer lexer = new IQLLexer(is);
      CommonTokenStream tokenStream = new CommonTokenStream(lexer);
      IQLParser parser = new IQLParser(tokenStream);
      this.tree = parser.prog().getTree();
      // Syntax errors counted by the parser are reported as IqlSyntaxException; I/O and
      // recognition exceptions are only printed, leaving tree possibly null.
      if (parser.getNumberOfSyntaxErrors() > 0) {
        throw new IqlSyntaxException();
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (RecognitionException e) {
      e.printStackTrace();
    }
  }

  public IqlExecutor(Tree tree) {
    this.tree = tree;
  }
}
