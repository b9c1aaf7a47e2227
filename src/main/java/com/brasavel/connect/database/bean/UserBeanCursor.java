/*
 * Maps UserBean objects to an ObjectBox store as the cursor the nested Factory creates per
 * transaction, using property ids and the id getter from UserBean_. Its two string properties and
 * one long fit the slots of collect313311, so a put needs a single call that returns the id, which
 * is then set on the entity.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserBeanCursor extends Cursor<UserBean> {
    static final class Factory implements CursorFactory<UserBean> {
        @Override
        public Cursor<UserBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Same getter instance UserBean_ exposes, so getId agrees with the metadata.
     */
    private static final UserBean_.UserBeanIdGetter ID_GETTER = UserBean_.__ID_GETTER;


  
  private static final int __ID_memberId = UserBean_.memberId.id;
  private static final int __ID_json = UserBean_.json.id;
  private static final int __ID_timetramp = UserBean_.timetramp.id;

    public UserBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserBean entity) {
        String memberId = entity.getMemberId();
        // A null string is paired with id 0, which the native side skips, so it is not written.
        int __id1 = memberId != null ? __ID_memberId : 0;
        String json = entity.getJson();
        int __id2 = json != null ? __ID_json : 0;

        // single-call put: flags 1 | 2
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, memberId, __id2, json, 0, null, 0, null,
                __ID_timetramp, entity.getTimetramp(), 0, 0, 0, 0,0,0, 0, 0, 0,0,0, 0,0,0);
        // Writing the id back lets a later put of the same object update it instead of inserting a
        // copy.
        entity.setId(id);
        return id;
    }
}
