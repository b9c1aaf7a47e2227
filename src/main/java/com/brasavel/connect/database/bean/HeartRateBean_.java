/*
 * Describes the HeartRateBean entity to ObjectBox: its name, its entity id and six Property
 * descriptors. It also holds the id getter and the cursor factory the store uses to read ids and
 * to build HeartRateBeanCursor instances. HeartRateBeanCursor copies its property ids from these
 * static fields when it writes.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for entity "HeartRateBean".
 */
public final class HeartRateBean_ implements EntityInfo<HeartRateBean> {

    public final static String __DB_NAME = "HeartRateBean";

    public final static int __ENTITY_ID = 21;

    public final static String __ENTITY_NAME = "HeartRateBean";

    public final static Class<HeartRateBean> __ENTITY_CLASS = HeartRateBean.class;

    public final static CursorFactory<HeartRateBean> __CURSOR_FACTORY = new HeartRateBeanCursor.Factory();

    final static HeartRateBeanIdGetter __ID_GETTER = new HeartRateBeanIdGetter();

    /**
     * __INSTANCE must stay above the Property fields. Static initializers run in text order and
     * every Property is built with __INSTANCE, so placing it lower would pass null.
     */
    public final static HeartRateBean_ __INSTANCE = new HeartRateBean_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id.
     * Here each id is the position plus one, for example 0 and 1 for id. The true flag marks this
     * property as the id.
     */
    public final static Property<HeartRateBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<HeartRateBean> memberId = new Property<>(__INSTANCE, 1, 2, String.class, "memberId");

    public final static Property<HeartRateBean> macAddress = new Property<>(__INSTANCE, 2, 3, String.class, "macAddress");

    public final static Property<HeartRateBean> json = new Property<>(__INSTANCE, 3, 4, String.class, "json");

    /**
     * date is a String and dateLong a long. They are separate stored fields, and the cursor writes
     * each one independently.
     */
    public final static Property<HeartRateBean> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

    public final static Property<HeartRateBean> dateLong = new Property<>(__INSTANCE, 5, 6, long.class, "dateLong");

    /**
     * The order of this array matches each Property's second argument, 0 to 5.
     */
    public final static Property<HeartRateBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            memberId,
            macAddress,
            json,
            date,
            dateLong
    };

    public final static Property<HeartRateBean> __ID_PROPERTY = id;

    @Override
    public Class<HeartRateBean> getEntityClass() {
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
    public Property<HeartRateBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HeartRateBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HeartRateBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HeartRateBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the entity's own id. HeartRateBeanCursor.getId delegates here.
     */
    static final class HeartRateBeanIdGetter implements IdGetter<HeartRateBean> {
        @Override
        public long getId(HeartRateBean object) {
            return object.getId();
        }
    }

}
