/*
 * Two shape choices: circle or square.
 */
package com.solravex.niubanjin.widget;

public enum ShapeType {
    CIRCLE, SQUARE
}
