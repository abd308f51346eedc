package parcel

/** A parcelled pair of an int and an optional float, as ParcelCreator reads it. */
class IntFloatPair(val intValue: Int, val floatValue: Float?)
