package com.zennora.adsdk.executor;

public interface TaskExecutor {
}
