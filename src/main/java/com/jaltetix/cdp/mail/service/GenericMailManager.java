/*
 * Contract for sending one mail that a message bean describes.
 */
package com.jaltetix.cdp.mail.service;

import com.jaltetix.cdp.mail.bean.MailMessageBean;

public interface GenericMailManager {

	public void sendMail(MailMessageBean mail) throws Exception;
	
}
