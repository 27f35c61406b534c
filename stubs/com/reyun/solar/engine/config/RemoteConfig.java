// Stand-in for SolarEngine's remote config settings (com.reyun.solar.engine.config).
package com.reyun.solar.engine.config;

public class RemoteConfig {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }
}
