/*
 * Defines a fixed set of enum constants, each pairing a string identifier with a Long code, plus a
 * reverse lookup from a code back to its constant. A constant's code is set in its constructor
 * call and does not depend on where the constant is declared, so `ordinal` and `value` carry
 * separate information. Callers go one way with `entry.value` and the other way with
 * `EStringIds.fromLong(code)`, which scans the constants in declaration order and throws when
 * nothing matches. No mutable state is held, and the constants are created once, when the enum
 * class is initialised.
 */
package com.lorvonex.sdk.util

/**
 * The `EStringIds` enum class represents various string identifiers used in the SDK. Each identifier is associated with a long value.
 *
 * @property value The long value that represents the string identifier.
 */
enum class EStringIds(val value: Long) {

    /**
     * Values such as 3611718958 are larger than Int.MAX_VALUE (2147483647), which is why `value`
     * is a Long. Narrowing it with toInt() would wrap it to 3611718958 − 4294967296 = −683248338.
     * Widening that Int back with toLong() keeps −683248338, which matches no constant because
     * every value here is written without a sign. Widening with `toLong() and 0xFFFFFFFFL`
     * restores 3611718958, and fromLong then finds eStringNone.
     */
    eStringNone(3611718958),

    // Meneuvers
    eStringTurnNone(3954178123),
    eStringTurnWaypointStart(3336167726),
    eStringTurnWaypointStop(107618742),
    /**
     * eStringTurnStraight (1036399245) and eStrStraightAhead (3540945595) are separate constants
     * with different values. The same holds for eStringTurnRight (2323946345) and eStrTurnRight
     * (1206764915). fromLong therefore never returns one of these when given the other's code.
     */
    eStringTurnStraight(1036399245),
    eStringTurnRight(2323946345),
    eStringTurnLeft(3954108698),
    eStringTurnLightLeft(3171957002),
    eStringTurnLightRight(3847047545),
    eStringTurnSharpRight(2582565669),
    eStringTurnSharpLeft(914409950),
    eStringTurnRoundaboutExitRight(1415296556),
    eStringTurnRoundaboutExitLeft(184019447),
    eStringTurnRoundabout(3923323282),
    eStringTurnRoundRight(3909670913),
    eStringTurnRoundLeft(2481240450),
    eStringTurnExitRight(1104643691),
    eStringTurnExitLeft(1420924376),
    eStringInfoSign(3998059137),
    eStringTurnDriveOn(649208598),
    eStringTurnExitNr(2964603861),
    eStringTurnIntoRoundabout(2660127378),
    eStringTurnBoatFerry(910363271),
    eStringTurnRailFerry(1707383669),

    /**
     * These info entries sit outside the Turn naming pattern but behave like every other constant.
     * Each resolves through fromLong only by its exact value, such as 3997843120 for
     * eStringInfoLane.
     */
    eStringInfoLane(3997843120),
    eStringInfoGeneric(273348243),

    // Hints
    eStringHINT_RT_FASTEST_AUTOMOBILE(3067248033),
    eStringHINT_RT_SHORTEST_AUTOMOBILE(4122764171),
    eStringHINT_RT_FASTEST_TRUCK(697272239),
    eStringHINT_RT_SHORTEST_TRUCK(1465128837),
    eStringHINT_RT_PEDESTRIAN(191675638),


    /**
     * eStringRoundaboutExit1 through eStringRoundaboutExit8 hold 1122640798 through 1122640805,
     * one apart in declaration order. Within that span, exit k has the value 1122640797 + k. For k
     * = 3 that gives 1122640800, which is eStringRoundaboutExit3.
     */
    eStringRoundaboutExit1(1122640798),
    eStringRoundaboutExit2(1122640799),
    eStringRoundaboutExit3(1122640800),
    eStringRoundaboutExit4(1122640801),
    eStringRoundaboutExit5(1122640802),
    eStringRoundaboutExit6(1122640803),
    eStringRoundaboutExit7(1122640804),
    eStringRoundaboutExit8(1122640805),
    /**
     * eStringRoundaboutExitN is 1122640827, which does not continue the run above; the step after
     * exit 8 would be 1122640806. Adding an offset to eStringRoundaboutExit1.value therefore
     * cannot reach this constant.
     */
    eStringRoundaboutExitN(1122640827),

    eStringNodeNearby(21278871),
    eStringUnnamedStreet(1967168301),
    eStringLEGEND_ROADS(976152151),
    eStringLEGEND_AREAS(960545418),
    eStringLEGEND_NODES_CITIES(2620617491),
    eStringLEGEND_NODES_CITIES_DISTRICT(3518342970),

    /**
     * eStrMeter (3964232541), eStrMetres (2632136688) and eStringMetre (292922841) are three
     * constants with three different values, so fromLong(2632136688) yields eStrMetres and never
     * eStrMeter. The same split holds for eStrYd, eStrYards and eStrYard, and for eStrFt, eStrFeet
     * and eStrStrFoot.
     */
    eStrMeter(3964232541),
    eStrKm(2971764238),
    eStrYd(2971764663),
    eStrMi(2971764296),
    eStrFt(2971764090),
    eStrMph(1930380281),
    eStrKmH(1930378234),
    eStrTon(1930386983),


    /**
     * eStringR66LANE_01 through _09 run from 3803955128 to 3803955136, rising by one per entry. In
     * that span, entry n has the value 3803955127 + n. For n = 4 that gives 3803955131, which is
     * eStringR66LANE_04.
     */
    eStringR66LANE_01(3803955128),
    eStringR66LANE_02(3803955129),
    eStringR66LANE_03(3803955130),
    eStringR66LANE_04(3803955131),
    eStringR66LANE_05(3803955132),
    eStringR66LANE_06(3803955133),
    eStringR66LANE_07(3803955134),
    eStringR66LANE_08(3803955135),
    eStringR66LANE_09(3803955136),
    /**
     * The run breaks here: eStringR66LANE_10 is 3803955158, not 3803955137, so the formula above
     * gives a wrong code for n = 10. Entries _10 through _15 form their own run where entry n is
     * 3803955148 + n. For example, 3803955148 + 12 = 3803955160, which is eStringR66LANE_12.
     */
    eStringR66LANE_10(3803955158),
    eStringR66LANE_11(3803955159),
    eStringR66LANE_12(3803955160),
    eStringR66LANE_13(3803955161),
    eStringR66LANE_14(3803955162),
    eStringR66LANE_15(3803955163),


    //All POI categories
    eStrLmcAccomodation(439669303),
    eStrLmcBussiness(390032631),
    eStrLmcCommunication(2470423456),
    eStrLmcEducationalInstitute(3480500856),
    eStrLmcEntertainment(4005714770),
    eStrLmcFoodAndBeverage(3059152258),
    eStrLmcGeographicalArea(1229315205),
    eStrLmcOutdoorActivities(1395240915),
    eStrLmcPeople(455124485),
    eStrLmcPublicService(2460135382),
    eStrLmcReligiousPlaces(2119124913),
    eStrLmcShopping(2884067166),
    eStrLmcSightseeing(2572864726),
    eStrLmcSports(551172853),
    eStrLmcTransport(2353088499),

    //Copy rights
    eStringMpROUTE66(2746368880),
    eStringMpNAVTEQ(3424859766),
    eStringMpTELEATLAS(2752585224),
    eStringMpNAV2(499652648),
    eStringMpNAVTURK(3091453124),
    eStringMpNAVURI(3424861122),
    eStringMpTRANSNAVICOM(3919691788),
    eStringMpSUNCART(3798673427),
    eStringMpMAPMYINDIA(1309645832),
    eStringMpSENSIS(3571460442),
    eStringMpMICROPARTES(2422119628),
    eStringMpRITU(499779473),
    eStringMpOSM(293214000),
    eStringMpKINGWAY(650201247),
    eStringMpVIETMAP(1814873121),

    eStringMpCopyright(2723145390),

    //Navigation
    eStrDistanceTillDestination(1978815544),
    eStrIntermediateDestinationReached(2265787625),
    eStrDestinationReached(228998672),
    eStrDestinationRestrictedAccess(2834351777),
    eStrThen(4007414729),
    eStrAndThen(2468711272),
    eStrThenImmediately(2108748149),
    eStrNow(1930381226),
    eStrAhead(3953225109),
    eStrPlease(2724026006),
    eStrFollowRoad(961608477),
    eStrFollowRoadTillNewInstructions(4015549843),
    eStrAtSecondRoad(2874733555),
    eStrAtThirdRoad(47846152),
    eStrEnterMotorway(3003873574),
    eStrAnd(1930368683),
    eStrTakeExit(3831696881),
    /**
     * The first-to-seventh exit constants are not consecutive: eStrTakeFirstExit is 2327240443,
     * while eStrTakeSecondExit is 4033102405, not 2327240444. An exit number cannot be turned into
     * one of these codes by arithmetic, and nothing in this enum maps a number to an entry.
     */
    eStrTakeFirstExit(2327240443),
    eStrTakeSecondExit(4033102405),
    eStrTakeThirdExit(1608867378),
    eStrTakeFourthExit(1246962923),
    eStrTakeFifthExit(284677762),
    eStrTakeSixthExit(1352770593),
    eStrTakeSeventhExit(730876876),
    eStrTurnArroundWhenPossible(1922062975),
    eStrMakeUTurn(2599481112),
    eStrAtRoundabout(2306298110),
    eStrLeaveMotorway(2546954757),
    eStrChangeMotorway(2561171670),
    /**
     * The distance phrases are not ordered by value. eStrAfterFifty (212731384) is below
     * eStrAfterHundred (401895006), but eStrAfterTwoHundreds (3664544417) is above
     * eStrAfterThreeHundreds (3047729139). Sorting these constants by `value` therefore does not
     * sort them by distance, while sorting by ordinal keeps the declared order.
     */
    eStrAfterOneKm(221189784),
    eStrAfterQuarterMile(3738272017),
    eStrAfterHalfMile(3242096824),
    eStrAfterOneMile(2110044107),
    eStrAfterTwo(1184591484),
    eStrAfterThree(225641934),
    eStrAfterFour(2362173174),
    eStrAfterFive(2362167426),
    eStrAfterFifty(212731384),
    eStrAfterHundred(401895006),
    eStrAfterHundredFifty(437490186),
    eStrAfterTwoHundreds(3664544417),
    eStrAfterTwoHundredsFifty(3051138983),
    eStrAfterThreeHundreds(3047729139),
    eStrAfterFourHundreds(2906775835),
    eStrAfterFiveHundreds(2629140135),
    eStrAfterSixHundreds(535529271),
    eStrAfterSevenHundreds(973824866),
    eStrAfterEightHundreds(3937931748),
    eStrAfterNineHundreds(938942631),
    eStrStraightAhead(3540945595),
    eStrBearRight(3767835804),
    eStrBearLeft(1506833799),
    eStrTurnSharpRight(2462080859),
    eStrTurnSharpLeft(1741807336),
    eStrTurnSlightlyRight(3444695811),
    eStrTurnSlightlyLeft(1219315264),
    eStrTurnRight(1206764915),
    eStrTurnLeft(315839952),
    eStrStayInRightLane(3814638910),
    eStrStayInLeftLane(1337664701),
    eStrGoRightThenLeft(3810439372),
    eStrGoLeftThenRight(268943492),
    eStrTakeFerry(2818852519),
    eStrTakeTrain(2832152469),
    eStrMetres(2632136688),
    eStrKilometres(528511121),
    eStrYards(3975193677),
    eStrMiles(3964344018),
    eStrFeet(4006994778),
    eStrWarning(160481904),
    eStrDistanceTillIntermediateDestination(3786614399),
    eStrFollowRoadDistance(3807542834),
    eStrFollowSignpostsDestination(3554444277),
    eStrOnStreetName(1080915481),
    eStrFollowStreetName(1591234411),
    eStrTakeNameExit(2880773532),
    eStrTakeExitName(3212680220),
    /**
     * Singular and plural forms are separate constants with unrelated values:
     * eStrFollowRoadForKilometre is 3491485506 and eStrFollowRoadForKilometres is 861868401. No
     * member here chooses between them by count.
     */
    eStrFollowRoadForKilometre(3491485506),
    eStrFollowRoadForKilometres(861868401),
    eStrFollowRoadForMile(1928981153),
    eStrFollowRoadForMiles(3963841010),
    eStrFollowRoadForMetres(2616543440),
    /**
     * eStringFollowFor (3226399522) and eStringFollowTheRoadFor (836098911) are distinct constants
     * from the eStrFollowRoad* family above. A code for one resolves only to that one.
     */
    eStringFollowFor(3226399522),
    eStringOnto(3611747984),
    eStringFollowTheRoadFor(836098911),

    eStrLength(2603318674),
    eStrDelay(3955913047),
    eStrFrom(4007007574),
    eStrTo(2971764519),
    eStrTrafficValidFrom(2212660213),
    eStrTrafficExpired(3851758868),
    eStrDestinationOnRight(2105442363),
    eStrDestinationOnLeft(1314660872),
    eStrIntermediateDestinationOnRight(4142231316),
    eStrIntermediateDestinationOnLeft(3042931727),
    eStrContinueOnStreetName(3780823136),
    eStrGoRightThenRight(2165164535),
    eStrGoLeftThenLeft(3472176287),

    //Voice control
    eStrVCShowMapOfXCountry(2578836283),
    eStrVCNavigateHome(174627785),
    eStrVCNavigateToWork(656484502),
    eStrVCNavigateToXDestination(3439033595),
    eStrVCChangToNightColours(3023613382),
    eStrVCMute(2857240818),
    eStrVCMuteVoiceGuidance(2871959256),
    eStrVCUnmute(1546703051),
    eStrVCUnmuteVoiceGuidance(1967595423),
    eStrVCShowTraffic(2683341639),
    eStrVCHideTraffic(2174771554),
    eStrVCShowSatellite(3615098885),
    eStrVCHideSatellite(210551648),
    eStrVCShowRouteOverview(579368108),
    eStrVCShowAlternateRoutes(3346628526),
    eStrVCShowNextTurn(1730514438),
    eStrVCShowMyETA(671368208),
    eStrVCAvoidTolls(130721340),
    eStrVCEnableTolls(1923364316),
    eStrVCAvoidHighways(2463503842),
    eStrVCEnableHighways(3467043394),
    eStrVCAvoidFerries(1248428508),
    eStrVCEnableFerries(1696442748),
    eStrVCExitNavigation(2378960235),

    /**
     * eStrUnknown (3046162206), eStrUnknownErr (4149319015) and eStrUnknownErrShort (3924379477)
     * are three separate constants. fromLong returns exactly the one whose code it is given.
     */
    eStrUnknown(3046162206),
    eStrTimeH(3970809583),
    eStrTimeMin(2017058585),
    eStrTimeS(3970809594),
    /**
     * eStrSecond/eStrSeconds, eStrMinute/eStrMinutes and eStrHour/eStrHours are singular/plural
     * pairs with unrelated values, for example 2803402528 and 1006132563. Neither form is
     * reachable from the other by arithmetic.
     */
    eStrSecond(2803402528),
    eStrSeconds(1006132563),
    eStrMinute(2635655360),
    eStrMinutes(100937651),
    eStrHour(4007064464),
    eStrHours(3959914211),
    eStrRoadBlock(451114785),
    eStrHoursAbbrev(949341541),

    eStrErrDatabasesExpired(2832836102),
    eStrErrNoResults(3038110908),
    eStrErrNoResultsDueToTransferTime(3389576491),
    eStrErrResourcesUnavailable(3014716612),
    eStrErrInvalidDate(2638026316),
    eStrNoDataBetweenLocations(483390989),
    eStrErrFailedPedestrianRouteSection(1864676013),


    /**
     * These pedestrian-phrase entries use the eString prefix, unlike their eStr neighbours. The
     * prefix is part of the exact name, so references and valueOf must use it as written.
     */
    eStringDistanceTimeToDestination(2219921691),
    eStringFollowStreetUntil(860800628),
    eStringFollowNotPrecised(3209925301),
    eStringCrossIntersection(3081031859),
    eStringCrossIntersectionAndFollowStreet(1305083224),
    eStringAtTheIntersection(2677970609),
    eStringAtTheEndOf(3305257194),
    eStringTheStreet(1748281246),
    eStringTheRoad(19661179),
    eStringTheTrail(611433227),
    eStringTheSteps(610573356),
    eStringTakeTheSteps(2376422099),
    eStringTheIntersection(700850660),
    eStringTakeTheCrosswalk(3298087861),
    eStrRouteUpdated(3678528478),

    //transportation modes
    eStrBike(4006879629),
    eStrCar(1930370216),
    eStrTruck(3971085363),
    eStrPedestrian(1323670503),

    //Map
    eStrCountryRegion(195855870),
    eStrStateProvince(1986451125),

    //errors
    eStrErrMsgKGeneral(1835331749),
    eStrUnknownErr(4149319015),
    eStrErrMsgKActivation(3170313273),
    eStrErrMsgKCancel(495180573),
    eStrErrMsgKNotSupported(2813996414),
    eStrErrMsgKExist(3897826804),
    eStrErrMsgKIo(700941129),
    eStrErrMsgKAccessDenied(3664002),
    eStrErrMsgKReadonlyDrive(3659524709),
    eStrErrMsgKNoDiskSpace(2293672421),
    eStrErrMsgKInUse(3901203743),
    eStrErrMsgKNotFound(803657810),
    eStrErrMsgKOutOfRange(171942299),
    eStrErrMsgKInvalidated(3984439238),
    eStrErrMsgKNoMemory(4010652165),
    eStrErrMsgKInvalidInput(3236200054),
    eStrErrMsgKRequired(3152165762),
    eStrErrMsgKReducedResult(1335987064),
    eStrErrMsgKNoRoute(4013624517),
    eStrErrMsgKWaypointAccess(2826845800),
    eStrErrMsgKRouteTooLong(2392132042),
    eStrErrMsgKInternalAbort(512655472),
    eStrErrMsgKNetworkFailed(1672242696),
    eStrErrMsgKNoConnection(3368374754),
    eStrErrMsgKConnectionRequired(192880832),
    eStrErrMsgKContentStoreNotOpened(1705089809),
    eStrErrMsgKSuspended(868645464),
    eStrErrMsgKUpToDate(126363431),
    eStrErrMsgKResourceMissingTitle(1904633635),
    eStrErrMsgKResourceMissing(3010602037),
    eStrErrMsgKOperationTimeout(1945959133),
    eStrErrMsgKCouldNotStart(2910109485),
    eStrErrMsgKNetworkCouldntResume(4180769065),
    eStrErrMsgKNetworkTimeout(72594678),

    // ADAS
    eStrLeavingLane(1199451796),
    eStrKeepLane(124923581),
    eStrMovingTraffic(3440664995),
    eStrKeepDistance(46422086),
    eStrWatchOutForVehicle(795880494),
    eStrMindYourSpeed(414114678),
    eStrADASNotEnabledDevicePortrait(3899948768),
    eStrADASNotEnabledNoSafetyEye(4250646735),
    eStrADASEnabled(925970144),
    eStrADASDisabled(1564019389),
    eStrHapticNotifDisabled(2560949577),
    eStrCalibrationGeneric(1188138297),
    eStrDiagnosticHeavyRain(2465323496),
    eStrDiagnosticBadExposure(690611673),
    eStrDiagnosticLowVisibility(3045355507),
    eStrDiagnosticLowImageQuality(1358420933),
    eStrDiagnosticExcessiveMovement(785956095),



    eStringLEGEND_SYMBOLS_WAYPOINTS(4010213906),
    eStringTrafficDelay(4172467580),
    eStringAlternativeRoute(2042946450),
    eStringOnFastestRoute(545509044),
    eStrYes(1930391483),
    eStrNo(2971764333),
    eStrGettingPos(1047955740),
    eStrByte(4006895284),
    eStrKiloByte(3874144181),
    eStrMegaByte(3653675078),
    eStrGigaByte(1041795088),
    eStrOptionAvailableInWiFi(512275650),


    eStrOptions(2081528178),
    eStrSearch(2803345492),
    eStrTempDirections(332080756),
    eStrRouteDetails(1175713125),
    eStrTempDownloadMaps(1458115807),
    eStrStopCrtNav(1179754572),
    eStrShow(4007385257),
    eStrHelp(4007054573),
    eStrAbout(3953056609),
    eStrAddress(2183311048),
    eStrContacts(3909396479),
    /**
     * The eNStr prefix is part of the constant name. valueOf("eStrFavorites") throws
     * IllegalArgumentException, and only valueOf("eNStrFavorites") finds this entry. The same
     * holds for eNStrSaveAsContact, eNStrDeviceID, eNStrError and eNStrActivationFailed, which
     * fromLong otherwise treats like any other constant.
     */
    eNStrFavorites(2489585231),
    eStrPOI(1930382110),
    eStrHistory(4257937256),
    eStrAlongRoute(1222742680),
    eStrAroundDest(1101239995),
    eStrAroundGpsPos(1825695523),
    eStrCity(4006909719),
    eStrStreet(2817692335),
    eStrNumberAbbv(2595955658),
    eStrCrossing(2305187662),
    eStrCountries(2695973000),
    eStrTempAnywhere(3314859035),
    eStrLocDetails(4143041422),
    eStrUnnamed(3048542996),
    eStrCall(4006901770),
    eStrOpenWebPage(3482061613),
    eNStrSaveAsContact(3161495177),
    eStrTempWhatsNearby(3376192494),
    eStrTempSearchAround(4247293749),
    eStrTempContactAddError(119428231),
    eStrEdit(4006964150),
    eStrTempEditFavorite(3940239206),
    eStrName(4007229495),
    eStrZipCode(3048903554),
    eStrState(3970202725),
    eStrPhone(3967087938),
    eStrUrl(1930388035),
    eStrLatitude(3036869656),
    eStrLongitude(1480701827),
    eStrAltitude(2218431054),
    eStrSave(4007378729),
    eStrNameNotFilled(1263636382),
    eStrMyPosition(4197362593),
    eStrSetDep(2803867385),
    eStrSetDest(1020543224),
    eStrAddWpt(2287161094),
    eStrFromAtoB(3231631260),
    eStrToB(1930386939),
    eStrRouteNotValid(2610307622),
    eStrTempMapLayers(1945534494),
    eStrTemp3DBuildings(343923534),
    eStrWeather(259476168),
    eStrTempMapStyles(2163491774),
    eStrMap(1930379824),
    eStrSatellite(4059199247),
    eStrAllCategories(2756340337),
    eStrDone(4006945070),
    eStrCalculating(1520920439),
    eStrSearching(3121553166),
    eStrProcessing(3410901951),
    eStrDel(1930371295),
    eStrCancel(2341957926),
    eStrResume(2775255769),
    eStrGPRSDownloadLimitReached(204406101),
    eStrNavigation(556406464),
    eStrTrafficInformation(156396443),
    eStrTempDay(1902860796),
    eStrTempDays(3154109943),
    eStrOk(2971764360),
    eStrAccept(2286221236),
    eStrDeny(4006935480),
    eStrNightColors(180036732),
    eStr2dPerspective(1212822622),
    eStr3dPerspective(919419615),
    eStrTempTimeFormatHour(3775319752),
    eStrTempTimeFormatMin(1784357102),
    eStrTempTimeFormatSec(1784362733),
    eStrAm(2971763928),
    eStrPm(2971764393),
    eStrNowAdv(2670043305),
    /**
     * The four points are declared in the order N, E, S, W, but their values 3548333210,
     * 3548333201, 3548333215 and 3548333219 sort as E, N, S, W. Code that orders these constants
     * must use ordinal if it needs the declared sequence.
     */
    eStrCardPointN(3548333210),
    eStrCardPointE(3548333201),
    eStrCardPointS(3548333215),
    eStrCardPointW(3548333219),


    //settings strings
    eStrGeneral(3250854844),
    eStrVolume(2898799046),
    eStrOn(2971764363),
    eStrOff(1930381891),
    eStrTravelMode(3670416521),
    eStrAskAlways(3111528380),
    eStrVoiceLanguage(1684744830),
    eStrAvoidMotorways(1813715472),
    eStrAvoidTollRoads(3420662159),
    eStrAvoidFerries(3199616431),
    eStrTempSendFeedback(580086989),
    eNStrDeviceID(3048204025),
    eStrUnknownErrShort(3924379477),
    eStrNoGpsSourceEnableSettingsTitle(3535654554),
    eStrNoGpsSourceEnableSettings(3021450846),
    eStrFastest(2253887102),
    eStrShortest(4134349622),
    eStrNoSearchResShort(3998609745),
    eStrGPSDisabledTitle(108791902),
    eStrGPSDisabled(4152715802),
    eStrLatLong(3283683215),
    eStrInvalidCoordinates(1630896176),
    eStrRename(2775087594),
    eStrSameName(2146390973),
    eStrRouteName(1510801992),
    eStrEditRoute(3760142387),
    eStrFromAToBViaC(2715475857),
    eStrToBViaC(2148701840),
    eStrContinue(3909645395),
    eStrDoNotShowAgain(4111232935),
    eStrView(4007475281),
    eStrEmail(3957064560),
    eStrInvalidEmail(3612253585),
    eStrRoute(3969149469),
    eStrCannotConnectToStore(4116036715),
    eStrComputerVoices(3640297256),
    eStrAvoidTraffic(3095884916),
    eStrStandard(1494509161),
    eStrStopRouteCalculation(2500389518),
    eStrChooseContactAddress(2582617943),
    eStrSetBlock(1570426103),
    eStrProductDownloaded(140441418),
    eStrDemoRouteSimulation(831617441),
    eStrSaveOneMinute(1321450225),
    eStrSaveSeveralMinutes(1997489356),
    eStrSpeedCamera(4057966368),
    eStrSafetyCams(2891473186),
    eStrOnRoadName(881069430),
    eStrMobileDataOff(3364765239),
    eStrShareThisApp(1345181552),
    eStrRateThisApp(2917293687),
    eStrDownloadOverMobileNetworkWarning(464973336),
    eStrHome(4007064203),
    eStrWork(4007511229),
    eStrSetHomeAddress(3346818815),
    eStrSetWorkAddress(3581941901),
    eStrTapToSet(3960358320),
    eStrSetHomeTitle(2461414435),
    eStrSetWorkTitle(1433727281),
    eStrUpdateHomeQuerry(3257386732),
    eStrUpdateWorkQuerry(1463856030),
    eStrRouteWithTolls(3159388117),
    eStrRouteWithFerry(3146166871),
    eStrSmartCarKit(1489401439),
    eStrSortByName(1792325484),
    eStrSortByTime(1792511918),
    eStrSortByDistance(2637656150),
    eStrSetAlert(1569493446),
    eStrRadius(2771103550),
    eStrArrivingMessage(2479875687),
    eStrLeavingMessage(4042670687),
    eStrAlerts(2294605123),
    eStrEditAlert(3744337734),
    eStrSendFeedbackError(2189482159),
    eStrAccessContactsError(2279378757),
    eStrSendLocationDetailsError(1587704975),
    eStrPhoneCallError(1374103336),
    eStrUninstallSpeedCams(727902549),
    eStrUninstallSpeedCamsConfirmation(565735978),
    eStrResetToDefaults(97819504),
    eStrRestoreToDefaultsConfirmation(1672452804),
    eStrFacebook(679010930),
    eStrTwitter(2414656839),
    eStrEmailSubjectEnteringArea(1252140915),
    eStrEmailSubjectLeavingArea(1012680485),
    eStrNoSearchResAppNotOnlineYet(4277951832),
    eStrNoSearchResConnectToInternet(901520571),
    eStrAddressNotLocatedCheckDetails(3353367457),
    eStrMapsStorage(43127992),
    eStrInternalPreferred(3047769112),
    eStrExternalPreferred(1119123146),
    eStrSaveAsFavourite(677466542),
    eStrToRecipient(2653562546),
    eStrCloudBackup(427068715),
    eStrShowAll(1103297592),
    eStrShowDownloaded(2336524464),
    eStrShowDownloading(3712785905),
    eStrShowFavourites(883436147),
    eStrShowPOIs(4137872306),
    eStrShowAlerts(3248719008),
    eStrShowPlaces(3678022229),
    eStrShowRoutes(3738663251),
    eStrSimulationSpeed(2458096980),
    eStrStopCrtSimulation(1798143678),
    eStrDemo(4006935439),
    eStrFullScreen(2182640775),
    eStrSearchResults(16901378),
    eStrConnectToInternetToDownloadMaps(3199942964),
    eStrInsideBuiltUpAreas(447872533),
    eStrOutsideBuiltUpAreas(1242759782),
    eStrImportFileQuery(2166568283),
    eStrCancelPOIImportQuery(1130987071),
    eStrNoPOIImported(1606753985),
    eStrPOIImportSuccessful(2914124637),
    eStrEmailSubjectShareCurrentLocation(2195685419),
    eStrEmailBodyShareCurrentLocation(3937543873),
    eStrEmailSubjectSendLocationDetails(3468430057),
    eStrEmailBodySendLocationDetails(3108977043),
    eStrFromDeparture(2812195902),
    eStrToDestination(3904124519),
    eStrFromGetDirections(2587268884),
    eStrToGetDirections(1977376995),
    eStrViaSearchBar(3360028297),
    eStrNavigate(2284375325),
    eStrClear(3955191329),
    eStrEnd(1930372527),
    eStrOverview(711996709),
    eStrAppName(2536866592),
    eStrSupport(1476235939),
    eStrShareMagicMapsAppMessage(2946515191),
    eStrAllMaps(2418626220),
    eStrDownloadedMaps(4142479626),
    eStrDownloadingMaps(3427557093),
    eStrBrandName(555863174),
    eStrThirdPartyLicences(2051967949),
    eStrContactSupportAt(3575532494),

    eStrTerrain(1907566089),
    eStrTerrainAndSatellite(3341305293),

    eStrLocationWhenInUseUsagePermission(2710404777),

    eStrDriveVia(3878558160),
    eStrEveryXTime(3363843510),
    eStrTowardsXLocation(649337725),

    /**
     * The transfer and stop wording again comes in singular and plural constants with unrelated
     * values: eStrNoOfTransfer is 1559453999 and eStrNoOfTransfers is 1098433828.
     */
    eStrNoOfTransfer(1559453999),
    eStrNoOfTransfers(1098433828),
    eStrNoOfStopAndTime(2833401598),
    eStrNoOfStopsAndTime(2194753207),
    eStrNotAllPreferencesMet(1605828318),
    eStrBestRoute(2620483737),
    eStrFewerTransfers(2608392143),
    eStrLessWalking(2929718900),
    eStrMinTransferTime(2428346270),
    eStrPreferredMeansOfTransport(658695513),
    eStrBus(1930369876),
    eStrUnderground(3251118899),
    eStrRailway(9572593),
    eStrTram(4007424214),
    eStrFerry(3957766382),
    eStrOtherTransportMeans(1164555177),
    eStrPreferredAccessibility(2300340473),
    eStrWheelchair(347080950),
    eStrBicycle(3213243347),

    eStrDateTime(1974630215),
    eStrDepart(2374339232),
    eStrArrive(2300524931),
    eStrLast(4007170114),
    eStrXTimeEarly(2897985450),
    eStrXTimeLate(1479165311),
    eStrOnTime(2696744952),

    eStrBicycleSupport(1290633340),
    eStrWheelchairSupport(365112825),
    eStrBicycleAndWheelchairSupport(3717309313),

    eStrEarlier(1365224980),
    eStrLater(3963189856),
    eStrRoutes(2784549366),

    eStrDistanceTimeWalking(2701832075),
    eStrDistances(1695654130),
    eStrInKilometres(3215160470),
    eStrInMilesFeet(3550125819),
    eStrInMilesYards(2697157836),
    eStrVoiceVolume(2477461440),
    eStrMapLabels(2037787215),
    eStrAutomatic(3017007103),
    eStrInLocalLanguage(101556626),
    eStrBatteryMode(183768612),
    eStrNormalUsedForVBattery(4006363280),
    eStrPowerSavingUsedForBattery(3033826484),
    eStrUltraPowerSavingUsedForBattery(2017099584),
    eStrGetInTouch(1659410832),
    eStrSettings(1616511951),
    eStrAdvancedSettings(1917723153),
    eStrWarnings(679971843),
    eStrWarningTiming(3498248922),
    eStrEarlyUsedForWarningTiming(741486705),
    eStrNormalUsedForWarningTiming(1811913421),
    eStrLateUsedForWarningTiming(1240159756),
    eStrSpeedWarningTolerance(3902215692),
    eStrDashCamVideoSize(2581921899),

    //Scheduling
    eStrDepartAt(1112369907),
    eStrArriveAt(3191270678),

    eStrDriveTo(956398713),
    eStrBikeTo(2320628968),
    eStrWalkTo(2914488528),
    eStrPublicTransportTo(2466774831),
    eStrAgencyInfo(1342207743),
    eStrDefineHomeOnDev(1515819888),
    eStrDefineWorkOnDev(488132734),
    eStrPublicTransport(4226025876),
    eStrPlatformNo(673787456),
    eStrChangeFromPlatformNoToPlatformNo(1646257641),
    eStrChangeToPlatformNo(4219760363),
    eStrGo(2971764116),
    eStrContinueOnSameVehicle(294677236),
    eStrScreenAlwaysOn(698884998),
    eStrScreenOnWhileNavigating(3593881576),
    eStrScreenTurnOffAutomatically(1073337417),
    eStrSortByArrivalTime(2224798309),
    eStrSortByDepartureTime(3685738016),
    eStrSortByTripDuration(4216323258),
    eStrStandardMap(1291502131),

    eStrContactsUsagePermission(558988369),
    eStrMicrophoneUsagePermission(4221777306),

    eStrForwardCollisionWarning(3948313539),
    eStrPedestrianCollisionWarning(1059264017),
    eStrHeadwayWarning(501542457),
    eStrLaneDepartureWarning(3364857792),

    eStrMovingTrafficHaptic(428333594),
    eStrNearbyVehicleHaptic(2176892280),

    eStrAudio(3953611690),
    eStrPlayAsBluetoothPhoneCall(3273765552),

    eStrMobileData(867295256),
    eStrUseMobileDataConnection(3076698725),
    eStrUpdateNow(3689088801),
    eStrUpdateTonight(3555748168),
    eStrRemindMeLater(727752419),

    eStrDangerousHeadway(1284578065),
    eStrLaneDepartureSolidLine(4198497379),
    eStrLaneDepartureDashedLine(2263853217),

    eStrContactPermissionRequiredEnableInSettings(2736711437),

    eStrRouteCrosesesRestrictedAreas(3388531743),

    eStrSpeedLimits(28053523),

    eStrPedestrianCollision(1886600971),
    eStrWaitingForInternetConnection(2086216455),
    eStrErrMapDataNotSupportedOnline(1915707099),
    eStrForwardCollision(3008691609),
    eStrStopAndGo(2945568785),
    eStrNavigationAutostart(4034182451),
    eStrInTenSeconds(4260710483),
    eStrWhenMoving(3163650260),
    eStrMapData(4167241210),
    eStrMapDataOSM(253274799),
    eStrTraffic(2263692497),
    eStrPreferCurrentRoute(2352781100),
    eStrPreferFasterRoute(100370276),
    eStrMobileDataSettingOffInApp(4024688069),
    eStrMobileDataSettingOnInAppNoInternet(2697287655),
    eStrMapDataDescription(2168290722),
    eStrResetStatistics(3673985702),
    eStrMapDataOff(253275413),
    eStrSearchPerformedOffline(3651572343),
    eStrMapDataOffAddressSearch(2734707623),
    eStrCannotCalculateRouteMissingOfflineMaps(3786644870),
    eStrDrivingMode(2855761630),
    eStrMapVersion(3456670856),
    eStrUpload(2871087277),
    eStrEnterNameOptional(3303661527),
    eStrEnterEmailMandatory(215235433),
    eStrEmailNeededForIssueCommunication(689332705),
    eStrProblemDescription(3884810377),
    eStrEnterProblemDescriptionOptional(2310831657),
    eStrVideoLogs(2676049566),
    eStrVideoLog(1333250165),
    eStrCancelUpload(1343518407),
    eStrUploadVideoLog(3616225430),
    eStrLogUploaded(1464642200),

    eStrMapDataCacheSize(1743166921),
    eStrAvoidUnpavedRoads(200258289),
    eStrAvoidCarpoolLanes(3515646944),
    eStrUpdateAppOldMapsStillSupportedOnline(2335838795),
    eStrUpdateAppNoOnlineMapsAtAll(855435767),

    eStrFolder(2440716058),
    eStrMainFolder(3076664371),
    eStrMove(4007213437),
    eStrSelectFolder(478159414),
    eStrCreateNewFolder(313971558),
    eStrCreateFolder(4268068406),
    eStrFolderName(2160472261),
    eStrRenameFolder(2711481080),

    eStrTipsAndTricks(356897715),
    eStrListening(124620431),

    eStrElevation(1338956849),

    eStrNearbyPOIs(3247730484),

    eStrTrafficInformationNotAvailable(2946739313),
    eStrNoTrafficEvents(1066467337),
    eStrTrafficMapLayerDisabled(3011537378),
    eStrNoTrafficDueToOutdatedMaps(535659230),
    eStrTrafficMobileDataDisabled(609223865),

    eStrMotionUsagePermission(753905550),
    eStrPhotoLibraryUsagePermission(4291832251),
    eStrSpeechRecognitionUsagePermission(3043930055),

    eStrCameraPermissionForDriverAssistanceAndDashCam(28181423),

    eStrSpeedWarnings(523048338),

    eStrRecordingTimeAfterCrash(3373466877),
    eStrRecordingTimeAfterStandstill(3527530492),

    eStrHeadUpDisplay(2866913147),

    eStrTypeParam(1848294215),
    eStrBikeType(1036424807),
    eStrRoad(4007361740),
    eStrCross(3955380244),

    eStrMountain(58090041),
    eStrAvoidHills(90205833),
    eStrHills(3959726630),
    eStrAllowHills(1625426229),

    eStrCommonSettings(485164506),
    eStrSpecificSettings(926651169),
    eStrPedestrianSettings(741860650),
    eStrBikeSettings(2956027088),
    eStrCarSettings(377033963),

    eStrVoiceAndVolume(3794312555),
    eStrWarningsVolume(2272334077),

    eStrBluetooth(3312218242),
    eStrPlaySoundToPhoneSpeaker(1216464571),
    eStrCallTimingDelay(258481391),

    eStrMapUpdateAvailable(4098692016),
    eStrMapsCanUpdateAutomatically(3345876877),
    eStrMapUpdateRequiresBackgroundAppRefreshSetting(807231873),
    eStrWaitingForWiFi(2648684349),
    eStrCancelUpdate(1343267215),
    eStrMapUpdate(2309358361),
    eStrMapUpdateFailedNoWiFi(2313387244),
    eStrMapUpdateFailedNotCharging(3076103118),
    eStrMapUpdateFailedAppWasKilled(3347351419),
    eStrMapUpdateFailedMissingBgndAppRefreshSetting(609869323),
    eStrMapUpdateComplete(2881580914),
    eStrMapsAreUpToDate(2540817781),

    eStrMotorway(30345734),

    eStrPath(4007289297),

    eStrRouteProfile(3603533004),
    eStrClimbDetails(1527336825),
    eStrSurfaces(2861232402),
    eStrWays(4007498000),
    eStrSteepness(2388953722),
    eStrRating(2771579977),
    /**
     * This constant's name has no Str after the leading e. References and valueOf must use
     * eStartEndPoints exactly, and valueOf("eStrStartEndPoints") throws IllegalArgumentException.
     */
    eStartEndPoints(2100978465),
    eStrStartEndElevation(3463691032),
    eStrAvgGrade(2099875793),
    eStrAsphalt(2623528595),
    eStrPaved(3966885848),
    eStrUnpaved(3050398687),
    eStrStateRoad(3552359717),
    eStrCycleway(3872327669),
    eStrSingleTrack(713650871),

    eStrTrafficInfoMsg(2811423202),

    eStringMetre(292922841),
    eStrYard(4007557350),

    /**
     * The doubled Str is part of the constant name, so eStrStrFoot must be referenced exactly as
     * spelled.
     */
    eStrStrFoot(1448202515),
    eStrEG(2971764014),

    eStrAllowDownloadOverMobileNetwork(2131991155),
    eStrMapsCanUpdateAutomaticallyGeneric(1585672586),

    eStrMapUpdateFailedNoInternet(1768809848),
    eStrUploadAll(2582402484),
    eStrDeleteUploaded(2509276119),
    eStrDeleteAll(984597962),

    eStrWikipedia(2902327947),

    eStringLegend_Nodes_Restaurant(2922985991),
    eStrSupportEmail(1540552377),
    eStrSupportEmailAlpha(1057887781),
    eStrSupportEmailBeta(3082189897),
    eStrDebugMode(1144885354),
    eStrTracks(2843966260),
    eStrSize(4007386541),

    eStrUploadTrack(3510375582),
    eStrTrackName(2072965194),

    eStrPrivacyFirstTitle(2437766404),
    eStrPrivacyFirstMessage(4198514611),
    eStrNavigationDisclaimerTitle(2387365533),
    eStrNavigationDisclaimerMessage(3007917836),

    eStrRecording(2336893893),
    eStrSaveRecording(895016136),
    eStrReportEvent(2185090714),
    eStrIn(2971764177),
    eStrOutIn(3966555367),
    eStrReportSent(625077144),
    eStrReportScheduled(3767608493),
    eStrReportLimitReached(2934711575),
    eStrCaution(3888194111),
    eStrAIDashCam(3597154185),
    eStrDriverAssistance(2975606060),
    eStrTakeScreenshot(3193221113),
    eStrTakePhoto(2828174271),
    eStrAddMark(2182204898),
    eStrRecordingSavedToPhotos(1838277310),
    eStrNoSpaceForRecording(504500321),
    eStrNoBatteryForRecording(3573580328),
    eStrRecordingInterruptedDueToSystemFailure(2578904361),
    eStrRecordingInterruptedDueToOtherAppMicrophoneUsage(2152842420),
    eStrRecordingInterruptedDueToOtherAppCameraUsage(935999001),
    eStrRecordingNotAvailableWhileManyAppsInForeground(1698819023),
    eStrRecordingInterruptedToPreventDeviceOverheating(4149868072),
    eStrAdasDisabledToPreventDeviceOverheating(3579742152),
    eStrOSMMode(1214431008),
    eStrPermissionsRequired(873805079),
    eStrAIDashCamPermissions(2284684603),
    eStrCameraPermission(2567067264),
    eStrMicrophonePermission(2981459013),
    eStrRecordingCouldNotBeSaved(1229203149),
    eStrThanks(2834741621),
    eStrNotThere(1747906301),
    eStrDebug(3955904039),
    eStrInTrafficInfoMsg(3067765607),
    eStrUseAIDashCamWhileDriving(3983342096),
    eStrTurnOnLocationHighAccuracy(2724468504),
    eStrPoisImportRequiresStoragePermission(1227050146),
    eStrMapCamera(1780452725),
    eStrLiveMode(1599361115),
    eStrLoading(3667653648),
    eStrEndRoute(1895289306),
    eStrWarningType(1974603210),
    eStrVoiceMessage(4109364257),
    eStrBeep(4006875610),
    eStrSendReport(3431159688),
    eStrNotAvailable(2479689442),
    eNStrError(4205982208),
    eStrSystem(2822354139),
    eStrUnsaved(3053169250),
    eStrImportFavourites(1580209691),
    eStrOverwrite(598256991),
    eStrMerge(3964230668),
    eStrNoFavouriteImported(540882912),
    eStrFavouritesSuccessfullyImported(2575007873),
    eStrMyFavourites(4191144290),
    eStrTapOnFavouritesFile(1744229340),
    eStrReportEvents(3313302809),
    eStrActionCanNotBeUndone(2020328259),
    eStrDeleteOneItem(371526210),
    eStrDeleteManyItems(3720142346),
    eStrCancelMapUpdate(3978620607),
    eStrRemoveNextWaypoint(2849938276),
    eStrRemoveNextWaypointQuery(4284156868),
    eStrShowTrafficDelaysLongerThan(1189361166),
    eStrCopyCoordinates(575694362),
    eStrSendMyLocation(3192741333),
    eStrLocationPermission(613516304),
    eStrExitApplication(131511334),
    eStrVehicleDimensions(3524279789),
    eStrWidth(3973571994),
    eStrHeight(2488652755),
    eStrWeight(2918090020),
    eStrAxleWeight(236351284),
    eStrTruckSettings(3363647862),
    eNStrActivationFailed(607374843),
    eStrSelect(2803660712),
    eStrTempDldMissingItemsTitle(3902520482),
    eStrAroundDeparture(3382876283),
    eStrPreferredVehicle(1594495767),
    eStrGpsInformation(970077390),
    eStrHourly(2498256157),
    eStrDaily(3955791341),
    eStrGPSAccuracyIsNotGoodEnough(407917855),
    eStrAllowAudioRecording(2347361080),
    eStrCameraHeight(1846747736),
    eStrFixedCameraHeight(2220283924),
    eStrVehicleWidth(1071766438),
    eStrCameraLateralDisplacement(3717745117),
    eStrConnectedToAndroidAuto(991339878),
    eStrDisconnect(3519112520),
    eStrIAmNotDriving(1041983901),
    eStrIAmNotDrivingExplanation(692770876),

    eStrTapSearchForKeyboard(3892098385),
    eStrNavigationRequiresHighAccuracyLocation(2871892286),
    eStrLocationNotEnabledOnPhone(1217565856),
    eStrLocationPermissionRequiredOnPhone(141791232),
    eStrHighAccuracyLocationPermissionExplanation(1845575406),
    eStrBluetoothConnectPermissionExplanation(106644386),
    eStrReadPhoneStatePermissionExplanation(3580759333),
    eStrDriveToWaypoint(263806874),
    eStrDriveViaWaypoint(758822385),
    eStrShare(3969845171),
    eStrShareRouteSubject(457649654),
    eStrShareRouteMessage(3280459985),
    eStrGPXTracks(854056939),

    //Time scheduling strings
    eStrScheduled(1182625409),
    eStrDeparted(1112371007),
    eStrArrived(2596796225),


    eStrCheckGoogleLocationAccuracySetting(3871802541),
    eStrCheckGoogleLocationAccuracySettingOnPhone(110197090),

    eStrLocalTime(138127020),
    eStrUpdatedAt(3689108514),
    eStrMoviesCount(2104710240),
    eStrStillHeadingTo(2935783937),
    eStrNoItems(1126002003),
    eStrBackgroundGPSPermissionExplanation(1599574586),

    eStrLatLonFormat(1541019119),

    /**
     * These coordinate-input entries behave like the rest. Each is found by fromLong only through
     * its own code, such as 3592329538 for eStrDecimalDegrees.
     */
    eStrDecimalDegrees(3592329538),
    eStrQuickInput(352909961),
    eStrDetailedInput(3717932238),

    eStrPleaseEnsure(2070812276),
    eStrFieldInInterval(462777464),
    eStrMinuteAndSecond(3908156491),

    eStrAllowAllTheTime(2660488442),

    eStrWhatsNew(2116642973),

    eStrAndroidAuto(3392553362),
    eStrTruckNavigation(221804199),

    eStrPublicTransportStationInfo(3431774670),
    eStrRestoreInterruptedNavigation(1556325812),

    eStrShareRoute(1188598358),

    eStrChangeButtonsOrder(1882284233),
    eStrDayStyle(2102121249),
    eStrDayStyles(741249394),
    eStrNightStyle(2376049957),
    eStrNightStyles(643104750),
    eStrMaps(4007199811),

    eStrGetStarted(2128382199),

    eStrNeuralNetworkEngineType(3992297535),
    eStrTensorflowLite(3242031361),
    eStrSnapdragonNeuralProcessingEngine(2189389181),
    eStrImageProcessing(1892154786),
    eStrAcceptAppDisclaimer(1968747336),
    eStrAddingAlertRequiresLocationPermission(2800337441),
    /**
     * The semicolon after the last constant is required because the enum body goes on to declare a
     * companion object; without it Kotlin rejects the members that follow. Adding a constant also
     * makes any exhaustive `when` expression over EStringIds that has no else branch fail to
     * compile until it handles the new entry.
     */
    eStrTrafficSignRecognition(1936418985);

    /**
     * fromLong calls values(), which builds a fresh array on each call, and scans it in
     * declaration order. A code for a late entry such as eStrTrafficSignRecognition (1936418985)
     * is found only after every earlier constant is compared. first throws NoSuchElementException
     * when nothing matches; fromLong(-1) always throws, since no value here has a sign. If two
     * constants shared a value, the one declared earlier would always be returned and the later
     * one would never be reachable through this lookup.
     */
    companion object {
        /**
         * To EStrings from long.
         *
         * @param value The long  value here.
         * @return The EStringIds value (enum)
         */
        fun fromLong(value: Long) = values().first { it.value == value }
    }
}
