package velmeZa.transmisionesYDatos;

/** An inspection for the tests, built with the model's own classes. */
public class JDatosPrueba {
    public static JDefecto defecto(int plGrupo, int plNumero, String psGravedad, String psTexto) {
        JDefecto loDefecto = new JDefecto();
        loDefecto.setTodosDatos("T" + plGrupo + "." + plNumero, plGrupo, plNumero, psGravedad, true);
        loDefecto.setTipoDefectoDescripcion(psTexto);
        return loDefecto;
    }

    /**
     * 1234ABC, a M1. Trace defects: 1.1 mandatory, 1.2 also found, 2.1 optional (those three put)
     * and 2.2 (not put).
     */
    public static JDatosRecepcionEnviar crear() {
        JDatosRecepcionEnviar loDatos = new JDatosRecepcionEnviar();
        loDatos.getDatosBasicos().msMatricula = "1234ABC";
        loDatos.getDatosBasicos().msCategoria = "M";
        loDatos.getDatosBasicos().msCategoriaSub = "1";
        JDefecto loObligatorio = defecto(1, 1, "L", "Placa de matrícula");
        loObligatorio.setObligatorio(true);
        JDefecto loEncontrado = defecto(1, 2, "L", "Número de bastidor");
        JDefecto loOpcional = defecto(2, 1, "L", "Antinieblas");
        loOpcional.setOpcional(true);
        for (JDefecto loDefecto : new JDefecto[]{loObligatorio, loEncontrado, loOpcional, defecto(2, 2, "L", "Neumáticos")}) {
            loDatos.getDefectosTrazabilidadTODOS().addDefecto(loDefecto);
        }
        for (JDefecto loDefecto : new JDefecto[]{loObligatorio, loEncontrado, loOpcional}) {
            loDatos.moDefectosTrazabilidadActual.addDefecto(loDefecto);
        }
        loDatos.moDefectosActuales.addDefecto(defecto(1, 2, "G", "Número de bastidor ilegible"));
        return loDatos;
    }
}
