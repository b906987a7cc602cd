/*
 * Maps named graphics to integer image identifiers, grouped into nested enums, one per category,
 * each holding its number in `value`. The groups don't overlap in number: each one sits in its own
 * block of thousands, such as Core in 54000–54008 and Engine_Misc in 6001–6108, so a number alone
 * shows its group. Every enum overrides toString to print only that number, so an entry dropped
 * into a string or log gives digits, not its name. The companion constants are the -1 marker,
 * which no entry uses. No state is shared and no call order is needed; all members are
 * compile-time constants.
 */
package com.lorvonex.sdk.util

/**
 * Holds no instance state. Callers reach its enums and constants through the class name, as in
 * SdkImages.UI.Search, so an instance adds nothing beyond them.
 */
class SdkImages {
    companion object {
        /**
         * InvalidId and Invalid both equal -1, so a test against either matches the same number.
         * Every entry below is positive, the lowest being 6001, so -1 can never equal an entry's
         * value.
         */
        const val InvalidId = -1
        const val Invalid = -1
    }

    /**
     * Covers 54000–54008. Declaration order is not numeric order: Menu_MoreDotsCircle (54005) is
     * declared before RedBall (54002). So ordinal, compareTo or sorting entries won't follow
     * `value`.
     */
    enum class Core(val value: Int) {
        BlueBall(54000),
        GreenBall(54001),
        Menu_MoreDotsCircle(54005),
        RedBall(54002),
        Search_Results_Pin(54003),
        Waypoint_Finish(54006),
        Waypoint_Intermediary(54007),
        Waypoint_Start(54008),
        YellowBall(54004);

        /**
         * Prints only the number, so "${SdkImages.Core.BlueBall}" yields "54000". Enum valueOf
         * still matches the declared name, so valueOf("54000") throws IllegalArgumentException,
         * while valueOf("BlueBall") works.
         */
        override fun toString(): String = value.toString()
    }

    /**
     * Covers 20105–20179, with gaps between entries. Only the three coloured balls are
     * consecutive: 20111 to 20113.
     */
    enum class Layout(val value: Int) {
        NavigationLayoutBgr_SpeedAlarm(20105),
        NavigationLayout_GreenBall(20111),
        NavigationLayout_RedBall(20112),
        NavigationLayout_TrafficMapRepresentation(20177),
        NavigationLayout_TrafficMapRepresentation_16x64(20179),
        NavigationLayout_YellowBall(20113);

        override fun toString(): String = value.toString()
    }

    /**
     * Covers 34001–34069. Numbers are scattered, so don't infer one button's id from a
     * neighbour's.
     */
    enum class Toolbar_NavigationBar_Icons(val value: Int) {
        Button_Chart(34068),
        Button_DayColors(34001),
        Button_DefineRoadBlock(34014),
        Button_DownloadMaps(34003),
        /**
         * The 18 animation frames are consecutive: frame n is 34044 + n, so _01 is 34045 and _18
         * is 34062. Stepping a counter from 1 to 18 walks the frames in declared order.
         */
        Button_DownloadMaps_Animation_01(34045),
        Button_DownloadMaps_Animation_02(34046),
        Button_DownloadMaps_Animation_03(34047),
        Button_DownloadMaps_Animation_04(34048),
        Button_DownloadMaps_Animation_05(34049),
        Button_DownloadMaps_Animation_06(34050),
        Button_DownloadMaps_Animation_07(34051),
        Button_DownloadMaps_Animation_08(34052),
        Button_DownloadMaps_Animation_09(34053),
        Button_DownloadMaps_Animation_10(34054),
        Button_DownloadMaps_Animation_11(34055),
        Button_DownloadMaps_Animation_12(34056),
        Button_DownloadMaps_Animation_13(34057),
        Button_DownloadMaps_Animation_14(34058),
        Button_DownloadMaps_Animation_15(34059),
        Button_DownloadMaps_Animation_16(34060),
        Button_DownloadMaps_Animation_17(34061),
        Button_DownloadMaps_Animation_18(34062),
        Button_GetDirections(34017),
        Button_GetDirectionsWithPin(34066),
        Button_Layers(34004),
        Button_NightColors(34005),
        Button_Settings(34008),
        Button_Share(34009),
        Button_Share_White(34065),
        Button_SoundOff(34010),
        Button_SoundOn(34011),
        DashCamera(34069);

        override fun toString(): String = value.toString()
    }

    /**
     * Covers 42000–42008 in alphabetical, not numeric, order; 42007 is held by no entry here.
     */
    enum class PublicTransport(val value: Int) {
        PublicTransport_Arrow(42006),
        PublicTransport_Bus(42000),
        PublicTransport_Other(42008),
        PublicTransport_Train(42001),
        PublicTransport_Tram(42002),
        PublicTransport_Underground(42003),
        PublicTransport_Walk(42004),
        PublicTransport_Water(42005);

        override fun toString(): String = value.toString()
    }

    /**
     * Covers 48009–48256. Paired variants are rarely adjacent. For example, a Flash entry and its
     * NoFlash twin differ by 59 for lane departure and by 103 for collisions.
     */
    enum class DriverAssistance(val value: Int) {
        eMS_Diagnostic_ExcessiveMovement(48071),
        eMS_Diagnostic_HeavyRain(48009),
        eMS_Diagnostic_LowImageQuality(48010),
        eMS_Diagnostic_LowVisibility(48011),
        /**
         * The 15 frames are consecutive: frame n is 48150 + n, so _01 is 48151 and _15 is 48165.
         */
        eMS_Diagnostic_SafetyLensAnimation_01(48151),
        eMS_Diagnostic_SafetyLensAnimation_02(48152),
        eMS_Diagnostic_SafetyLensAnimation_03(48153),
        eMS_Diagnostic_SafetyLensAnimation_04(48154),
        eMS_Diagnostic_SafetyLensAnimation_05(48155),
        eMS_Diagnostic_SafetyLensAnimation_06(48156),
        eMS_Diagnostic_SafetyLensAnimation_07(48157),
        eMS_Diagnostic_SafetyLensAnimation_08(48158),
        eMS_Diagnostic_SafetyLensAnimation_09(48159),
        eMS_Diagnostic_SafetyLensAnimation_10(48160),
        eMS_Diagnostic_SafetyLensAnimation_11(48161),
        eMS_Diagnostic_SafetyLensAnimation_12(48162),
        eMS_Diagnostic_SafetyLensAnimation_13(48163),
        eMS_Diagnostic_SafetyLensAnimation_14(48164),
        eMS_Diagnostic_SafetyLensAnimation_15(48165),
        eMS_Diagnostic_SafetyLensDisabled(48126),
        eMS_Diagnostic_SafetyLensEnabled(48127),
        /**
         * Flash variants step by 2 from 48013 to 48019, in the order left dashed, left solid,
         * right dashed, right solid. The NoFlash variants run 48072–48075 in that same order.
         */
        eMS_Lane_LaneDepartureLeftDashed_Flash(48013),
        eMS_Lane_LaneDepartureLeftDashed_NoFlash(48072),
        eMS_Lane_LaneDepartureLeftSolid_Flash(48015),
        eMS_Lane_LaneDepartureLeftSolid_NoFlash(48073),
        eMS_Lane_LaneDepartureRightDashed_Flash(48017),
        eMS_Lane_LaneDepartureRightDashed_NoFlash(48074),
        eMS_Lane_LaneDepartureRightSolid_Flash(48019),
        eMS_Lane_LaneDepartureRightSolid_NoFlash(48075),
        eMS_Pedestrian_Collision(48020),
        eMS_Pedestrian_Collision_NoFlash(48123),
        eMS_TrafficSign_EUR_AheadOnly(48229),
        eMS_TrafficSign_EUR_AllEndOf(48023),
        eMS_TrafficSign_EUR_BewareIceSnow(48230),
        eMS_TrafficSign_EUR_BumpyRoad(48231),
        eMS_TrafficSign_EUR_BicyclesCrossing(48232),
        eMS_TrafficSign_EUR_ChildrenCrossing(48233),
        eMS_TrafficSign_EUR_DangerousCurveToLeft(48234),
        eMS_TrafficSign_EUR_DangerousCurveToRight(48235),
        eMS_TrafficSign_EUR_DontOvertakeCars(48024),
        eMS_TrafficSign_EUR_DontOvertakeCarsEndOf(48025),
        eMS_TrafficSign_EUR_DontOvertakeTrucks(48026),
        eMS_TrafficSign_EUR_DontOvertakeTrucksEndOf(48027),
        eMS_TrafficSign_EUR_DoubleCurve(48236),
        eMS_TrafficSign_EUR_EndSpeedLimit80Kmh(48237),
        eMS_TrafficSign_EUR_GeneralCaution(48238),
        eMS_TrafficSign_EUR_GoStraightOrLeft(48239),
        eMS_TrafficSign_EUR_GoStraightOrRight(48240),
        eMS_TrafficSign_EUR_KeepLeft(48241),
        eMS_TrafficSign_EUR_KeepRight(48242),
        eMS_TrafficSign_EUR_NoEntry(48243),
        eMS_TrafficSign_EUR_NoTrucks(48244),
        eMS_TrafficSign_EUR_NoVehicles(48245),
        eMS_TrafficSign_EUR_Pedestrians(48246),
        eMS_TrafficSign_EUR_PriorityRoad(48247),
        eMS_TrafficSign_EUR_RightOfWayNextIntersection(48248),
        eMS_TrafficSign_EUR_RoadNarrowsOnRight(48249),
        eMS_TrafficSign_EUR_RoadWork(48250),
        eMS_TrafficSign_EUR_RoundAboutMandatory(48251),
        eMS_TrafficSign_EUR_SlipperyRoad(48252),
        /**
         * Speeds 100–140 map to 48028–48032. Speeds 20–90 map to 48034 + (speed − 20) / 5, so
         * Speed60 is 48034 + 8 = 48042. No entry holds 48033.
         */
        eMS_TrafficSign_EUR_Speed100(48028),
        eMS_TrafficSign_EUR_Speed110(48029),
        eMS_TrafficSign_EUR_Speed120(48030),
        eMS_TrafficSign_EUR_Speed130(48031),
        eMS_TrafficSign_EUR_Speed140(48032),
        eMS_TrafficSign_EUR_Speed20(48034),
        eMS_TrafficSign_EUR_Speed25(48035),
        eMS_TrafficSign_EUR_Speed30(48036),
        eMS_TrafficSign_EUR_Speed35(48037),
        eMS_TrafficSign_EUR_Speed40(48038),
        eMS_TrafficSign_EUR_Speed45(48039),
        eMS_TrafficSign_EUR_Speed50(48040),
        eMS_TrafficSign_EUR_Speed55(48041),
        eMS_TrafficSign_EUR_Speed60(48042),
        eMS_TrafficSign_EUR_Speed65(48043),
        eMS_TrafficSign_EUR_Speed70(48044),
        eMS_TrafficSign_EUR_Speed75(48045),
        eMS_TrafficSign_EUR_Speed80(48046),
        eMS_TrafficSign_EUR_Speed85(48047),
        eMS_TrafficSign_EUR_Speed90(48048),
        eMS_TrafficSign_EUR_SpeedEndOf(48049),
        eMS_TrafficSign_EUR_TrafficSignals(48253),
        eMS_TrafficSign_EUR_TurnLeftAhead(48254),
        eMS_TrafficSign_EUR_TurnRightAhead(48255),
        eMS_TrafficSign_EUR_WildAnimalsCrossing(48256),
        eMS_TrafficSign_Stop(48167),
        /**
         * Each USA speed sign is 22 above the European sign with the same number. For example,
         * Speed60 is 48042 + 22 = 48064, and Speed100 is 48028 + 22 = 48050. No entry holds 48055.
         */
        eMS_TrafficSign_USA_Speed100(48050),
        eMS_TrafficSign_USA_Speed110(48051),
        eMS_TrafficSign_USA_Speed120(48052),
        eMS_TrafficSign_USA_Speed130(48053),
        eMS_TrafficSign_USA_Speed140(48054),
        eMS_TrafficSign_USA_Speed20(48056),
        eMS_TrafficSign_USA_Speed25(48057),
        eMS_TrafficSign_USA_Speed30(48058),
        eMS_TrafficSign_USA_Speed35(48059),
        eMS_TrafficSign_USA_Speed40(48060),
        eMS_TrafficSign_USA_Speed45(48061),
        eMS_TrafficSign_USA_Speed50(48062),
        eMS_TrafficSign_USA_Speed55(48063),
        eMS_TrafficSign_USA_Speed60(48064),
        eMS_TrafficSign_USA_Speed65(48065),
        eMS_TrafficSign_USA_Speed70(48066),
        eMS_TrafficSign_USA_Speed75(48067),
        eMS_TrafficSign_USA_Speed80(48068),
        eMS_TrafficSign_USA_Speed85(48069),
        eMS_TrafficSign_USA_Speed90(48070),
        eMS_TrafficSign_Yield(48228),
        eMS_Vehicle_Collision(48021),
        eMS_Vehicle_Collision_NoFlash(48124),
        eMS_Vehicle_DangerousHeadway(48022),
        eMS_Vehicle_MovingTraffic(48125),
        /**
         * The _Watch entries step by 2: n_Watch is 48130 + 2n, so 03_Watch is 48136 and 10_Watch
         * is 48150. The plain 00 and 10 entries sit one below their _Watch partners, at 48129 and
         * 48149.
         */
        eMS_Vehicle_MovingTraffic_00(48129),
        eMS_Vehicle_MovingTraffic_00_Watch(48130),
        eMS_Vehicle_MovingTraffic_01_Watch(48132),
        eMS_Vehicle_MovingTraffic_02_Watch(48134),
        eMS_Vehicle_MovingTraffic_03_Watch(48136),
        eMS_Vehicle_MovingTraffic_04_Watch(48138),
        eMS_Vehicle_MovingTraffic_05_Watch(48140),
        eMS_Vehicle_MovingTraffic_06_Watch(48142),
        eMS_Vehicle_MovingTraffic_07_Watch(48144),
        eMS_Vehicle_MovingTraffic_08_Watch(48146),
        eMS_Vehicle_MovingTraffic_09_Watch(48148),
        eMS_Vehicle_MovingTraffic_10(48149),
        eMS_Vehicle_MovingTraffic_10_Watch(48150),
        eMS_Vehicle_NearbyVehicle(48128);

        override fun toString(): String = value.toString()
    }

    /**
     * Covers 22014–22390. Like the other groups, entries are listed by name rather than by number.
     */
    enum class UI(val value: Int) {
        ADAS_Off(22349),
        ADAS_On(22350),
        AutoZoom(22355),
        BatteryCharging(22250),
        /**
         * The battery numbers follow the text order of the names, not the percentage: _0 is 22251,
         * _10 is 22252, _100 is 22253, and _20 only comes next at 22254. Taking 22251 + level / 10
         * therefore gives the right id only for 0 and 10, and is off by one from 20 upward.
         */
        BatteryLevelIndicator_0(22251),
        BatteryLevelIndicator_10(22252),
        BatteryLevelIndicator_100(22253),
        BatteryLevelIndicator_20(22254),
        BatteryLevelIndicator_30(22255),
        BatteryLevelIndicator_40(22256),
        BatteryLevelIndicator_50(22257),
        BatteryLevelIndicator_60(22258),
        BatteryLevelIndicator_70(22259),
        BatteryLevelIndicator_80(22260),
        BatteryLevelIndicator_90(22261),
        BikeTo(22246),
        Box(22378),
        Button_AddVia(22263),
        Button_BikeToEnabled(22236),
        Button_DeleteVia(22264),
        Button_DownloadCheckmark(22014),
        Button_DownloadOnDevice(22015),
        Button_DownloadOnDevice_v2(22310),
        Button_DownloadOnServer(22016),
        Button_DownloadOnServer_v2(22311),
        Button_DownloadPause(22017),
        Button_DownloadQueue(22107),
        Button_DownloadRefresh(22018),
        Button_DownloadRefresh_v2(22312),
        Button_PublicTransportEnabled(22269),
        Button_WalkToEnabled(22122),
        CameraMapMode(22366),
        Cars(22138),
        CircleEndRoute(22358),
        DebugTools(22356),
        DefineRoadblock(22034),
        DownloadCloud(22309),
        Download_VoiceFemale(22108),
        Download_VoiceMale(22109),
        Download_VoiceiOS(22160),
        Download_VoicesAndroid(22036),
        DriveTo(22039),
        DriveTo_v2(22322),
        EditDeselectAll(22374),
        EditSelectAll(22375),
        Email(22193),
        GetDirections(22041),
        GuaranteedStamp(22337),
        HeadUpDisplay(22385),
        HeightProfile_Highest_Point(22299),
        HeightProfile_Lowest_Point(22300),
        Help(22042),
        /**
         * The four landscape entries are consecutive: Hud_n_Landscape is 22304 + n.
         */
        Hud_0_Landscape(22304),
        Hud_1_Landscape(22305),
        Hud_2_Landscape(22306),
        Hud_3_Landscape(22307),
        LocationDetails_AddToFavourites(22045),
        LocationDetails_BuyTickets(22282),
        LocationDetails_FerryTerminal(22169),
        LocationDetails_Home(22177),
        LocationDetails_OpenBooking(22308),
        LocationDetails_OpenWebsite(22046),
        LocationDetails_PhoneCall(22047),
        LocationDetails_RemoveFromFavourites(22048),
        LocationDetails_SaveContact(22049),
        LocationDetails_SearchAround(22050),
        LocationDetails_TollStation(22172),
        LocationDetails_Via(22265),
        LocationDetails_WhatsNearby(22053),
        LocationDetails_Work(22181),
        MoreDotsCircle(22345),
        Notification(22168),
        OfflineSearchIndicator(22283),
        OnlineSearchIndicator(22284),
        Overheated(22363),
        PublicTransportTo(22274),
        RecordingOff(22351),
        RecordingOn(22352),
        RemoveWaypoint(22380),
        RouteDescription(22057),
        RouteDescription_Navigation(22381),
        RouteOverview(22058),
        RouteShape2(22379),
        SaveFile(22354),
        Search(22059),
        SearchAlongRoute(22060),
        SearchForAddress(22061),
        SearchForAlerts(22190),
        SearchForContacts(22062),
        SearchForCurrentLocation(22123),
        SearchForFavourites(22063),
        SearchForLatitudeLongitude(22064),
        SearchForPOIs(22065),
        SearchInHistory(22066),
        SearchLoop(22357),
        SearchOnMap(22267),
        SetAugmentedOff(22067),
        Settings(22074),
        Settings_Navigation(22382),
        Show(22075),
        Show3DBuildings(22082),
        ShowMapStandard(22079),
        ShowMapTerrain(22275),
        ShowMapTerrainAndSatellite(22276),
        ShowTrafficInformation(22082),
        ShowWeather(22084),
        /**
         * The sort icons run 22368–22373 in pairs, Down then Up, for distance, name and time. So a
         * Down value plus 1 gives the matching Up.
         */
        Sort_DistanceDown(22368),
        Sort_DistanceUp(22369),
        Sort_NameDown(22370),
        Sort_NameUp(22371),
        Sort_TimeDown(22372),
        Sort_TimeUp(22373),
        SteepnessDown(22338),
        SteepnessPlain(22339),
        SteepnessUp(22340),
        StopNavigation(22090),
        Store(22091),
        Tracks(22343),
        Traffic_EndOfSection_Square(22148),
        TruckTo(22390),
        UploadSucceeded(22376),
        VideoLogs(22344),
        Voices(22139),
        WalkTo(22105);

        override fun toString(): String = value.toString()
    }

    /**
     * Covers 6001–6108, the lowest range in the file.
     */
    enum class Engine_Misc(val value: Int) {
        AlertActive(6060),
        AlertInactive(6061),
        /**
         * Day compass icons use 6001 (sensor off) and 6003 (sensor on). The night twins are 6071
         * and 6072, so a day id can't be turned into its night id by a fixed offset.
         */
        CompassEnable_SensorOFF(6001),
        CompassEnable_SensorOFF_night(6071),
        CompassEnable_SensorON(6003),
        CompassEnable_SensorON_night(6072),
        Folder(6096),
        LocationDetails_FavouritePushPin(6005),
        LocationDetails_PlacePushpin(6008),
        LocationDetails_PlaceStreet(6102),
        LocationDetails_PlaceStreetSign(6103),
        LocationDetails_SendDetails(6108),
        MapScale(6010),
        MyLocation(6078),
        Poi_Home(6067),
        Poi_ToLeft(6014),
        Poi_ToRight(6015),
        Poi_Work(6068),
        Position_GPSNoNavigationAvailable(6021),
        RoadShield_ExitNumber(6070),
        Settlement_Island(6029),
        Sorting(6098),
        /**
         * Plain waypoint flags are 6034–6036 in the order Finish, Intermediary, Start. The
         * _SearchOnMap forms are 6073–6075 in the same order, so each one is 39 above its plain
         * flag.
         */
        WaypointFlag_PointFinish(6034),
        WaypointFlag_PointFinish_SearchOnMap(6073),
        WaypointFlag_PointIntermediary(6035),
        WaypointFlag_PointIntermediary_SearchOnMap(6074),
        WaypointFlag_PointStart(6036),
        WaypointFlag_PointStart_SearchOnMap(6075);

        override fun toString(): String = value.toString()
    }

    /**
     * Covers 44000–44008. Icon_Ferry holds the highest number yet is declared first, and the seven
     * bubble shapes fill 44001–44007.
     */
    enum class RoutePreviewBubble(val value: Int) {
        Icon_Ferry(44008),
        Icon_Toll(44000),
        RoutePreviewBubble_BottomLeftStraight(44001),
        RoutePreviewBubble_BottomRightStraight(44002),
        RoutePreviewBubble_Left(44003),
        RoutePreviewBubble_Midddle(44004),
        RoutePreviewBubble_Right(44005),
        RoutePreviewBubble_TopLeftStraight(44006),
        RoutePreviewBubble_TopRightStraight(44007);

        override fun toString(): String = value.toString()
    }

    /**
     * Only three entries, at 50003, 50010 and 50011; the numbers between them are held by no
     * entry.
     */
    enum class SocialReports(val value: Int) {
        SR_Reports(50003),
        Social_Thumbs_Down(50010),
        Social_Thumbs_Up(50011);

        override fun toString(): String = value.toString()
    }
}
