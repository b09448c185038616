/*
 * A latitude and longitude pair; both stay null when LocationHelper finds no cached fix.
 */
package com.solravex.niubanjin.utils;

class Coordinates {
    public Double latitude;
    public Double longitude;
}
