package layout

/** Marks the home screen's UI base. */
interface LayoutIds
