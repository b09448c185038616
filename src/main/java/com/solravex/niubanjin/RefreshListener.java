package com.solravex.niubanjin;

/**
 * Told by MainActivity when the member figures have been reloaded.
 */
public interface RefreshListener {
    void refresh();
}
