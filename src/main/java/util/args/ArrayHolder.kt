/*
 * Holds any number of nullable values, given as varargs, in one array.
 */
package util.args

class ArrayHolder(vararg val array: Any?)
