/*
 * Holds a return code and message pair and renders them as a JSON object with the keys retcode and
 * retmsg. A code of "0" counts as success, and toString delegates to the JSON form.
 */
package com.jaltabex.framework.codec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 基础响应类
 * 
 * 包括：
 * retcode
 * retmsg
 * 
 */
public class BaseResult {
	private String retcode;
	private String retmsg;

	public BaseResult() {
		this(null, null);
	}

	/**
	 * 
	 * @param code
	 *            错误代号
	 * @param msg
	 *            错误代号说明
	 */
	public BaseResult(final String code, final String msg) {
		// Null arguments become empty strings here, but the setters below store null as given.
		this.retcode = code != null ? code : "";
		this.retmsg = msg != null ? msg : "";
	}

	/**
	 * 设置错位号, 0 认为是请求成功
	 * 
	 * @param code 错误代号
	 */
	public void setRetcode(final String code) {
		this.retcode = code;
	}

	public boolean isSuccess() {
		return "0".equals(retcode);
	}

	public void setRetmsg(final String msg) {
		this.retmsg = msg;
	}

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public JSONObject toJson() {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("retcode", retcode);
			json.put("retmsg", retmsg);
		} catch (JSONException e) {
			// If building the object throws, an empty object is returned, so callers never receive
			// null.
			json = new JSONObject();
		}

		return json;
	}

	@Override
	public String toString() {
		return this.toJson().toString();
	}
}
