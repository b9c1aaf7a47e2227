/*
 * Maps TemperatureDayBean objects to an ObjectBox store as the cursor the nested Factory builds
 * per transaction, using property ids and the id getter from TemperatureDayBean_. A put first
 * sends the four string properties through collect400000. A second call sends the long dateLong
 * through collect004000, which completes the write and returns the id that is set back on the
 * entity.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TemperatureDayBeanCursor extends Cursor<TemperatureDayBean> {
    static final class Factory implements CursorFactory<TemperatureDayBean> {
        @Override
        public Cursor<TemperatureDayBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TemperatureDayBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Same getter instance TemperatureDayBean_ exposes, so getId agrees with the metadata.
     */
    private static final TemperatureDayBean_.TemperatureDayBeanIdGetter ID_GETTER = TemperatureDayBean_.__ID_GETTER;


  
  /**
   * Cached once from the metadata; ids here are 2 to 6 in field order, memberId being 2.
   */
  private static final int __ID_memberId = TemperatureDayBean_.memberId.id;
  private static final int __ID_macAddress = TemperatureDayBean_.macAddress.id;
  private static final int __ID_json = TemperatureDayBean_.json.id;
  private static final int __ID_date = TemperatureDayBean_.date.id;
  private static final int __ID_dateLong = TemperatureDayBean_.dateLong.id;

    public TemperatureDayBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TemperatureDayBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TemperatureDayBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TemperatureDayBean entity) {
        String memberId = entity.getMemberId();
        // A null string gets id 0, which the native side skips, so that property stays unwritten.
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
        // The key is the entity's id; 0 asks for a new one. The primitive dateLong is always sent,
        // and the trailing zero pairs fill three unused long slots.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_dateLong, entity.getDateLong(), 0, 0, 0, 0, 0, 0);
        // Returning the id onto the entity makes a later put of it update instead of insert.
        entity.setId(id);
        return id;
    }
}
