/*
 * Defines a query button: its title, help text and run action.
 */
package EvsaTix.forms.consultas;

import EvsaTix.forms.JPanelPrincipal;

public interface ISeccionConsultaBoton {
    String getTitulo();
    String getAyuda();
    void ejecutar(JPanelPrincipal jPanelPrincipal) throws Throwable;
}
