// Stand-in for the framework's utilesGUIx.formsGenericos.edicion.IFormEdicion (not served by any
// registry): an edit form that IMostrarPantalla shows (here a JavaFX node).
package utilesGUIx.formsGenericos.edicion;

public interface IFormEdicion {
}
