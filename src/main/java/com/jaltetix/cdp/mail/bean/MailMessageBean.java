/*
 * Collects the parts of one mail message: sender, recipient arrays for to, cc and bcc, a reply-to
 * address, subject, body text and sent date. Nothing is initialised, so every field is null until
 * set.
 */
package com.jaltetix.cdp.mail.bean;

import java.util.Date;

public class MailMessageBean {
	private String from;
	private String[] to;
	private String[] cc;
	private String[] bcc;
	private String replyTo;
	private String subject;
	private String text;
	private Date sentDate;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String[] getTo() {
		return to;
	}

	/**
	 * The array is stored and returned by reference, so later changes to the caller's array show
	 * up here; the same holds for cc and bcc.
	 */
	public void setTo(String[] to) {
		this.to = to;
	}

	public String[] getCc() {
		return cc;
	}

	public void setCc(String[] cc) {
		this.cc = cc;
	}

	public String[] getBcc() {
		return bcc;
	}

	public void setBcc(String[] bcc) {
		this.bcc = bcc;
	}

	public String getReplyTo() {
		return replyTo;
	}

	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Date getSentDate() {
		return sentDate;
	}

	public void setSentDate(Date sentDate) {
		this.sentDate = sentDate;
	}
}
