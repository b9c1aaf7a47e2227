/*
 * Maps SportModelBean objects to an ObjectBox store as the cursor the store builds through the
 * nested Factory for each transaction. It caches property ids and the id getter from
 * SportModelBean_. Its put sends four strings in a first collect call, then the fifth string and
 * the long timestamp in a second call that ends the put and returns the id, which is copied back
 * onto the entity.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SportModelBeanCursor extends Cursor<SportModelBean> {
    static final class Factory implements CursorFactory<SportModelBean> {
        @Override
        public Cursor<SportModelBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SportModelBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Same getter instance SportModelBean_ exposes, so getId and the metadata read the id
     * identically.
     */
    private static final SportModelBean_.SportModelBeanIdGetter ID_GETTER = SportModelBean_.__ID_GETTER;


  
  /**
   * Values are tagged with these property ids, not ordinals; memberId travels as id 10, macAddress
   * as 4.
   */
  private static final int __ID_memberId = SportModelBean_.memberId.id;
  private static final int __ID_macAddress = SportModelBean_.macAddress.id;
  private static final int __ID_json = SportModelBean_.json.id;
  private static final int __ID_date = SportModelBean_.date.id;
  private static final int __ID_startTime = SportModelBean_.startTime.id;
  private static final int __ID_startTimeLong = SportModelBean_.startTimeLong.id;

    public SportModelBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SportModelBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SportModelBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Five strings exceed collect400000's four string slots, so startTime rides in the second
     * call, whose layout also carries the long.
     */
    @Override
    public final long put(SportModelBean entity) {
        String memberId = entity.getMemberId();
        // A null string gets id 0, which the native side skips, so that property is not written.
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


        String startTime = entity.getStartTime();
        int __id5 = startTime != null ? __ID_startTime : 0;


        // The entity's id is the key; 0 asks the store for a new id. Zero id/value pairs fill the
        // unused string, byte-array, long, int, float and double slots. The primitive
        // startTimeLong is always written.
        long id = collect313311(cursor, entity.getId(), 2,
                __id5, startTime, 0, null, 0, null, 0, null,
                __ID_startTimeLong, entity.getStartTimeLong(), 0, 0, 0,0 ,0,0 , 0,0,0,0, 0, 0, 0,0);
        // Keeps the object's id in step with the store, so putting it again updates rather than
        // inserts.
        entity.setId(id);




        return id;
    }
}
