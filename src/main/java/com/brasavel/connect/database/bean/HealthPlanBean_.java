/*
 * Describes the HealthPlanBean entity to ObjectBox: its name, its entity id and four Property
 * descriptors. It also holds the id getter and the cursor factory the store uses to read ids and
 * to build HealthPlanBeanCursor instances. HealthPlanBeanCursor copies its property ids from these
 * static fields when it writes.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for entity "HealthPlanBean".
 */
public final class HealthPlanBean_ implements EntityInfo<HealthPlanBean> {

    public final static String __DB_NAME = "HealthPlanBean";

    public final static int __ENTITY_ID = 4;

    public final static String __ENTITY_NAME = "HealthPlanBean";

    public final static Class<HealthPlanBean> __ENTITY_CLASS = HealthPlanBean.class;

    public final static CursorFactory<HealthPlanBean> __CURSOR_FACTORY = new HealthPlanBeanCursor.Factory();

    final static HealthPlanBeanIdGetter __ID_GETTER = new HealthPlanBeanIdGetter();

    /**
     * __INSTANCE must stay above the Property fields. Java runs static initializers in text order,
     * and each Property is built with __INSTANCE, so moving it lower would hand them null.
     */
    public final static HealthPlanBean_ __INSTANCE = new HealthPlanBean_();

    /**
     * The second argument matches the property's position in __ALL_PROPERTIES, and the third is
     * the property id the cursor reads as .id. The true flag marks this property as the id.
     */
    public final static Property<HealthPlanBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * memberId has position 1 but property id 5. The cursor uses the id, not the position, so the
     * two must not be confused.
     */
    public final static Property<HealthPlanBean> memberId = new Property<>(__INSTANCE, 1, 5, String.class, "memberId");

    public final static Property<HealthPlanBean> json = new Property<>(__INSTANCE, 2, 3, String.class, "json");

    public final static Property<HealthPlanBean> timetramp = new Property<>(__INSTANCE, 3, 4, long.class, "timetramp");

    /**
     * The order of this array follows each Property's second argument, 0 to 3.
     */
    public final static Property<HealthPlanBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            memberId,
            json,
            timetramp
    };

    public final static Property<HealthPlanBean> __ID_PROPERTY = id;

    @Override
    public Class<HealthPlanBean> getEntityClass() {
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
    public Property<HealthPlanBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HealthPlanBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HealthPlanBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HealthPlanBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity. HealthPlanBeanCursor.getId delegates here through
     * __ID_GETTER.
     */
    static final class HealthPlanBeanIdGetter implements IdGetter<HealthPlanBean> {
        @Override
        public long getId(HealthPlanBean object) {
            return object.getId();
        }
    }

}
