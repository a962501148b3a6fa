// Stand-in for the minified name of kotlin.Unit, which is final: its one value is a.
package N1;

public final class u_2 {
  public static final u_2 a = new u_2();

  private u_2() {
  }
}
