/*
 * Walks the interceptor list by index: proceed runs the interceptor at that index and gives it a
 * new chain that points at index + 1.
 */
package com.zennora.open.sec;

import java.util.List;

public final class RealInterceptorChain implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    private final int index;

    public RealInterceptorChain(List<Interceptor> list, int i) {
        this.interceptors = list;
        this.index = i;
    }

    @Override
    public final UdidResult proceed() {
        // Past the last interceptor proceed returns null, so an empty list or a chain that runs
        // out yields null instead of throwing.
        if (this.index >= this.interceptors.size()) {
            return null;
        }
        return this.interceptors.get(this.index).intercept(new RealInterceptorChain(this.interceptors, this.index + 1));
    }
}
