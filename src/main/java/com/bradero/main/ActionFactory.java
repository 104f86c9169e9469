/*
 * Declares how a script string becomes a message to speak, and how an action is built from a key
 * and its message.
 */
package com.bradero.main;

import com.bradero.model.Action;
import com.bradero.model.MessageToTalk;

public interface ActionFactory {
	
	public MessageToTalk createMessage(String imScript);
	
	public Action createAction(String actionKey, String actionMessage );
}
