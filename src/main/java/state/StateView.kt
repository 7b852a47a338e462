package state

/** A page state view (empty, error, loading) that a screen may provide. */
interface StateView
