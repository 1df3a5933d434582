/*
 * Empty abstract base for connections; SQLiteDatabaseConnection is the subclass used with it.
 */
package com.cyrarix.sdk.monitors.sqlite;

public abstract class DatabaseConnection {

}
