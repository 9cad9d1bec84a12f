/*
 * Process-wide Observable singleton, created lazily by the holder class, that broadcasts
 * PermissionMsg objects carrying a permission type and its result to registered observers.
 */
package com.zennora.ad.core.utils;

import java.util.Observable;

public class PermissionObservable extends Observable{

    private static class Holder{
        private static PermissionObservable manager = new PermissionObservable();
    }

    public static PermissionObservable getInstance() {
        return Holder.manager;
    }

    public void notifyPermission(PermissionMsg msg){
        // Observable only notifies observers once marked changed; notifyObservers clears the flag.
        setChanged();
        notifyObservers(msg);
    }

    public static class PermissionMsg{
        public PermissionMsg(int type){
            this.type = type;
        }

        public PermissionMsg(int type, boolean result){
            this.type = type;
            this.granted = result;
        }

        public int type;
        public boolean granted =  false;
    }
}
