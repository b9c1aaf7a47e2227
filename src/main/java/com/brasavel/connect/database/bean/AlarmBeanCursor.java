package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Entity cursor class for the entity AlarmBean in the database for direct access to the entities.
 */
public final class AlarmBeanCursor extends Cursor<AlarmBean> {
    /**
     * Shared with AlarmBean_, so the cursor and the entity info read the id through the same
     * getter.
     */
    private static final AlarmBean_.AlarmBeanIdGetter ID_GETTER = AlarmBean_.__ID_GETTER;

    /**
     * These are database property ids, not positions, and they tag each value passed to the native
     * put.
     */
    private static final int __ID_memberId = AlarmBean_.memberId.id;
    private static final int __ID_macAddress = AlarmBean_.macAddress.id;
    private static final int __ID_json = AlarmBean_.json.id;

    public AlarmBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlarmBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AlarmBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
    * Puts the given AlarmBean, using this Cursor within its TX, and returns its ID.
    *
    * Id property will be filled with the returned ID.
    */
    @Override
    public final long put(AlarmBean entity) {
        String memberId = entity.getMemberId();
        // A tag of 0 marks an unused slot, so a null memberId is skipped rather than stored.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String macAddress = entity.getMacAddress();
        int __id2 = macAddress != null ? __ID_macAddress : 0;
        String json = entity.getJson();
        int __id3 = json != null ? __ID_json : 0;

        // Three string slots come first, then unused byte, long, int, float and double slots.
        // Flags 3 send the object complete in one call.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, memberId,
                __id2, macAddress,
                __id3, json,
                0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0.f, 0, 0);
        // For a new object (id 0) the store assigns the id. Writing it back makes a later put
        // update this object instead of inserting another.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<AlarmBean> {
        @Override
        public Cursor<AlarmBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AlarmBeanCursor(tx, cursor, boxStore);
        }
    }
}
