/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.solravex.niubanjin.deposit;

class EmptyDepositHolder {
}
