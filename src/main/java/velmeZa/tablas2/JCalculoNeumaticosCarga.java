package velmeZa.tablas2;

import ListDatos.JFilaDatosDefecto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import utiles.JDepuracion;

/**
 * Load-index checks against the load-to-mass table read once per class load.
 */
public class JCalculoNeumaticosCarga {
    private int indiceDeCarga = -1, numeroNeumaticosPorEje = 0, numeroEjes = 0;
    private double pesoMaximoPorEje = 0.0;
    /**
     * mMasaMaxima: lista que relaciona los índices de carga con las masas que soportan
     *
     * HashMap: <IndiceCarga, masaMaxima>
     */
    private static final HashMap<String, Double> mMasaMaxima = new HashMap<String, Double>();

    /**
     * bloque init: cargar los datos del fichero con los datos de índices de carga
     */
    static {
        // Each line holds load index, a tab and the maximum mass in kg. A bad number throws
        // NumberFormatException, which this catch does not handle, so class initialisation fails.
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(JCalculoNeumaticosCarga.class.getResourceAsStream("/velmeZa/tablas2/ficheros/indiceCarga.txt")));
            String linea = bufferedReader.readLine();
            String filaDatos[];

            while (linea != null) {
                // linea: Indice de carga | Masa max (Kg)
                filaDatos = JFilaDatosDefecto.moArrayDatos(linea + "\t", '\t');

                mMasaMaxima.put(filaDatos[0], Double.valueOf(filaDatos[1]));

                linea = bufferedReader.readLine();
            }
        } catch (IOException e) {
            JDepuracion.anadirTexto(JCalculoNeumaticosCarga.class.getName(), e);
        }
    }

    public int getIndiceDeCarga() {
        return indiceDeCarga;
    }

    public int getNumeroNeumaticosPorEje() {
        return numeroNeumaticosPorEje;
    }

    public int getNumeroEjes() {
        return numeroEjes;
    }

    public double getCargaMaxima() {
        // Per-tyre mass times 2 times the number of axles; numeroNeumaticosPorEje is not used. An
        // index that is not in the table, such as the default -1, gives null and a
        // NullPointerException when unboxed.
        return mMasaMaxima.get(String.valueOf(indiceDeCarga)) * 2.0 * numeroEjes;
    }

    public double getCargaMaximaPorNeumatico() {
        return mMasaMaxima.get(String.valueOf(indiceDeCarga));
    }

    public void setIndiceDeCarga(int indiceDeCarga) {
        this.indiceDeCarga = indiceDeCarga;
        calcularCarga();
    }

    public void setNumeroNeumaticosPorEje(int numeroNeumaticosPorEje) {
        this.numeroNeumaticosPorEje = numeroNeumaticosPorEje;
    }

    public void setNumeroEjes(int numeroEjes) {
        this.numeroEjes = numeroEjes;
    }

    public void setPesoMaximoPorEje(double pesoMaximoPorEje) {
        this.pesoMaximoPorEje = pesoMaximoPorEje;
    }

    public double getPesoMaximoPorEje() {
        return pesoMaximoPorEje;
    }

    public boolean isCargaCorrecto() {
        // An unset index (-1 or 0) is treated as correct before the table is looked up.
        if (indiceDeCarga <= 0.001) return true;
        if (!(getCargaMaxima() > 0.001)) return true;
        // This compares the load index number itself, not a mass, against the total maximum load.
        if (indiceDeCarga > getCargaMaxima()) return true;
        return false;
    }

    private void calcularCarga() {
    }
}
