/*
 * Pairs one loaded ad's data with the id of the request that fetched it.
 */
package com.jaltabex.modules.ad;

import com.zennora.ad.core.data.NestAdData;

public class AdBean {
    public String requestId;
    public NestAdData adData;
}
