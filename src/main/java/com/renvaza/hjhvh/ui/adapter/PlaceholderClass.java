/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.renvaza.hjhvh.ui.adapter;

class PlaceholderClass {
}
