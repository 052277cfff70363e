/*
 * A flap answer that carries one result object beside the success flag.
 */
package flipboard.model;

import flipboard.model.flapresponse.FlipboardBaseResponse;

public class FlapObjectResult<T> extends FlipboardBaseResponse {
    public T result;
}
