package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Entity cursor class for the entity DashboardSortBean in the database for direct access to the entities.
 */
public final class DashboardSortBeanCursor extends Cursor<DashboardSortBean> {
    /**
     * Same getter instance as DashboardSortBean_, so id reads agree.
     */
    private static final DashboardSortBean_.DashboardSortBeanIdGetter ID_GETTER = DashboardSortBean_.__ID_GETTER;

    private static final int __ID_memberId = DashboardSortBean_.memberId.id;
    private static final int __ID_json = DashboardSortBean_.json.id;
    /**
     * timetramp is a long, so it is written unconditionally with no null tag.
     */
    private static final int __ID_timetramp = DashboardSortBean_.timetramp.id;

    public DashboardSortBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DashboardSortBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DashboardSortBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
    * Puts the given DashboardSortBean, using this Cursor within its TX, and returns its ID.
    *
    * Id property will be filled with the returned ID.
    */
    @Override
    public final long put(DashboardSortBean entity) {
        String memberId = entity.getMemberId();
        // A tag of 0 skips the slot, so a null memberId or json is not stored.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String json = entity.getJson();
        int __id2 = json != null ? __ID_json : 0;

        // Two string slots are used and the third is tagged 0. timetramp goes in the first long
        // slot, so 0 is stored like any other value. Flags 3 send the object complete in one call.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, memberId,
                __id2, json,
                0, null, 0, null, __ID_timetramp, entity.getTimetramp(), 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0.f, 0, 0);
        // An object with id 0 is given a store-assigned id here, so the next put updates it in
        // place.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<DashboardSortBean> {
        @Override
        public Cursor<DashboardSortBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DashboardSortBeanCursor(tx, cursor, boxStore);
        }
    }
}
