/*
 * Describes the LoginBean entity to ObjectBox: its name, its entity id and four Property
 * descriptors. It also holds the id getter and the cursor factory the store uses to read ids and
 * to create LoginBeanCursor instances. LoginBeanCursor copies its property ids from these static
 * fields.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for entity "LoginBean".
 */
public final class LoginBean_ implements EntityInfo<LoginBean> {

    public final static String __DB_NAME = "LoginBean";

    public final static int __ENTITY_ID = 2;

    public final static String __ENTITY_NAME = "LoginBean";

    public final static Class<LoginBean> __ENTITY_CLASS = LoginBean.class;

    public final static CursorFactory<LoginBean> __CURSOR_FACTORY = new LoginBeanCursor.Factory();

    final static LoginBeanIdGetter __ID_GETTER = new LoginBeanIdGetter();

    /**
     * __INSTANCE has to be initialized before the Property fields below, because static
     * initializers run in text order and each Property receives it.
     */
    public final static LoginBean_ __INSTANCE = new LoginBean_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id.
     * The true flag marks this property as the id.
     */
    public final static Property<LoginBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * accessToken sits at position 1 but has property id 6. LoginBeanCursor writes by the id, not
     * by the position.
     */
    public final static Property<LoginBean> accessToken = new Property<>(__INSTANCE, 1, 6, String.class, "accessToken");

    public final static Property<LoginBean> json = new Property<>(__INSTANCE, 2, 2, String.class, "json");

    public final static Property<LoginBean> timetramp = new Property<>(__INSTANCE, 3, 3, long.class, "timetramp");

    /**
     * The order of this array follows each Property's second argument, 0 to 3.
     */
    public final static Property<LoginBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            accessToken,
            json,
            timetramp
    };

    public final static Property<LoginBean> __ID_PROPERTY = id;

    @Override
    public Class<LoginBean> getEntityClass() {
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
    public Property<LoginBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LoginBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LoginBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LoginBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the id held on the entity. LoginBeanCursor.getId calls this through __ID_GETTER.
     */
    static final class LoginBeanIdGetter implements IdGetter<LoginBean> {
        @Override
        public long getId(LoginBean object) {
            return object.getId();
        }
    }

}
