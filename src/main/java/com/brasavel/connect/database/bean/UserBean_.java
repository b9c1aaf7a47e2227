/*
 * Describes UserBean to the ObjectBox store: its names, its entity id, its four properties with
 * their ordinals and property ids, which property is the id, how to read an object's id and how to
 * make its cursor. Each EntityInfo getter below just returns one of the static constants.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for entity "UserBean".
 */
public final class UserBean_ implements EntityInfo<UserBean> {

    public final static String __DB_NAME = "UserBean";

    public final static int __ENTITY_ID = 3;

    public final static String __ENTITY_NAME = "UserBean";

    public final static Class<UserBean> __ENTITY_CLASS = UserBean.class;

    public final static CursorFactory<UserBean> __CURSOR_FACTORY = new UserBeanCursor.Factory();

    /**
     * Package-private, unlike the other constants, and returned by getIdGetter.
     */
    final static UserBeanIdGetter __ID_GETTER = new UserBeanIdGetter();

    /**
     * __INSTANCE is declared before the Property fields that pass it in as their entity, because
     * static fields are set in the order they are written.
     */
    public final static UserBean_ __INSTANCE = new UserBean_();

    /**
     * The id property has ordinal 0 and property id 1 and is stored as a long; the true marks it
     * as the entity's id.
     */
    public final static Property<UserBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The property id (6) does not follow the ordinal (1). The cursor writes by property id, so
     * these ids must stay as the store model knows them.
     */
    public final static Property<UserBean> memberId = new Property<>(__INSTANCE, 1, 6, String.class, "memberId");

    public final static Property<UserBean> json = new Property<>(__INSTANCE, 2, 3, String.class, "json");

    public final static Property<UserBean> timetramp = new Property<>(__INSTANCE, 3, 4, long.class, "timetramp");

    /**
     * Listed in ordinal order, 0 to 3.
     */
    public final static Property<UserBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            memberId,
            json,
            timetramp
    };

    public final static Property<UserBean> __ID_PROPERTY = id;

    @Override
    public Class<UserBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<UserBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class UserBeanIdGetter implements IdGetter<UserBean> {
        @Override
        public long getId(UserBean object) {
            return object.getId();
        }
    }

}
