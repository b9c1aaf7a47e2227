/*
 * Describes the StepAllInfoBean entity to ObjectBox: names, entity id 22, its class, and six
 * Property fields pairing an ordinal with a property id. StepAllInfoBeanCursor reads the property
 * ids and __ID_GETTER from here and hands __INSTANCE to its base class, and the store reaches that
 * cursor via __CURSOR_FACTORY. Each getter returns a static field, so the same objects serve every
 * caller.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "StepAllInfoBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class StepAllInfoBean_ implements EntityInfo<StepAllInfoBean> {

  
    public static final String __DB_NAME = "StepAllInfoBean";

    public static final int __ENTITY_ID = 22;
    public static final String __ENTITY_NAME = "StepAllInfoBean";

    public static final Class<StepAllInfoBean> __ENTITY_CLASS = StepAllInfoBean.class;

    public static final CursorFactory<StepAllInfoBean> __CURSOR_FACTORY = new StepAllInfoBeanCursor.Factory();

    /**
     * Shared with StepAllInfoBeanCursor.getId, which reads ids through it.
     */
    static final StepAllInfoBeanIdGetter __ID_GETTER = new StepAllInfoBeanIdGetter();

    /**
     * Must precede the Property fields that take it as owner; static fields initialize in source
     * order, so moving it down would pass them null.
     */
    public final static StepAllInfoBean_ __INSTANCE = new StepAllInfoBean_();

  
    /**
     * Arguments are owner, ordinal, property id, type and name; true marks this long as the id
     * property and the last string is its database name.
     */
    public final static Property<StepAllInfoBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  
    public final static Property<StepAllInfoBean> memberId = new Property<>(__INSTANCE, 1, 2, String.class, "memberId");
  
    public final static Property<StepAllInfoBean> macAddress = new Property<>(__INSTANCE, 2, 3, String.class, "macAddress");
  
    public final static Property<StepAllInfoBean> json = new Property<>(__INSTANCE, 3, 4, String.class, "json");
  
    public final static Property<StepAllInfoBean> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");
  
    /**
     * Ordinal 5, property id 6; in this entity every id is its ordinal plus one, but the cursor
     * relies only on the id.
     */
    public final static Property<StepAllInfoBean> dateLong = new Property<>(__INSTANCE, 5, 6, long.class, "dateLong");

    /**
     * Java cannot create generic arrays, so a raw array is cast and the warning suppressed.
     * Entries follow ordinals 0 to 5, so ordinal matches index.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StepAllInfoBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        memberId,
        macAddress,
        json,
        date,
        dateLong
    };

    /**
     * Same object as id, so getIdProperty and the id field stay identical.
     */
    public final static Property<StepAllInfoBean> __ID_PROPERTY = id;

    @Override
    public Class<StepAllInfoBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<StepAllInfoBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StepAllInfoBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StepAllInfoBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StepAllInfoBean> getCursorFactory() {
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
     * Reads the id directly from the entity for the store and the cursor.
     */
    static final class StepAllInfoBeanIdGetter implements IdGetter<StepAllInfoBean> {
        @Override
        public long getId(StepAllInfoBean object) {
            return object.getId();
        }
    }

}
