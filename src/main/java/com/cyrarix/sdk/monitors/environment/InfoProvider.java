package com.cyrarix.sdk.monitors.environment;

/**
 * Gathers one part of the environment info; T is the request it answers, R what it gathers.
 */
public interface InfoProvider<T, R> {
    R provide();
}
