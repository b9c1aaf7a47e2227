/*
 * Describes the SportModelBean entity to ObjectBox: its names, entity id 11, its class, and one
 * Property per field with an ordinal and a property id. The store reaches SportModelBeanCursor
 * through __CURSOR_FACTORY. That cursor reads the property ids and __ID_GETTER from here, and its
 * constructor passes __INSTANCE. Every getter returns a static field, so all callers share the
 * same objects.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SportModelBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SportModelBean_ implements EntityInfo<SportModelBean> {

  
    public static final String __DB_NAME = "SportModelBean";

    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "SportModelBean";

    public static final Class<SportModelBean> __ENTITY_CLASS = SportModelBean.class;

    public static final CursorFactory<SportModelBean> __CURSOR_FACTORY = new SportModelBeanCursor.Factory();

    /**
     * Reads the id straight off the entity; SportModelBeanCursor.getId delegates to this same
     * instance.
     */
    static final SportModelBeanIdGetter __ID_GETTER = new SportModelBeanIdGetter();

    /**
     * Must stay above the Property fields that pass it to their constructors; static fields
     * initialize in textual order, so moving it lower would hand them null.
     */
    public final static SportModelBean_ __INSTANCE = new SportModelBean_();

  
    /**
     * Arguments are owner, ordinal, property id, type and name; true marks this long as the id
     * property, and the last string is its database name.
     */
    public final static Property<SportModelBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  
    /**
     * Ordinal 1 but property id 10; the cursor sends values under the id, so the two numbers are
     * independent and only the id travels with data.
     */
    public final static Property<SportModelBean> memberId = new Property<>(__INSTANCE, 1, 10, String.class, "memberId");
  
    public final static Property<SportModelBean> macAddress = new Property<>(__INSTANCE, 2, 4, String.class, "macAddress");
  
    public final static Property<SportModelBean> json = new Property<>(__INSTANCE, 3, 5, String.class, "json");
  
    public final static Property<SportModelBean> date = new Property<>(__INSTANCE, 4, 6, String.class, "date");
  
    public final static Property<SportModelBean> startTime = new Property<>(__INSTANCE, 5, 8, String.class, "startTime");
  
    /**
     * A primitive long, which the cursor writes on every put since it cannot be null.
     */
    public final static Property<SportModelBean> startTimeLong = new Property<>(__INSTANCE, 6, 11, long.class, "startTimeLong");

    /**
     * Java forbids creating a generic array, so a raw Property array is cast, hence the
     * suppression. Entries run in ordinal order 0 through 6, so each ordinal equals its index.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SportModelBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        memberId,
        macAddress,
        json,
        date,
        startTime,
        startTimeLong
    };

    /**
     * Same object as id, so getIdProperty and the public id field always agree.
     */
    public final static Property<SportModelBean> __ID_PROPERTY = id;

    @Override
    public Class<SportModelBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<SportModelBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SportModelBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SportModelBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SportModelBean> getCursorFactory() {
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

    static final class SportModelBeanIdGetter implements IdGetter<SportModelBean> {
        @Override
        public long getId(SportModelBean object) {
            return object.getId();
        }
    }

}
