/*
 * Writes Spo2DayBean objects into the store. The Factory creates a cursor bound to a transaction,
 * and put() sends the four strings, then dateLong with the current id, and stores the returned id
 * in the entity. Property ids come from Spo2DayBean_.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link Spo2DayBean}.
 */
public final class Spo2DayBeanCursor extends Cursor<Spo2DayBean> {
    static final class Factory implements CursorFactory<Spo2DayBean> {
        @Override
        public Cursor<Spo2DayBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new Spo2DayBeanCursor(tx, cursor, boxStore);
        }
    }

    private static final Spo2DayBean_.Spo2DayBeanIdGetter ID_GETTER = Spo2DayBean_.__ID_GETTER;

    /**
     * In Spo2DayBean_ memberId's id is 2, not the 10 used by SleepDayBean, so these constants
     * differ per cursor even though the fields have the same names.
     */
    private static final int __ID_memberId = Spo2DayBean_.memberId.id;
    private static final int __ID_macAddress = Spo2DayBean_.macAddress.id;
    private static final int __ID_json = Spo2DayBean_.json.id;
    private static final int __ID_date = Spo2DayBean_.date.id;
    private static final int __ID_dateLong = Spo2DayBean_.dateLong.id;

    public Spo2DayBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Spo2DayBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Spo2DayBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Spo2DayBean entity) {
        String memberId = entity.getMemberId();
        // A null string is sent with id 0 so its value is skipped. For example, a null date gives
        // __id4 = 0, while a non-null date gives 5.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String macAddress = entity.getMacAddress();
        int __id2 = macAddress != null ? __ID_macAddress : 0;
        String json = entity.getJson();
        int __id3 = json != null ? __ID_json : 0;
        String date = entity.getDate();
        int __id4 = date != null ? __ID_date : 0;

        collect400000(cursor, 0, 1, __id1, memberId, __id2, macAddress, __id3, json, __id4, date);
        // This comes after the string call. It passes the entity's id and dateLong and returns the
        // stored id, which setId then copies into the entity.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_dateLong, entity.getDateLong(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
