package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Entity cursor class for the entity ContactBean in the database for direct access to the entities.
 */
public final class ContactBeanCursor extends Cursor<ContactBean> {
    /**
     * Shared with ContactBean_, so both read ids the same way.
     */
    private static final ContactBean_.ContactBeanIdGetter ID_GETTER = ContactBean_.__ID_GETTER;

    /**
     * These are database property ids, not positions; each tags the value passed beside it.
     */
    private static final int __ID_memberId = ContactBean_.memberId.id;
    private static final int __ID_macAddress = ContactBean_.macAddress.id;
    private static final int __ID_json = ContactBean_.json.id;

    public ContactBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContactBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ContactBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
    * Puts the given ContactBean, using this Cursor within its TX, and returns its ID.
    *
    * Id property will be filled with the returned ID.
    */
    @Override
    public final long put(ContactBean entity) {
        String memberId = entity.getMemberId();
        // Tag 0 means an unused slot, so a null memberId is left out.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String macAddress = entity.getMacAddress();
        int __id2 = macAddress != null ? __ID_macAddress : 0;
        String json = entity.getJson();
        int __id3 = json != null ? __ID_json : 0;

        // Three string slots carry the values. Every other slot is tagged 0 and skipped. Flags 3
        // send the whole object in one call.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, memberId,
                __id2, macAddress,
                __id3, json,
                0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0.f, 0, 0);
        // An object put with id 0 gets a store-assigned id written back here, so the next put
        // updates it.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<ContactBean> {
        @Override
        public Cursor<ContactBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContactBeanCursor(tx, cursor, boxStore);
        }
    }
}
