// Stand-in for SolarEngine's global state (com.reyun.solar.engine): no SolarEngine runs here, so
// it holds no remote config; errors handed to its logger are kept in `errors`.
package com.reyun.solar.engine;

import com.reyun.solar.engine.config.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class Global {
    private static final Global instance = new Global();
    private final Logger logger = new Logger();
    private RemoteConfig remoteConfig;

    public static Global getInstance() {
        return instance;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public Logger getLogger() {
        return logger;
    }

    public static class Logger {
        public final List<Throwable> errors = new ArrayList<>();

        public void logError(Throwable e) {
            errors.add(e);
        }
    }
}
