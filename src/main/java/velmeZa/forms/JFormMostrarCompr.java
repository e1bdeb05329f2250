/*
 * Android panel listing the description of each check in a JComprobacionesLista. rellenarPantalla,
 * ponerTipoTextos, mostrarDatos and getTitulo override JPanelEdicionAbstract. setDatos must come
 * before mostrarDatos, and rellenarPantalla must create the ListView before mostrarDatos or
 * getListView use it.
 */
package velmeZa.forms;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import velmeZa.transmisionesYDatos.JComprobacionesLista;

import java.util.ArrayList;
import java.util.List;

import ListDatos.JListDatos;

import utilesAndroid.util.JGUIAndroid;

import utilesGUIx.formsGenericos.edicion.JPanelEdicionAbstract;

/**
 * Panel with a list of the checks (alerts) of a JComprobacionesLista, one row with the text of
 * each.
 */
public class JFormMostrarCompr extends JPanelEdicionAbstract {
    /**
     * Null until rellenarPantalla runs.
     */
    private ListView listComprobaciones;
    private JComprobacionesLista moComprobaciones;

    public JFormMostrarCompr(Context c1) {
        super(c1);
    }

    public void setDatos(JComprobacionesLista poComprobaciones) {
        moComprobaciones = poComprobaciones;
    }

    public ListView getListView() {
        return listComprobaciones;
    }

    @Override
    public String getTitulo() {
        return "Avisos";
    }

    @Override
    public void rellenarPantalla() {
        listComprobaciones = new ListView(getContext());
        // The list takes the full width and only the height its rows need.
        addView(listComprobaciones, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void ponerTipoTextos() {
    }

    @Override
    public void mostrarDatos() {
        List<String> lasTextos = new ArrayList<>();
        // The loop moves this list's cursor, while moComprobaciones.getField reads the current
        // row, so each pass collects that row's description.
        JListDatos loList = moComprobaciones.getListDatos();
        if (loList.moveFirst()) {
            do {
                lasTextos.add(moComprobaciones.getField(JComprobacionesLista.lPosiDESCRIPCION).getString());
            } while (loList.moveNext());
        }
        // Every row is drawn in black, unlike the defect lists, which show rejecting defects in
        // red.
        JGUIAndroid.cmbAsignar(listComprobaciones, lasTextos, Color.BLACK);
    }
}
