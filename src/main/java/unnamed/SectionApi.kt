/*
 * Declares a GET that fetches a page from a full URL with query parameters.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SectionApi {
    @GET
    fun fetchPage(@Url url: String, @QueryMap bundle: Map<String, String>): Observable<ApiResponse>
}
