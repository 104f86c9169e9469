package com.bradero.model;

/**
 * Listener that receives messages to talk.
 */
public interface MessageListener {

	void onMessageToTalk(MessageToTalk message);

}
