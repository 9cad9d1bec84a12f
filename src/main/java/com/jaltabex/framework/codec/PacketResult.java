package com.jaltabex.framework.codec;

/**
 * A decoded packet outcome whose success depends only on the numeric status, not on retcode. For
 * status -1 the payload is parsed as a protobuf Response to fill retcode and retmsg, and a parse
 * failure sets retcode "-2". Other statuses keep the empty strings set by BaseResult's no-argument
 * constructor.
 */
public class PacketResult extends BaseResult {
    private int status = -1;

    private byte[] payload;

    public PacketResult(int status, byte[] data) {
        //1 保存状态码
        this.status = status;
        //2 填充payload
        this.payload = data;

        //3 试图拆解数据中的retcode和msg
        if (this.status == -1) {
            try {
                com.jaltabex.modules.protobuf.ResponseProto.Response resp = com.jaltabex.modules.protobuf.ResponseProto.Response.parseFrom(data);
                if (resp != null) {
                    //3.1 填充retcode
                    setRetcode(resp.getRetcode());
                    //3.2 填充retmsg
                    setRetmsg(resp.getRetmsg());
                }
            } catch (Exception e) {
                //数据无法解析
                setRetcode("-2");
                setRetmsg("InvalidProtocolBufferException");
            }
        }
    }

    @Override
    public boolean isSuccess() {
        return 0 == status;
    }

    public byte[] getPayload() {
        return payload;
    }
}
