/*
 * Something that a section being refreshed keeps, to be told when the refresh fails (see Section.errorHolder).
 */
package unnamed

interface ErrorHolder
