// Stand-in name for constraintlayout-compose's Measurer as the placing side: the x.n_2 stand-in.
package app.layout

typealias ConstraintLayoutContent = x.n_2
