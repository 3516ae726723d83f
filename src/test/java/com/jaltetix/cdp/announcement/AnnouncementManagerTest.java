/*
 * Tests the announcement manager in two areas. The first is attachments, which the test writes
 * under a temp folder. When an announcement is added or saved, the manager moves each attachment
 * into a folder named after the announcement under the destination directory. The second is
 * categories, which form a tree whose leaf flags and paths the manager keeps up to date, and paged
 * lookups of announcements by category. The helpers write upload files, build announcements
 * already mapped to categories, and read a stored attachment back through its relative url.
 */
package com.jaltetix.cdp.announcement;

import static org.junit.Assert.*;

import com.jaltetix.cdp.announcement.model.Announcement;
import com.jaltetix.cdp.announcement.model.AnnouncementAttach;
import com.jaltetix.cdp.announcement.model.AnnouncementCate;
import com.jaltetix.cdp.announcement.model.AnnouncementMapping;
import com.jaltetix.cdp.announcement.service.AnnouncementManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

public class AnnouncementManagerTest {

	/**
	 * TEMP_DIR holds the files the test writes before they are attached.
	 */
	private static final String TEMP_DIR = "target/announcement/temp";
	/**
	 * Stored attachments are read from DEST_DIR plus the stored url, so this has to match the
	 * directory the manager copies into.
	 */
	private static final String DEST_DIR = "target/announcement/files";

	private AnnouncementManager announMgr;

	@Before
	public void setUp() throws Exception {
		announMgr = CdpTestContext.bean("cdpAnnouncementManager");
	}

	/** An attachment uploaded into its own folder of the temp dir. */
	private static AnnouncementAttach upload(String folder, String name, String content) throws Exception {
		// Each upload gets its own folder, so a test can check that one folder was removed after a
		// save.
		File file = new File(TEMP_DIR + "/" + folder, name);
		FileUtils.writeStringToFile(file, content, "UTF-8");
		AnnouncementAttach attach = new AnnouncementAttach();
		attach.setAttachName(name);
		// This url is the temp path. After add or save the manager replaces it with a path
		// relative to the destination directory.
		attach.setAttachUrl(file.getPath());
		return attach;
	}

	private static Announcement newAnnouncement(String subject, AnnouncementCate... cates) {
		Announcement announ = new Announcement();
		announ.setSubject(subject);
		announ.setAnnounContent("content of " + subject);
		for (AnnouncementCate cate : cates) {
			// The mapping is linked both ways: it points to the announcement, and it goes into the
			// announcement's mapping set.
			AnnouncementMapping mapping = new AnnouncementMapping();
			mapping.setAnnouncement(announ);
			mapping.setAnnouncementCate(cate);
			announ.getAnnouncementMappingSet().add(mapping);
		}
		return announ;
	}

	private static String content(String relativeUrl) throws Exception {
		// The stored url starts with a separator, so plain concatenation gives a path such as
		// target/announcement/files/<announId>/<attachId>.txt.
		return FileUtils.readFileToString(new File(DEST_DIR + relativeUrl), "UTF-8");
	}

	@Test
	public void addSaveAndDeleteWithAttachments() throws Exception {
		Announcement announ = newAnnouncement("With attachments");
		AnnouncementAttach attach = upload("add", "notes.txt", "first file");
		announ.getAnnouncementAttachSet().add(attach);
		announMgr.addAnnouncement(announ);

		Announcement stored = (Announcement) announMgr.findById(Announcement.class, announ.getAnnounId());
		// On add the manager sets status "A", type "CUS" and a valid start date.
		assertEquals("A", stored.getStatus());
		assertEquals("CUS", stored.getType());
		assertNotNull(stored.getValidStartDate());
		AnnouncementAttach storedAttach = stored.getAnnouncementAttachSet().iterator().next();
		// The stored url is a separator, the announcement id, a separator, then the attachment id
		// plus the uploaded file's extension. So "notes.txt" becomes <attachId>.txt.
		assertEquals(File.separator + announ.getAnnounId() + File.separator + storedAttach.getAttachId() + ".txt", storedAttach.getAttachUrl());
		assertEquals("first file", content(storedAttach.getAttachUrl()));

		// a second attachment on save: copied the same way, its temp dir removed
		stored.getAnnouncementAttachSet().add(upload("save", "more.txt", "second file"));
		announMgr.saveAnnouncement(stored);
		// Saving copies the new attachment and deletes the temp folder it was uploaded into.
		assertFalse(new File(TEMP_DIR + "/save").exists());
		stored = (Announcement) announMgr.findById(Announcement.class, announ.getAnnounId());
		assertEquals(2, stored.getAnnouncementAttachSet().size());
		for (AnnouncementAttach each : stored.getAnnouncementAttachSet()) {
			assertTrue(each.getAttachUrl().startsWith(File.separator + announ.getAnnounId() + File.separator));
			assertTrue(new File(DEST_DIR + each.getAttachUrl()).exists());
		}

		announMgr.deleteAnnouncement(announ.getAnnounId());
		assertNull(announMgr.findById(Announcement.class, announ.getAnnounId()));
		// Deleting the announcement also removes its folder under the destination directory.
		assertFalse(new File(DEST_DIR, announ.getAnnounId()).exists());
		try {
			// A second delete throws EntityNotFoundException, although findById only returns null
			// for the same id.
			announMgr.deleteAnnouncement(announ.getAnnounId());
			fail();
		} catch (EntityNotFoundException e) {
		}

		// a file name with no extension
		Announcement plain = newAnnouncement("Plain attachment");
		// With no extension in the name, the test checks only that the copied file can be read.
		plain.getAnnouncementAttachSet().add(upload("plain", "README", "plain file"));
		announMgr.addAnnouncement(plain);
		Announcement storedPlain = (Announcement) announMgr.findById(Announcement.class, plain.getAnnounId());
		assertEquals("plain file", content(storedPlain.getAnnouncementAttachSet().iterator().next().getAttachUrl()));
	}

	@Test
	public void categoriesAndAnnouncementsByCategory() throws Exception {
		AnnouncementCate top = new AnnouncementCate();
		top.setName("News");
		announMgr.addAnnouncementCate(top);
		// A top-level category has no parent and gets the default priority and the index path
		// "/000/".
		assertNull(top.getParentCate());
		assertEquals(Integer.valueOf(AnnouncementCate.PRIORITY_DEFAULT), top.getPriority());
		assertEquals("/000/", top.getCateIndexPath());

		AnnouncementCate child = new AnnouncementCate();
		child.setName("Local News");
		child.setParentCate(top);
		announMgr.addAnnouncementCate(child);
		// A child's path is the parent id between slashes, and its depth is 2.
		assertEquals("/" + top.getCateId() + "/", child.getPath());
		assertEquals(Integer.valueOf(2), child.getDepth());
		// Adding the child marks the parent as non-leaf with "N", even before the parent is saved.
		assertEquals("N", ((AnnouncementCate) announMgr.findById(AnnouncementCate.class, top.getCateId())).getLeafNodeFlag());
		// saving recomputes the leaf flag from the children
		announMgr.saveAnnouncementCate(top);
		assertEquals("N", ((AnnouncementCate) announMgr.findById(AnnouncementCate.class, top.getCateId())).getLeafNodeFlag());

		for (int i = 0; i < 3; i++) {
			announMgr.addAnnouncement(newAnnouncement("local " + i, child));
		}
		// This announcement is mapped only to the parent, so it must not count toward the child
		// below.
		announMgr.addAnnouncement(newAnnouncement("elsewhere", top));

		// A page size of 2 with results sorted by subject. Three announcements match, so the total
		// is 3 but the page holds 2, starting with "local 0".
		PagerBean pager = new PagerBean(2, new String[] {"subject"});
		announMgr.getAnnouncementsByCate(child.getCateId(), pager);
		assertEquals(3, pager.getTotalCount());
		assertEquals(2, pager.getResultList().size());
		assertEquals("local 0", ((Announcement) pager.getResultList().get(0)).getSubject());
		// An empty example and an empty QueryBean add no filter, so every announcement mapped to
		// the category is counted.
		assertEquals(3, announMgr.countAnnouncementsByCate(child.getCateId(), new Announcement(), new QueryBean()));

		announMgr.deleteAnnouncementCate(child.getCateId());
		assertNull(announMgr.findById(AnnouncementCate.class, child.getCateId()));
		// Once the category is deleted, nothing is counted for its id any more.
		assertEquals(0, announMgr.countAnnouncementsByCate(child.getCateId(), new Announcement(), new QueryBean()));
		// With its only child gone, the parent becomes a leaf again.
		assertEquals("Y", ((AnnouncementCate) announMgr.findById(AnnouncementCate.class, top.getCateId())).getLeafNodeFlag());
	}
}
