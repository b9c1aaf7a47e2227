/*
 * Holds the ObjectBox metadata for BindDeviceInfo: one shared instance carries the entity name,
 * model ID 1, the property descriptors, an ID accessor and the factory for BindDeviceInfoCursor.
 * That cursor copies the descriptors' id values and the ID getter into static constants when it
 * loads and uses them on each put; the interface methods here just return the static fields.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity BindDeviceInfo.
 */
public final class BindDeviceInfo_ implements EntityInfo<BindDeviceInfo> {

    public static final String __DB_NAME = "BindDeviceInfo";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "BindDeviceInfo";
    public static final BindDeviceInfo_ __INSTANCE = new BindDeviceInfo_();

    public static final io.objectbox.Property<BindDeviceInfo> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second number is the ordinal, the position in __ALL_PROPERTIES, and the third is the
     * property ID the cursor sends; here they differ, 1 versus 11, so a put with memberId "a" and
     * a null json passes 11 beside "a" and 0 in the json slot.
     */
    public static final io.objectbox.Property<BindDeviceInfo> memberId = new io.objectbox.Property<>(__INSTANCE, 1, 11, String.class, "memberId");

    public static final io.objectbox.Property<BindDeviceInfo> macAddress = new io.objectbox.Property<>(__INSTANCE, 2, 7, String.class, "macAddress");

    public static final io.objectbox.Property<BindDeviceInfo> json = new io.objectbox.Property<>(__INSTANCE, 3, 8, String.class, "json");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BindDeviceInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        memberId,
        macAddress,
        json
    };
    public static final io.objectbox.Property<BindDeviceInfo> __ID_PROPERTY = id;
    public static final Class<BindDeviceInfo> __ENTITY_CLASS = BindDeviceInfo.class;
    public static final CursorFactory<BindDeviceInfo> __CURSOR_FACTORY = new BindDeviceInfoCursor.Factory();
    static final BindDeviceInfoIdGetter __ID_GETTER = new BindDeviceInfoIdGetter();

    @Override
    public Class<BindDeviceInfo> getEntityClass() {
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
    public io.objectbox.Property<BindDeviceInfo>[] getAllProperties() {
        // Returns the shared array itself, so writing into the result changes it for every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<BindDeviceInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BindDeviceInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BindDeviceInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Backs BindDeviceInfoCursor.getId, which returns whatever the entity's own id field holds;
     * put later overwrites that field with the ID the store returns.
     */
    static final class BindDeviceInfoIdGetter implements IdGetter<BindDeviceInfo> {
        @Override
        public long getId(BindDeviceInfo object) {
            return object.getId();
        }
    }

}
