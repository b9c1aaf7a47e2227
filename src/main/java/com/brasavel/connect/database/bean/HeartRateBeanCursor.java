/*
 * Stores HeartRateBean objects in ObjectBox. put reads four string fields and dateLong and sends
 * them, with property ids from HeartRateBean_, through two native collect calls. It then writes
 * the returned id back into the entity. The nested Factory is the cursor source that
 * HeartRateBean_ hands to the store.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HeartRateBean".
 */
public final class HeartRateBeanCursor extends Cursor<HeartRateBean> {
    private final static HeartRateBean_.HeartRateBeanIdGetter ID_GETTER = HeartRateBean_.__ID_GETTER;

    private final static int __ID_memberId = HeartRateBean_.memberId.id;
    private final static int __ID_macAddress = HeartRateBean_.macAddress.id;
    private final static int __ID_json = HeartRateBean_.json.id;
    private final static int __ID_date = HeartRateBean_.date.id;
    private final static int __ID_dateLong = HeartRateBean_.dateLong.id;

    public HeartRateBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HeartRateBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HeartRateBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the box using the given cursor.
     *
     * @return The ID of the entity within its box.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(HeartRateBean entity) {
        String memberId = entity.getMemberId();
        // Each null string gets property id 0, so the collect call skips it. dateLong is primitive
        // and is sent on every put.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String macAddress = entity.getMacAddress();
        int __id2 = macAddress != null ? __ID_macAddress : 0;
        String json = entity.getJson();
        int __id3 = json != null ? __ID_json : 0;
        String date = entity.getDate();
        int __id4 = date != null ? __ID_date : 0;

        // The four strings go in this call and dateLong in the next. This first call passes 0 as
        // the key, and its return value is not used.
        collect400000(cursor, 0, 1,
                __id1, memberId, __id2, macAddress, __id3, json, __id4, date);
        // Only this second call carries the entity's id, and its result is the id that put
        // returns.
        long __id = collect004000(cursor, entity.getId(), 2,
                __ID_dateLong, entity.getDateLong(), 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update that row.
        entity.setId(__id);
        return __id;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<HeartRateBean> {
        @Override
        public Cursor<HeartRateBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HeartRateBeanCursor(tx, cursor, boxStore);
        }
    }
}
