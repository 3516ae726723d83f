/*
 * Implements the announcement service over three DAOs, for announcements, attachments and
 * categories, which are injected by setters along with two directory paths. Category operations
 * and queries pass straight through to the DAOs. Adding or saving an announcement also moves
 * attachment files: each attachment whose URL contains the temp directory path is copied into a
 * per-announcement folder under the destination directory, and its URL is rewritten relative to
 * that directory. The temp folder is then removed. Deleting an announcement removes its row and
 * then the folder that holds its files.
 */
package com.jaltetix.cdp.announcement.service.impl;

import com.jaltetix.cdp.announcement.CdpAnnouncementConst;
import com.jaltetix.cdp.announcement.dao.AnnouncementAttachDAO;
import com.jaltetix.cdp.announcement.dao.AnnouncementCateDAO;
import com.jaltetix.cdp.announcement.dao.AnnouncementDAO;
import com.jaltetix.cdp.announcement.model.Announcement;
import com.jaltetix.cdp.announcement.model.AnnouncementAttach;
import com.jaltetix.cdp.announcement.model.AnnouncementCate;
import com.jaltetix.cdp.announcement.service.AnnouncementManager;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.service.impl.GenericServiceManagerImpl;
import com.jaltetix.cdp.web.util.PagerBean;

import java.io.File;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class AnnouncementManagerImpl extends GenericServiceManagerImpl
        implements AnnouncementManager {

    public void setAnnouncementDAO(AnnouncementDAO dao) {
        announDAO = dao;
    }

    public void setAnnouncementAttachDAO(AnnouncementAttachDAO dao) {
        announAttachDAO = dao;
    }

    public void setAnnouncementCateDAO(AnnouncementCateDAO dao) {
        cateDAO = dao;
    }

    public void addAnnouncement(Announcement announ) throws Exception {
        announDAO.addObject(announ);
        Iterator attachItr = announ.getAnnouncementAttachSet().iterator();
        File tempDir = null;
        while (attachItr.hasNext()) {
            AnnouncementAttach attach = (AnnouncementAttach) attachItr.next();
            // Only the first attachment whose file exists picks the folder to delete. The check
            // runs before handleAnnouncementAttach rewrites the URL, because after the rewrite the
            // URL is relative and no longer points at the temp file.
            if (tempDir == null) {
                File tempFile = new File(attach.getAttachUrl());
                if (tempFile.exists())
                    tempDir = tempFile.getParentFile();
            }
            // The destination path uses getAnnounId, so this runs after addObject; the attachment
            // is saved afterwards so that the rewritten URL is stored.
            handleAnnouncementAttach(announ, attach);
            announAttachDAO.saveObject(attach);
        }

        // Runs only after the loop, so every attachment is copied before the folder goes; if no
        // attachment file existed, nothing is deleted.
        if (tempDir != null)
            FileUtils.deleteDirectory(tempDir);
    }

    /*
     * Copies an attachment that still lies in the temp dir into the
     * announcement's own dir and stores its path relative to the dest dir.
     */
    protected void handleAnnouncementAttach(Announcement announ,
            AnnouncementAttach attach) {
        // URLs that do not contain the temp path are left untouched, such as relative URLs of
        // files that were already moved.
        if (attach.getAttachUrl().indexOf(announcementAttachTempDir) == -1)
            return;
        File tempFile = new File(attach.getAttachUrl());
        // The file name is the attachment id plus the original extension, taken as the part of the
        // URL after its extension-less form. For example, URL /tmp/up/s1/report.pdf with dest dir
        // /data/ann, announcement A1 and attachment X9 gives /data/ann/A1/X9.pdf; a name with no
        // extension gives just X9.
        File destFile = new File(announcementAttachDestDir
                + System.getProperty("file.separator") + announ.getAnnounId()
                + System.getProperty("file.separator") + attach.getAttachId()
                + attach.getAttachUrl().substring(
                        FilenameUtils.removeExtension(attach.getAttachUrl()).length()));
        try {
            FileUtils.copyFile(tempFile, destFile);
        } catch (Exception e) {
            // A failed copy is wrapped as unchecked, so it escapes the add or save call before the
            // temp folder is deleted.
            throw new RuntimeException(e);
        }
        // Cutting off the dest-dir prefix leaves /A1/X9.pdf in that example, with a leading
        // separator; deleteAnnouncement relies on this when it rebuilds the full path by plain
        // concatenation.
        attach.setAttachUrl(destFile.getPath().substring(
                announcementAttachDestDir.length()));
    }

    public void addAnnouncementCate(AnnouncementCate cate) throws Exception {
        cateDAO.addObject(cate);
    }

    public void deleteAnnouncement(String announId) throws Exception {
        // Loaded first so its attachment set can still be read to find the files on disk.
        Announcement originalAnnoun = (Announcement) announDAO.findById(
                CdpAnnouncementConst.ANNOUNCEMENT_INSTANCE_CLASS, announId);
        if (originalAnnoun == null)
            throw new EntityNotFoundException(
                    CdpAnnouncementConst.ANNOUNCEMENT_INSTANCE_CLASS,
                    announId);
        Iterator attachItr = originalAnnoun.getAnnouncementAttachSet()
                .iterator();
        File attachDir = null;
        while (attachItr.hasNext()) {
            AnnouncementAttach attach = (AnnouncementAttach) attachItr.next();
            File attachFile = new File(announcementAttachDestDir
                    + attach.getAttachUrl());
            if (attachFile.exists() && attachDir == null)
                attachDir = attachFile.getParentFile();
        }

        announDAO.deleteById(
                CdpAnnouncementConst.ANNOUNCEMENT_INSTANCE_CLASS,
                announId);
        // Runs only after deleteById returns, so a failed database delete leaves the files in
        // place.
        if (attachDir != null)
            FileUtils.deleteDirectory(attachDir);
    }

    public void deleteAnnouncementCate(String cateId) throws Exception {
        cateDAO.deleteById(
                CdpAnnouncementConst.ANNOUNCEMENT_CATE_INSTANCE_CLASS, cateId);
    }

    public void saveAnnouncement(Announcement announ) throws Exception {
        announDAO.saveObject(announ);
        // The parameter is reassigned, so the loop below rewrites URLs on the reloaded instance's
        // attachments, not on those of the object passed in.
        announ = (Announcement) announDAO.findById(announ.getClass(), announ
                .getAnnounId());
        Iterator attachItr = announ.getAnnouncementAttachSet().iterator();
        File tempDir = null;
        while (attachItr.hasNext()) {
            AnnouncementAttach attach = (AnnouncementAttach) attachItr.next();
            if (tempDir == null) {
                File tempFile = new File(attach.getAttachUrl());
                if (tempFile.exists())
                    tempDir = tempFile.getParentFile();
            }
            handleAnnouncementAttach(announ, attach);
        }

        if (tempDir != null)
            FileUtils.deleteDirectory(tempDir);
    }

    public void saveAnnouncementCate(AnnouncementCate cate) throws Exception {
        cateDAO.saveObject(cate);
    }

    public PagerBean getAnnouncementsByCate(String cateId, PagerBean pager)
            throws Exception {
        return announDAO.getAnnouncementsByCate(cateId, pager);
    }

    public int countAnnouncementsByCate(String cateId,
            Announcement announcement, QueryBean queryBean) throws Exception {
        return announDAO.countAnnouncementsByCate(cateId, announcement,
                queryBean);
    }

    public void setAnnouncementAttachDestDir(String annAttachDestDir) {
        announcementAttachDestDir = annAttachDestDir;
    }

    public void setAnnouncementAttachTempDir(String annAttachTempDir) {
        announcementAttachTempDir = annAttachTempDir;
    }

    public PagerBean getAnnouncementsByCate(String cateId,
            Announcement announcement, PagerBean pager) throws Exception {
        return announDAO.getAnnouncementsByCate(cateId, announcement, pager);
    }

    protected AnnouncementDAO announDAO;
    protected AnnouncementAttachDAO announAttachDAO;
    protected AnnouncementCateDAO cateDAO;
    protected String announcementAttachDestDir;
    protected String announcementAttachTempDir;
}
