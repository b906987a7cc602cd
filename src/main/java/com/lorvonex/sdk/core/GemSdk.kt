package com.lorvonex.sdk.core

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import com.lorvonex.internal.GpNativeObj
import com.lorvonex.sdk.core.defaults.DefaultSoundSession
import com.lorvonex.sdk.core.defaults.DefaultTimerService
import com.lorvonex.sdk.core.defaults.network.DefaultNetworkManager
import com.lorvonex.sdk.core.defaults.network.DefaultNetworkProvider
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.DataSourceFactory
import com.lorvonex.sdk.sensordatasource.ESensorDelay
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.ResourcesManager
import com.lorvonex.sdk.util.Util
import com.lorvonex.sound.SoundUtils

import java.io.File
import java.util.Locale

/**
 * Log tag string, visible only within this module.
 */
internal const val TAG = "GEMSDK"

@Suppress("KotlinJniMissingFunction", "unused", "MemberVisibilityCanBePrivate")
object GemSdk : SoundUtils.ITTSPlayerInitializationListener {
    private const val DEFAULT_TOKEN = "YOUR_TOKEN"
    internal var sdkWasRealeased = false
    var appLogPath: String? = null
    private var ttsLanguage = ""
    private var defaultNetworkManager: DefaultNetworkManager? = null

    /**
     * The native library is loaded on first access to GemSdk, before any external function can be
     * called.
     */
    init {
        System.loadLibrary("GEM")
    }

    /**
     * Initialize the SDK .
     * Usually this operation requires more time and can be done on a different thread.
     * Check the returned value, if it is <0 - it's an error.
     * 
     * @param    context Android Context instance (ex: Activity).
     * @param    activity Android Activity instance (ex: Activity) .
     * @param    timer Timer service instance.
     * @param    internalPath path for the SDK database
     * @param    externalPath path for the SDK database
     * @param    language Desired language for the SDK (long names)
     * @param    languageTts The desired Text to Speech language for the SDK
     * @param    savePolicy Policy for storing data (internally or externally)
     * @param    listener A ProgressListener instance to receive notifications about the initialization progress
     * @param    appVariant App variant flags (light, full etc.) indicating the installed modules.
     * @param    useApiExceptions if success calls from execute methods should return null instead throwing an exception.
     * @param    logger a logger instance.
     * @param    autoInitLiveDataSource auto initializes the LiveDataSource thats implements the dr and/or gps information. If false a InitLiveDataSource method needs to be called.
     * @param    breakpadCallback
     * @param    token Project Token for SDK activation
     * @param    generateGPSLog
     * @return   0                 Ok, also when the core was already initialized
     * -15 - invalid paths
     * -36 - mapview and other modules were not installed
     */
    fun initialize(
        context: Context,
        activity: Activity?,
        timer: TimerService? = null,
        internalPath: String? = null,
        externalPath: String? = null,
        language: String? = null,
        languageTts: String? = null,
        savePolicy: EDataSavePolicy? = null,
        listener: ProgressListener? = null,
        appVariant: Int? = null,
        useApiExceptions: Boolean = false,
        logger: ApiCallLogger = ApiCallLogger(),
        autoInitLiveDataSource: Boolean? = null,
        breakpadCallback: ((Boolean) -> Unit)? = null,
        token: String? = null,
        generateGPSLog: Boolean = false
    ): Int {
        // An already initialized core returns 0 at once, so the log path, storage paths, resources
        // and live data source are left as they were and the arguments are ignored.
        if (isInitialized()) return GemError.NoError

        // getDir creates the private logs directory if it is missing; only the path of applog.txt
        // is stored here.
        val logDir = context.getDir("logs", Context.MODE_PRIVATE)
        appLogPath = logDir.absolutePath + File.separator + "applog.txt"
        val mTimer = timer ?: DefaultTimerService(GemCall.getSdkHandler())
        // A missing token is passed to the core as an empty string.
        val mToken = token ?: ""
        val mInternalPath = internalPath ?: Util.getAppDirInternalPath(context)
        val mExternalPath = externalPath ?: Util.getAppFilesDirExternalPath(context)
        // The default language is the three-letter ISO 639-2 code of the default locale, for
        // example "eng".
        val mLanguage = language ?: Locale.getDefault().isO3Language
        val mLanguageTts = languageTts ?: ""
        val mSavePolicy = savePolicy ?: EDataSavePolicy.UseBothPreferInternal
        val mAppVariant = appVariant ?: 16777200
        val mAutoInitLiveDataSource = autoInitLiveDataSource ?: true

        // Only both paths empty is rejected with -15; one empty path is accepted and passed on as
        // is.
        if (mInternalPath.isEmpty() && mExternalPath.isEmpty())
            return GemError.InvalidInput

        // The storage paths are kept before native init runs, so they stay set even when init
        // fails.
        internalStoragePath = mInternalPath
        externalStoragePath = mExternalPath



        //set native library directory path
        val nativeLibraryDir = context.applicationInfo.nativeLibraryDir
        // The native library directory is set before resources are prepared and before nInitialize
        // runs.
        setNativeLibraryDir(nativeLibraryDir)

        // 首次运行
        ResourcesManager
            .getInstance()
            .prepareResources(context, mInternalPath, mExternalPath, false)

        // A local function so the retry after a forced resource reinstall passes exactly the same
        // arguments.
        fun init() = nInitialize(
            context,
            activity,
            mTimer,
            mToken,
            mInternalPath,
            mExternalPath,
            mLanguage,
            mLanguageTts,
            mSavePolicy.value,
            listener,
            mAppVariant,
            useApiExceptions,
            generateGPSLog,
            logger,
            breakpadCallback
        )

        // initialize sdk engine
        var ret = init()

        // check if there were missing resource packages after installing
        if (ret == GemError.ResourceMissing) {
            // force reinstall if we get -36 (missing resource packages)
            ResourcesManager
                .getInstance()
                .prepareResources(context, mInternalPath, mExternalPath, true)

            // Only one retry; a second -36 or any other error is returned to the caller unchanged.
            ret = init()
        }

        // The live data source and the TTS listener are set up only on success.
        if (ret == GemError.NoError) {
            if (mAutoInitLiveDataSource) {
                PositionService.dataSource = produceDefaultLiveDataSource()
            }

            // The TTS language is applied only once the player reports it is ready;
            // onTTSPlayerInitialized then removes this listener, so it runs once per registration.
            if (mLanguageTts.isNotEmpty()) {
                ttsLanguage = mLanguageTts
                SoundUtils.addTTSPlayerInitializationListener(this)
            }
        }

        return ret
    }

    /**
     * Release the engine .
     */
    fun release(): Unit? = GemCall.execute {
        // Wrapper objects are released before nRelease, and the timer is stopped after the core is
        // gone.
        GemNativeObj.releaseAll()
        GpNativeObj.releaseAll()

        nRelease()
        GemCall.getSdkHandler().stopTimer()
        // This flag makes the next initSdkWithDefaults call GemCall.reinit first.
        sdkWasRealeased = true
    }


    /**
     * Returns true if the engine is initialized or not.
     *                 
     * @return a boolean value.
     */
    external fun isInitialized(): Boolean

    external fun notifyEngineInit(): Boolean


    external fun generateGPSLog(generate: Boolean)

    /**
     * Notify the core when an SD card is inserted or removed .
     */
    fun notifySDCardEvent(event: ESdCardEvent) {
        nNotifySDCardEvent(event.value)
    }

    /**
     * Notify the core when the app switches from background to foreground and vice versa .
     */
    fun notifyBackgroundEvent(event: EBackgroundEvent) {
        nNotifyBackgroundEvent(event.value)
    }

    private external fun nNotifySDCardEvent(event: Int)

    private external fun nNotifyBackgroundEvent(event: Int)

    /**
     * Returns the SDK version.
     * 
     * @return a [SdkVersion] instance.
     */
    val sdkVersion: SdkVersion
        get() = sdkVersion()

    private external fun sdkVersion(): SdkVersion


    /**
     * Returns the app variant flags .
     */
    val appVariant: Int
        get() = appVariant()

    private external fun appVariant(): Int


    enum class EDataSavePolicy(val value: Int) {
        UseInternalOnly(0),
        UseExternalOnly(1),
        UseBothPreferInternal(2),
        UseBothPreferExternal(3),
        UseDefault(4);

        /**
         * toString gives the numeric value rather than the constant name, for example "2" for
         * UseBothPreferInternal.
         */
        override fun toString(): String {
            return value.toString()
        }
    }

    enum class ESdCardEvent(val value: Int) {
        SdCardInserted(0),
        SdCardRemoved(1);

        override fun toString(): String {
            return value.toString()
        }
    }

    enum class EBackgroundEvent(val value: Int) {
        EnterBackground(0),
        LeaveBackground(1);

        override fun toString(): String {
            return value.toString()
        }
    }

    enum class ENativeConfiguration(val value: Int) {
        Android(0),
        IOS(1),
        Linux(2),
        Win(3),
        Generic(4);

        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * Each value is a single bit, so capabilities combine with bitwise or; for example Search or
     * Mapping gives 10.
     */
    enum class ESdkCapabilities(val value: Int) {
        Offline(1),
        Search(2),
        Navigation(4),
        Mapping(8),
        Social(16),
        Adas(32),
        Content(64),
        Dashcam(128),
        Weather(256),
        Vrp(512),
        Sense(1024),
        Places(2048),
        Timezone(4096),
        Sound(8192),
        Projection(16384);

        override fun toString(): String {
            return value.toString()
        }
    }

    var dataSavePolicy: EDataSavePolicy
        /**
         * Get data save policy
         */
        get() = EnumHelp.fromInt(nDataSavePolicy())

        /**
         * Set data save policy
         */
        set(value) {
            nSetDataSavePolicy(value.value)
        }

    /**
     * Get Engine Configuration
     */
    fun getNativeConfiguration(): ENativeConfiguration {
        return EnumHelp.fromInt(nNativeConfiguration())
    }

    /**
     * 获取错误码详情
     */
    fun getErrorDetails(error: Int): String {
        // A null from the native lookup becomes an empty string.
        return getErrorDetailsInt(error) ?: ""
    }

    private external fun nDataSavePolicy(): Int

    private external fun nSetDataSavePolicy(value: Int)

    private external fun nNativeConfiguration(): Int

    external fun getErrorDetailsInt(error: Int): String?

    external fun setNativeLibraryDir(nativeLibraryDir: String)

    fun getTransferStatistics() = transferStatistics()

    private external fun transferStatistics(): TransferStatistics

    fun getCapabilities() = capabilities()

    private external fun capabilities(): Long

    private external fun nInitialize(
        context: Context,
        activity: Activity?,
        timer: TimerService?,
        token: String?,
        internalPath: String?,
        externalPath: String?,
        language: String?,
        languageTts: String?,
        savePolicy: Int,
        listener: ProgressListener?,
        appVariant: Int,
        useApiExceptions: Boolean,
        generateGPSLog: Boolean,
        logger: ApiCallLogger,
        breakpadCallback: ((Boolean) -> Unit)?
    ): Int

    private external fun nRelease()

    /** 
     * 设置默认网络服务
     * context 上下文 
     * allowConnection 是否允许网络连接 
     */
    internal fun setDefaultNetworkProvider(
        context: Context,
        allowConnection: Boolean? = null
    ) {
        // Any exception is printed and swallowed, so the network provider may be left unset
        // without the caller knowing.
        try {
            val provider = DefaultNetworkProvider
            // The application context is used so the manager does not keep the Activity alive.
            val applicationContext = context.applicationContext
            defaultNetworkManager = DefaultNetworkManager(applicationContext).apply {
                onConnectionTypeChangedCallback = { type, https, http ->
                    provider.onNetworkConnectionTypeChanged(type, https, http)
                }
            }

            SdkSettings.networkProvider = provider

            // null leaves the allow-connection setting unchanged; initSdkWithDefaults always
            // passes a value.
            if (allowConnection != null)
                SdkSettings.allowConnection = allowConnection
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化引擎 使用自定义的Token
     * Initialize the engine with default settings .
     *                
     * 使用自定义的缓存位置
     * @param    context Android Context instance (ex: Activity).
     * @param    token Custom project token.
     * @param    timer Timer service instance.
     * @param    internalPath path for the SDK database on the internal memory.
     * @param    externalPath path for the SDK database on the external memory.
     * @param    language Desired language for the SDK (long names).
     * @param    languageTts The desired Text to Speech language for the SDK.
     * @param    savePolicy Policy for storing data (internally or externally).
     * @param    listener A ProgressListener instance to receive notifications about the initialization progress.
     * @param    appVariant App variant flags (light, full etc.) indicating the installed modules.
     * @param    useApiExceptions if success calls from execute methods should return null instead throwing an exception.
     * @param    logger a logger instance.
     * @param    autoInitLiveDataSource auto initializes the default live data source.
     * @param    breakpadCallback
     * @param    allowOnline Use this value to allow or restrict all online requests from the SDK (search, routing, maps etc.)
     * @param    generateGPSLog
     * @return   true if the engine is initialized, false otherwise.
     */
    fun initSdkWithDefaults(
        context: Context,
        token: String? = null,
        timer: TimerService? = null,
        internalPath: String? = null,
        externalPath: String? = null,
        language: String? = null,
        languageTts: String? = null,
        savePolicy: EDataSavePolicy? = null,
        listener: ProgressListener? = null,
        appVariant: Int? = null,
        useApiExceptions: Boolean = false,
        logger: ApiCallLogger = ApiCallLogger(),
        autoInitLiveDataSource: Boolean? = null,
        breakpadCallback: ((Boolean) -> Unit)? = null,
        allowOnline: Boolean = true,
        generateGPSLog: Boolean = false
    ): Boolean {
        // This runs before GemCall.execute, so a released SDK can be initialized again.
        if (sdkWasRealeased) {
            sdkWasRealeased = false
            GemCall.reinit()
        }

        return GemCall.execute<Boolean> {
            if (isInitialized())
                return@execute true

            // 使用默认的Token
            val tokenStr = token?.takeIf { it != DEFAULT_TOKEN }
                ?: getTokenFromManifest(context)?.takeIf { it != DEFAULT_TOKEN }

            // activity is null when the context is not an Activity, for example an application
            // context.
            val activity = context as? Activity
            val errorCode = initialize(
                context,
                activity,
                timer,
                internalPath,
                externalPath,
                language,
                languageTts,
                savePolicy,
                listener,
                appVariant,
                useApiExceptions,
                logger,
                autoInitLiveDataSource,
                breakpadCallback,
                tokenStr,
                generateGPSLog
            )

            // On failure, sound, network and authorization are not set up.
            if (errorCode != GemError.NoError) {
                return@execute false
            }

            DefaultSoundSession.initialize(context)

            // Failures inside setDefaultNetworkProvider are only printed, so this still returns
            // true.
            setDefaultNetworkProvider(context, allowOnline)

            if (tokenStr != null) SdkSettings.appAuthorization = tokenStr

            SoundPlayingService.initialize()

            true
        } ?: false
    }

    fun produceDefaultLiveDataSource(): DataSource? {
        val dataSource = DataSourceFactory.produceLive()

        // Acceleration and gyroscope both use SENSOR_DELAY_GAME.
        val accelerationParameters = arrayListOf(
            Parameter("frequency", ESensorDelay.SENSOR_DELAY_GAME.toString())
        )
        val rotationParameters = arrayListOf(
            Parameter("frequency", ESensorDelay.SENSOR_DELAY_GAME.toString())
        )

        // If produceLive returns null, the preferences are skipped and null is returned, so
        // initialize then passes null to PositionService.
        dataSource?.setPreferences(EDataType.Acceleration, accelerationParameters)
        dataSource?.setPreferences(EDataType.Gyroscope, rotationParameters)

        return dataSource
    }


    fun getTokenFromManifest(context: Context): String? {
        try {
            val appInfo =
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            // metaData is null when the app declares no meta-data; the resulting exception is
            // caught and null is returned, the same as for a missing key.
            return appInfo.metaData.getString("com.lorvonex.sdk.token")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onTTSPlayerInitialized() {
        SoundUtils.removeTTSPlayerInitializationListener(this)
        SoundPlayingService.setTTSLanguage(ttsLanguage)
    }

    var internalStoragePath: String = ""

    var externalStoragePath: String = ""
}
