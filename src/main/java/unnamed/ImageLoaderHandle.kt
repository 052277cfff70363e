/*
 * Image loader that async images load their requests with.
 */
package unnamed

interface ImageLoaderHandle
