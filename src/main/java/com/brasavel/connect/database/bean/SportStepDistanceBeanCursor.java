/*
 * Maps SportStepDistanceBean objects to an ObjectBox store as the cursor the nested Factory
 * creates per transaction. Property ids and the id getter come from SportStepDistanceBean_. A put
 * fills all four string slots of collect400000 in one call. A second call puts dateLong and
 * timetramp into two of collect004000's four long slots, completes the write and returns the id,
 * which is set on the entity.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SportStepDistanceBeanCursor extends Cursor<SportStepDistanceBean> {
    static final class Factory implements CursorFactory<SportStepDistanceBean> {
        @Override
        public Cursor<SportStepDistanceBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SportStepDistanceBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Same getter instance SportStepDistanceBean_ exposes, so getId matches the metadata.
     */
    private static final SportStepDistanceBean_.SportStepDistanceBeanIdGetter ID_GETTER = SportStepDistanceBean_.__ID_GETTER;


  
  /**
   * Cached once; memberId resolves to id 9 and json to 3, so these ids do not follow field order.
   */
  private static final int __ID_memberId = SportStepDistanceBean_.memberId.id;
  private static final int __ID_macAddress = SportStepDistanceBean_.macAddress.id;
  private static final int __ID_date = SportStepDistanceBean_.date.id;
  private static final int __ID_dateLong = SportStepDistanceBean_.dateLong.id;
  private static final int __ID_json = SportStepDistanceBean_.json.id;
  private static final int __ID_timetramp = SportStepDistanceBean_.timetramp.id;

    public SportStepDistanceBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SportStepDistanceBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SportStepDistanceBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SportStepDistanceBean entity) {
        String memberId = entity.getMemberId();
        // A null string is paired with id 0, which the native side skips, leaving that property
        // unwritten.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String macAddress = entity.getMacAddress();
        int __id2 = macAddress != null ? __ID_macAddress : 0;
        String date = entity.getDate();
        int __id3 = date != null ? __ID_date : 0;
        String json = entity.getJson();
        int __id4 = json != null ? __ID_json : 0;

        // first part of a two-part put (flag 1), completed by the call below (flag 2)
        collect400000(cursor, 0, 1,
                __id1, memberId, __id2, macAddress, __id3, date, __id4, json);
        // The current id is the key, and 0 asks the store for a new one. The two primitive longs
        // are always sent; the last two zero pairs fill unused long slots.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_dateLong, entity.getDateLong(), __ID_timetramp, entity.getTimetramp(),
                0, 0, 0, 0);
        // Writing the id back makes the next put of this object update the stored entry instead of
        // adding one.
        entity.setId(id);
        return id;
    }
}
