/*
 * Holds the app's custom permission name as a compile-time constant.
 */
package br.com.milefen.insporte;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "br.com.milefen.insporte.permission.C2D_MESSAGE";
  }
}
