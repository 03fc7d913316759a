/*
 * Groups resource identifiers by resource kind, with one nested holder class per kind such as
 * layout, string or id. In this module every holder is empty, so no constants can be referenced
 * through it.
 */
package net.evvotec.anymeeting.extensions;

public final class ExtensionsResourceIds {
  public static final class anim {
  }

  public static final class animator {
  }

  public static final class attr {
  }

  public static final class bool {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class font {
  }

  /**
   * The id holder has no fields, so view lookups cannot take an id from this class.
   */
  public static final class id {
  }

  public static final class integer {
  }

  public static final class interpolator {
  }

  public static final class layout {
  }

  public static final class plurals {
  }

  public static final class raw {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
  }

  public static final class xml {
  }
}
