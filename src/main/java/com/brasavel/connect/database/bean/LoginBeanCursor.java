/*
 * Stores LoginBean objects in ObjectBox. put reads accessToken, json and timetramp and hands them,
 * with property ids from LoginBean_, to one native collect call. It then writes the returned id
 * back into the entity. The nested Factory is what LoginBean_ hands to the store for building this
 * cursor.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "LoginBean".
 */
public final class LoginBeanCursor extends Cursor<LoginBean> {
    private final static LoginBean_.LoginBeanIdGetter ID_GETTER = LoginBean_.__ID_GETTER;

    private final static int __ID_accessToken = LoginBean_.accessToken.id;
    private final static int __ID_json = LoginBean_.json.id;
    private final static int __ID_timetramp = LoginBean_.timetramp.id;

    public LoginBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LoginBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LoginBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the box using the given cursor.
     *
     * @return The ID of the entity within its box.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(LoginBean entity) {
        String accessToken = entity.getAccessToken();
        // A zero property id makes the collect call skip the slot, so a null accessToken or json
        // is left unwritten. timetramp is sent on every put.
        int __id1 = accessToken != null ? __ID_accessToken : 0;
        String json = entity.getJson();
        int __id2 = json != null ? __ID_json : 0;

        // The entity's id is the key. Slots this entity does not use are filled with id 0 and a
        // null or 0 value.
        long __id = collect313311(cursor, entity.getId(), 3,
                __id1, accessToken, __id2, json, 0, null, 0, null,
                __ID_timetramp, entity.getTimetramp(), 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Storing the returned id on the entity lets a later put update the same row.
        entity.setId(__id);
        return __id;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<LoginBean> {
        @Override
        public Cursor<LoginBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LoginBeanCursor(tx, cursor, boxStore);
        }
    }
}
