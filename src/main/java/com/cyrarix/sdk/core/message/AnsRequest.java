package com.cyrarix.sdk.core.message;

/**
 * A request that is answered with a value of type R.
 */
public interface AnsRequest<R> {
}
