/*
 * Holds the app's custom permission name as a string constant.
 */
package pro.prilenor.freegifts;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.freebies.tank.permission.C2D_MESSAGE";
  }
}
