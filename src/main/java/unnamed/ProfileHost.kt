package unnamed

/** What hosts a ProfileView hands it: a callback of the hosting screen. */
typealias ProfileHost = Action
