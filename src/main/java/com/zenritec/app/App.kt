/*
 * Sets up the application process: crash reporting first, then global state and plugins, then a
 * background server-time sync. attachBaseContext builds an ACRA CoreConfiguration with JSON report
 * format by reflection and installs a reporter in AcraHolder unless this is the report sender
 * process. onCreate runs after that, as Android calls attachBaseContext first. It initializes
 * SecurityManager, publishes the application context to AppGlobals, AppContextStore and
 * SplashPluginDownloader, sets the static instance, and initializes extractors and plugins. A
 * coroutine on the IO dispatcher then stores the server-minus-local time offset in "app_prefs" and
 * the backend key date in "server_time_prefs".
 */
package com.zenritec.app

import android.content.Context
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.security.SecurityManager
import com.zenritec.app.ui.AcraHolder
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.AppEntryPoint
import com.zenritec.app.ui.ApiProvider
import com.zenritec.app.ui.AppGlobals
import com.zenritec.app.ui.defaultExceptionHandler
import com.zenritec.app.ui.defaultsMask
import org.acra.config.CoreConfigurationBuilder as ConfigBuilder
import org.acra.config.CoreConfiguration as CrashReportConfig
import org.acra.reporter.ErrorReporterImpl as CrashReporterImpl
import com.zenritec.app.ui.ErrorReporterHandler
import org.acra.util.StubCreator as ProxyFactory
import org.acra.plugins.PluginLoader as ReportPluginLoader
import org.acra.prefs.SharedPreferencesFactory as ReportPrefsLoader
import com.zenritec.app.ui.SplashPluginDownloader
import com.zenritec.app.ui.StringDecoder
import com.zenritec.app.ui.SuspendWorker
import com.zenritec.plugin.api.ExtractorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.acra.ErrorReporter
import org.acra.data.StringFormat
import org.acra.file.Directory
import java.lang.reflect.Proxy
import kotlin.jvm.internal.DefaultConstructorMarker

@AppEntryPoint
class App : LemuroidApplication() {
    companion object {
        /**
         * This is a separate preferences file from the lazy "app_prefs" one, so the key date and
         * the time offset live in different files.
         */
        private const val PREF_NAME = "server_time_prefs"
        private const val KEY_LAST_KEY_DATE = "last_key_date"

        init {
            StringDecoder.decode(8964376766363087236L)
            StringDecoder.decode(8964376693348643204L)
            StringDecoder.decode(8964376581679493508L)
            StringDecoder.decode(8964376530139885956L)
            StringDecoder.decode(8964376444240540036L)
            StringDecoder.decode(8964376362636161412L)
            StringDecoder.decode(8964376298211651972L)
        }

        // 静态实例
        @JvmStatic
        lateinit var instance: App
            /**
             * Assigned only in onCreate, so reading it earlier throws
             * UninitializedPropertyAccessException.
             */
            private set

        /**
         * 同步服务器时间和密钥日期
         */
        private suspend fun syncServerTime(app: App) {
            // 执行安全的API调用
            val result = SuspendWorker.safeApiCall { ApiProvider.xxApi.syncTime() }

            // 处理结果
            result.onSuccess { response ->
                // 计算时间偏移
                val serverTime = response.server_time
                // server_time must use the same millisecond epoch as currentTimeMillis for the
                // offset to mean anything; e.g. server 1_000_500 and local 1_000_000 give +500,
                // meaning the server is ahead.
                val localTime = System.currentTimeMillis()

                // 应用时间偏移到SharedPreferences
                val offset = serverTime - localTime
                // This is the private lazy "app_prefs" instance, reachable here because the
                // companion is inside App; first access may happen on the IO thread.
                val prefs = app.sharedPreferences
                // Stores the offset and the local time of this sync under keys produced by
                // StringDecoder; apply writes asynchronously, and on failure nothing is written,
                // so earlier values stay.
                prefs.edit()
                    .putLong(StringDecoder.decode(8964377303233999236L), offset)
                    .putLong(StringDecoder.decode(8964377221629620612L), System.currentTimeMillis())
                    .apply()

                // 保存 key_date
                response.key_date?.let { keyDate ->
                    // 从正确的 SharedPreferences 文件获取编辑器
                    app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                        .edit()
                        .putString(KEY_LAST_KEY_DATE, keyDate) // 保存来自后端的最新key_date
                        .apply() // 异步写入
                }
            }.onFailure { }
        }
    }

    // 创建应用级别的协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        StringDecoder.decode(8964378016198570372L)
    }

    // 延迟初始化的SharedPreferences
    private val sharedPreferences by lazy {
        // Created on first use; the default lazy mode is synchronized, so the IO coroutine and the
        // main thread share one instance.
        getSharedPreferences("app_prefs", MODE_PRIVATE)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Only reportFormat is set; every other builder option keeps its unset default.
        val initializer: ConfigBuilder.() -> Unit = {
            reportFormat = StringFormat.JSON
        }
        val builder = ConfigBuilder()
        builder.initializer()

        // 通过反射构建崩溃报告配置
        val constructor = CrashReportConfig::class.java.getConstructor(
            String::class.java,
            Boolean::class.java,
            List::class.java,
            Int::class.java,
            List::class.java,
            List::class.java,
            Boolean::class.java,
            Boolean::class.java,
            List::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Boolean::class.java,
            List::class.java,
            List::class.java,
            Class::class.java,
            String::class.java,
            Int::class.java,
            Directory::class.java,
            Class::class.java,
            Boolean::class.java,
            List::class.java,
            Class::class.java,
            String::class.java,
            String::class.java,
            StringFormat::class.java,
            Boolean::class.java,
            ReportPluginLoader::class.java,
            List::class.java,
            Int::class.java,
            DefaultConstructorMarker::class.java
        )
        // Arguments must match the getConstructor list above in order and type; unset nullable
        // Booleans become false and Ints 0, builder.defaultsMask fills the Int before the marker,
        // and the final null fills the DefaultConstructorMarker slot.
        val config = constructor.newInstance(
            builder.sharedPreferencesName,
            builder.includeDropBoxSystemTags ?: false,
            builder.additionalDropBoxTags,
            builder.dropboxCollectionMinutes ?: 0,
            builder.logcatArguments,
            builder.reportContent,
            builder.deleteUnapprovedReportsOnApplicationStart ?: false,
            builder.alsoReportToAndroidFramework ?: false,
            builder.additionalSharedPreferences,
            builder.logcatFilterByPid ?: false,
            builder.logcatReadNonBlocking ?: false,
            builder.sendReportsInDevMode ?: false,
            builder.excludeMatchingSharedPreferencesKeys,
            builder.excludeMatchingSettingsKeys,
            builder.buildConfigClass,
            builder.applicationLogFile,
            builder.applicationLogFileLines ?: 0,
            builder.applicationLogFileDir,
            builder.retryPolicyClass,
            builder.stopServicesOnCrash ?: false,
            builder.attachmentUris,
            builder.attachmentUriProvider,
            builder.reportSendSuccessToast,
            builder.reportSendFailureToast,
            builder.reportFormat,
            builder.parallel ?: false,
            builder.pluginLoader,
            builder.pluginConfigurations,
            builder.defaultsMask,
            null
        ) as CrashReportConfig

        val tag = AcraHolder.logTag
        val log = AcraHolder.log
        // Read once, before any reporter is replaced, and decides below whether a real reporter is
        // created at all.
        val isSenderProcess = AcraHolder.isSenderProcess()
        // 重复初始化时恢复默认异常处理器，并以代理替换旧的报告器
        if (AcraHolder.errorReporter is CrashReporterImpl) {
            log.w(tag, "ACRA#init called more than once. This might have unexpected side effects. Doing this outside of tests is discouraged.")
            val previous = AcraHolder.errorReporter as CrashReporterImpl
            // Restores the handler the previous reporter wrapped, so the new reporter chains to
            // that one instead of stacking on the old reporter.
            Thread.setDefaultUncaughtExceptionHandler(previous.defaultExceptionHandler)
            val handler = ErrorReporterHandler()
            // In the sender process this proxy stays installed, because the real reporter below is
            // only created outside it.
            AcraHolder.errorReporter = Proxy.newProxyInstance(
                ProxyFactory::class.java.classLoader,
                arrayOf<Class<*>>(ErrorReporter::class.java),
                handler
            ) as ErrorReporter
        }
        val preferences = ReportPrefsLoader(this, config).create()
        if (!isSenderProcess) {
            val enabled = try {
                // "acra.enable" wins when present; otherwise the inverse of "acra.disable"
                // applies, so only acra.disable=true gives false.
                preferences.getBoolean("acra.enable", !preferences.getBoolean("acra.disable", false))
            } catch (e: Exception) {
                // A read failure, such as a stored value of another type, leaves reporting
                // enabled.
                true
            }
            log.i(tag, "ACRA is ${if (enabled) "enabled" else "disabled"} for $packageName, initializing...")
            val reporter = CrashReporterImpl(this, config, enabled, true, true)
            AcraHolder.errorReporter = reporter
            // Lets the reporter follow later changes to the enable and disable keys without a
            // restart.
            preferences.registerOnSharedPreferenceChangeListener(reporter)
        }
    }

    override fun onCreate() {
        System.currentTimeMillis()
        StringDecoder.decode(8964377943184126340L)
        StringDecoder.decode(8964377900234453380L)

        // Runs after attachBaseContext has installed crash reporting, so failures in the steps
        // below can be reported.
        super.onCreate()

        // The lambda hands the App itself back to SecurityManager.
        SecurityManager.init(this) { this } // 强制初始化

        // 初始化关键组件
        AppGlobals.appContext = applicationContext
        // Both stores get the application context, not the App instance.
        AppContextStore.appContext = applicationContext

        // 设置全局单例实例
        instance = this

        // 初始化基础组件
        ExtractorManager.initializeExtractors()
        // Runs after ExtractorManager.initializeExtractors, keeping the same startup order.
        PluginManager.initialize(this)

        // The sync launched next runs on Dispatchers.IO under a SupervisorJob, so onCreate returns
        // without waiting and a failed child does not cancel the scope.
        SplashPluginDownloader.appContext = applicationContext

        // 添加在启动阶段快速执行所需的最少工作
        // 其余工作在后台异步进行
        scope.launch {
            // 仅在后台执行时间同步，不阻塞主线程
            syncServerTime(this@App)
        }

        StringDecoder.decode(8964377784270336388L)
        StringDecoder.decode(8964377741320663428L)
        System.currentTimeMillis()
        StringDecoder.decode(8964377603881709956L)
    }
}
