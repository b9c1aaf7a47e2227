/*
 * Describes the AlarmBean entity to ObjectBox: one shared instance holds the entity's name, model
 * ID, four property descriptors, the ID accessor and the factory that builds AlarmBeanCursor.
 * AlarmBeanCursor copies the descriptors' id values and this class's ID getter into its own static
 * constants, so the numbers set here decide which property ID put stores memberId, macAddress and
 * json under. The EntityInfo methods only hand back these static fields.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity AlarmBean.
 */
public final class AlarmBean_ implements EntityInfo<AlarmBean> {

    public static final String __DB_NAME = "AlarmBean";
    public static final int __ENTITY_ID = 23;
    public static final String __ENTITY_NAME = "AlarmBean";
    /**
     * Must stay above the Property fields: each passes this instance to its constructor, and
     * static fields initialise in text order, so moving it lower would hand them null.
     */
    public static final AlarmBean_ __INSTANCE = new AlarmBean_();

    /**
     * Ordinal 0 and property ID 1; the true flag marks it as the ID property, the same object
     * exposed through __ID_PROPERTY.
     */
    public static final io.objectbox.Property<AlarmBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<AlarmBean> memberId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "memberId");

    public static final io.objectbox.Property<AlarmBean> macAddress = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "macAddress");

    /**
     * AlarmBeanCursor passes this descriptor's ID, 4, with the json string to collect313311, or 0
     * in its place when json is null.
     */
    public static final io.objectbox.Property<AlarmBean> json = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "json");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<AlarmBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        memberId,
        macAddress,
        json
    };
    public static final io.objectbox.Property<AlarmBean> __ID_PROPERTY = id;
    public static final Class<AlarmBean> __ENTITY_CLASS = AlarmBean.class;
    public static final CursorFactory<AlarmBean> __CURSOR_FACTORY = new AlarmBeanCursor.Factory();
    static final AlarmBeanIdGetter __ID_GETTER = new AlarmBeanIdGetter();

    @Override
    public Class<AlarmBean> getEntityClass() {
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
    public io.objectbox.Property<AlarmBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<AlarmBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AlarmBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AlarmBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class AlarmBeanIdGetter implements IdGetter<AlarmBean> {
        @Override
        public long getId(AlarmBean object) {
            return object.getId();
        }
    }

}
