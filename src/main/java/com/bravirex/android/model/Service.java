/*
 * Pairs a service id with an untyped data map.
 */
package com.bravirex.android.model;

import java.util.Map;

public class Service {
    public String id;
    public Map data;
}
