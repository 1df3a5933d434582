/*
 * Contract for turning a Throwable into a warning or fatal Event2, with setSdkInfo supplying the
 * configuration an implementation reads while building.
 */
package com.cyrarix.sdk.sentry;

import com.cyrarix.sdk.internal.telemetry.SdkInfo;

public interface EventFactory {

    Event2 warningEvent(final Throwable exception);

    Event2 fatalEvent(final Throwable exception);

    void setSdkInfo(SdkInfo sdkInfo);
}
