package com.zennora.open.sec;

import android.content.Context;

/**
 * Callback invoked on a trigger.
 */
public interface TriggerCallback {

	/**
	 * Trigger.
	 *
	 * @param context the context
	 * @param trigger the trigger
	 * @param processId the process id
	 */
	public void trigger(Context context, String trigger, int processId);
}
