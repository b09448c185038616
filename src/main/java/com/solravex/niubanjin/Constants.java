/*
 * Declares an empty final class with no fields or methods.
 */
package com.solravex.niubanjin;

public final class Constants {
}
