package com.elbebex.auth.response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.elbebex.auth.core.Logger;
import com.elbebex.auth.device.SecProvider;
import com.elbebex.auth.network.AuthEnv;
import com.elbebex.auth.c.proto.ResultProto;

/**
 * Response carrying a result code and the raw protobuf bytes of the body.
 */
public class ProtoResponse extends BaseResponse {

    /** Result code; 0 means success, -1 is the default. */
    private int resultCode = -1;

    /** Raw protobuf bytes of the full response for direct access. */
    private byte[] rawBytes;

    /**
     * Constructs a ProtoResponse from a result code and raw body.
     * When the code is -1, the retcode and retmsg are read from
     * the protobuf bytes. The raw bytes are always stored.
     *
     * @param code the result code from the HTTP layer
     * @param body the raw protobuf bytes of the response
     */
    public ProtoResponse(int code, byte[] body) {
        // Any code other than -1 skips body parsing, so retcode and retmsg keep the empty strings
        // set by the base constructor.
        this.resultCode = code;
        this.rawBytes = body;

        if (resultCode == -1) {
            try {
                ResultProto.Result result =
                        ResultProto.Result.parseFrom(body);
                if (result != null) {
                    setRetCode(result.getRetCode());
                    setRetMsg(result.getRetMsg());
                }
            } catch (InvalidProtocolBufferException e) {
                Logger.logException(e);
                // A body that is not valid protobuf becomes retcode "-2" with a localized network
                // error message instead of an exception.
                setRetCode("-2");
                setRetMsg(SecProvider.getString("wk_network_err", AuthEnv.getContext()));
            }
        }
    }

    /**
     * Checks whether this response represents a successful request.
     *
     * @return true if the result code indicates success, false otherwise
     */
    @Override
    public boolean isSuccess() {
        // Success depends only on the HTTP-layer code, never on the parsed retcode, so a code of
        // -1 is not success even when the body's retcode is "0".
        return resultCode == 0;
    }

    /**
     * Returns the raw protobuf bytes for direct consumption.
     *
     * @return the raw bytes, or null if none were provided
     */
    public byte[] getRawBytes() {
        return rawBytes;
    }
}
