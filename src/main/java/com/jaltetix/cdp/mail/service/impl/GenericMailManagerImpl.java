/*
 * Sends HTML mail built from a message bean through a Spring JavaMailSenderImpl. Production mode
 * is checked on each call. Outside production, CC and BCC are dropped, and both the recipients and
 * the reply-to are redirected to a test address read from a module parameter, so the module
 * manager must be set before any non-production send.
 */
package com.jaltetix.cdp.mail.service.impl;

import com.jaltetix.cdp.admin.model.SysModuleParameter;
import com.jaltetix.cdp.admin.service.ModuleManager;
import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.mail.bean.MailMessageBean;
import com.jaltetix.cdp.mail.service.GenericMailManager;

import java.util.Date;

import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.springframework.mail.MailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

public class GenericMailManagerImpl implements GenericMailManager {

	private static Logger logger = Logger.getLogger(GenericMailManagerImpl.class);

	private MailSender mailSender;
	private ModuleManager moduleMgr;

	public void setMailSender(MailSender sender) {
		this.mailSender = sender;
	}
	
	public void setModuleManager(ModuleManager mgr) {
		this.moduleMgr = mgr;
	}

	public void sendMail(MailMessageBean mail) throws Exception {
		// The configured sender must be a JavaMailSenderImpl; any other MailSender fails here with
		// a ClassCastException.
		JavaMailSenderImpl javaMailSender = (JavaMailSenderImpl) mailSender;
		MimeMessage msg = javaMailSender.createMimeMessage();
		// true makes the message multipart.
		MimeMessageHelper msgHelper = new MimeMessageHelper(msg, true); 
		
		String testEmail = null;
		// The parameter is looked up only outside production; if it is missing, testEmail stays
		// null, and that later stops the send.
		if (!CdpContext.isProductionMode()) { // load test email param
			SysModuleParameter testEmailParam = moduleMgr
					.getSysModuleParameterByParameterCode("CDP_NOTIFICATION_ADMIN_TEST_EMAIL");
			if (testEmailParam != null) {
				testEmail = testEmailParam.getParameterValue();
			}
		}
		if (CdpContext.isProductionMode() && mail.getBcc() != null)
			msgHelper.setBcc(mail.getBcc());
		if (CdpContext.isProductionMode() && mail.getCc() != null)
			msgHelper.setCc(mail.getCc());
		msgHelper.setFrom(mail.getFrom());
		// In production with no reply-to on the bean, testEmail is still null, so no reply-to is
		// set.
		if (CdpContext.isProductionMode() && mail.getReplyTo() != null) {
			msgHelper.setReplyTo(mail.getReplyTo());
		} else if (testEmail != null) { // in debug mode, the reply to all is set to test email
			msgHelper.setReplyTo(testEmail);
		}
		if (mail.getSentDate() == null) {
			msgHelper.setSentDate(new Date());
		} else {
			msgHelper.setSentDate(mail.getSentDate());
		}
		msgHelper.setSubject(mail.getSubject());
		msgHelper.setText(mail.getText(), true); // HTML format is set

		String[] toEmails = null;
		if (CdpContext.isProductionMode()) { // in production mode, send to the receipt
			toEmails = mail.getTo();
		} else if (testEmail != null) { // in debug mode, send to admin emails
			toEmails = new String[] { testEmail };
		}

		// With no recipients, nothing is sent and no error is raised. This happens outside
		// production when the test parameter is missing, or in production when the bean's To is
		// null.
		if (toEmails != null) {
			StringBuffer toEmailSb = new StringBuffer();
			for (int i = 0; i < toEmails.length; i++) {
				toEmailSb.append(toEmails[i]);
				if (i < toEmails.length - 1) {
					toEmailSb.append(",");
				}
			}
			logger.debug("send email to : " + toEmailSb.toString());
			msgHelper.setTo(toEmails);
			javaMailSender.send(msg);
		}
	}

}
