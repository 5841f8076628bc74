/*
 * Implementations must supply a version string for their data set.
 */
package com.telmevia.coloringbook.item;

/**
 * A versioned catalogue data set (category list, banner); cloneable because AllFactory.clone calls
 * Object.clone.
 */
public interface IItemBase extends Cloneable {
    String getVersion();
}
