package unnamed

/** The action sheet that a row's click closes (ActionClickListener kind 0). */
typealias Dismisser = ActionDialogHolder
