/*
 * Carries the ObjectBox schema for DashboardSortBean, shaped like DashboardCardBean with memberId,
 * json and a long timetramp, but with its own entity ID and property IDs. DashboardSortBeanCursor
 * copies these property IDs and the ID getter into static constants and uses them to build each
 * put call, so changing a number here changes the property ID the cursor writes a value under. The
 * EntityInfo methods below only return the static fields.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity DashboardSortBean.
 */
public final class DashboardSortBean_ implements EntityInfo<DashboardSortBean> {

    public static final String __DB_NAME = "DashboardSortBean";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "DashboardSortBean";
    public static final DashboardSortBean_ __INSTANCE = new DashboardSortBean_();

    public static final io.objectbox.Property<DashboardSortBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property ID 5 while its ordinal is 1; the IDs here follow no order, json is 3 and timetramp
     * 4, so each has to be read from its own descriptor rather than its position.
     */
    public static final io.objectbox.Property<DashboardSortBean> memberId = new io.objectbox.Property<>(__INSTANCE, 1, 5, String.class, "memberId");

    public static final io.objectbox.Property<DashboardSortBean> json = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "json");

    public static final io.objectbox.Property<DashboardSortBean> timetramp = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "timetramp");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<DashboardSortBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        memberId,
        json,
        timetramp
    };
    public static final io.objectbox.Property<DashboardSortBean> __ID_PROPERTY = id;
    public static final Class<DashboardSortBean> __ENTITY_CLASS = DashboardSortBean.class;
    public static final CursorFactory<DashboardSortBean> __CURSOR_FACTORY = new DashboardSortBeanCursor.Factory();
    static final DashboardSortBeanIdGetter __ID_GETTER = new DashboardSortBeanIdGetter();

    @Override
    public Class<DashboardSortBean> getEntityClass() {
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
    public io.objectbox.Property<DashboardSortBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DashboardSortBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DashboardSortBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the shared factory, whose createCursor builds a DashboardSortBeanCursor for the
     * given transaction, handle and store.
     */
    @Override
    public CursorFactory<DashboardSortBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class DashboardSortBeanIdGetter implements IdGetter<DashboardSortBean> {
        @Override
        public long getId(DashboardSortBean object) {
            return object.getId();
        }
    }

}
