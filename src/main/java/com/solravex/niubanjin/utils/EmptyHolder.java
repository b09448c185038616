/*
 * Declares no fields or methods, so its instances hold no state.
 */
package com.solravex.niubanjin.utils;

class EmptyHolder {
}
