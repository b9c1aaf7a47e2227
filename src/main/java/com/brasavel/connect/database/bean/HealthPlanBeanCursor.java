/*
 * Stores HealthPlanBean objects in ObjectBox. put reads the entity's fields and passes them, with
 * their property ids taken from HealthPlanBean_, to one native collect call. It then writes the
 * returned id back into the entity. The nested Factory is the cursor source that HealthPlanBean_
 * hands to the store.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HealthPlanBean".
 */
public final class HealthPlanBeanCursor extends Cursor<HealthPlanBean> {
    private final static HealthPlanBean_.HealthPlanBeanIdGetter ID_GETTER = HealthPlanBean_.__ID_GETTER;

    /**
     * Property ids are read once from the metadata class. put pairs each value with one of them so
     * the store knows which stored field the value belongs to.
     */
    private final static int __ID_memberId = HealthPlanBean_.memberId.id;
    private final static int __ID_json = HealthPlanBean_.json.id;
    private final static int __ID_timetramp = HealthPlanBean_.timetramp.id;

    public HealthPlanBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HealthPlanBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HealthPlanBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the box using the given cursor.
     *
     * @return The ID of the entity within its box.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(HealthPlanBean entity) {
        String memberId = entity.getMemberId();
        // A zero property id makes the collect call skip that slot, so a null memberId or json is
        // not written. The primitive timetramp is sent on every put.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String json = entity.getJson();
        int __id2 = json != null ? __ID_json : 0;

        // Slots this entity has no field for get id 0 and a null or 0 value. The entity's current
        // id is passed as the key.
        long __id = collect313311(cursor, entity.getId(), 3,
                __id1, memberId, __id2, json, 0, null, 0, null,
                __ID_timetramp, entity.getTimetramp(), 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Writing the returned id back lets a later put of the same object update that row.
        entity.setId(__id);
        return __id;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<HealthPlanBean> {
        @Override
        public Cursor<HealthPlanBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HealthPlanBeanCursor(tx, cursor, boxStore);
        }
    }
}
