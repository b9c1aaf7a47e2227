/*
 * Holds the static metadata the store uses for SleepDayBean: entity id, names, six Property
 * descriptors, the id getter and the cursor factory. The EntityInfo getters return these shared
 * static fields. The numbers repeat those in MyObjectBox's SleepDayBean model, and
 * SleepDayBeanCursor reads its property ids from the fields here.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for entity "SleepDayBean".
 */
public final class SleepDayBean_ implements EntityInfo<SleepDayBean> {

    public static final String __DB_NAME = "SleepDayBean";

    /**
     * Equals the id(8, ...) given to SleepDayBean in the model.
     */
    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "SleepDayBean";

    public static final Class<SleepDayBean> __ENTITY_CLASS = SleepDayBean.class;

    public static final CursorFactory<SleepDayBean> __CURSOR_FACTORY = new SleepDayBeanCursor.Factory();

    static final SleepDayBeanIdGetter __ID_GETTER = new SleepDayBeanIdGetter();

    /**
     * Must stay above the Property fields. Java runs static initializers in textual order, and
     * each Property receives __INSTANCE, which would still be null if this line moved below them.
     */
    public static final SleepDayBean_ __INSTANCE = new SleepDayBean_();

    /**
     * Only id gets the two extra arguments, and it is also what __ID_PROPERTY points to.
     */
    public static final Property<SleepDayBean> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    /**
     * The numbers are the ordinal, meaning the index in __ALL_PROPERTIES, and then the property
     * id. The id, 10 here, comes from the model and does not follow the ordinal.
     */
    public static final Property<SleepDayBean> memberId = new Property<>(__INSTANCE, 1, 10, String.class, "memberId");

    public static final Property<SleepDayBean> macAddress = new Property<>(__INSTANCE, 2, 4, String.class, "macAddress");

    public static final Property<SleepDayBean> json = new Property<>(__INSTANCE, 3, 5, String.class, "json");

    public static final Property<SleepDayBean> date = new Property<>(__INSTANCE, 4, 6, String.class, "date");

    public static final Property<SleepDayBean> dateLong = new Property<>(__INSTANCE, 5, 9, Long.TYPE, "dateLong");

    @SuppressWarnings("unchecked")
    public static final Property<SleepDayBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            memberId,
            macAddress,
            json,
            date,
            dateLong
    };

    public static final Property<SleepDayBean> __ID_PROPERTY = id;

    @Override
    public Class<SleepDayBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<SleepDayBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SleepDayBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SleepDayBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SleepDayBean> getCursorFactory() {
        return __CURSOR_FACTORY;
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
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    static final class SleepDayBeanIdGetter implements IdGetter<SleepDayBean> {
        @Override
        public long getId(SleepDayBean object) {
            // Reads the id straight from the entity. SleepDayBeanCursor.getId goes through this
            // getter.
            return object.getId();
        }
    }
}
