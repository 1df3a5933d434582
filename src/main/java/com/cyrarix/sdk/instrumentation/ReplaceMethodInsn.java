package com.cyrarix.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method that a build-time bytecode rewriter puts in place of calls to the method
 * named by owner (internal class name), name and desc (JVM descriptor); the replacement takes the
 * receiver as its first parameter.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ReplaceMethodInsn {
    String owner();

    String name();

    String desc();
}
