/*
 * Keeps the announcement category tree consistent around the base DAO operations. Adding derives
 * depth, path and index path from the parent. Saving recomputes the leaf flag from a child count.
 * Deleting clears the category's mappings, removes the row, then re-saves the parent. Batch
 * deletes go one at a time through the same path.
 */
package com.jaltetix.cdp.announcement.dao.impl;

import com.jaltetix.cdp.announcement.CdpAnnouncementConst;
import com.jaltetix.cdp.announcement.dao.AnnouncementCateDAO;
import com.jaltetix.cdp.announcement.dao.AnnouncementMappingDAO;
import com.jaltetix.cdp.announcement.model.AnnouncementCate;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AnnouncementCateDAOImpl extends BaseDAOWebappImpl implements
        AnnouncementCateDAO {
    private AnnouncementMappingDAO mappingDAO;

    public void setAnnouncementMappingDAO(AnnouncementMappingDAO dao) {
        mappingDAO = dao;
    }

    public void addObject(Object obj) throws Exception {
        AnnouncementCate cate = (AnnouncementCate) obj;

        // initial values
        String cateIndexPath = "/";
        int depth = 1;
        String path = "/";

        // A child takes its parent's index path, one more level of depth, and the parent's path
        // plus the parent id. For example, a parent with index path "/010/", depth 2, path "/R/"
        // and id "P" gives a child with depth 3, path "/R/P/" and, with no index set, index path
        // "/010/000/".
        if (cate.getParentCate() != null) {
            cateIndexPath = cate.getParentCate().getCateIndexPath();
            depth = cate.getParentCate().getDepth() + 1;
            path = cate.getParentCate().getPath() + cate.getParentCate().getCateId() + "/";
        }

        if (cate.getCateIndex() == null) {
            cate.setCateIndex("000");
        }

        cate.setCateIndexPath(cateIndexPath + cate.getCateIndex() + "/");
        if (cate.getCreateDate() == null) {
            cate.setCreateDate(getCurrentDate());
        }

        cate.setDepth(depth);
        cate.setLastModifyDate(cate.getCreateDate());
        cate.setLeafNodeFlag("Y");
        cate.setPath(path);

        if (cate.getPriority() == null) {
            cate.setPriority(AnnouncementCate.PRIORITY_DEFAULT);
        }

        if (cate.getType() == null) {
            cate.setType("CUS");
        }

        super.addObject(obj);

        // the parent category is no longer a leaf
        if (cate.getParentCate() != null && "Y".equals(cate.getParentCate().getLeafNodeFlag())) {
            // Re-saving the parent lets saveObject recount its children. The new row was stored
            // just above, so the count is at least one and the flag becomes "N".
            saveObject(findById(AnnouncementCate.class, cate.getParentCate().getCateId()));
        }
    }

    public void deleteById(Class entityClass, Serializable id) throws Exception {
        AnnouncementCate originalCate = (AnnouncementCate) findById(AnnouncementCate.class, id);
        if (originalCate == null) {
            throw new EntityNotFoundException(AnnouncementCate.class, (String) id);
        }

        // delete mapping
        List mappingList = mappingDAO.getMappingsByCate((String) id);
        // Mappings for the category are removed before the category row itself.
        mappingDAO.deleteAll(mappingList);

        super.deleteById(entityClass, id);
        // An example holding only the parent counts the remaining siblings. It runs after the
        // delete, so the removed category is not counted, and a zero count turns the parent back
        // into a leaf.
        AnnouncementCate queryCate = (AnnouncementCate) CdpAnnouncementConst.ANNOUNCEMENT_CATE_INSTANCE_CLASS.newInstance();
        queryCate.setParentCate(originalCate.getParentCate());

        // a top-level category has no parent to update
        if (originalCate.getParentCate() != null && getCount(queryCate) == 0) {
            AnnouncementCate parentCate = (AnnouncementCate) findById(
                    AnnouncementCate.class, originalCate.getParentCate().getCateId());
            parentCate.setLeafNodeFlag("Y");
            saveObject(parentCate);
        }

    }

    public void saveObject(Object obj) throws Exception {
        AnnouncementCate cate = (AnnouncementCate) obj;
        // Every save refreshes the modify date. It also replaces any leaf flag set by the caller
        // with one derived from the current child count.
        cate.setLastModifyDate(getCurrentDate());

        // check whether has child categories
        AnnouncementCate queryCate = (AnnouncementCate) CdpAnnouncementConst.ANNOUNCEMENT_CATE_INSTANCE_CLASS.newInstance();
        queryCate.setParentCate(cate);

        if (getCount(queryCate) > 0) {
            cate.setLeafNodeFlag("N");
        }
        else {
            cate.setLeafNodeFlag("Y");
        }

        super.saveObject(obj);
    }

    public void deleteAll(Collection col) throws Exception {
        Iterator itr = col.iterator();

        while (itr.hasNext()) {
            // Each element goes through deleteObject and deleteById, so mapping cleanup and parent
            // updates happen per category.
            deleteObject(itr.next());
        }
    }

    public void deleteObject(Object obj) throws Exception {
        AnnouncementCate cate = (AnnouncementCate) obj;

        // Without an id, the category is looked up by example via find. If nothing matches, the
        // object is passed on unchanged with its null id.
        if (cate.getCateId() == null) {
            AnnouncementCate originalCate = (AnnouncementCate) find(cate);

            if (originalCate != null) {
                cate = originalCate;
            }
        }

        deleteById(AnnouncementCate.class, cate.getCateId());
    }
}
