/*
 * Section event: the server asks the user to log in to the section's service again; message is the
 * server's text, already decoded from HTML, or null.
 */
package unnamed

class ShowReloginOrElse(val message: String?)
