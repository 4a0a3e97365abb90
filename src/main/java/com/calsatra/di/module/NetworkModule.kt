/*
 * Registers with Koin one lazily created singleton for each Retrofit service interface the app
 * calls, plus three HTTP client providers those services draw on. Each service block resolves a
 * provider, reads a base URL from ServerConfig, and builds a Retrofit with a fresh Gson converter
 * and an RxJava2 call adapter before creating the interface proxy. Services on the main API host,
 * the activity host and the poster image host use HttpClientProvider. Services on the util host
 * use LegacyHttpClientProvider, and only EditorApi uses StickerHttpClientProvider with the sticker
 * URL. createHttpClientBuilder supplies an OkHttp builder with timeouts set and an extra socket
 * factory on old Android versions.
 */
package com.calsatra.di.module

import android.os.Build
import com.google.gson.Gson
import com.calsatra.api3.ActivityApi
import com.calsatra.api3.ApiMarker
import com.calsatra.api3.ApiService
import com.calsatra.api3.CommonApi
import com.calsatra.api3.DuibaApi
import com.calsatra.api3.EditorApi
import com.calsatra.api3.GroupChatApi
import com.calsatra.api3.HashtagApi
import com.calsatra.api3.HashtagImageApi
import com.calsatra.api3.ImageUploadApi
import com.calsatra.api3.NotificationApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PetMatchingApi
import com.calsatra.api3.PetPosterApi
import com.calsatra.api3.PostApi
import com.calsatra.api3.ReminderApi
import com.calsatra.api3.ReservedApi
import com.calsatra.api3.SearchApi
import com.calsatra.api3.StickerApi
import com.calsatra.api3.SubscriptionApi
import com.calsatra.network.ssl.TLSSocketFactory
import com.calsatra.util.ServerConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * service method di module
 */
val networkModule: Module = module {

    // Declared as a singleton, so every service block that resolves this provider within one Koin
    // container receives the same instance. Koin builds it on the first get, not when the module
    // is loaded.
    single { HttpClientProvider() }
    // Resolved only by the EditorApi block below.
    single { StickerHttpClientProvider() }
    // Resolved by the GroupChatApi, ApiMarker, PetMatchingApi and ReservedApi blocks, all of which
    // target the util API host.
    single { LegacyHttpClientProvider() }

    // The type given to single is the one callers must request with get or inject, so the generic
    // argument and the class passed to create must stay the same type in every block.
    single<CommonApi> {
        // Koin's get fails at resolution time if the requested type is not declared in a loaded
        // module. The providers are declared above in this same module, so their order relative to
        // these blocks does not matter.
        val clientProvider = get<HttpClientProvider>()
        // The base URL is read once, when this singleton is first resolved, so changing
        // ServerConfig afterwards does not redirect an already created service. Retrofit rejects a
        // base URL whose path does not end in a slash.
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CommonApi::class.java)
    }

    single<SubscriptionApi> {
        val clientProvider = get<HttpClientProvider>()
        // RxJava2CallAdapterFactory.create() gives synchronous adapters, so each request runs on
        // whatever thread subscribes. Callers need their own subscribeOn to keep network work off
        // the main thread.
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SubscriptionApi::class.java)
    }

    single<NotificationApi> {
        val clientProvider = get<HttpClientProvider>()
        // A new Gson and a new Retrofit are built for each service; only the client obtained from
        // the provider is shared among them.
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NotificationApi::class.java)
    }

    single<PetApi> {
        val clientProvider = get<HttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PetApi::class.java)
    }

    single<PostApi> {
        val clientProvider = get<HttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PostApi::class.java)
    }

    single<HashtagImageApi> {
        val clientProvider = get<HttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HashtagImageApi::class.java)
    }

    single<StickerApi> {
        val clientProvider = get<HttpClientProvider>()
        // StickerApi uses the main API base URL and HttpClientProvider, unlike EditorApi, which
        // goes to the sticker host through its own provider.
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(StickerApi::class.java)
    }

    single<ApiService> {
        val clientProvider = get<HttpClientProvider>()
        // Calls on ApiService resolve their relative paths against the main API base URL, exactly
        // like the typed interfaces above.
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
    }

    single<HashtagApi> {
        val clientProvider = get<HttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HashtagApi::class.java)
    }

    single<ReminderApi> {
        val clientProvider = get<HttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ReminderApi::class.java)
    }

    // The legacy reminder screens' service, on the same host as ReminderApi.
    single<com.calsatra.network.service.ReminderService> {
        // This interface and ReminderApi get their client from the same HttpClientProvider, so
        // they share its settings while keeping separate Retrofit instances.
        val clientProvider = get<HttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(com.calsatra.network.service.ReminderService::class.java)
    }

    single<SearchApi> {
        val clientProvider = get<HttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SearchApi::class.java)
    }

    single<GroupChatApi> {
        // From here the blocks switch to LegacyHttpClientProvider and the util host, so interfaces
        // bound this way must use paths relative to ServerConfig.getUtilApiUrl().
        val clientProvider = get<LegacyHttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getUtilApiUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(GroupChatApi::class.java)
    }

    single<ApiMarker> {
        val clientProvider = get<LegacyHttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getUtilApiUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiMarker::class.java)
    }

    single<PetMatchingApi> {
        val clientProvider = get<LegacyHttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getUtilApiUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PetMatchingApi::class.java)
    }

    single<EditorApi> {
        // This is the only binding using StickerHttpClientProvider, so changes to that provider's
        // client affect editor requests alone.
        val clientProvider = get<StickerHttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getStickerUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(EditorApi::class.java)
    }

    single<ReservedApi> {
        val clientProvider = get<LegacyHttpClientProvider>()
        Retrofit.Builder().baseUrl(ServerConfig.getUtilApiUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ReservedApi::class.java)
    }

    single<ActivityApi> {
        val clientProvider = get<HttpClientProvider>()
        // Uses the main client but the activity host, so only the URL differs from the main-host
        // services.
        Retrofit.Builder().baseUrl(ServerConfig.getActivityApiUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ActivityApi::class.java)
    }

    single<PetPosterApi> {
        val clientProvider = get<HttpClientProvider>()
        // Shares the main client with the other HttpClientProvider services but sends requests to
        // the poster image host.
        Retrofit.Builder().baseUrl(ServerConfig.getWechatImageUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PetPosterApi::class.java)
    }

    single<ImageUploadApi> {
        val clientProvider = get<HttpClientProvider>()
        // Image uploads go through the same client as every other main-host call and so get the
        // same timeouts.
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ImageUploadApi::class.java)
    }

    single<DuibaApi> {
        val clientProvider = get<HttpClientProvider>()
        // Any new service interface added here follows this pattern and picks the provider that
        // matches the host it targets.
        Retrofit.Builder().baseUrl(ServerConfig.getApiBaseUrl())
                .client(clientProvider.client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DuibaApi::class.java)
    }
}

/**
 * 創建 httpClientBuilder
 */
fun createHttpClientBuilder(): OkHttpClient.Builder {
    // Connecting and reading each give up after 10 seconds and writing after 20. For example, a
    // single socket write blocked for more than 20 seconds fails the call with a timeout
    // exception.
    var httpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)

    // KITKAT is API level 19, so this branch runs on API 19 and every earlier level, while newer
    // devices keep OkHttp's default socket factory.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
        // TLS socket factory for API 19 and below
        httpClientBuilder = httpClientBuilder.sslSocketFactory(TLSSocketFactory())
    }

    // Returns the builder unbuilt so callers can add interceptors or other settings before calling
    // build().
    return httpClientBuilder
}
