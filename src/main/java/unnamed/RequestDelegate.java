/*
 * Receives the events of an AdRequestHolder's request.
 */
package unnamed;

public interface RequestDelegate {}
