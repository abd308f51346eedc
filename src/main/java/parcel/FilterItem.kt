package parcel

/** An item that a map marker filter decides on. */
class FilterItem
