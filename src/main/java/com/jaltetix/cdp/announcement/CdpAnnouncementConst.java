/*
 * Resolves, once when the class is first loaded, the concrete classes used for the five
 * announcement models. Each constant reads a property key through CdpContext.getProperties and
 * hands it, with the matching base model class, to CdpModelUtil.getInstanceClass. The DAO
 * implementations call newInstance on these constants to build blank example objects for queries,
 * so a property change after class loading is not picked up.
 */
package com.jaltetix.cdp.announcement;

import com.jaltetix.cdp.announcement.model.Announcement;
import com.jaltetix.cdp.announcement.model.AnnouncementAttach;
import com.jaltetix.cdp.announcement.model.AnnouncementCate;
import com.jaltetix.cdp.announcement.model.AnnouncementMapping;
import com.jaltetix.cdp.announcement.model.AnnouncementTarget;
import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.model.util.CdpModelUtil;

public class CdpAnnouncementConst {
	public static final Class ANNOUNCEMENT_INSTANCE_CLASS = 
		CdpModelUtil.getInstanceClass(CdpContext.getProperties("cdp.announcement.instance.class"), Announcement.class);
	public static final Class ANNOUNCEMENT_ATTACH_INSTANCE_CLASS = 
		CdpModelUtil.getInstanceClass(CdpContext.getProperties("cdp.announcementAttach.instance.class"), AnnouncementAttach.class);
	public static final Class ANNOUNCEMENT_CATE_INSTANCE_CLASS = 
		CdpModelUtil.getInstanceClass(CdpContext.getProperties("cdp.announcementCate.instance.class"), AnnouncementCate.class);
	public static final Class ANNOUNCEMENT_MAPPING_INSTANCE_CLASS = 
		CdpModelUtil.getInstanceClass(CdpContext.getProperties("cdp.announcementMapping.instance.class"), AnnouncementMapping.class);
	public static final Class ANNOUNCEMENT_TARGET_INSTANCE_CLASS = 
		CdpModelUtil.getInstanceClass(CdpContext.getProperties("cdp.announcementTarget.instance.class"), AnnouncementTarget.class);
}
