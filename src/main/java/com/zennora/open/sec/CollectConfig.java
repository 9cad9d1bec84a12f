package com.zennora.open.sec;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the collectors (AppContext.config): the system properties FilteredPropsProvider
 * sends, and whether ChargeMonitor stops after its first report.
 */
public final class CollectConfig {
    public final List<String> propKeys = new ArrayList<>();
    public boolean stopMonitor;
}
