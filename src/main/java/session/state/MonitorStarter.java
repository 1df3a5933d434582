/*
 * Sets up and starts each monitor in turn; only monitors whose setup and start both return
 * normally join the controller's list, and a throwing monitor is logged and skipped without
 * stopping the rest.
 */
package session.state;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.util.CyrarixLogger;

import java.util.List;

/**
 * Sets up and starts the given monitors and registers each one that started.
 */
public class MonitorStarter implements Runnable{
    public final SessionController controller;
    public final List monitorList;

    public MonitorStarter(SessionController controller, List monitorList) {
        this.controller = controller;
        this.monitorList = monitorList;
    }

    @Override
    public void run() {
        for (Monitor monitor : (List<Monitor>) monitorList) {
            try {
                monitor.setup();
                monitor.start();
                controller.monitors.add(monitor);
            } catch (Throwable e) {
                CyrarixLogger.e(e);
            }
        }
    }
}
