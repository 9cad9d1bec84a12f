package com.zennora.ad.core.monitor;

/**
 * Result of WkConfigHttp.postResponseData: the parsed response, or the reason there is none.
 */
public interface IWkConfigCallBack {

    void dataSuccess(WkAdConfigResponse.SdkResponse response);

    void dataError(String error);
}
