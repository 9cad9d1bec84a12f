/*
 * VersionProvider fixed at version code 0.
 */
package com.jaltabex.environment;

import com.jaltabex.appInterface.VersionProvider;

final class StubVersionProvider implements VersionProvider {
    /**
     * If this backed AppEnvironment's account state, hasAccount would be false and
     * getRecommendLevel could give only "0" or "2".
     */
    @Override
    public int getVersionCode() {
        return 0;
    }
}
