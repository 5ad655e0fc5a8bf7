/* Stand-in for the native half of the image-processing library (loaded as
 * System.loadLibrary("NativeImageProcessor")): an empty shared library; the pixel work
 * is done in Java by the c.e.b.b.a_2 stand-in. */
