/*
 * Fills audit fields and shifts small Date years on an action's bound object before the action
 * method runs. For entity actions, the target object gets creator and modifier ids and names from
 * the logged-in member, found by reflection on getter/setter pairs. It also gets the era-year
 * shift on its Date properties. For pager actions, only the query object gets the era-year shift.
 * Objects without the expected accessors are passed through unchanged.
 */
package com.jaltetix.cdp.web.action.interceptor;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.web.CdpUserProfile;
import com.jaltetix.cdp.web.action.BaseCdpEntityAction;
import com.jaltetix.cdp.web.action.BaseCdpPagerAction;
import com.jaltetix.cdp.web.util.CdpActionUtils;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.MethodUtils;

/**
 * Interceptor that fills creator/modifier details and converts era years
 * on the target or query object of entity and pager actions.
 */
public class CdpEntityActionInterceptor implements Interceptor {

	/* (non-Javadoc)
	 * @see com.opensymphony.xwork2.interceptor.Interceptor#destroy()
	 */
	@Override
	public void destroy() {
	}

	/* (non-Javadoc)
	 * @see com.opensymphony.xwork2.interceptor.Interceptor#init()
	 */
	@Override
	public void init() {
	}

	/* (non-Javadoc)
	 * @see com.opensymphony.xwork2.interceptor.Interceptor#intercept(com.opensymphony.xwork2.ActionInvocation)
	 */
	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		// Only entity actions get audit fields; pager actions get just the date conversion at 67.
		if (invocation.getAction() instanceof BaseCdpEntityAction) {
			BaseCdpEntityAction action = (BaseCdpEntityAction) invocation.getAction();
			Object targetObj = action.getTargetObject();
			if (targetObj != null) {
				// With no profile in the session or no member account, the audit steps are
				// skipped, but the era-year step at 61 still runs.
				CdpUserProfile userProfile = (CdpUserProfile) action.getSession().get("CDP_USER_PROFILE");
				if (userProfile != null) {
					MemberAccount member = userProfile.getMemberAccount();
					if (member != null) {
						// Matched on the proxy's method name; wrapCreatorDetail also fills the
						// modifier fields, so an add sets both.
						if (invocation.getProxy().getMethod().equals("addObject")) {
							this.wrapCreatorDetail(member, targetObj);
						} else if (invocation.getProxy().getMethod().equals("saveObject")) {
							this.wrapCreatorDetail(member, targetObj);
							this.wrapModifierDetail(member, targetObj);
							// Receives the target only after its audit fields are set.
							CdpActionUtils.wrapTargetObject(action.getServletRequest(), action.getTargetObject());
						}
					}
				}
				wrapEraYearSupport(targetObj);
			}
		} else if (invocation.getAction() instanceof BaseCdpPagerAction){
			BaseCdpPagerAction action = (BaseCdpPagerAction) invocation.getAction();
			Object queryObj = action.getQueryObject();
			if (queryObj != null) {
				wrapEraYearSupport(queryObj);
			}			
		}
		// Every change above lands before the action method runs.
		return invocation.invoke();
	}

	/**
	 * Sets creatorId/creatorName on the object where they are still null,
	 * then fills the modifier details the same way.
	 * @param creator
	 * @param obj
	 * @throws Exception
	 */
	protected void wrapCreatorDetail(MemberAccount creator, Object obj) throws Exception {
		// getMethod finds only public methods; any failure here, such as a class without
		// getCreatorName, is swallowed and ends this block, so the creator id may be set while the
		// name is not.
		try {
			Method getCreatorIdMethod = obj.getClass().getMethod("getCreatorId", null);
			// Only null values are replaced, so an object that already carries a creator keeps it.
			if (getCreatorIdMethod.invoke(obj, null) == null) {
				Method setCreatorIdMethod = obj.getClass().getMethod("setCreatorId", String.class);
				setCreatorIdMethod.invoke(obj, creator.getUuid());
			}
			Method getCreatorNameMethod = obj.getClass().getMethod("getCreatorName", null);
			if (getCreatorNameMethod.invoke(obj, null) == null) {
				Method setCreatorNameMethod = obj.getClass().getMethod("setCreatorName", String.class);
				setCreatorNameMethod.invoke(obj, creator.getName());
			}
		} catch (Exception e) {
		}
		// Outside the try, so modifier fields are still filled when the creator lookups fail.
		wrapModifierDetail(creator, obj);
	}

	/**
	 * Sets modifierId/modifierName on the object where they are still null.
	 * @param modifier
	 * @param obj
	 * @throws Exception
	 */
	protected void wrapModifierDetail(MemberAccount modifier, Object obj) throws Exception {
		// As with the creator fields, a missing accessor silently ends this block and leaves the
		// rest of the object unchanged.
		try {
			Method getModifierIdMethod = obj.getClass().getMethod("getModifierId", null);
			if (getModifierIdMethod.invoke(obj, null) == null) {
				Method setModifierIdMethod = obj.getClass().getMethod("setModifierId", String.class);
				setModifierIdMethod.invoke(obj, modifier.getUuid());
			}
			Method getModifierNameMethod = obj.getClass().getMethod("getModifierName", null);
			if (getModifierNameMethod.invoke(obj, null) == null) {
				Method setModifierNameMethod = obj.getClass().getMethod("setModifierName", String.class);
				setModifierNameMethod.invoke(obj, modifier.getName());
			}
		} catch (Exception e) {
		}		
	}

	/**
	 * When cdp.eraYearSupport is enabled, adds 1911 to the year of every Date
	 * property whose year is below 1911.
	 * @param obj
	 * @throws Exception
	 */
	protected void wrapEraYearSupport(Object obj) throws Exception {
		// Only the exact string "true" enables conversion; a missing or other value leaves the
		// object as it is.
		if ("true".equals(CdpContext.getProperties("cdp.eraYearSupport"))) { 
			for (Method method : obj.getClass().getMethods()) {
				// The declared return type must be exactly java.util.Date; getters declared with a
				// subclass are skipped.
				if (method.getName().startsWith("get") && method.getReturnType() == Date.class) {
					Date datePara = (Date) method.invoke(obj, null);
					if (datePara != null) {
						// The setter name is derived from the getter, for example getStartDate to
						// setStartDate(Date); when none exists, the property is skipped.
						Method setterMethod = MethodUtils.getAccessibleMethod(obj.getClass(), "set" + method.getName().substring(3), Date.class);
						if (setterMethod != null) {
							Calendar cal = Calendar.getInstance();
							cal.setTime(datePara);
							// Example: year 105 becomes 2016, while year 2016 is already at least
							// 1911 and stays; month, day and time are kept.
							if (cal.get(Calendar.YEAR) < 1911) {
								cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1911);
								setterMethod.invoke(obj, cal.getTime());
							}
						}						
					}
				}
			}			
		}
	}

}
