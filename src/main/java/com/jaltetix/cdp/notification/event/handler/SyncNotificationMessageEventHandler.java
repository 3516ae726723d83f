/*
 * Delivers a notification message by email and records the outcome. process reloads the event's
 * message by id when it has one. For email delivery it turns each target into addresses: a contact
 * number used directly, or member ids gathered from a member, department, department role, group
 * or group role and then looked up as accounts. sendMail mails one address at a time through a
 * shared MailMessageBean and writes a log with a delivered or failed status. Afterwards the
 * message is marked delivered, its targets are replaced by fresh copies, and it is saved through
 * the notification manager.
 */
package com.jaltetix.cdp.notification.event.handler;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.mail.bean.MailMessageBean;
import com.jaltetix.cdp.mail.service.GenericMailManager;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.service.MemberAccountManager;
import com.jaltetix.cdp.member.service.MemberDeptManager;
import com.jaltetix.cdp.member.service.MemberGroupManager;
import com.jaltetix.cdp.notification.CdpNotificationConst;
import com.jaltetix.cdp.notification.event.NotificationEvent;
import com.jaltetix.cdp.notification.event.SyncNotificationMessageEvent;
import com.jaltetix.cdp.notification.model.NotificationMessage;
import com.jaltetix.cdp.notification.model.NotificationMessageLog;
import com.jaltetix.cdp.notification.model.NotificationMessageTarget;
import com.jaltetix.cdp.notification.service.NotificationManager;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

public class SyncNotificationMessageEventHandler
        implements NotificationEventHandler {

    protected static final Logger logger = Logger.getLogger(
            SyncNotificationMessageEventHandler.class);

    protected GenericMailManager mailMgr;
    protected MemberAccountManager memberMgr;
    protected MemberDeptManager deptMgr;
    protected MemberGroupManager groupMgr;
    protected NotificationManager notifyMgr;

    /**
     * Collaborators are fetched by bean name from CdpContext when the handler is built, so the
     * context must already hold these beans.
     */
    public SyncNotificationMessageEventHandler() {
        mailMgr = (GenericMailManager) CdpContext.getBean(
                "cdpNotificationMailManager");
        memberMgr = (MemberAccountManager) CdpContext.getBean(
                "cdpMemberAccountManager");
        deptMgr = (MemberDeptManager) CdpContext.getBean(
                "cdpMemberDeptManager");
        groupMgr = (MemberGroupManager) CdpContext.getBean(
                "cdpMemberGroupManager");
        notifyMgr = (NotificationManager) CdpContext.getBean(
                "cdpNotificationManager");
    }

    public void process(NotificationEvent event) throws Exception {
        // The event must be a SyncNotificationMessageEvent; any other type fails this cast with
        // ClassCastException.
        SyncNotificationMessageEvent msgEvent = (SyncNotificationMessageEvent) event;

        NotificationMessage msg = msgEvent.getTargetMessage();
        // A message with an id is replaced by its stored copy, so targets and fields come from
        // storage; a message without an id is used exactly as the event carries it.
        if (msg.getMessageId() != null) {
            msg = (NotificationMessage) notifyMgr
                    .findById(NotificationMessage.class, msg.getMessageId());
        }

        // Only email delivery sends anything; for other delivery types the code below still sets
        // the delivered status and saves.
        if (NotificationMessage.DELIVERY_TYPE_EMAIL.
            equals(msg.getDeliveryType())) {
            // One mail bean serves every recipient of this message: sender, subject and text are
            // set once, and sendMail changes only the recipient.
            MailMessageBean mail = new MailMessageBean();
            mail.setFrom(msg.getSenderContactNo());
            mail.setSubject(msg.getSubject());
            mail.setText(msg.getMessageContent());

            NotificationMessageTarget target;
            for (Iterator targetItr = msg
                    .getNotificationMessageTargetSet().iterator();
                    targetItr.hasNext(); ) {
                target = (NotificationMessageTarget) targetItr.next();
                // Comparing from the constant side means a null target type falls to the else
                // branch, where it matches none of the listed types and sends nothing.
                if (NotificationMessageTarget.TARGET_TYPE_OTHER.
                    equals(target.getTargetType())) {
                    sendMail(msg, mail, target.getTargetContactNo());
                }
                else {
                    // Ids are collected per target, so a member reached through two targets is
                    // mailed, and logged, once for each.
                    List<String> memberIdList = new ArrayList<String>();

                    // user
                    if (NotificationMessageTarget.TARGET_TYPE_MEMBER.
                        equals(target.getTargetType())) {
                        memberIdList.add(target.getTargetId());
                    }
                    // dept
                    else if (NotificationMessageTarget.TARGET_TYPE_DEPT.
                        equals(target.getTargetType())) {
                        MemberDeptMember deptMember;
                        // Department targets expand to the memberId of every MemberDeptMember the
                        // department manager returns for that department id.
                        for (Iterator deptMemberItr = deptMgr
                                .getMemberDeptMembersByDept(target.getTargetId(),
                                        new PagerBean(-1)).getResultList()
                                .iterator();
                                deptMemberItr.hasNext(); ) {
                            deptMember = (MemberDeptMember) deptMemberItr
                                    .next();
                            memberIdList.add(deptMember.getMemberId());
                        }
                    }
                    // dept role
                    else if (NotificationMessageTarget.TARGET_TYPE_DEPT_ROLE.
                            equals(target.getTargetType())) {
                        MemberDeptMember deptRoleMember;
                        // Department role targets expand the same way, using the dept-role query
                        // on the target id.
                        for (Iterator deptRoleMemberItr = deptMgr
                                .getMemberDeptMembersByDeptRole(target.
                                getTargetId(),
                                        new PagerBean(-1)).getResultList()
                                .iterator();
                                deptRoleMemberItr.hasNext(); ) {
                            deptRoleMember = (MemberDeptMember)
                                    deptRoleMemberItr.next();
                            memberIdList.add(deptRoleMember.getMemberId());
                        }
                    }
                    // group
                    else if (NotificationMessageTarget.TARGET_TYPE_GROUP.
                        equals(target.getTargetType())) {
                        MemberGroupMember groupMember;
                        // Group and group role targets use the group manager's matching queries on
                        // the target id.
                        for (Iterator groupMemberItr = groupMgr
                                .getMemberGroupMembersByGroup(target.
                                getTargetId(),
                                        new PagerBean(-1)).getResultList()
                                .iterator();
                                groupMemberItr.hasNext(); ) {
                            groupMember = (MemberGroupMember) groupMemberItr
                                    .next();
                            memberIdList.add(groupMember.getMemberId());
                        }
                    }
                    // group role
                    else if (NotificationMessageTarget.TARGET_TYPE_GROUP_ROLE.
                            equals(target.getTargetType())) {
                        MemberGroupMember groupRoleMember;
                        for (Iterator groupRoleMemberItr = groupMgr
                                .getMemberGroupMembersByGroupRole(target.
                                getTargetId(),
                                        new PagerBean(-1)).getResultList()
                                .iterator();
                                groupRoleMemberItr.hasNext(); ) {
                            groupRoleMember = (MemberGroupMember)
                                    groupRoleMemberItr.next();
                            memberIdList.add(groupRoleMember.getMemberId());
                        }
                    }

                    // When no ids were gathered, the account query is skipped and the target
                    // yields no mail.
                    if (memberIdList.size() > 0) {
                        MemberAccount member;
                        // Member ids are matched against the uuid property of accounts, queried
                        // with a fresh instance of the configured account class.
                        for (Iterator memberItr = memberMgr
                                .getObjectsByIn(
                                        CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS.
                                        newInstance(), "uuid", memberIdList).iterator();
                                memberItr.hasNext(); ) {
                            member = (MemberAccount) memberItr.next();
                            // Accounts without an email are skipped and get no log entry.
                            if (member.getEmail() != null) {
                                sendMail(msg, mail, member.getEmail());
                            }
                        }
                    }
                }
            }
        }

        // 將狀態設為已送出
        msg.setDeliveryDate(new Date());
        // Delivered is set even when sends failed or nothing was sent; per-address failures are
        // recorded only in the logs.
        msg.setStatus(NotificationMessage.STATUS_DELIVERED);

        // Each target is replaced by a property copy that has a null mtId and points back at msg,
        // so the saved message carries new target objects instead of the ones just iterated;
        // Spring's copyProperties copies from target into newTarget.
        Set targetSet = new HashSet();
        NotificationMessageTarget target;
        NotificationMessageTarget newTarget;
        for (Iterator targetItr = msg.getNotificationMessageTargetSet().
                iterator(); targetItr.hasNext(); ) {
            target = (NotificationMessageTarget) targetItr.next();
            newTarget = (NotificationMessageTarget) CdpNotificationConst.NOTIFICATION_MESSAGE_TARGET_INSTANCE_CLASS.newInstance();
            BeanUtils.copyProperties(target, newTarget);
            newTarget.setMtId(null);
            newTarget.setNotificationMessage(msg);
            targetSet.add(newTarget);
        }
        // The loop is finished with the old collection, so emptying it here cannot disturb the
        // iteration; the new set then takes its place.
        msg.getNotificationMessageTargetSet().clear();
        msg.setNotificationMessageTargetSet(targetSet);

        // update notification message
        notifyMgr.saveNotificationMessage(msg);
    }

    /**
     * Sends the shared mail bean to one address and logs the attempt. Mail failures are caught and
     * logged as STATUS_FAIL, but exceptions from creating or saving the log propagate and abort
     * process before the message is marked delivered.
     */
    protected void sendMail(NotificationMessage msg,
                            MailMessageBean mail,
                            String email) throws Exception {
        // add notification message log
        NotificationMessageLog msgLog = (NotificationMessageLog)
                CdpNotificationConst.NOTIFICATION_MESSAGE_LOG_INSTANCE_CLASS.
                newInstance();
        // The delivery date is taken before the send, so it records the attempt time even for a
        // failed mail.
        msgLog.setDeliveryDate(new Date());
        msgLog.setDeliveryType(NotificationMessageLog.DELIVERY_TYPE_EMAIL);
        msgLog.setNotificationMessage(msg);
        msgLog.setMessageGroupNo("");
        msgLog.setTargetDeliveryDate(msg.getTargetDeliveryDate());
        msgLog.setTargetContactNo(email);
        // Starts as delivered and is downgraded only if the mail manager's sendMail throws.
        String deliverStatus = NotificationMessageLog.STATUS_DELIVERED;

        // send mail
        mail.setTo(new String[] {email});
        try {
            mailMgr.sendMail(mail);
        }
        catch (Exception e) {
            // The exception is logged at fatal level and swallowed, so the remaining recipients
            // are still tried.
            logger.fatal(e, e);
            deliverStatus = NotificationMessageLog.STATUS_FAIL;
        }


        // update notification message log
        msgLog.setStatus(deliverStatus);
        // The log is added whatever the outcome, through the notification manager rather than a
        // DAO.
        notifyMgr.addNotificationMessageLog(msgLog);

    }
}
