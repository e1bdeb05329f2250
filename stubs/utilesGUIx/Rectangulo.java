// Stand-in for the framework's utilesGUIx.Rectangulo (not served by any registry): the size and
// place of a panel; nothing here reads its members, so it has none.
package utilesGUIx;

public class Rectangulo {
}
