/*
 * Builds the database schema for fifteen entity types and hands it to a store builder. builder()
 * calls getModel(), which runs one buildEntity method per entity on a shared ModelBuilder and
 * serialises the result to bytes. Those bytes go into the BoxStoreBuilder constructor, and
 * builder() then registers each entity's EntityInfo singleton. Every id and uid pair written here
 * must agree with the ids kept in the entity's metadata class, as SleepDayBean_ and Spo2DayBean_
 * show. builder() returns the builder unbuilt, so the caller still has to open the store.
 */
package com.brasavel.connect.database.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has only static methods and keeps no state, so each builder() call creates a fresh model and
 * builder.
 */
public class MyObjectBox {

    /**
     * The fifteen registrations here mirror the fifteen buildEntity calls in getModel(), so adding
     * an entity needs a line in both places.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BindDeviceInfo_.__INSTANCE);
        builder.entity(StepAllInfoBean_.__INSTANCE);
        builder.entity(ContactBean_.__INSTANCE);
        builder.entity(LoginBean_.__INSTANCE);
        builder.entity(SportStepDistanceBean_.__INSTANCE);
        builder.entity(DashboardSortBean_.__INSTANCE);
        builder.entity(SportModelBean_.__INSTANCE);
        // For SleepDayBean_ and Spo2DayBean_, the __INSTANCE passed here is the metadata singleton
        // that supplies the property list, id getter and cursor factory.
        builder.entity(SleepDayBean_.__INSTANCE);
        builder.entity(HealthPlanBean_.__INSTANCE);
        builder.entity(HeartRateBean_.__INSTANCE);
        builder.entity(Spo2DayBean_.__INSTANCE);
        builder.entity(AlarmBean_.__INSTANCE);
        builder.entity(TemperatureDayBean_.__INSTANCE);
        builder.entity(DashboardCardBean_.__INSTANCE);
        builder.entity(UserBean_.__INSTANCE);
        return builder;
    }

    /**
     * The three last-id calls come first, then each entity is built in turn, and build()
     * serialises the whole model once all fifteen are done.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair is the same one ContactBean passes to its own id(24, ...) call, and 24 is the
        // highest entity id among the fifteen; several ids below it, such as 7, 9 and 10, are used
        // by no entity here.
        modelBuilder.lastEntityId(24, 5730171253135713131L);
        // No property built below declares an index, so no call in this model uses index id 8.
        modelBuilder.lastIndexId(8, 8654989018244469563L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityBindDeviceInfo(modelBuilder);
        buildEntityStepAllInfoBean(modelBuilder);
        buildEntityContactBean(modelBuilder);
        buildEntityLoginBean(modelBuilder);
        buildEntitySportStepDistanceBean(modelBuilder);
        buildEntityDashboardSortBean(modelBuilder);
        buildEntitySportModelBean(modelBuilder);
        buildEntitySleepDayBean(modelBuilder);
        buildEntityHealthPlanBean(modelBuilder);
        buildEntityHeartRateBean(modelBuilder);
        buildEntitySpo2DayBean(modelBuilder);
        buildEntityAlarmBean(modelBuilder);
        buildEntityTemperatureDayBean(modelBuilder);
        buildEntityDashboardCardBean(modelBuilder);
        buildEntityUserBean(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * BindDeviceInfo's property ids are 1, 11, 7 and 8, which are not contiguous. lastPropertyId
     * copies memberId's pair because 11 is the highest. The second argument to property() is 6 for
     * id and 9 for strings, the same pairing SleepDayBean_ shows between long and String.
     */
    private static void buildEntityBindDeviceInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BindDeviceInfo");
        entityBuilder.id(1, 5520389803938773174L).lastPropertyId(11, 1530264483014864173L);
        // Entity flags(1) is set the same way on all fifteen entities.
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        // Property flags(1) appears only on the id property of each entity, and that property is
        // always numbered 1.
        propertyBuilder.id(1, 8441034173550488913L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(11, 1530264483014864173L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(7, 8540543930098767247L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(8, 3832865214827096475L);
        // Every buildEntity method calls entityDone last, so the next modelBuilder.entity call
        // starts a fresh entity.
        entityBuilder.entityDone();
    }

    /**
     * StepAllInfoBean has entity id 22 and properties 1 to 6 in order. dateLong is its only long
     * besides id and, like every such long in this model, carries flags(4).
     */
    private static void buildEntityStepAllInfoBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StepAllInfoBean");
        entityBuilder.id(22, 3767155447696381788L).lastPropertyId(6, 878963070100709740L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 5392976063750776883L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(2, 8900856820261335881L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(3, 4011182294916743180L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(4, 5306593012952173286L);
        propertyBuilder = entityBuilder.property("date", 9);
        propertyBuilder.id(5, 622561650259967000L);
        propertyBuilder = entityBuilder.property("dateLong", 6);
        propertyBuilder.id(6, 878963070100709740L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * ContactBean has entity id 24, whose pair getModel() passes to lastEntityId. Its four
     * properties are numbered 1 to 4, with json last.
     */
    private static void buildEntityContactBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ContactBean");
        entityBuilder.id(24, 5730171253135713131L).lastPropertyId(4, 4211823281095164985L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 1670708151817495631L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(2, 8681780152634542042L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(3, 4892012777487774704L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(4, 4211823281095164985L);
        entityBuilder.entityDone();
    }

    /**
     * LoginBean's property ids are 1, 6, 2 and 3, so 4 and 5 are unused. accessToken holds 6, the
     * highest, so lastPropertyId repeats its uid, and timetramp is the flagged long.
     */
    private static void buildEntityLoginBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LoginBean");
        entityBuilder.id(2, 6953908545371921475L).lastPropertyId(6, 229373884879553228L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 4884273150110667740L).flags(1);
        propertyBuilder = entityBuilder.property("accessToken", 9);
        propertyBuilder.id(6, 229373884879553228L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(2, 8327123546379480147L);
        propertyBuilder = entityBuilder.property("timetramp", 6);
        propertyBuilder.id(3, 3093406019646886597L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * SportStepDistanceBean declares ids in the order 1, 9, 6, 7, 8, 3, 4, so 2 and 5 are absent.
     * memberId holds 9, which matches lastPropertyId, and both longs, dateLong and timetramp,
     * carry flags(4).
     */
    private static void buildEntitySportStepDistanceBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SportStepDistanceBean");
        entityBuilder.id(5, 3508102974024538332L).lastPropertyId(9, 8059341640292652383L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 2017102769410125369L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(9, 8059341640292652383L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(6, 8481095742773077489L);
        propertyBuilder = entityBuilder.property("date", 9);
        propertyBuilder.id(7, 2537230230269152486L);
        propertyBuilder = entityBuilder.property("dateLong", 6);
        propertyBuilder.id(8, 7570525407414808154L).flags(4);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(3, 4755485721112437209L);
        propertyBuilder = entityBuilder.property("timetramp", 6);
        propertyBuilder.id(4, 5001290576786666444L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * DashboardSortBean uses property ids 1, 5, 3 and 4, leaving 2 unused. memberId's 5 sets
     * lastPropertyId.
     */
    private static void buildEntityDashboardSortBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DashboardSortBean");
        entityBuilder.id(6, 6037182114251082403L).lastPropertyId(5, 4724003167655797354L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 1632951103815360204L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(5, 4724003167655797354L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(3, 4109011448629885020L);
        propertyBuilder = entityBuilder.property("timetramp", 6);
        propertyBuilder.id(4, 4270651561288471389L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * SportModelBean uses ids 1, 10, 4, 5, 6, 8 and 11. startTimeLong at 11 is the last and is the
     * flagged long, while startTime beside it is a string.
     */
    private static void buildEntitySportModelBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SportModelBean");
        entityBuilder.id(11, 9158794549540530294L).lastPropertyId(11, 2991482461962429392L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 5309068628657015261L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(10, 2939246346777595881L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(4, 6997491593974813716L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(5, 1177862885396646955L);
        propertyBuilder = entityBuilder.property("date", 9);
        propertyBuilder.id(6, 8351999435556322333L);
        propertyBuilder = entityBuilder.property("startTime", 9);
        propertyBuilder.id(8, 4684829923302593085L);
        propertyBuilder = entityBuilder.property("startTimeLong", 6);
        propertyBuilder.id(11, 2991482461962429392L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * SleepDayBean has entity id 8 and property ids 1, 10, 4, 5, 6 and 9, which must stay equal to
     * __ENTITY_ID and the Property ids in SleepDayBean_. SleepDayBeanCursor reads those ids when
     * writing. lastPropertyId is 11 even though the highest id declared here is 10.
     */
    private static void buildEntitySleepDayBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SleepDayBean");
        entityBuilder.id(8, 5137765340433263142L).lastPropertyId(11, 4269844661216737106L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 5640719669402322920L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(10, 6345861566348471840L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(4, 9179774911668866406L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(5, 1678976305918724127L);
        propertyBuilder = entityBuilder.property("date", 9);
        propertyBuilder.id(6, 1622744724002388357L);
        propertyBuilder = entityBuilder.property("dateLong", 6);
        propertyBuilder.id(9, 2323667118827678925L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * HealthPlanBean has the same shape as DashboardSortBean: memberId at 5, json at 3 and a
     * flagged long timetramp at 4.
     */
    private static void buildEntityHealthPlanBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HealthPlanBean");
        entityBuilder.id(4, 244056533467158857L).lastPropertyId(5, 3344502462626649720L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 684544752474207522L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(5, 3344502462626649720L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(3, 8193890482641173081L);
        propertyBuilder = entityBuilder.property("timetramp", 6);
        propertyBuilder.id(4, 502567617279185866L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * HeartRateBean has entity id 21 and properties 1 to 6 in declaration order, the same field
     * set as StepAllInfoBean and Spo2DayBean.
     */
    private static void buildEntityHeartRateBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HeartRateBean");
        entityBuilder.id(21, 4188760354364734031L).lastPropertyId(6, 6863324575655974975L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 8299918490986943969L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(2, 2808376811611618312L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(3, 8676829673523595176L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(4, 137207111602138918L);
        propertyBuilder = entityBuilder.property("date", 9);
        propertyBuilder.id(5, 881251268657130624L);
        propertyBuilder = entityBuilder.property("dateLong", 6);
        propertyBuilder.id(6, 6863324575655974975L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Spo2DayBean's entity id 13 and property ids 1 to 6 must equal __ENTITY_ID and the ids in
     * Spo2DayBean_. In that class each Property's id is its ordinal plus one.
     */
    private static void buildEntitySpo2DayBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Spo2DayBean");
        entityBuilder.id(13, 3583044055382023912L).lastPropertyId(6, 7261955127666760357L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 907833916145544051L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(2, 8006980796091631301L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(3, 4869683218735222009L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(4, 3445041942954333463L);
        propertyBuilder = entityBuilder.property("date", 9);
        propertyBuilder.id(5, 6936836176342509325L);
        propertyBuilder = entityBuilder.property("dateLong", 6);
        propertyBuilder.id(6, 7261955127666760357L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * AlarmBean has four properties numbered 1 to 4 and no long besides id, so no flags(4) appears
     * here.
     */
    private static void buildEntityAlarmBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AlarmBean");
        entityBuilder.id(23, 7224035774100354397L).lastPropertyId(4, 8845137668533455373L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 4152789619048016273L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(2, 6835561033422197026L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(3, 473589786617217659L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(4, 8845137668533455373L);
        entityBuilder.entityDone();
    }

    /**
     * TemperatureDayBean has entity id 14 and properties 1 to 6 in order, with dateLong last and
     * flagged.
     */
    private static void buildEntityTemperatureDayBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TemperatureDayBean");
        entityBuilder.id(14, 3140661167670755101L).lastPropertyId(6, 5236473829247961396L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 4903794309538771796L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(2, 7728329781502828293L);
        propertyBuilder = entityBuilder.property("macAddress", 9);
        propertyBuilder.id(3, 1319307607538420390L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(4, 7744255069329010524L);
        propertyBuilder = entityBuilder.property("date", 9);
        propertyBuilder.id(5, 2216456488113433222L);
        propertyBuilder = entityBuilder.property("dateLong", 6);
        propertyBuilder.id(6, 5236473829247961396L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * DashboardCardBean uses property ids 1, 2, 5 and 6, leaving 3 and 4 unused. timetramp at 6 is
     * the last.
     */
    private static void buildEntityDashboardCardBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DashboardCardBean");
        entityBuilder.id(12, 8120985144732417151L).lastPropertyId(6, 8481524431210088644L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 16039159316430184L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(2, 5247351847020314479L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(5, 1054195011498471004L);
        propertyBuilder = entityBuilder.property("timetramp", 6);
        propertyBuilder.id(6, 8481524431210088644L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * UserBean uses ids 1, 6, 3 and 4. memberId holds 6, which lastPropertyId repeats.
     */
    private static void buildEntityUserBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserBean");
        entityBuilder.id(3, 2144355960267066655L).lastPropertyId(6, 8933556132854028291L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 5607380718304716443L).flags(1);
        propertyBuilder = entityBuilder.property("memberId", 9);
        propertyBuilder.id(6, 8933556132854028291L);
        propertyBuilder = entityBuilder.property("json", 9);
        propertyBuilder.id(3, 8003168639220621013L);
        propertyBuilder = entityBuilder.property("timetramp", 6);
        propertyBuilder.id(4, 3308380974852129355L).flags(4);
        entityBuilder.entityDone();
    }
}
