/*
 * Provides one process-wide Observable that broadcasts AdResult objects to every registered
 * observer.
 */
package com.zennora.adsdk.utils;

import com.zennora.adsdk.item.AdResult;

import java.util.Observable;

public class EventNotifier extends Observable {
    private static class EventNotifierHolder
    {
        /**
         * The holder class is initialised only on the first getInstance call, and class
         * initialisation makes the creation thread-safe.
         */
        private static EventNotifier instance = new EventNotifier();
    }

    public static EventNotifier getInstance() {
        return EventNotifierHolder.instance;
    }

    public void publishEvent(AdResult result) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag again, so every publish must set it first.
        setChanged();
        notifyObservers(result);
    }

    /**
     * Notifies observers exactly as publishEvent does; observers cannot tell the two apart.
     */
    public void publishUpdate(AdResult result) {
        setChanged();
        notifyObservers(result);
    }
}
