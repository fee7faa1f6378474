package app.di

import app.account.dao.AccountDao
import app.common.model.ApiUrls
import d1.i.d.j as Gson
import k2.a0.a_2 as HttpUrlBuilder
import k2.e0 as OkHttpClient
import k2.e0.a_2 as OkHttpClientBuilder
import k2.p0.c as Util
import n2.a0 as Platform
import n2.a_2 as BuiltInConverters
import n2.e0 as Retrofit
import n2.i0 as Utils
import n2.j0.a.a_2 as GsonConverterFactory
import java.net.Proxy
import java.util.Collections
import java.util.concurrent.TimeUnit
import m2.b.b.m.a_2 as Scope

/**
 * 改装提供者定义
 */
internal object RetrofitProviderDefinition : Function2<Scope, m2.b.b.j.a_2, Retrofit> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): Retrofit {
        val current = p1.get<AccountDao>().getActiveAccountSync()
        // Side effect: an account URL overwrites the shared ApiUrls.baseUrl for every later
        // reader.
        current?.url?.let { ApiUrls.baseUrl = it }

        // Client without proxy and with three-minute timeouts
        val okBuilder = OkHttpClientBuilder()
        val proxy = Proxy.NO_PROXY
        if (proxy != okBuilder.m) {
            okBuilder.x = null
        }
        okBuilder.m = proxy
        // Both timeouts are three minutes.
        okBuilder.u_2 = Util.d("timeout", 3L, TimeUnit.MINUTES)
        okBuilder.t_2 = Util.d("timeout", 3L, TimeUnit.MINUTES)

        // Retrofit setup with the account's URL (or the default one) and a Gson converter
        val platform = Platform.a
        val converterFactories = ArrayList<Any?>()
        val callAdapterFactories = ArrayList<Any?>()
        // Falls back to ApiUrls.baseUrl when there is no account or it has no URL.
        val baseUrl = current?.let { account ->
            account.url ?: ApiUrls.baseUrl
        } ?: ApiUrls.baseUrl
        Utils.b(baseUrl, "baseUrl == null")
        val urlBuilder = HttpUrlBuilder()
        urlBuilder.d(null, baseUrl)
        val httpUrl = urlBuilder.a()
        Utils.b(httpUrl, "baseUrl == null")
        val pathSegments = httpUrl.g_2
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        val gsonConverterFactory = GsonConverterFactory(Gson())
        Utils.b(gsonConverterFactory, "factory == null")
        converterFactories.add(gsonConverterFactory)
        val client = OkHttpClient(okBuilder)
        Utils.b(client, "client == null")
        Utils.b(client, "factory == null")
        val executor = platform.b()
        // Platform adapters are appended after the caller list, so caller adapters stay ahead.
        val adapterFactories = ArrayList<Any?>(callAdapterFactories)
        adapterFactories.addAll(platform.a(executor))
        val capacity = converterFactories.size + 1 + platform.d()
        val allConverterFactories = ArrayList<Any?>(capacity)
        // Built-in converters go first so they are consulted before Gson.
        allConverterFactories.add(BuiltInConverters())
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(platform.c())
        // Both factory lists are wrapped read-only before being handed over.
        return Retrofit(
            client,
            httpUrl,
            Collections.unmodifiableList(allConverterFactories),
            Collections.unmodifiableList(adapterFactories),
            executor,
            false
        )
    }
}
