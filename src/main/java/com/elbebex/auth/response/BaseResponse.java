package com.elbebex.auth.response;

import com.elbebex.auth.core.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base response class that holds a return code and
 * return message from the authentication server.
 */
public class BaseResponse {
    private String retCode;
    private String retMsg;

    /**
     * Constructs an empty BaseResponse.
     */
    public BaseResponse() {
        this(null, null);
    }

    /**
     * Constructs a BaseResponse with the given code and message.
     * @param code the return code (may be null)
     * @param msg  the return message (may be null)
     */
    public BaseResponse(String code, String msg) {
        // Null is turned into an empty string here, but the setters store null as given, so later
        // readers may still see null.
        this.retCode = (code == null) ? "" : code;
        this.retMsg = (msg == null) ? "" : msg;
    }

    /**
     * Checks whether this response indicates success.
     * @return true if retCode is "0", false otherwise
     */
    public boolean isSuccess() {
        // Comparing on the literal avoids a NullPointerException when a setter stored null.
        return "0".equals(retCode);
    }

    /**
     * Returns the return message.
     * @return the return message string
     */
    public String getRetMsg() {
        return retMsg;
    }

    /**
     * Sets the return code.
     * @param code the return code to set
     */
    public void setRetCode(String code) {
        this.retCode = code;
    }

    /**
     * Sets the return message.
     * @param msg the return message to set
     */
    public void setRetMsg(String msg) {
        this.retMsg = msg;
    }

    /**
     * Returns a JSONObject with "retcode" and "retmsg" keys.
     * @return JSONObject containing retCode and retMsg
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("retcode", retCode);
            json.put("retmsg", retMsg);
        } catch (JSONException e) {
            Logger.logException(e);
            // On failure an empty object is returned rather than a partly filled one.
            return new JSONObject();
        }

        return json;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

}
