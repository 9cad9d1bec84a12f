/*
 * Chain-of-responsibility contract: each interceptor either returns a UdidResult itself or calls
 * chain.proceed to ask the links after it.
 */
package com.zennora.open.sec;

public interface Interceptor {

    interface Chain {
        UdidResult proceed();
    }

    UdidResult intercept(Chain chain);
}
