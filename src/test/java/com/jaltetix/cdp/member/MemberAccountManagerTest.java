/*
 * Tests the member account manager. It covers how passwords are encrypted on add and save, which
 * follows an application property that selects MD5 or 3DES. It also covers status changes, the
 * two-step delete and the event it raises, substitutes, and function permissions set through an
 * account bean. The context is started once for the whole run. Tests that change it, through the
 * encryption property or the event handler list, put it back in a finally block so later tests see
 * the usual setup.
 */
package com.jaltetix.cdp.member;

import static org.junit.Assert.*;

import com.jaltetix.cdp.auth.exception.UserNotFoundException;
import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.auth.service.AuthManager;
import com.jaltetix.cdp.auth.service.UserAuthenticationManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.encoding.MD5Encoder;
import com.jaltetix.cdp.encoding.TripleDESEncoder;
import com.jaltetix.cdp.event.CdpIntegrationEvent;
import com.jaltetix.cdp.event.handler.CdpIntegrationEventHandler;
import com.jaltetix.cdp.member.bean.MemberAccountBean;
import com.jaltetix.cdp.member.event.MemberAccountDeleteEvent;
import com.jaltetix.cdp.member.event.facade.impl.MemberAccountEventFacadeImpl;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;
import com.jaltetix.cdp.member.service.MemberAccountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MemberAccountManagerTest {

	private MemberAccountManager memberMgr;

	@Before
	public void setUp() throws Exception {
		memberMgr = CdpTestContext.bean("cdpMemberAccountManager");
	}

	static MemberAccount newAccount(String account, String password) {
		MemberAccount member = new MemberAccount();
		member.setAccount(account);
		member.setPassword(password);
		// The stored name is expected to come from this field, so "md5user" ends up named "md5user
		// name".
		member.setChiName(account + " name");
		member.setStatus("Y");
		return member;
	}

	@Test
	public void addStoresMd5PasswordAndAuthenticates() throws Exception {
		memberMgr.addMemberAccount(newAccount("md5user", "secret"));

		MemberAccount stored = memberMgr.getMemberAccountByAccount("md5user");
		// Only the MD5 hash is stored, never the plain password. The manager also fills in the
		// type "CUS".
		assertEquals(MD5Encoder.encode("secret"), stored.getPassword());
		assertEquals("md5user name", stored.getName());
		assertEquals("CUS", stored.getType());

		UserAuthenticationManager authenticationMgr = CdpTestContext.bean("cdpUserAuthenticationManager");
		// Authentication hashes the typed password and compares the result. A wrong password
		// returns false.
		assertTrue(authenticationMgr.checkAuthenticationByPassword("md5user", "secret"));
		assertFalse(authenticationMgr.checkAuthenticationByPassword("md5user", "wrong"));
		try {
			// An unknown account throws UserNotFoundException instead of returning false.
			authenticationMgr.checkAuthenticationByPassword("nobody", "secret");
			fail();
		} catch (UserNotFoundException e) {
		}
	}

	@Test
	public void threeDesSettingEncryptsWithTripleDes() throws Exception {
		// The setting takes effect for accounts added after this point.
		CdpTestContext.setProperty("cdp.member.memberAccount.password.encryption.type", "3DES");
		try {
			memberMgr.addMemberAccount(newAccount("desuser", "secret"));
			assertEquals(TripleDESEncoder.encode("secret"), memberMgr.getMemberAccountByAccount("desuser").getPassword());
			UserAuthenticationManager authenticationMgr = CdpTestContext.bean("cdpUserAuthenticationManager");
			// Authentication reads the same setting, so a 3DES-stored password still checks out.
			assertTrue(authenticationMgr.checkAuthenticationByPassword("desuser", "secret"));
		} finally {
			// Setting MD5 back keeps later tests, which expect MD5 hashes, passing whatever
			// happens in this one.
			CdpTestContext.setProperty("cdp.member.memberAccount.password.encryption.type", "MD5");
		}
	}

	@Test
	public void saveKeepsUnchangedPasswordAndEncryptsNewOne() throws Exception {
		memberMgr.addMemberAccount(newAccount("saveuser", "first"));
		MemberAccount member = memberMgr.getMemberAccountByAccount("saveuser");
		member.setEmail("save@example.com");
		// Saving with the stored hash unchanged does not hash it a second time. The password still
		// equals the MD5 hash of "first".
		memberMgr.saveMemberAccount(member);
		member = memberMgr.getMemberAccountByAccount("saveuser");
		assertEquals(MD5Encoder.encode("first"), member.getPassword());
		assertEquals("save@example.com", member.getEmail());

		member.setPassword("second");
		// A new plain password is hashed on save.
		memberMgr.saveMemberAccount(member);
		assertEquals(MD5Encoder.encode("second"), memberMgr.getMemberAccountByAccount("saveuser").getPassword());
		// the current password typed again stays hashed
		member = memberMgr.getMemberAccountByAccount("saveuser");
		// Retyping the current plain password also ends up as MD5 of "second", not a hash of the
		// stored hash.
		member.setPassword("second");
		memberMgr.saveMemberAccount(member);
		assertEquals(MD5Encoder.encode("second"), memberMgr.getMemberAccountByAccount("saveuser").getPassword());

		// an account made without a password is given one
		memberMgr.addMemberAccount(newAccount("nopassuser", null));
		member = memberMgr.getMemberAccountByAccount("nopassuser");
		member.setPassword("third");
		memberMgr.saveMemberAccount(member);
		assertEquals(MD5Encoder.encode("third"), memberMgr.getMemberAccountByAccount("nopassuser").getPassword());
	}

	@Test
	public void activateDeactivateAndClearMainDept() throws Exception {
		MemberAccount member = newAccount("statususer", "pw");
		member.setMainDeptId("someDept");
		member.setMainDeptName("Some Dept");
		memberMgr.addMemberAccount(member);

		// Deactivating sets status "F" and activating sets it back to "Y".
		memberMgr.deactivateMemberAccount(member.getUuid());
		assertEquals("F", memberMgr.getMemberAccount(member.getUuid()).getStatus());
		memberMgr.activateMemberAccount(member.getUuid());
		assertEquals("Y", memberMgr.getMemberAccount(member.getUuid()).getStatus());

		// Clearing the main department sets both the id and the name to null.
		memberMgr.clearMemberAccountOnMainDept(member.getUuid());
		assertNull(memberMgr.getMemberAccount(member.getUuid()).getMainDeptId());
		assertNull(memberMgr.getMemberAccount(member.getUuid()).getMainDeptName());
	}

	@Test
	public void deleteMarksThenRemovesAndRaisesEvent() throws Exception {
		final List<CdpIntegrationEvent> events = new ArrayList<CdpIntegrationEvent>();
		MemberAccountEventFacadeImpl facade = CdpTestContext.bean("cdpMemberAccountEventFacade");
		// The facade's handlers are swapped for one that records each event. The finally block
		// sets an empty list back on the facade.
		facade.setEventHandlerList(Arrays.<CdpIntegrationEventHandler>asList(new CdpIntegrationEventHandler() {
			public void process(CdpIntegrationEvent event) {
				events.add(event);
			}
		}));
		try {
			MemberAccount member = newAccount("deleteuser", "pw");
			memberMgr.addMemberAccount(member);

			// The first delete only marks the account with status "D". It raises one delete event
			// that carries the member.
			memberMgr.deleteMemberAccount(member.getUuid());
			assertEquals("D", memberMgr.getMemberAccount(member.getUuid()).getStatus());
			assertEquals(1, events.size());
			assertEquals(member.getUuid(), ((MemberAccountDeleteEvent) events.get(0)).getOriginalMember().getUuid());

			// Deleting an account that is already marked removes the row and raises no further
			// event.
			memberMgr.deleteMemberAccount(member.getUuid());
			assertNull(memberMgr.getMemberAccount(member.getUuid()));
			assertEquals(1, events.size());
		} finally {
			facade.setEventHandlerList(new ArrayList<CdpIntegrationEventHandler>());
		}
	}

	@Test
	public void substitutesByMemberAndBySubstitute() throws Exception {
		MemberAccount boss = newAccount("boss", "pw");
		MemberAccount deputy = newAccount("deputy", "pw");
		memberMgr.addMemberAccount(boss);
		memberMgr.addMemberAccount(deputy);

		MemberAccountSubstitute substitute = new MemberAccountSubstitute();
		substitute.setMemberId(boss.getUuid());
		substitute.setMemberName(boss.getName());
		substitute.setSubstituteId(deputy.getUuid());
		substitute.setSubstituteName(deputy.getName());
		substitute.setPriority(1);
		substitute.setStatus("Y");
		memberMgr.addMemberAccountSubstitute(substitute);

		List byMember = memberMgr.getMemberAccountSubstitutesByMember(boss.getUuid());
		assertEquals(1, byMember.size());
		MemberAccountSubstitute stored = (MemberAccountSubstitute) byMember.get(0);
		assertEquals("N", stored.getTodoSubstituteFlag());
		assertNotNull(stored.getValidStartDate());
		assertEquals(1, memberMgr.getMemberAccountSubstitutesBySubstitute(deputy.getUuid()).size());
		// Lookups go one way: the deputy substitutes for the boss, but the boss is no one's
		// substitute.
		assertEquals(0, memberMgr.getMemberAccountSubstitutesBySubstitute(boss.getUuid()).size());

		memberMgr.deleteMemberAccountSubstitute(stored.getSid());
		assertEquals(0, memberMgr.getMemberAccountSubstitutesByMember(boss.getUuid()).size());
	}

	@Test
	public void accountBeanSetsPermissions() throws Exception {
		AuthManager authMgr = CdpTestContext.bean("cdpAuthManager");
		MemberAccountBean bean = new MemberAccountBean();
		bean.setMemberAccount(newAccount("beanuser", "pw"));
		// These permissions carry only a function id. The manager fills in the new account's uuid
		// as the target and the target type "USR".
		bean.setAuthFuncPermissionList(new ArrayList<AuthFuncPermission>(Arrays.asList(permission("funcA"), permission("funcB"))));
		memberMgr.addMemberAccount(bean);
		String uuid = bean.getMemberAccount().getUuid();
		List<AuthFuncPermission> permissions = authMgr.getAuthFuncPermissionsByTarget(uuid);
		assertEquals(2, permissions.size());
		assertEquals("USR", permissions.get(0).getTargetType());

		MemberAccountBean saveBean = new MemberAccountBean();
		saveBean.setMemberAccount(memberMgr.getMemberAccount(uuid));
		saveBean.setAuthFuncPermissionList(new ArrayList<AuthFuncPermission>(Arrays.asList(permission("funcB"), permission("funcC"))));
		// Saving the bean replaces the account's permissions: funcA goes, funcB stays and funcC is
		// added, two in total.
		memberMgr.saveMemberAccount(saveBean);
		List<String> funcIds = new ArrayList<String>();
		for (Object permission : authMgr.getAuthFuncPermissionsByTarget(uuid)) {
			funcIds.add(((AuthFuncPermission) permission).getFuncId());
		}
		assertEquals(2, funcIds.size());
		assertTrue(funcIds.containsAll(Arrays.asList("funcB", "funcC")));
	}

	static AuthFuncPermission permission(String funcId) {
		AuthFuncPermission permission = new AuthFuncPermission();
		permission.setFuncId(funcId);
		return permission;
	}
}
