package com.lorsaren.market;

import android.os.Message;

/**
 * Receives the messages posted to an activity's handler.
 */
public interface MessageListener {
	void onMessage(Message message);
}
