package velmeZa;

/**
 * The app's general data, one for the whole process.
 */
public class JDatosGeneralesP {
    private static final JDatosGeneralesFormsAndroid moDatosGeneralesForms = new JDatosGeneralesFormsAndroid();

    public static JDatosGeneralesFormsAndroid getDatosGeneralesForms() {
        return moDatosGeneralesForms;
    }
}
