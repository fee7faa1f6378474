package app.di

import app.account.dao.AccountDao
import app.common.model.ApiUrls
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 改装提供者定义
 */
internal object RetrofitProviderDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Retrofit {
        val current = p1.get<AccountDao>().getActiveAccountSync()
        // Side effect: an account URL overwrites the shared ApiUrls.baseUrl for every later
        // reader.
        current?.url?.let { ApiUrls.baseUrl = it }
        // Client without proxy and with three-minute timeouts
        val client = OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            // Both timeouts are three minutes.
            .readTimeout(3L, TimeUnit.MINUTES)
            .writeTimeout(3L, TimeUnit.MINUTES)
            .build()
        // Retrofit setup with the account's URL (or the default one) and a Gson converter
        // Falls back to ApiUrls.baseUrl when there is no account or it has no URL.
        val baseUrl = current?.let { account ->
            account.url ?: ApiUrls.baseUrl
        } ?: ApiUrls.baseUrl
        // Retrofit throws IllegalArgumentException when the URL does not end in /.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }
}
