package unnamed

import flipboard.model.ConfigContentGuide

/** A loaded copy of the content guide, as StateFlowHolder announces it. */
class GuideResponse(@JvmField val contentGuide: ConfigContentGuide)
