package model;

/**
 * Marks a model read from JSON.
 */
public interface JsonModel {
}
