/*
 * Holds one class constant, fixed once at class load from the cdp.cdpUserProfile.instance.class
 * property with CdpUserProfile.class passed alongside, so CdpContext must be initialized before
 * this class is first used.
 */
package com.jaltetix.cdp;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.model.util.CdpModelUtil;
import com.jaltetix.cdp.web.CdpUserProfile;

public class CdpConst {
    public static final Class CDP_USER_PROFILE_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("cdp.cdpUserProfile.instance.class"), CdpUserProfile.class);
}
