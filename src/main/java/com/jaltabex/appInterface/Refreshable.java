/*
 * Declares a single no-argument refresh call for implementers to act on.
 */
package com.jaltabex.appInterface;

public interface Refreshable {
    void refresh();
}
