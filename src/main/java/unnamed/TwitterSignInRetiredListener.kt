package unnamed

/** The retired-Twitter-sign-in dialog of [helper]'s screen: its Help button opens the account help page. */
class TwitterSignInRetiredListener(val helper: LoginHelper, val navFrom: String) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        LinkHelper.openUrlInSection(helper.activity, null, AdConfig.get().accountHelpURLString, navFrom)
    }
}
