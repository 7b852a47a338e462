package binding;

/** The data-binding variable ids of the circle list rows (the build's generator would write this). */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
