/*
 * Declares annotated HTTP endpoints for filing an issue, attaching diagnostic files to an existing
 * issue by id or key, and reading issues back. createIssue posts the issue as a JSON body, and the
 * fetch calls suspend instead of returning an Observable.
 */
package unnamed

import flipboard.jira.model.Issue
import flipboard.jira.model.IssueResponse
import flipboard.jira.model.SelectedSection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

interface JiraIssueApi {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("issue")
    fun createIssue(@Body issue: Issue): Observable<IssueResponse>

    /**
     * Each part name closes the quoted name and appends a filename attribute. Every part therefore
     * goes out as a form field named file, carrying the listed file name, with the no-check header
     * on the request.
     */
    @Multipart
    @Headers("X-Atlassian-Token: no-check")
    @POST("issue/{issueIdOrKey}/attachments")
    fun uploadAttachments(
        @Path("issueIdOrKey") issueIdOrKey: String,
        @Part("file\"; filename=\"history.json") history: RequestBody,
        @Part("file\"; filename=\"selectedSection.json") selectedSection: RequestBody,
        @Part("file\"; filename=\"itemsOnPage.json") itemsOnPage: RequestBody,
        @Part("file\"; filename=\"userState.json") userState: RequestBody,
        @Part("file\"; filename=\"appSharedPrefs.json") appSharedPrefs: RequestBody,
        @Part("file\"; filename=\"userSharedPrefs.json") userSharedPrefs: RequestBody,
        @Part("file\"; filename=\"favorites.json") favorites: RequestBody,
        @Part("file\"; filename=\"apiRequests.json") requests: RequestBody,
        @Part("file\"; filename=\"adRequests.json") adRequests: RequestBody,
        @Part("file\"; filename=\"screenshot.jpg") screenshot: RequestBody,
        @Part("file\"; filename=\"experiments.txt") experiments: RequestBody,
        @Part("file\"; filename=\"networkInfo.json") networkInfo: RequestBody,
        @Part("file\"; filename=\"config.json") config: RequestBody,
        @Part("file\"; filename=\"logcat.txt") logcat: RequestBody): Completable

    /**
     * The path puts FL- before the given key, so a key of 123 requests issue/FL-123.
     */
    @GET("issue/FL-{issueKey}")
    suspend fun fetchIssue(@Path(value = "issueKey") issueKey: String): Issue

    /**
     * Takes a complete address instead of a relative path, and the reply is read as
     * SelectedSection rather than Issue.
     */
    @GET
    suspend fun fetchIssueFromUrl(@Url url: String): SelectedSection
}
