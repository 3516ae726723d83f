package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.dao.MemberTitleDAO;

/**
 * MemberTitle DAO implementation
 *
 */
public class MemberTitleDAOImpl extends BaseDAOWebappImpl implements MemberTitleDAO {
}
