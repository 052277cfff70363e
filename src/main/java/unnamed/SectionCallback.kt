package unnamed

/** The section screen's callbacks are DispatchingWrapper kinds (0: paginator consent, 1: scrubber flip view, 2: presenter filter). */
typealias SectionCallback = DispatchingWrapper
