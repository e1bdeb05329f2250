package velmeZa;

import velmeZa.transmisionesYDatos.JConjDatosRecepEnviar;

/**
 * General data of the Android screens: the inspections the inspector is working on.
 */
public class JDatosGeneralesFormsAndroid {
    private final JConjDatosRecepEnviar moDatos = new JConjDatosRecepEnviar();

    public JConjDatosRecepEnviar getDatos() {
        return moDatos;
    }
}
