/*
 * Outcome of an API call: ResponseSuccess with a body, ResponseServerError with an HTTP code,
 * ResponseNetworkError or ResponseUnknownError with the cause.
 */
package unnamed;

public abstract class ApiResponse {
}
