package com.bravirex.iql;

/**
 * Thrown when the IQL parser counted syntax errors in a query.
 */
public class IqlSyntaxException extends Exception {

  public IqlSyntaxException() {
    super("IQL query has syntax errors");
  }
}
