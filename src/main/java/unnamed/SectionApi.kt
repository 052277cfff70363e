/*
 * Declares a GET that fetches a page from a full URL with query parameters.
 */
package unnamed

interface SectionApi {
    @GetRequest
    fun fetchPage(@UrlParam url: String, @QueryParams bundle: RequestParams): Observable2<ApiResponse<PageData>>
}
