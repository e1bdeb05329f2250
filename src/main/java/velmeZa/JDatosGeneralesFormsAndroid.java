package velmeZa;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import velmeZa.transmisionesYDatos.JConjDatosRecepEnviar;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;

import java.util.List;

import utiles.JDepuracion;

import utilesAndroid.util.JCMBLinea;
import utilesAndroid.util.JGUIAndroid;

import utilesGUIx.msgbox.JMsgBox;

/**
 * General data of the Android screens: the inspections the inspector is working on, and how the
 * screens show errors.
 */
public class JDatosGeneralesFormsAndroid {
    /** How much larger than the standard the checkboxes are drawn, for touching with a finger. */
    private static final float mcdEscalaCheckBox = 1.5f;
    /**
     * Lives for the whole process, so inspections received earlier are kept between calls.
     */
    private final JConjDatosRecepEnviar moDatos = new JConjDatosRecepEnviar();

    /** The inspections received, after taking in those the station has handed over since. */
    public JConjDatosRecepEnviar getDatos() throws Exception {
        // Every call connects again and adds whatever was handed over since; if the connection
        // fails, it throws before anything is added.
        for (JDatosRecepcionEnviar loDatos : JDatosGeneralesP.getDatosGenerales().getEnvioFactory().conectar().recogerEntregadas()) {
            moDatos.add(loDatos);
        }
        return moDatos;
    }

    /** Shows the error to the user. */
    public void mensajeError(Context poContexto, Throwable poError) {
        // Only the error's text is shown, as a floating message.
        JMsgBox.mensajeFlotante(poContexto, poError.toString());
    }

    /** Logs the error and shows it to the user. */
    public void mensajeErrorYLog(Context poContexto, Throwable poError) {
        JDepuracion.anadirTexto(getClass().getName(), poError);
        mensajeError(poContexto, poError);
    }

    /** Enlarges every checkbox inside the view group, at any depth. */
    public static void escalarCheckBoxes(ViewGroup poGrupo) {
        // Walks the whole view tree; scaling is about each view's centre and leaves its layout
        // size unchanged.
        for (int i = 0; i < poGrupo.getChildCount(); i++) {
            View loVista = poGrupo.getChildAt(i);
            if (loVista instanceof CheckBox) {
                loVista.setScaleX(mcdEscalaCheckBox);
                loVista.setScaleY(mcdEscalaCheckBox);
            } else if (loVista instanceof ViewGroup) {
                escalarCheckBoxes((ViewGroup) loVista);
            }
        }
    }

    /**
     * The lines (JCMBLinea keyed by JDefectos.getClave) become the list's rows: black for a minor
     * defect (gravity "L"), red for one that rejects the vehicle.
     */
    public static void cmbAsignarDefecto(ListView poLista, List<?> poLineas, JDefectos poDefectos) {
        JGUIAndroid.cmbAsignar(poLista, poLineas, o -> {
            for (JDefecto loDefecto : poDefectos) {
                // Each element must be a JCMBLinea. A line is red as soon as one defect with its
                // key is not minor.
                if (JDefectos.getClave(loDefecto).equals(((JCMBLinea) o).getClave()) && !"L".equals(loDefecto.getGravedad())) {
                    return Color.RED;
                }
            }
            return Color.BLACK;
        });
    }
}
