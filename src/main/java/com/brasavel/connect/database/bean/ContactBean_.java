/*
 * Supplies ObjectBox with the schema of ContactBean, a record with a long ID and three string
 * properties: memberId, macAddress and json. ContactBeanCursor loads this class's property IDs and
 * ID getter into static constants and uses them in put, which stores each string under its ID,
 * passes 0 for a null one and writes the returned ID back into the entity. The getters below
 * expose the same static fields to the library.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity ContactBean.
 */
public final class ContactBean_ implements EntityInfo<ContactBean> {

    public static final String __DB_NAME = "ContactBean";
    public static final int __ENTITY_ID = 24;
    public static final String __ENTITY_NAME = "ContactBean";
    public static final ContactBean_ __INSTANCE = new ContactBean_();

    public static final io.objectbox.Property<ContactBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<ContactBean> memberId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "memberId");

    public static final io.objectbox.Property<ContactBean> macAddress = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "macAddress");

    public static final io.objectbox.Property<ContactBean> json = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "json");

    /**
     * Listed in ordinal order: the second constructor argument of each descriptor matches its
     * index here, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ContactBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        memberId,
        macAddress,
        json
    };
    public static final io.objectbox.Property<ContactBean> __ID_PROPERTY = id;
    public static final Class<ContactBean> __ENTITY_CLASS = ContactBean.class;
    /**
     * Builds a ContactBeanCursor around the transaction, native cursor handle and store it is
     * given.
     */
    public static final CursorFactory<ContactBean> __CURSOR_FACTORY = new ContactBeanCursor.Factory();
    static final ContactBeanIdGetter __ID_GETTER = new ContactBeanIdGetter();

    @Override
    public Class<ContactBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<ContactBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ContactBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ContactBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ContactBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the ID straight from the entity; ContactBeanCursor.getId delegates here, and its put
     * sets the same field from the store's result.
     */
    static final class ContactBeanIdGetter implements IdGetter<ContactBean> {
        @Override
        public long getId(ContactBean object) {
            return object.getId();
        }
    }

}
