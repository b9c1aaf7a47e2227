/*
 * Describes DashboardCardBean to ObjectBox: an ID, two string properties and a long timetramp,
 * plus the ID getter and the factory for DashboardCardBeanCursor. The cursor takes its property
 * IDs from these descriptors when it loads, and its put sends memberId and json only when they are
 * non-null but always sends timetramp, since a primitive long has no null. The interface methods
 * return the static fields unchanged.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity DashboardCardBean.
 */
public final class DashboardCardBean_ implements EntityInfo<DashboardCardBean> {

    public static final String __DB_NAME = "DashboardCardBean";
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "DashboardCardBean";
    public static final DashboardCardBean_ __INSTANCE = new DashboardCardBean_();

    public static final io.objectbox.Property<DashboardCardBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<DashboardCardBean> memberId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "memberId");

    /**
     * Ordinal 2 but property ID 5: the cursor uses 5, so a put with json "x" sends 5 paired with
     * "x", while a null json sends 0 and no string.
     */
    public static final io.objectbox.Property<DashboardCardBean> json = new io.objectbox.Property<>(__INSTANCE, 2, 5, String.class, "json");

    /**
     * Declared as long.class, matching the cursor, which passes getTimetramp() as a long value
     * beside this ID rather than in a string slot.
     */
    public static final io.objectbox.Property<DashboardCardBean> timetramp = new io.objectbox.Property<>(__INSTANCE, 3, 6, long.class, "timetramp");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<DashboardCardBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        memberId,
        json,
        timetramp
    };
    public static final io.objectbox.Property<DashboardCardBean> __ID_PROPERTY = id;
    public static final Class<DashboardCardBean> __ENTITY_CLASS = DashboardCardBean.class;
    public static final CursorFactory<DashboardCardBean> __CURSOR_FACTORY = new DashboardCardBeanCursor.Factory();
    static final DashboardCardBeanIdGetter __ID_GETTER = new DashboardCardBeanIdGetter();

    @Override
    public Class<DashboardCardBean> getEntityClass() {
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
    public io.objectbox.Property<DashboardCardBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DashboardCardBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DashboardCardBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DashboardCardBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Serves DashboardCardBeanCursor.getId and reads whatever the entity's id field holds at the
     * time of the call.
     */
    static final class DashboardCardBeanIdGetter implements IdGetter<DashboardCardBean> {
        @Override
        public long getId(DashboardCardBean object) {
            return object.getId();
        }
    }

}
