/*
 * Sends one plain-text email over authenticated SMTP. The constructor takes the login name from
 * the sender address, sets the mail properties, and creates a Session that uses this object as its
 * Authenticator. JavaMail then calls getPasswordAuthentication to get the stored credentials when
 * a message goes out. Send builds the message and only logs failures, so the caller gets no signal
 * about the outcome.
 */
package com.lge.service.solution.util;

import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailSender extends Authenticator {
	private static final String TAG = "MailSender";
	private static final boolean DEBUG = false;
	private String mMailID;
	private String mMailPW;
	private String mSendMailAddress;
	private Session mSession;

	/**
	 * 발송 MailSender 객체 생성자 
	 * @param send_mail_address : 발송 메일 주소 (@ 앞부분이 로그인 아이디)
	 * @param mailPW : 발송 메일 비밀번호
	 * @param domain : 메일 서버 도메인
	 */
	public MailSender(String send_mail_address, String mailPW, String domain) {
		mSendMailAddress = send_mail_address;
		// The login is the part before the last "@", so "name@host" gives "name". An address
		// without "@" makes lastIndexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		mMailID = send_mail_address.substring(0, send_mail_address.lastIndexOf("@"));
		mMailPW = mailPW;

		// System.getProperties returns the JVM-wide property object, so these puts change global
		// settings that any later code reading the same properties will see.
		Properties properties = System.getProperties();
		// Mail goes out on port 587 with STARTTLS required, the server identity checked, and SMTP authentication required.
		properties.put("mail.smtp.starttls.enable", "true");
		properties.put("mail.smtp.starttls.required", "true");
		properties.put("mail.smtp.ssl.checkserveridentity", "true");
		properties.put("mail.smtp.host", domain);
		properties.put("mail.smtp.port", "587");
		properties.put("mail.smtp.auth", "true");

		mSession = Session.getInstance(properties, this);
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(mMailID, mMailPW);
	}

	/**
	 * Errors in the addresses, the encoding or the transport are caught and logged, so this method
	 * always returns normally, whether or not the mail was sent.
	 */
	public void Send(String recv, String subject, String message) {
		MimeMessage msg = new MimeMessage(mSession);

		try {
			msg.setSentDate(new Date());

			// The two-argument InternetAddress constructor encodes the display name, which is why
			// UnsupportedEncodingException is caught below.
			msg.setFrom(new InternetAddress(mSendMailAddress, "Field Service"));

			InternetAddress to = new InternetAddress(recv);
			msg.setRecipient(Message.RecipientType.TO, to);

			// Set Subject
			msg.setSubject(subject, "UTF-8");

			// Set Message Body
			msg.setText(message, "UTF-8");
			Logger.d("Try Message Send");
			Transport.send(msg);

			Logger.d("Success Message Send !!");

		} catch (AddressException ae) {
			Logger.d("AddressException : " + ae.getMessage());
		} catch (MessagingException me) {
			Logger.d("MessagingException : " + me.getMessage());
			me.printStackTrace();
		} catch (UnsupportedEncodingException uee) {
			Logger.d("UnsupportedEncodingException : " + uee.getMessage());
		}
	}
}
