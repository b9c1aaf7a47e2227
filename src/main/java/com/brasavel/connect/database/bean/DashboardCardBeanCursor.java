package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Entity cursor class for the entity DashboardCardBean in the database for direct access to the entities.
 */
public final class DashboardCardBeanCursor extends Cursor<DashboardCardBean> {
    /**
     * Shared with DashboardCardBean_, so both read ids the same way.
     */
    private static final DashboardCardBean_.DashboardCardBeanIdGetter ID_GETTER = DashboardCardBean_.__ID_GETTER;

    private static final int __ID_memberId = DashboardCardBean_.memberId.id;
    private static final int __ID_json = DashboardCardBean_.json.id;
    /**
     * timetramp is a long, so it has no null case and needs no tag switch.
     */
    private static final int __ID_timetramp = DashboardCardBean_.timetramp.id;

    public DashboardCardBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DashboardCardBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DashboardCardBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
    * Puts the given DashboardCardBean, using this Cursor within its TX, and returns its ID.
    *
    * Id property will be filled with the returned ID.
    */
    @Override
    public final long put(DashboardCardBean entity) {
        String memberId = entity.getMemberId();
        // Tag 0 leaves a null memberId or json out of the stored object.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String json = entity.getJson();
        int __id2 = json != null ? __ID_json : 0;

        // The third string slot and the byte slot are unused. timetramp fills the first long slot
        // and is always written, 0 included. Flags 3 send the object complete in one call.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, memberId,
                __id2, json,
                0, null, 0, null, __ID_timetramp, entity.getTimetramp(), 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0.f, 0, 0);
        // An object with id 0 receives its store-assigned id here, so a later put updates rather
        // than inserts.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<DashboardCardBean> {
        @Override
        public Cursor<DashboardCardBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DashboardCardBeanCursor(tx, cursor, boxStore);
        }
    }
}
