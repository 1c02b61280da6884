// Stand-in name for constraintlayout-compose's Measurer: the x.n_2 stand-in.
package app.screen

typealias ConstraintMeasurer = x.n_2
