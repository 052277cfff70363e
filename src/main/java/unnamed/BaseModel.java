/*
 * Common base of the app's JSON data models.
 */
package unnamed;

public class BaseModel {
}
