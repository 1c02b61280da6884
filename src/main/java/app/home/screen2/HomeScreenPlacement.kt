package app.home.screen2

/** The layout's placement step under the name ConstraintMeasurePolicy uses. */
typealias HomeScreenPlacement = app.home.screen.PlacementContentBlock
