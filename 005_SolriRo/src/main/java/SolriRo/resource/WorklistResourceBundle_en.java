package SolriRo.resource;

/**
 * Overrides nothing, so English lookups return the parent bundle's entries unchanged.
 */
public class WorklistResourceBundle_en extends WorklistResourceBundle {
  // See the parent class
}
