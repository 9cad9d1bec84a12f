package com.zennora.downloadlibrary.ui;

/**
 * Identity of a row of the download list.
 */
public class AppState {

    /** A task by its type (1: this store's own download) and id. */
    public static class Header {
        public int type;
        public long id;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Header)) {
                return false;
            }
            Header other = (Header) o;
            return type == other.type && id == other.id;
        }

        @Override
        public int hashCode() {
            return (int) (id * 31 + type);
        }
    }
}
