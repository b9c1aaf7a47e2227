/*
 * Maps StepAllInfoBean objects to an ObjectBox store as the cursor the nested Factory creates for
 * each transaction, taking property ids and the id getter from StepAllInfoBean_. A put sends the
 * four string properties through collect400000. It then sends the single long dateLong through
 * collect004000, which completes the write and returns the id that is stored back on the entity.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class StepAllInfoBeanCursor extends Cursor<StepAllInfoBean> {
    static final class Factory implements CursorFactory<StepAllInfoBean> {
        @Override
        public Cursor<StepAllInfoBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StepAllInfoBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Same getter instance StepAllInfoBean_ exposes, so getId agrees with the metadata.
     */
    private static final StepAllInfoBean_.StepAllInfoBeanIdGetter ID_GETTER = StepAllInfoBean_.__ID_GETTER;


  
  /**
   * Cached from the metadata; here ids run 2 to 6 in field order, e.g. memberId is 2.
   */
  private static final int __ID_memberId = StepAllInfoBean_.memberId.id;
  private static final int __ID_macAddress = StepAllInfoBean_.macAddress.id;
  private static final int __ID_json = StepAllInfoBean_.json.id;
  private static final int __ID_date = StepAllInfoBean_.date.id;
  private static final int __ID_dateLong = StepAllInfoBean_.dateLong.id;

    public StepAllInfoBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StepAllInfoBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StepAllInfoBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(StepAllInfoBean entity) {
        String memberId = entity.getMemberId();
        // Id 0 for a null string tells the native side to skip it, so the property is not written.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String macAddress = entity.getMacAddress();
        int __id2 = macAddress != null ? __ID_macAddress : 0;
        String json = entity.getJson();
        int __id3 = json != null ? __ID_json : 0;
        String date = entity.getDate();
        int __id4 = date != null ? __ID_date : 0;

        // first part of a two-part put (flag 1), completed by the call below (flag 2)
        collect400000(cursor, 0, 1,
                __id1, memberId, __id2, macAddress, __id3, json, __id4, date);
        // The entity's id is the key, with 0 requesting a new one. dateLong is primitive and
        // always sent; the three zero pairs fill unused long slots.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_dateLong, entity.getDateLong(), 0, 0, 0, 0, 0, 0);
        // Storing the returned id lets the next put of this object update rather than insert.
        entity.setId(id);
        return id;
    }
}
