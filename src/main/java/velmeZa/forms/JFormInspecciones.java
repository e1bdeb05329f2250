package velmeZa.forms;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import estacion.JServidorEstacion;

import ListDatos.JFilaDatosDefecto;

import velmeZa.JDatosGeneralesP;
import velmeZa.equiposDesvios.JEquiposDesviosEquipo;
import velmeZa.equiposDesvios.JEquiposDesviosLinea;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity with the summary (JFormResumen) of the first inspection received from the station
 * (JDatosGeneralesP.getDatosGeneralesForms().getDatos()); its Enviar sends the inspection back to
 * the station. With none received it shows the error and closes.
 */
public class JFormInspecciones extends AppCompatActivity {
    private JDatosRecepcionEnviar moDatos;
    private JFormResumen moForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The form comes first, so that the options menu has it even with no inspection.
            moForm = new JFormResumen(this);
            moDatos = JDatosGeneralesP.getDatosGeneralesForms().getDatos().get(0);
            moForm.setDatos(moDatos, this);
            moForm.mostrarDatos();
            setTitle(moForm.getTitulo());
            setContentView(moForm);
        } catch (Throwable ex) {
            JDatosGeneralesP.getDatosGeneralesForms().mensajeErrorYLog(this, ex);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // moForm is the first thing onCreate sets, so the menu has it even when no inspection
        // came.
        moForm.procesarMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sends the inspection to the station: the defects found and the trace defects as process
     * strings, and the equipment ticked on each line as "line|code|".
     */
    public void conectarYEnviar(Activity poActividad) throws Exception {
        JServidorEstacion loServidor = JDatosGeneralesP.getDatosGenerales().getEnvioFactory().conectar();
        // msMatricula is the key the station receives with all three sends.
        String lsInspeccion = moDatos.getDatosBasicos().msMatricula;
        // Three separate sends: if a later one throws, the earlier ones have already reached the
        // station.
        loServidor.recibir(lsInspeccion, "defectos", getProcesos(moDatos.moDefectosActuales));
        loServidor.recibir(lsInspeccion, "trazabilidad", getProcesos(moDatos.moDefectosTrazabilidadActual));
        List<String> lasEquipos = new ArrayList<>();
        // A null line is skipped.
        for (JEquiposDesviosLinea loLinea : new JEquiposDesviosLinea[]{moDatos.get1aLineaActual(), moDatos.get2aLineaActual()}) {
            if (loLinea != null) {
                for (JEquiposDesviosEquipo loEquipo : loLinea.getListaEquiposSeleccionables()) {
                    if (loEquipo.isSeleccionado()) {
                        // Each entry ends with the separator too: line, separator, code,
                        // separator.
                        lasEquipos.add(loLinea.getLinea() + JFilaDatosDefecto.mcsSeparacion1 + loEquipo.getCodigo() + JFilaDatosDefecto.mcsSeparacion1);
                    }
                }
            }
        }
        // Sent even when nothing is ticked, as an empty list.
        loServidor.recibir(lsInspeccion, "equipos", lasEquipos);
    }

    /**
     * Keeps the defects' order; no defects give an empty list.
     */
    private static List<String> getProcesos(JDefectos poDefectos) {
        List<String> lasProcesos = new ArrayList<>();
        for (JDefecto loDefecto : poDefectos) {
            lasProcesos.add(loDefecto.toStringProceso());
        }
        return lasProcesos;
    }
}
