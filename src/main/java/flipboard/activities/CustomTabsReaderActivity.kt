/*
 * The reader view of the page open in the Custom Tab, started by the tab's reader button
 * (FlipboardHelpers.openCustomTab). Its reader flow (documents, hidden web view, menu) belongs to
 * the classes that call it.
 */
package flipboard.activities

class CustomTabsReaderActivity : FlipboardActivity()
