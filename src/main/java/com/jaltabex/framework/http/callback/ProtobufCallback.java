/*
 * Decodes a response body as a packet with PacketCodec, rejects empty bodies and unsuccessful
 * packets with a UnitedException, and hands a successful packet to the subclass's parseBusiness.
 * The pid given to setPid only labels the debug log lines.
 */
package com.jaltabex.framework.http.callback;

import com.jaltabex.framework.codec.PacketCodec;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.monitor.ResponseInfo2;
import com.jaltabex.utils.ErrorCodeMapper;
import com.jaltabex.utils.LogUtils;

import java.io.IOException;

import okhttp3.Response;

public abstract class ProtobufCallback<T> implements Callback2<T> {

    public abstract T parseBusiness(PacketResult packetResult);

    /**
     * Stays null until setPid is called, in which case the logs show "pid=null".
     */
    private String pid;

    @Override
    public T parseResponse(Response response, ResponseInfo2 info) throws IOException {
        assert response.body() != null;
        byte[] body = response.body().bytes();
        // A null or empty body fails with code 10005 before decoding.
        if (body == null || body.length == 0) {
            LogUtils.debugWithTag("PbResponseCallback", "fail pid=" + pid + " ERROR_CODE_DATA_NULL-10005");
            throw new UnitedException(10005);
        }

        // decodePacket may yield null; that case and a packet without payload fall through to the
        // null return below.
        PacketResult packetResult = PacketCodec.decodePacket(body);

        if (packetResult != null && packetResult.getPayload() != null) {
            if (!packetResult.isSuccess()) {
                LogUtils.debugWithTag("PbResponseCallback", "fail pid=" + pid + " ERROR_CODE_BUSINESS " + packetResult.getRetcode() + " , " + packetResult.getRetmsg());
                // A decoded but unsuccessful packet becomes error 10007, carrying the retcode
                // translated by ErrorCodeMapper and the server's message.
                throw new UnitedException(10007, ErrorCodeMapper.mapErrorCode(packetResult.getRetcode()), packetResult.getRetmsg());
            }
            LogUtils.debugWithTag("PbResponseCallback", "parse pid=" + pid);
            return parseBusiness(packetResult);
        }
        LogUtils.debugWithTag("PbResponseCallback", "fail pid=" + pid + " no response data");
        // No exception here: the caller receives null as the parsed value.
        return null;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Hands the parsed result to deliver, so a callback may override either of the two.
     */
    @Override
    public void onSuccess(T t) {
        deliver(t);
    }

    public void deliver(T t) {
    }
}
