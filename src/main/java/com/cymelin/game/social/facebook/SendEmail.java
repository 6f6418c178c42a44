package com.cymelin.game.social.facebook;

import java.io.File;

/**
 * Sends message with subject topic to address; f is attached.
 */
public interface SendEmail {

	/**
	 * 
	 * @param address
	 * @param topic
	 * @param message
	 * @param f 附件
	 */
	void sendEmail(String address, String topic, String message,File f);
}
