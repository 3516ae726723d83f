/*
 * Tests the generic query layer through the module manager. Five system modules are added once for
 * the class with status QRY. Every query uses that status as its example, so modules added by
 * other tests drop out. Priorities run from 10 to 50. Create dates are one day apart from BASE.
 * The modules have 2, 1, 0, 0 and 0 targets, and funcRootId values of "alpha", "zeta" and then
 * null. Every expected list below follows from these values. Results are sorted by priority unless
 * stated otherwise.
 */
package com.jaltetix.cdp.dao;

import static org.junit.Assert.*;

import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.admin.model.SysModuleTarget;
import com.jaltetix.cdp.admin.service.ModuleManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.dao.criterion.*;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.service.MemberDeptManager;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The generic query layer (GenericServiceManagerImpl, BaseDAOWebappImpl,
 * BaseDAOHibernateImpl) on system modules marked with status QRY.
 */
public class QueryLayerTest {

	private static final long DAY = 24L * 3600 * 1000;
	/**
	 * Module i gets the create date BASE plus i days, for i from 0 to 4. The range query below
	 * uses half-day offsets from the same BASE.
	 */
	private static final long BASE = System.currentTimeMillis() - 30 * DAY;

	private static ModuleManager mgr;

	@BeforeClass
	public static void addModules() throws Exception {
		mgr = CdpTestContext.bean("cdpModuleManager");
		String[] names = {"alpha", "beta", "gamma", "alphabet", "delta"};
		for (int i = 0; i < names.length; i++) {
			SysModule module = new SysModule();
			module.setName(names[i]);
			module.setStatus("QRY");
			// The priorities follow the name order: alpha 10, beta 20, gamma 30, alphabet 40,
			// delta 50.
			module.setPriority(10 * (i + 1));
			module.setCreateDate(new Date(BASE + i * DAY));
			// The loop runs 2 - i times, so alpha gets targets t1 and t2, beta gets t1, and the
			// rest get none because the bound is zero or negative.
			for (int t = 0; t < 2 - i; t++) {
				SysModuleTarget target = new SysModuleTarget();
				target.setTargetId("t" + (t + 1));
				target.setSysModule(module);
				module.getSysModuleTargetSet().add(target);
			}
			// alpha's funcRootId equals its own name and beta's is "zeta". The other three stay
			// null. The property comparisons depend on these three cases.
			if (i == 0) {
				module.setFuncRootId("alpha");
			} else if (i == 1) {
				module.setFuncRootId("zeta");
			}
			mgr.addSysModule(module);
		}
	}

	/**
	 * Only the status is set. The other properties are null and are expected not to narrow the
	 * query.
	 */
	private static SysModule example() {
		SysModule module = new SysModule();
		module.setStatus("QRY");
		return module;
	}

	private static List<String> names(QueryCriterion... criteria) {
		PagerBean pager = new PagerBean(-1, new String[] {"priority"});
		// Like matching is off, so the example's status is matched exactly and only the criteria
		// narrow the result.
		pager.setQueryByLike(false);
		for (QueryCriterion criterion : criteria) {
			pager.addQueryCriterion(criterion);
		}
		return names(mgr.getObjects(example(), pager).getResultList());
	}

	private static List<String> names(List modules) {
		List<String> names = new ArrayList<String>();
		for (Object module : modules) {
			names.add(((SysModule) module).getName());
		}
		return names;
	}

	private static List<String> like(String name, boolean queryByLike, String matchMode) {
		SysModule module = example();
		module.setName(name);
		PagerBean pager = new PagerBean(-1, new String[] {"priority"});
		pager.setQueryByLike(queryByLike);
		pager.setQueryByLikeMatchMode(matchMode);
		return names(mgr.getObjects(module, pager).getResultList());
	}

	@Test
	public void queryByExampleWithAndWithoutLike() {
		assertEquals(Arrays.asList("alpha"), like("alpha", false, null));
		// "lph" anywhere matches alpha and alphabet.
		assertEquals(Arrays.asList("alpha", "alphabet"), like("lph", true, QueryBean.QUERY_BY_LIKE_MATCH_MODE_ANYWHERE));
		assertEquals(Arrays.asList("alpha", "alphabet"), like("alp", true, QueryBean.QUERY_BY_LIKE_MATCH_MODE_START));
		// "bet" at the end matches only alphabet, because "beta" ends in "ta".
		assertEquals(Arrays.asList("alphabet"), like("bet", true, QueryBean.QUERY_BY_LIKE_MATCH_MODE_END));
		assertEquals(Arrays.asList("alpha"), like("alpha", true, QueryBean.QUERY_BY_LIKE_MATCH_MODE_EXACT));
		// blank strings are no condition
		assertEquals(5, like(" ", false, null).size());
	}

	@Test
	public void valueAndPropertyComparisons() {
		assertEquals(Arrays.asList("beta"), names(new EqCriterion("name", "beta")));
		assertEquals(4, names(new NeCriterion("name", "beta")).size());
		// Priority above 30 means 40 and 50. The Ge case below adds gamma at 30.
		assertEquals(Arrays.asList("alphabet", "delta"), names(new GtCriterion("priority", 30)));
		assertEquals(Arrays.asList("gamma", "alphabet", "delta"), names(new GeCriterion("priority", 30)));
		assertEquals(Arrays.asList("alpha"), names(new LtCriterion("priority", 20)));
		assertEquals(Arrays.asList("alpha", "beta"), names(new LeCriterion("priority", 20)));
		// Between 15 and 35 covers priorities 20 and 30.
		assertEquals(Arrays.asList("beta", "gamma"), names(new BetweenCriterion("priority", 15, 35)));
		// The results come in priority order, not in the order of the array.
		assertEquals(Arrays.asList("alpha", "delta"), names(new InCriterion("name", new String[] {"delta", "alpha"})));
		assertEquals(Arrays.asList("alphabet"), names(new LikeCriterion("name", "bet", LikeCriterion.MATCH_MODE_END)));
		assertEquals(Arrays.asList("alpha", "beta"), names(new IsNotNullCriterion("funcRootId")));
		assertEquals(3, names(new IsNullCriterion("funcRootId")).size());
		// Property comparisons set name against funcRootId as strings. Only alpha and beta have a
		// funcRootId. alpha is equal to its own, and "beta" sorts before "zeta".
		assertEquals(Arrays.asList("alpha"), names(new EqPropertyCriterion("name", "funcRootId")));
		// Rows with a null funcRootId match no property comparison, not even not-equal, so only
		// beta is left here.
		assertEquals(Arrays.asList("beta"), names(new NePropertyCriterion("name", "funcRootId")));
		assertEquals(Arrays.asList("beta"), names(new LtPropertyCriterion("name", "funcRootId")));
		assertEquals(Arrays.asList("alpha", "beta"), names(new LePropertyCriterion("name", "funcRootId")));
		// No row has a name greater than its funcRootId: alpha is equal and beta is less.
		assertEquals(Collections.emptyList(), names(new GtPropertyCriterion("name", "funcRootId")));
		assertEquals(Arrays.asList("alpha"), names(new GePropertyCriterion("name", "funcRootId")));
	}

	@Test
	public void andOrNot() {
		// a one-part And or Or is that part, whatever its kind
		assertEquals(Arrays.asList("alpha", "alphabet"), names(new AndCriterion(Arrays.<QueryCriterion>asList(new LikeCriterion("name", "alp", LikeCriterion.MATCH_MODE_START)))));
		// Above 20 and below 40 leaves only gamma, at 30.
		assertEquals(Arrays.asList("gamma"), names(new AndCriterion(new GtCriterion("priority", 20), new LtCriterion("priority", 40))));
		assertEquals(Arrays.asList("gamma"), names(new AndCriterion(Arrays.<QueryCriterion>asList(
				new GtCriterion("priority", 10), new LtCriterion("priority", 40), new NeCriterion("name", "beta")))));
		assertEquals(Arrays.asList("delta"), names(new OrCriterion(Arrays.<QueryCriterion>asList(new GtCriterion("priority", 40)))));
		assertEquals(Arrays.asList("alpha", "delta"), names(new OrCriterion(new EqCriterion("name", "alpha"), new EqCriterion("name", "delta"))));
		// The third part, priority above 40, adds delta at 50.
		assertEquals(Arrays.asList("alpha", "gamma", "delta"), names(new OrCriterion(Arrays.<QueryCriterion>asList(
				new EqCriterion("name", "alpha"), new EqCriterion("name", "gamma"), new GtCriterion("priority", 40)))));
		// Not starting with "alp" removes alpha and alphabet.
		assertEquals(Arrays.asList("beta", "gamma", "delta"), names(new NotCriterion(new LikeCriterion("name", "alp", LikeCriterion.MATCH_MODE_START))));
	}

	@Test
	public void sizesAndSubCriteria() throws Exception {
		// The target counts are 2, 1, 0, 0 and 0. Only alpha has exactly 2, and the Lt 1 and Le 1
		// cases below pick out the zero-count rows, plus beta for Le.
		assertEquals(Arrays.asList("alpha"), names(new SizeEqCriterion("sysModuleTargetSet", 2)));
		assertEquals(Arrays.asList("beta", "gamma", "alphabet", "delta"), names(new SizeNeCriterion("sysModuleTargetSet", 2)));
		assertEquals(Arrays.asList("alpha", "beta"), names(new SizeGtCriterion("sysModuleTargetSet", 0)));
		assertEquals(Arrays.asList("alpha", "beta"), names(new SizeGeCriterion("sysModuleTargetSet", 1)));
		assertEquals(Arrays.asList("gamma", "alphabet", "delta"), names(new SizeLtCriterion("sysModuleTargetSet", 1)));
		assertEquals(Arrays.asList("beta", "gamma", "alphabet", "delta"), names(new SizeLeCriterion("sysModuleTargetSet", 1)));
		// A sub-criterion filters on the members of the collection. Only alpha has a target with
		// id t2.
		assertEquals(Arrays.asList("alpha"), names(new SubCriterion("sysModuleTargetSet", new EqCriterion("targetId", "t2"))));

		// sub-order on an association: children sorted by their parent's name
		MemberDeptManager deptMgr = CdpTestContext.bean("cdpMemberDeptManager");
		List<String> childIds = new ArrayList<String>();
		for (String parentName : new String[] {"SubOrderA", "SubOrderB"}) {
			MemberDept parent = new MemberDept();
			parent.setName(parentName);
			deptMgr.addMemberDept(parent);
			MemberDept child = new MemberDept();
			child.setName("child");
			// Type SUBQ picks out only these two children. Both are named "child", so only their
			// parents tell them apart.
			child.setType("SUBQ");
			child.setParentDept(parent);
			deptMgr.addMemberDept(child);
			childIds.add(child.getDeptId());
		}
		MemberDept query = new MemberDept();
		query.setType("SUBQ");
		PagerBean pager = new PagerBean(-1);
		// "-name" sorts by the parent's name in descending order, so SubOrderB's child comes
		// first.
		pager.addQueryCriterion(new SubOrderCriterion("parentDept", "-name"));
		List children = deptMgr.getObjects(query, pager).getResultList();
		assertEquals(childIds.get(1), ((MemberDept) children.get(0)).getDeptId());
		assertEquals(childIds.get(0), ((MemberDept) children.get(1)).getDeptId());
		pager = new PagerBean(-1);
		// A sub-criterion on a to-one association keeps only children whose parent is named
		// SubOrderB.
		pager.addQueryCriterion(new SubCriterion("parentDept", Arrays.asList(new EqCriterion("name", "SubOrderB"))));
		assertEquals(childIds.get(1), ((MemberDept) deptMgr.getObjects(query, pager).getResultList().get(0)).getDeptId());
	}

	@Test
	public void pagingSortingAndAggregates() throws Exception {
		// A page size of 2 on page 2 gives rows 3 and 4 by priority, gamma and alphabet. Five rows
		// make 3 pages.
		PagerBean pager = mgr.getObjects(example(), new PagerBean(2, 2, "priority"));
		assertEquals(5, pager.getTotalCount());
		assertEquals(3, pager.getMaxPage());
		assertEquals(Arrays.asList("gamma", "alphabet"), names(pager.getResultList()));

		// Page 9 does not exist, so the last page, 3, is returned. In descending order the pages
		// are delta and alphabet, then gamma and beta, then alpha.
		pager = mgr.getObjects(example(), new PagerBean(2, 9, "-priority"));
		assertEquals(3, pager.getCurrentPage());
		assertEquals(Arrays.asList("alpha"), names(pager.getResultList()));
		// a page past the end of an exact number of pages is the last page
		PagerBean fourRows = new PagerBean(2, 9, "priority");
		// Leaving out delta gives four rows, exactly two full pages. Page 9 then falls back to
		// page 2 and not to an empty third page.
		fourRows.addQueryCriterion(new NeCriterion("name", "delta"));
		mgr.getObjects(example(), fourRows);
		assertEquals(2, fourRows.getCurrentPage());
		assertEquals(Arrays.asList("gamma", "alphabet"), names(fourRows.getResultList()));

		assertEquals(5, mgr.getCount(example()));
		// The sum is 10+20+30+40+50 = 150, the average is 30, the maximum 50 and the minimum 10.
		assertEquals(150, mgr.getSum("priority", example()), 0.001);
		assertEquals(30, mgr.getAverage("priority", example()), 0.001);
		assertEquals(50, mgr.getMax("priority", example()), 0.001);
		assertEquals(10, mgr.getMin("priority", example()), 0.001);
		QueryBean below = new QueryBean();
		// Priority below 35 leaves 10, 20 and 30, for a count of 3 and a sum of 60.
		below.addQueryCriterion(new LtCriterion("priority", 35));
		assertEquals(3, mgr.getCount(example(), below));
		assertEquals(60, mgr.getSum("priority", example(), below), 0.001);

		// An empty collection returns no rows rather than an error. Both a list and a set are
		// accepted.
		assertEquals(0, mgr.getObjectsByIn(example(), "name", new ArrayList()).size());
		assertEquals(2, mgr.getObjectsByIn(example(), "name", Arrays.asList("beta", "gamma")).size());
		assertEquals(2, mgr.getObjectsByIn(example(), "name", new HashSet(Arrays.asList("beta", "gamma"))).size());

		// The range from BASE plus half a day to BASE plus 3.5 days covers the modules created on
		// days 1, 2 and 3: beta, gamma and alphabet.
		pager = mgr.getObjects(example(), new Date(BASE + DAY / 2), new Date(BASE + 3 * DAY + DAY / 2), "createDate", new PagerBean(-1, new String[] {"createDate"}));
		assertEquals(Arrays.asList("beta", "gamma", "alphabet"), names(pager.getResultList()));

		try {
			// Deleting an unknown id throws EntityNotFoundException.
			mgr.deleteSysModule("no-such-module");
			fail();
		} catch (EntityNotFoundException e) {
		}
	}
}
