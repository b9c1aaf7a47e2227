package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Entity cursor class for the entity BindDeviceInfo in the database for direct access to the entities.
 */
public final class BindDeviceInfoCursor extends Cursor<BindDeviceInfo> {
    /**
     * Same getter instance as BindDeviceInfo_, so id reads agree everywhere.
     */
    private static final BindDeviceInfo_.BindDeviceInfoIdGetter ID_GETTER = BindDeviceInfo_.__ID_GETTER;

    /**
     * These are database property ids (11, 7, 8), not the ordinals 1 to 3.
     */
    private static final int __ID_memberId = BindDeviceInfo_.memberId.id;
    private static final int __ID_macAddress = BindDeviceInfo_.macAddress.id;
    private static final int __ID_json = BindDeviceInfo_.json.id;

    public BindDeviceInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BindDeviceInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BindDeviceInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
    * Puts the given BindDeviceInfo, using this Cursor within its TX, and returns its ID.
    *
    * Id property will be filled with the returned ID.
    */
    @Override
    public final long put(BindDeviceInfo entity) {
        String memberId = entity.getMemberId();
        // A tag of 0 marks the slot unused, so a null memberId is not written.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String macAddress = entity.getMacAddress();
        int __id2 = macAddress != null ? __ID_macAddress : 0;
        String json = entity.getJson();
        int __id3 = json != null ? __ID_json : 0;

        // All three string slots are used. The remaining byte, long, int, float and double slots
        // are tagged 0 and ignored. Flags 3 send the object complete in one call.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, memberId,
                __id2, macAddress,
                __id3, json,
                0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0.f, 0, 0);
        // An entity with id 0 receives a store-assigned id here. Later puts then update it in
        // place.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<BindDeviceInfo> {
        @Override
        public Cursor<BindDeviceInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BindDeviceInfoCursor(tx, cursor, boxStore);
        }
    }
}
