/*
 * Builds Retrofit services for any API interface against a SchoolApiStub. An interceptor rewrites
 * the [section_id] placeholder in each request URL to a given section id, so these services can be
 * called without the app's own client.
 */
package feeds2

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.SchoolApiStub

// A Retrofit against the stand-in server, with [section_id] filled as the app's interceptor does.
object StubApis {
    /**
     * Lazy, so the stub starts on first use; the object then shares that one instance with every
     * service created here.
     */
    val stub: SchoolApiStub by lazy { SchoolApiStub.start(0) }

    /**
     * Each call builds a new OkHttp client and Retrofit with a Gson converter. The placeholder may
     * appear percent-encoded (%5Bsection_id%5D) or raw in the URL, so both forms are replaced:
     * with sectionId 1106 either form becomes 1106.
     */
    fun <T> create(api: Class<T>, sectionId: Long): T = Retrofit.Builder().baseUrl(stub.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url().toString().replace("%5Bsection_id%5D", "$sectionId").replace("[section_id]", "$sectionId")
            // Only the URL changes; newBuilder keeps the request's method, headers and body.
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(api)
}
