/*
 * Handles clicks on profile-area controls, with the action byte choosing the behaviour: an
 * informational dialog, the people to follow (find friends), a create-magazine-or-feed flow, view history,
 * or settings. All behaviour starts from the stored context. Type 2 requires that context to be a
 * FlipboardActivity, because it inflates views and reads strings from it. Only the type 3 branch
 * records a usage event.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.flipboard.composeBridge.ComposeBridgeActivity
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.history.ViewHistoryActivity
import flipboard.preference.FLPreferenceActivity
import flipboard.toolbox.usage.UsageEvent
import io.branch.referral.validators.IntegrationValidatorDialogRowItem

class ProfileMenuClickListener(
    val context:Context,
    val action:Byte
) : View.OnClickListener {

    /**
     * Builds the dialog variant, type 0. The row item is not stored.
     */
    constructor(item: IntegrationValidatorDialogRowItem, context: Context) : this(context, 0)

    override fun onClick(v:View?) {
        when(action) {
            0.toByte() -> {
                val builder = AlertDialog.Builder(context)
                builder.setMessage("null\n")

                val textView = TextView(context)
                // LinkMovementMethod makes the link inside the HTML text respond to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.gravity = Gravity.CENTER_HORIZONTAL
                textView.text = Html.fromHtml("<a href=null</a>")
                builder.setView(textView)
                // The dialog cannot be dismissed with back or an outside tap, so the OK button is
                // the only way to close it.
                builder.setCancelable(false)

                builder.setPositiveButton("OK",DialogClickListener(2))
                builder.create().show()
            }
            1.toByte() -> {
                LinkHelper.openFindPeople(context, AppSessionManager.instance.currentAccount.userId, "profile")
            }
            2.toByte() -> {
                (context as FlipboardActivity).apply {
                    // The second clause is reached only when the feature flag is on, so the test
                    // amounts to: custom feeds are enabled but not shown in the table of contents.
                    // With the defaults (false, true), the code goes straight to magazine
                    // creation.
                    if (AppPreferences.get().getBoolean("pref_key_enable_custom_feeds_features", false) &&
                        (!AppPreferences.get().getBoolean("pref_key_enable_custom_feeds_features", false) ||
                                !AppPreferences.get().getBoolean("pref_key_show_custom_feeds_in_toc", true))
                    ) {
                        // Shows a chooser headed by the uppercase selector title, offering a
                        // magazine and a custom feed. Each option runs ProfileNavAction with index
                        // 0 or 1.
                        ActionDialogHolder(this).also {
                            val title = getString(R.string.custom_feeds_mvp_selector_title).uppercase()
                            val container = it.container
                            val header = LayoutInflater.from(this)
                                .inflate(R.layout.action_list_header, container, false) as TextView
                            header.text = title
                            container.addView(header)
                            it.addItem(
                                R.string.make_a_magazine_title,
                                R.string.make_a_magazine_for_collecting_subtitle,
                                0,
                                0,
                                false,
                                ProfileNavAction(this, 0)
                            )
                            it.addItem(
                                R.string.custom_feeds_mvp_make_a_feed_title,
                                R.string.custom_feeds_mvp_make_a_feed_description,
                                0,
                                0,
                                false,
                                ProfileNavAction(this, 1)
                            )
                        }.show()
                    } else {
                        // Opens the bridge activity directly at the magazine create-or-edit
                        // destination.
                        ComposeBridgeActivity.createIntent(
                            this,
                            ComposeMode.MagazineCreateOrEdit
                        ).run {
                            putExtra("extra_nav_from", "profile")
                            putExtra("add_to_home", false)
                            putExtra("section_id", null as String?)
                            // Inside run, `this` is the Intent, so the activity is reached through
                            // the apply label.
                            this@apply.startActivity(this)
                        }
                    }
                }
            }
            3.toByte() -> {
                val intent = Intent(context, ViewHistoryActivity::class.java)
                intent.putExtra("flipboard_nav_from", "profile_icon_button")
                context.startActivity(intent)
                // The tap is recorded after the view history screen has been requested, tagged
                // with the same nav_from value as the intent extra.
                val event = UsageEvent.create(UsageEvent.EventAction.tap_action, UsageEvent.EventCategory.general)
                event.set(UsageEvent.CommonEventData.nav_from, "profile_icon_button")
                event.submit()
            }
            else -> {
                val intent = Intent(context, FLPreferenceActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
