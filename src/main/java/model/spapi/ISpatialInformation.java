package model.spapi;

/**
 * The place of a process in its space.
 */
public interface ISpatialInformation {
}
