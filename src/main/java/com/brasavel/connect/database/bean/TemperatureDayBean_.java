/*
 * Describes the TemperatureDayBean entity to ObjectBox: names, entity id 14, its class, and six
 * Property fields pairing an ordinal with a property id. TemperatureDayBeanCursor reads the
 * property ids and __ID_GETTER from here and passes __INSTANCE to its base class; the store
 * reaches that cursor through __CURSOR_FACTORY. Every getter returns a static field, so one shared
 * set of objects serves all callers.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TemperatureDayBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TemperatureDayBean_ implements EntityInfo<TemperatureDayBean> {

  
    public static final String __DB_NAME = "TemperatureDayBean";

    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "TemperatureDayBean";

    public static final Class<TemperatureDayBean> __ENTITY_CLASS = TemperatureDayBean.class;

    public static final CursorFactory<TemperatureDayBean> __CURSOR_FACTORY = new TemperatureDayBeanCursor.Factory();

    /**
     * Shared with TemperatureDayBeanCursor.getId, which reads ids through it.
     */
    static final TemperatureDayBeanIdGetter __ID_GETTER = new TemperatureDayBeanIdGetter();

    /**
     * Must sit above the Property fields that receive it as owner; static initialization follows
     * source order, so placing it later would give them null.
     */
    public final static TemperatureDayBean_ __INSTANCE = new TemperatureDayBean_();

  
    /**
     * Arguments are owner, ordinal, property id, type and name; true marks this long as the id
     * property, and the last string is its database name.
     */
    public final static Property<TemperatureDayBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  
    public final static Property<TemperatureDayBean> memberId = new Property<>(__INSTANCE, 1, 2, String.class, "memberId");
  
    public final static Property<TemperatureDayBean> macAddress = new Property<>(__INSTANCE, 2, 3, String.class, "macAddress");
  
    public final static Property<TemperatureDayBean> json = new Property<>(__INSTANCE, 3, 4, String.class, "json");
  
    public final static Property<TemperatureDayBean> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");
  
    /**
     * Ordinal 5, property id 6; ids here equal ordinal plus one, yet only the id is sent with
     * stored values.
     */
    public final static Property<TemperatureDayBean> dateLong = new Property<>(__INSTANCE, 5, 6, long.class, "dateLong");

    /**
     * A raw array is cast because Java forbids generic array creation, hence the suppression.
     * Entries follow ordinals 0 to 5, so ordinal equals index.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TemperatureDayBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        memberId,
        macAddress,
        json,
        date,
        dateLong
    };

    /**
     * Same object as id, so getIdProperty and the id field match.
     */
    public final static Property<TemperatureDayBean> __ID_PROPERTY = id;

    @Override
    public Class<TemperatureDayBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<TemperatureDayBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TemperatureDayBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TemperatureDayBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TemperatureDayBean> getCursorFactory() {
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

    /**
     * Reads the id from the entity for the store and the cursor.
     */
    static final class TemperatureDayBeanIdGetter implements IdGetter<TemperatureDayBean> {
        @Override
        public long getId(TemperatureDayBean object) {
            return object.getId();
        }
    }

}
