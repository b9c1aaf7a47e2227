/*
 * Holds the static metadata the store uses for Spo2DayBean: entity id, names, six Property
 * descriptors, the id getter and the cursor factory. Each EntityInfo getter returns one of these
 * shared static fields. The ids match MyObjectBox's Spo2DayBean model, and Spo2DayBeanCursor
 * caches them for put().
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for entity "Spo2DayBean".
 */
public final class Spo2DayBean_ implements EntityInfo<Spo2DayBean> {

    public static final String __DB_NAME = "Spo2DayBean";

    /**
     * Equals the id(13, ...) given to Spo2DayBean in the model.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "Spo2DayBean";

    public static final Class<Spo2DayBean> __ENTITY_CLASS = Spo2DayBean.class;

    public static final CursorFactory<Spo2DayBean> __CURSOR_FACTORY = new Spo2DayBeanCursor.Factory();

    static final Spo2DayBeanIdGetter __ID_GETTER = new Spo2DayBeanIdGetter();

    /**
     * Must stay above the Property fields, because static initializers run in textual order and
     * each Property is built with __INSTANCE.
     */
    public static final Spo2DayBean_ __INSTANCE = new Spo2DayBean_();

    /**
     * Only id gets the extra arguments, and it is the property __ID_PROPERTY refers to.
     */
    public static final Property<Spo2DayBean> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public static final Property<Spo2DayBean> memberId = new Property<>(__INSTANCE, 1, 2, String.class, "memberId");

    public static final Property<Spo2DayBean> macAddress = new Property<>(__INSTANCE, 2, 3, String.class, "macAddress");

    public static final Property<Spo2DayBean> json = new Property<>(__INSTANCE, 3, 4, String.class, "json");

    public static final Property<Spo2DayBean> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

    /**
     * Here each id is the ordinal plus one, so dateLong is ordinal 5 with id 6. SleepDayBean's
     * dateLong also sits at ordinal 5 but has id 9, so the id cannot be derived from the ordinal
     * in general.
     */
    public static final Property<Spo2DayBean> dateLong = new Property<>(__INSTANCE, 5, 6, Long.TYPE, "dateLong");

    @SuppressWarnings("unchecked")
    public static final Property<Spo2DayBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            memberId,
            macAddress,
            json,
            date,
            dateLong
    };

    public static final Property<Spo2DayBean> __ID_PROPERTY = id;

    @Override
    public Class<Spo2DayBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Spo2DayBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Spo2DayBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Spo2DayBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Spo2DayBean> getCursorFactory() {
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

    static final class Spo2DayBeanIdGetter implements IdGetter<Spo2DayBean> {
        @Override
        public long getId(Spo2DayBean object) {
            // Returns the entity's own id, as used by Spo2DayBeanCursor.getId.
            return object.getId();
        }
    }
}
