package com.zennora.open.sec;

/**
 * An HTTP answer: status code and body bytes.
 */
public final class DataPacket {
    public final int statusCode;
    public final byte[] data;

    public DataPacket(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
