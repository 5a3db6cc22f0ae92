/*
 * Builds the application's shared objects from a single Provider whose get() switches on a fixed
 * index. Each branch fetches its collaborators through the provider fields of the SingletonCImpl
 * it was given, so asking for one object builds its dependencies first. For example, the image
 * loader needs the OkHttp client, which in turn needs the response cache, the logging interceptor
 * and the network monitor. Most branches take the Android context from the module's context
 * module. Ad controllers are handed over through Dagger's DoubleCheck so they are built lazily,
 * and an index with no branch fails with an AssertionError.
 */
package app.di

import app.ads.AdMobAdManager
import app.ads.RegionalAdManager
import app.ads.YandexAdManager
import app.ads.AdController
import app.ads.AdRequestLimiter
import app.ads.AdStageLogger
import app.ads.AdsInitializer
import app.ads.AdRequestConfigurator
import app.ads.ConsentManager
import app.ads.ForegroundActivityTracker
import app.ads.RegionResolver
import app.billing.BillingManager
import app.billing.ProStatusStore
import app.agesignals.PlayAgeSignalsManager
import app.crash.CrashReporter
import app.imagecache.ImageCacheFactory
import app.image.ImageCacheManager
import app.network.ConnectionInterceptor
import app.network.ConnectivityInterceptor
import app.network.NetworkMonitor
import app.remote.ApiConfig
import app.remote.ApiRepository
import app.remote.api.ThemeApi
import app.storage.ImageStore
import app.theme.cache.ApplyCountPreferences
import app.theme.cache.DarkModePreferences
import app.theme.cache.FavoritesRepository
import app.theme.cache.InstallGuideCache
import app.theme.cache.LanguageCodeStore
import app.theme.cache.WelcomePreferences
import app.theme.cache.ThemeFolderSettings
import app.theme.cache.ThemeCache
import app.theme.repository.InstallGuideRepository
import app.theme.repository.RandomThemeRepository
import app.theme.repository.ThemeRepository
import app.theme.file.ThemeDownloader
import app.themes.saf.ThemeFolderWriter

import dagger.internal.Preconditions

import androidx.room.Room

import dagger.internal.DoubleCheck
import dagger.internal.Provider

import coil.ImageLoader
import coil.request.CachePolicy

import com.miui.xiaomi.themess.data.local.ThemessDatabase

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import java.io.File
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi


/** Size of the HTTP response cache. */
private const val HTTP_CACHE_SIZE = 20L * 1024 * 1024

// Creates the dependency identified by index.
class ModuleFactory(
    val module: SingletonCImpl,
    val index: Int
) : Provider<Any> {

    /**
     * Each call constructs a new object. Whether an object ends up shared depends on how the
     * module's provider fields wrap this factory. Collaborators come back as Any and are cast to
     * their expected types, so a field holding the wrong kind of object fails here with a
     * ClassCastException.
     */
    override fun get(): Any {
        when (index) {
            0 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                val okHttpClient = module.okHttpClientProvider.get() as OkHttpClient
                // The loader reuses the shared OkHttp client, so image downloads pass through the
                // same interceptors, response cache and 30-second timeouts as API calls. Its
                // memory and disk caches come from ImageCacheFactory, with arguments 0 and 1.
                val loader = ImageLoader.Builder(context)
                    .okHttpClient(okHttpClient)
                    .crossfade(true)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCache(ImageCacheFactory(context, 0))
                    .diskCache(ImageCacheFactory(context, 1))
                    .build()
                // Throws NullPointerException if the builder returned null, which keeps Dagger's
                // rule that provided values are never null.
                Preconditions.checkNotNullFromProvides(loader)
                return loader
            }
            1 -> {
                val cache = module.httpCacheProvider.get() as Cache
                val logging = module.loggingInterceptorProvider.get() as HttpLoggingInterceptor
                val networkMonitor = module.networkMonitorProvider.get() as NetworkMonitor
                val builder = OkHttpClient.Builder()
                builder.cache(cache)
                // Application interceptors run once per call, in the order they were added, before
                // the response cache is consulted. ConnectionInterceptor is therefore the
                // outermost and the logging interceptor the innermost.
                val interceptors = builder.interceptors()
                interceptors.add(ConnectionInterceptor())
                interceptors.add(ConnectivityInterceptor(networkMonitor, 0))
                // Network interceptors run only when a request actually reaches the network. This
                // second ConnectivityInterceptor is therefore skipped for responses served from
                // the cache, and it sees each redirect hop.
                builder.networkInterceptors().add(ConnectivityInterceptor(networkMonitor, 1))
                interceptors.add(logging)
                val unit = TimeUnit.SECONDS
                // Each timeout is 30 seconds.
                builder.connectTimeout(30L, unit)
                builder.readTimeout(30L, unit)
                builder.writeTimeout(30L, unit)
                return builder.build()
            }
            2 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                // The size is 20 * 1024 * 1024 = 20,971,520 bytes, kept under the app's cache
                // directory. OkHttp evicts the least recently used entries beyond that size, and
                // the platform may clear the directory when storage runs low.
                return Cache(File(context.getCacheDir(), "http_cache"), HTTP_CACHE_SIZE)
            }
            // OkHttp's logging interceptor starts at level NONE, and this branch sets no level on
            // it.
            3 -> return HttpLoggingInterceptor()
            4 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return NetworkMonitor(context)
            }
            5 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                // Getting a BillingManager first resolves ProStatusStore through its provider.
                return BillingManager(context, module.proStatusStoreProvider.get() as ProStatusStore)
            }
            6 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return ProStatusStore(context)
            }
            7 -> return CrashReporter()
            8 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return LanguageCodeStore(context)
            }
            9 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                // Getting the tracker first resolves the regional ad manager and the stage logger
                // through their providers.
                return ForegroundActivityTracker(
                    context,
                    module.adManagerProvider.get() as RegionalAdManager,
                    module.adStageLoggerProvider.get() as AdStageLogger
                )
            }
            10 -> {
                // RegionResolver is resolved right away. The two ad controllers are built only
                // when RegionalAdManager first calls get() on their wrappers.
                val regionResolver = module.regionResolverProvider.get() as RegionResolver
                // Both ad providers are handed over as lazily resolved wrappers.
                val bannerProvider = module.admobManagerProvider
                // A provider that is already a DoubleCheck is reused as it is. Otherwise it is
                // wrapped, so the controller is created at most once and then cached.
                // requireNonNull throws NullPointerException if the field is null.
                val lazyBanner: Provider<*> =
                    if (bannerProvider is DoubleCheck<*>) bannerProvider
                    else DoubleCheck.provider(Objects.requireNonNull(bannerProvider))
                val otherProvider = module.yandexManagerProvider
                val lazyOther: Provider<*> =
                    if (otherProvider is DoubleCheck<*>) otherProvider
                    else DoubleCheck.provider(Objects.requireNonNull(otherProvider))
                // The casts change only the static type, because generics are erased. A wrapper
                // that yields something other than an AdController would fail only later, when
                // RegionalAdManager reads from it.
                @Suppress("UNCHECKED_CAST")
                return RegionalAdManager(regionResolver, lazyBanner as Provider<AdController>, lazyOther as Provider<AdController>)
            }
            11 -> {
                // RegionResolver gets the shared OkHttp client, so its requests go through the
                // same interceptors and response cache as every other call.
                return RegionResolver(
                    ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule),
                    module.okHttpClientProvider.get() as OkHttpClient
                )
            }
            12 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                // Both ad managers take ProStatusStore, AdRequestLimiter and AdStageLogger from
                // the same provider fields. Only this one also takes ConsentManager.
                return AdMobAdManager(
                    context,
                    module.proStatusStoreProvider.get() as ProStatusStore,
                    module.consentManager.get() as ConsentManager,
                    module.adRequestLimiterProvider.get() as AdRequestLimiter,
                    module.adStageLoggerProvider.get() as AdStageLogger
                )
            }
            13 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return ConsentManager(context)
            }
            14 -> return AdRequestLimiter()
            // The stage logger is built on top of the CrashReporter obtained from
            // crashReporterProvider.
            15 -> return AdStageLogger(module.crashReporterProvider.get() as CrashReporter)
            16 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return YandexAdManager(
                    context,
                    module.proStatusStoreProvider.get() as ProStatusStore,
                    module.adRequestLimiterProvider.get() as AdRequestLimiter,
                    module.adStageLoggerProvider.get() as AdStageLogger
                )
            }
            17 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return ImageStore(context)
            }
            18 -> {
                // Fetching AdsInitializer first builds, or fetches, the consent, age-signal,
                // request-configuration and regional ad managers through their providers.
                return AdsInitializer(
                    module.consentManager.get() as ConsentManager,
                    module.ageSignalsManagerProvider.get() as PlayAgeSignalsManager,
                    module.adRequestConfiguratorProvider.get() as AdRequestConfigurator,
                    module.adManagerProvider.get() as RegionalAdManager
                )
            }
            19 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return PlayAgeSignalsManager(context)
            }
            20 -> return AdRequestConfigurator()
            21 -> {
                // ThemeRepository here and RandomThemeRepository at index 34 take the same four
                // collaborators: API access, the local theme cache, the network monitor and the
                // crash reporter.
                return ThemeRepository(
                    module.apiRepositoryProvider.get() as ApiRepository,
                    module.themeCacheProvider.get() as ThemeCache,
                    module.networkMonitorProvider.get() as NetworkMonitor,
                    module.crashReporterProvider.get() as CrashReporter
                )
            }
            22 -> return ApiRepository(module.themeApiProvider.get() as ThemeApi)
            23 -> {
                val retrofit = module.retrofitProvider.get() as Retrofit
                // These checks mirror the ones Retrofit.create applies to a service interface. Any
                // failure throws IllegalArgumentException before the proxy is created.
                if (!ThemeApi::class.java.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.")
                }
                // Walk the interface hierarchy and reject generic declarations.
                val queue = ArrayDeque<Class<*>>(1)
                queue.add(ThemeApi::class.java)
                // The walk is breadth-first. Each class taken from the front of the queue has its
                // superinterfaces appended, so every ancestor interface gets checked. An interface
                // reachable by two paths is simply checked twice.
                while (!queue.isEmpty()) {
                    val firstClass = queue.removeFirst()
                    if (firstClass.typeParameters.isNotEmpty()) {
                        val sb = StringBuilder("Type parameters are unsupported on ")
                        sb.append(firstClass.name)
                        // Example: if ThemeApi extended Base<T>, the message would read "Type
                        // parameters are unsupported on Base which is an interface of ThemeApi",
                        // using fully qualified names. For ThemeApi itself the suffix is left off.
                        if (firstClass != ThemeApi::class.java) {
                            sb.append(" which is an interface of ")
                            sb.append(ThemeApi::class.java.name)
                        }
                        throw IllegalArgumentException(sb.toString())
                    }
                    Collections.addAll(queue, *firstClass.interfaces)
                }
                // Retrofit returns a dynamic proxy that implements ThemeApi. Each method call
                // becomes an HTTP request built from that method's annotations.
                return retrofit.create(ThemeApi::class.java)
            }
            24 -> {
                // Every ThemeApi call goes through the shared OkHttp client. Bodies are converted
                // with the Moshi instance from moshiProvider, the same one handed to
                // FavoritesRepository and InstallGuideCache.
                val client = module.okHttpClientProvider.get() as OkHttpClient
                val moshi = module.moshiProvider.get() as Moshi
                // Retrofit.Builder checks that the base URL ends in "/".
                return Retrofit.Builder()
                    .baseUrl(ApiConfig.baseUrl)
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
            }
            25 -> {
                // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, which
                // respects constructor default values and nullability.
                return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            }
            26 -> {
                return ThemeCache(module.databaseProvider.get() as ThemessDatabase)
            }
            27 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                val databaseBuilder = Room.databaseBuilder(
                    context,
                    ThemessDatabase::class.java,
                    "themess_cache.db"
                )
                // Room's build() does not open the file. The database named themess_cache.db is
                // created or opened on first access.
                return databaseBuilder.build()
            }
            28 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return WelcomePreferences(context)
            }
            29 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return FavoritesRepository(context, module.moshiProvider.get() as Moshi)
            }
            30 -> {
                // Takes API access, InstallGuideCache (built at index 31) and the network monitor.
                return InstallGuideRepository(
                    module.apiRepositoryProvider.get() as ApiRepository,
                    module.installGuideCacheProvider.get() as InstallGuideCache,
                    module.networkMonitorProvider.get() as NetworkMonitor
                )
            }
            31 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return InstallGuideCache(context, module.moshiProvider.get() as Moshi)
            }
            32 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return DarkModePreferences(context)
            }
            33 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                // ImageCacheManager gets the image loader and the HTTP response cache through the
                // same provider fields that the loader and the OkHttp client use.
                return ImageCacheManager(
                    context,
                    module.imageLoaderProvider.get() as ImageLoader,
                    module.httpCacheProvider.get() as Cache
                )
            }
            34 -> {
                return RandomThemeRepository(
                    module.apiRepositoryProvider.get() as ApiRepository,
                    module.themeCacheProvider.get() as ThemeCache,
                    module.networkMonitorProvider.get() as NetworkMonitor,
                    module.crashReporterProvider.get() as CrashReporter
                )
            }
            35 -> {
                // ThemeDownloader takes the shared OkHttp client and a ThemeFolderWriter. Building
                // a ThemeFolderWriter (index 36) in turn requires ThemeFolderSettings (index 37).
                return ThemeDownloader(
                    module.okHttpClientProvider.get() as OkHttpClient,
                    module.themeFolderWriterProvider.get() as ThemeFolderWriter
                )
            }
            36 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return ThemeFolderWriter(
                    context,
                    module.themeFolderSettingsProvider.get() as ThemeFolderSettings
                )
            }
            37 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return ThemeFolderSettings(context)
            }
            38 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.contextModule)
                return ApplyCountPreferences(context)
            }
            else -> throw AssertionError(index)
        }
    }
}
