package com.solravex.niubanjin.widget;

/**
 * Listener type of a MyAdGallery2 field that nothing sets.
 */
interface GalleryStateListener {
}
