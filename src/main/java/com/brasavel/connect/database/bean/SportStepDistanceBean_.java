/*
 * Describes the SportStepDistanceBean entity to ObjectBox: names, entity id 5, its class, and
 * seven Property fields that each pair an ordinal with a property id. SportStepDistanceBeanCursor
 * reads those ids and __ID_GETTER from here and passes __INSTANCE to its base class, while the
 * store reaches the cursor through __CURSOR_FACTORY. Each getter returns a static field, so one
 * shared set of objects serves every caller.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SportStepDistanceBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SportStepDistanceBean_ implements EntityInfo<SportStepDistanceBean> {

  
    public static final String __DB_NAME = "SportStepDistanceBean";

    /**
     * Returned by getEntityId; property ids below are numbered within this entity.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "SportStepDistanceBean";

    public static final Class<SportStepDistanceBean> __ENTITY_CLASS = SportStepDistanceBean.class;

    public static final CursorFactory<SportStepDistanceBean> __CURSOR_FACTORY = new SportStepDistanceBeanCursor.Factory();

    static final SportStepDistanceBeanIdGetter __ID_GETTER = new SportStepDistanceBeanIdGetter();

    /**
     * Has to be declared before the Property fields, which receive it in their constructors;
     * static initialization runs top to bottom, so placing it later would give them null.
     */
    public final static SportStepDistanceBean_ __INSTANCE = new SportStepDistanceBean_();

  
    /**
     * Arguments are owner, ordinal, property id, type and name; true flags this long as the id
     * property, and the final string is its database name.
     */
    public final static Property<SportStepDistanceBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  
    /**
     * Ordinal 1, property id 9; the cursor sends values under the id, so only the id accompanies
     * stored data.
     */
    public final static Property<SportStepDistanceBean> memberId = new Property<>(__INSTANCE, 1, 9, String.class, "memberId");
  
    public final static Property<SportStepDistanceBean> macAddress = new Property<>(__INSTANCE, 2, 6, String.class, "macAddress");
  
    public final static Property<SportStepDistanceBean> date = new Property<>(__INSTANCE, 3, 7, String.class, "date");
  
    public final static Property<SportStepDistanceBean> dateLong = new Property<>(__INSTANCE, 4, 8, long.class, "dateLong");
  
    /**
     * Ordinal 5 but id 3, and timetramp is ordinal 6 with id 4; neither numbering can be derived
     * from the other.
     */
    public final static Property<SportStepDistanceBean> json = new Property<>(__INSTANCE, 5, 3, String.class, "json");
  
    public final static Property<SportStepDistanceBean> timetramp = new Property<>(__INSTANCE, 6, 4, long.class, "timetramp");

    /**
     * Generic arrays cannot be created in Java, so a raw array is used and the unchecked warning
     * suppressed. Order follows ordinals 0 to 6, so ordinal equals index.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SportStepDistanceBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        memberId,
        macAddress,
        date,
        dateLong,
        json,
        timetramp
    };

    /**
     * Same object as id, so getIdProperty and the id field never disagree.
     */
    public final static Property<SportStepDistanceBean> __ID_PROPERTY = id;

    @Override
    public Class<SportStepDistanceBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<SportStepDistanceBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SportStepDistanceBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SportStepDistanceBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SportStepDistanceBean> getCursorFactory() {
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
     * Reads the id off the entity; the cursor's getId routes through this shared instance.
     */
    static final class SportStepDistanceBeanIdGetter implements IdGetter<SportStepDistanceBean> {
        @Override
        public long getId(SportStepDistanceBean object) {
            return object.getId();
        }
    }

}
