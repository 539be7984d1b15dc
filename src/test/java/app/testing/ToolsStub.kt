package app.testing

import androidx.lifecycle.LiveData
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.SchoolApiStub

/** A Retrofit on the stand-in server whose [school_id] / [section_id] stand for the given ids. */
fun SchoolApiStub.retrofit(schoolId: Long = 0, sectionId: Long = 0): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl())
    .client(OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url().toString().replace("%5B", "[").replace("%5D", "]")
            .replace("[school_id]", "$schoolId").replace("[section_id]", "$sectionId")
        // Retrofit sends the brackets percent-encoded, so they are restored before the
        // placeholders are replaced. With the defaults, both ids become 0.
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build())
    .addConverterFactory(GsonConverterFactory.create())
    .build()

/** Observes the LiveData and waits up to 5 s for a value meeting the condition. */
fun <T> LiveData<T>.await(condition: (T) -> Boolean): T {
    // A LiveData with no active observer may never get a value, so an empty observer keeps it
    // active.
    observeForever { }
    eventually { value?.let(condition) == true }
    return value!!
}

fun eventually(condition: () -> Boolean) {
    // 100 tries, 50 ms apart, make the 5 s limit.
    repeat(100) { if (condition()) return; Thread.sleep(50) }
    fail("condition not met in 5 s")
}
